// Stand-in of the host (Minecraft 1.20.1): values with numeric ids.
package net.minecraft.core;

public interface IdMap<T> {
	int m_7447_(T value);
}
