// Stand-in of the host (Minecraft 1.20.1): a damage type with its responsible entity (the direct one is not kept yet).
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private static final Set<String> BYPASSES_ARMOR = Set.of("generic", "magic", "genericKill", "wither");
	private final String type;
	private final Entity causing;

	public DamageSource(String type, Entity direct, Entity causing) {
		this.type = type;
		this.causing = causing;
	}

	public Entity m_7639_() {
		return causing;
	}

	public boolean bypassesArmor() {
		return BYPASSES_ARMOR.contains(type);
	}
}
