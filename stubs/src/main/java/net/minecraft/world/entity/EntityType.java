// Stand-in of the host (Minecraft 1.20.1): an entity type: its factory and box size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<WitherBoss> f_20496_ = new EntityType<>(WitherBoss::new, 0.9F, 3.5F);
	public static final EntityType<WitherSkull> f_20498_ = new EntityType<>(WitherSkull::new, 0.3125F, 0.3125F);
	public static final EntityType<Player> f_20532_ = new EntityType<>(null, 0.6F, 1.8F);
	public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = new EntityType<>(AreaEffectCloud::new, 6.0F, 0.5F);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, 0.25F, 0.25F);
	private final EntityType.EntityFactory<T> factory;
	final float width;
	final float height;

	EntityType(EntityType.EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	public T m_20615_(Level level) {
		return factory == null ? null : factory.m_20721_(this, level);
	}

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityType.EntityFactory<T> factory;
		private float width = 0.6F;
		private float height = 1.8F;

		private Builder(EntityType.EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * The category is dropped; Minecraft's builder keeps it for the built type.
		 */
		public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) {
			return new EntityType.Builder<>(factory);
		}

		public EntityType.Builder<T> m_20699_(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/** Tracking range and update interval: the stand-in's client tracks every entity every tick. */
		public EntityType.Builder<T> m_20702_(int chunks) {
			return this;
		}

		public EntityType.Builder<T> m_20717_(int ticks) {
			return this;
		}

		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, width, height);
		}
	}
}
