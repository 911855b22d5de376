// Stand-in of the host (Minecraft 1.20.1): the client singleton with its level and player.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}
}
