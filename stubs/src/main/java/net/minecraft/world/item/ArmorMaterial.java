// Stand-in of the host (Minecraft 1.20.1): what an armour piece is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
	int m_7366_(ArmorItem.Type type);
}
