// Stand-in of the host (Minecraft 1.20.1): what a projectile hits on this tick's path.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	/** The first solid block the path enters, unless an entity (box inflated 0.3) that passes the filter is nearer. */
	public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
		Level level = projectile.m_9236_();
		Vec3 from = projectile.m_20182_(), to = from.m_82549_(projectile.m_20184_());
		HitResult hit = new BlockHitResult(to, true);
		for (AABB block : level.blockBoxes(new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_))) {
			Optional<Vec3> at = block.clip(from, to);
			if (at.isPresent() && from.m_82557_(at.get()) < from.m_82557_(to)) {
				hit = new BlockHitResult(at.get(), false);
				to = at.get();
			}
		}
		double best = Double.MAX_VALUE;
		for (Entity e : level.m_6443_(Entity.class, projectile.m_20191_().expandTowards(projectile.m_20184_()).m_82400_(1.0D), e -> e != projectile && filter.test(e))) {
			Optional<Vec3> at = e.m_20191_().m_82400_(0.3D).clip(from, to);
			if (at.isPresent() && from.m_82557_(at.get()) < best) {
				best = from.m_82557_(at.get());
				hit = new EntityHitResult(e);
			}
		}
		return hit;
	}
}
