// Stand-in of the host (Minecraft 1.20.1): what a projectile hits on this tick's path.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	/** The first solid block the path enters, unless an entity on the way that passes the filter is nearer. */
	public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
		Level level = projectile.m_9236_();
		Vec3 from = projectile.m_20182_();
		HitResult hit = level.m_45547_(new ClipContext(from, from.m_82549_(projectile.m_20184_()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
		EntityHitResult entityHit = m_37304_(level, projectile, from, hit.m_82450_(), projectile.m_20191_().expandTowards(projectile.m_20184_()).m_82400_(1.0D), filter);
		return entityHit != null ? entityHit : hit;
	}

	/** Of the entities in the box that pass the filter (not the projectile itself), the one whose box inflated 0.3 the segment enters first; or null. */
	public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
		EntityHitResult hit = null;
		double best = Double.MAX_VALUE;
		for (Entity e : level.m_6443_(Entity.class, box, e -> e != projectile && filter.test(e))) {
			Optional<Vec3> at = e.m_20191_().m_82400_(0.3D).clip(from, to);
			if (at.isPresent() && from.m_82557_(at.get()) < best) {
				best = from.m_82557_(at.get());
				hit = new EntityHitResult(e);
			}
		}
		return hit;
	}
}
