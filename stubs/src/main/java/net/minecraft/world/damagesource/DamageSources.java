// Stand-in of the host (Minecraft 1.20.1): the level's damage source factory.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	/**
	 * Types are plain strings here; Minecraft's source takes a damage type registry key.
	 */
	public DamageSource source(String type, Entity direct, Entity causing) {
		return new DamageSource(type, direct, causing);
	}

	public DamageSource m_269075_(Player player) {
		return source("player", player, player);
	}

	public DamageSource m_269264_() {
		return source("generic", null, null);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return source("mob", mob, mob);
	}

	public DamageSource m_269299_(Entity projectile, LivingEntity owner) {
		return source("mobProjectile", projectile, owner);
	}

	public DamageSource m_287172_() {
		return source("genericKill", null, null);
	}

	public DamageSource m_269425_() {
		return source("magic", null, null);
	}
}
