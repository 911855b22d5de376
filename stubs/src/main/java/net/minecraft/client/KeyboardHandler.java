// Stand-in of the host (Minecraft 1.20.1): GLFW's key callback (action 1 press, 0 release, 2 repeat), with no screen open.
package net.minecraft.client;

public class KeyboardHandler {
	public void keyPress(int key, int action) {
		KeyMapping.set(key, action != 0);
		if (action != 0) KeyMapping.click(key);
	}
}
