// Stand-in of the host (Forge 47): which way a play message goes.
package net.minecraftforge.network;

public enum NetworkDirection {
	/**
	 * Forge also has LOGIN_TO_SERVER and LOGIN_TO_CLIENT.
	 */
	PLAY_TO_SERVER, PLAY_TO_CLIENT
}
