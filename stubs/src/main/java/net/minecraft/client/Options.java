// Stand-in of the host (Minecraft 1.20.1): the client's options: the registered key mappings, and gamma (0 to 1, 0.5 at first).
package net.minecraft.client;

public class Options {
	public KeyMapping[] keyMappings = new KeyMapping[0];
	private final OptionInstance<Double> gamma = new OptionInstance<>(0.5D, value -> value >= 0.0D && value <= 1.0D);

	/**
	 * Empty here; the game lists every key mapping.
	 */
	public OptionInstance<Double> m_231927_() {
		return gamma;
	}
}
