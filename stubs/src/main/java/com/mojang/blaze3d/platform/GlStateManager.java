// Stand-in of the host (Minecraft 1.20.1): GL state; only the blend factors the mod names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	public enum SourceFactor {
		ONE
	}

	public enum DestFactor {
		ONE
	}
}
