// Stand-in of the host (Minecraft 1.20.1): the Wither's skull; hurts what it hits (8, or 5 magic without a living owner) and explodes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WitherSkull extends AbstractHurtingProjectile {
	private boolean dangerous;

	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	public void m_37629_(boolean dangerous) {
		this.dangerous = dangerous;
	}

	protected float inertia() {
		return dangerous ? 0.73F : super.inertia();
	}

	/**
	 * No wither effect follows a hit here, while the game gives a damaged living target wither for
	 * 10 seconds on normal and 40 on hard.
	 */
	protected void m_5790_(EntityHitResult result) {
		Entity target = result.m_82443_();
		if (this.m_19749_() instanceof LivingEntity owner) {
			if (target.m_6469_(this.m_269291_().source("witherSkull", this, owner), 8.0F) && !target.m_6084_()) owner.m_5634_(5.0F);
		} else {
			target.m_6469_(this.m_269291_().m_269425_(), 5.0F);
		}
	}

	protected void onHit(HitResult result) {
		super.onHit(result);
		this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0F, Level.ExplosionInteraction.MOB);
		this.m_146870_();
	}
}
