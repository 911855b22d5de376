// Stand-in of the host (Minecraft 1.20.1): the client's level, holding the copies of server entities.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}
}
