// Stand-in of the host (Minecraft 1.20.1): the vanilla armour material used, with its defence per piece.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
	DIAMOND(3, 8, 6, 3);

	private final int[] defense;

	ArmorMaterials(int... defenseByType) {
		this.defense = defenseByType;
	}

	public int m_7366_(ArmorItem.Type type) {
		return defense[type.ordinal()];
	}
}
