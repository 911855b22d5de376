// Stand-in of the host (Minecraft 1.20.1): a level: its entities and a flat solid floor (every block below y = 0).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("overworld"));
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final DamageSources damageSources = new DamageSources();
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();

	protected Level(boolean isClientSide) {
		this.f_46443_ = isClientSide;
	}

	public boolean m_5776_() {
		return this.f_46443_;
	}

	/** Every level here is the overworld. */
	public ResourceKey<Level> m_46472_() {
		return f_46428_;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	public double floorY() {
		return 0.0D;
	}

	/** The entities in the level, removed ones left out, as a new list. */
	public List<Entity> entities() {
		return entities.values().stream().filter(e -> !e.m_213877_()).toList();
	}

	public boolean m_7967_(Entity entity) {
		entities.put(entity.m_19879_(), entity);
		return true;
	}

	public Entity m_6815_(int id) {
		Entity entity = entities.get(id);
		return entity == null || entity.m_213877_() ? null : entity;
	}

	/** Every entity of the class whose box intersects the given box and which passes the filter; a snapshot. */
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities()) {
			if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
		}
		return found;
	}

	public boolean m_45756_(Entity entity, AABB box) {
		return box.f_82289_ >= floorY();
	}

	/** The hurt animation and sound on clients: dropped. */
	public void m_269196_(Entity entity, DamageSource source) {
	}

	/** Hurts and pushes entities within twice the radius (not the source); blocks are not broken. */
	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		Vec3 centre = new Vec3(x, y, z);
		double reach = radius * 2.0D;
		Entity causing = source instanceof Projectile p ? p.m_19749_() : source;
		for (Entity e : m_6443_(Entity.class, new AABB(x, y, z, x, y, z).m_82400_(reach + 1.0D), e -> e != source)) {
			double impact = 1.0D - Math.sqrt(e.m_20182_().m_82557_(centre)) / reach;
			if (impact <= 0.0D) continue;
			e.m_6469_(damageSources.source("explosion", source, causing), (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
			e.m_20256_(e.m_20184_().m_82549_(e.m_20182_().m_82546_(centre).m_82541_().m_82490_(impact)));
		}
		return new Explosion();
	}

	/** One tick of every entity: old rotation kept, tickCount up, tick(); removed ones are dropped after. */
	public void tickEntities() {
		for (Entity e : entities()) {
			if (e.m_213877_()) continue;
			e.setOldPosAndRot();
			e.f_19797_++;
			e.m_8119_();
		}
		entities.values().removeIf(Entity::m_213877_);
	}

	public enum ExplosionInteraction {
		NONE, MOB
	}
}
