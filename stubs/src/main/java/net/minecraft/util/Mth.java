// Stand-in of the host (Minecraft 1.20.1): maths helpers (sin and cos exact, where the game reads a table).
package net.minecraft.util;

public class Mth {
	public static float m_14031_(float value) {
		return (float) Math.sin(value);
	}

	public static float m_14089_(float value) {
		return (float) Math.cos(value);
	}
}
