// Stand-in of the host (Minecraft 1.20.1): a key binding: held state and queued clicks, fed by the keyboard handler.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The name and category are ignored here; the game also keeps each mapping by name.
 */
public class KeyMapping {
	private static final Map<Integer, KeyMapping> MAP = new HashMap<>();
	private boolean isDown;
	private int clickCount;

	/** The key is a GLFW key code. */
	public KeyMapping(String name, int key, String category) {
		MAP.put(key, this);
	}

	public static void click(int key) {
		KeyMapping mapping = MAP.get(key);
		if (mapping != null) mapping.clickCount++;
	}

	public static void set(int key, boolean down) {
		KeyMapping mapping = MAP.get(key);
		if (mapping != null) mapping.isDown = down;
	}

	public boolean m_90859_() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public boolean m_90857_() {
		return isDown;
	}
}
