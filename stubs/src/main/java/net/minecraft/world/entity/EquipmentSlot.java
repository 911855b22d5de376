// Stand-in of the host (Minecraft 1.20.1): the six equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND(EquipmentSlot.Type.HAND), OFFHAND(EquipmentSlot.Type.HAND), FEET(EquipmentSlot.Type.ARMOR),
	LEGS(EquipmentSlot.Type.ARMOR), CHEST(EquipmentSlot.Type.ARMOR), HEAD(EquipmentSlot.Type.ARMOR);

	private final EquipmentSlot.Type type;

	EquipmentSlot(EquipmentSlot.Type type) {
		this.type = type;
	}

	public EquipmentSlot.Type m_20743_() {
		return type;
	}

	public enum Type {
		HAND, ARMOR
	}
}
