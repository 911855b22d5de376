// Stand-in of the host (Forge 47): the physical side the game runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;
import standin.Loader;

public class FMLEnvironment {
	/**
	 * Always CLIENT here; Forge sets it from how the game was launched.
	 */
	public static final Dist dist = Loader.DIST;
}
