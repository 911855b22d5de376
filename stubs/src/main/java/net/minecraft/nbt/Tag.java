// Stand-in of the host (Minecraft 1.20.1): an NBT value that holds other values (compound or list).
package net.minecraft.nbt;

public interface Tag {
	byte m_7060_();

	Tag m_6426_();
}
