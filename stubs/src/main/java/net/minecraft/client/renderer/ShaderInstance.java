// Stand-in of the host (Minecraft 1.20.1): a shader program; nothing is compiled or run.
package net.minecraft.client.renderer;

public class ShaderInstance {
	private final String name;

	public ShaderInstance(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
