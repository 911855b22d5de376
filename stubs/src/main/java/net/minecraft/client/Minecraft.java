// Stand-in of the host (Minecraft 1.20.1): the client singleton with its level, player, options, window, keyboard, renderers and textures.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	public final Options f_91066_ = new Options();
	public final GameRenderer f_91063_ = new GameRenderer();
	public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	/** The HUD's boss bars (the game keeps them in its Gui). */
	public final BossHealthOverlay bossOverlay = new BossHealthOverlay();
	public final KeyboardHandler keyboardHandler = new KeyboardHandler();
	private final TextureManager textureManager = new TextureManager();
	private final Window window = new Window();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public TextureManager m_91097_() {
		return textureManager;
	}

	public Window m_91268_() {
		return window;
	}
}
