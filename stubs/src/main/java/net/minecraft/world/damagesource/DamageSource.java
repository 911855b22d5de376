// Stand-in of the host (Minecraft 1.20.1): a damage type with its direct and responsible entities.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private static final Set<String> BYPASSES_ARMOR = Set.of("generic", "magic", "genericKill");
	private final String type;
	private final Entity direct;
	private final Entity causing;

	public DamageSource(String type, Entity direct, Entity causing) {
		this.type = type;
		this.direct = direct;
		this.causing = causing;
	}

	public Entity m_7639_() {
		return causing;
	}

	public Entity m_7640_() {
		return direct;
	}

	public boolean bypassesArmor() {
		return BYPASSES_ARMOR.contains(type);
	}
}
