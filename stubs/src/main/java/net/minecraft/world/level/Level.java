// Stand-in of the host (Minecraft 1.20.1): a level: its entities and blocks (a flat stone floor below y = 0, down to -64, and any placed).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("overworld"));
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final DamageSources damageSources = new DamageSources();
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	/** Blocks that differ from the flat world (placed, or broken out of the floor). */
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private long gameTime;
	private final GameRules gameRules = new GameRules();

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

	public GameRules m_46469_() {
		return gameRules;
	}

	public long m_46467_() {
		return gameTime;
	}

	public int m_141937_() {
		return -64;
	}

	/** Stone from the lowest y up to the floor, air above and below (void). */
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null) return state;
		return (pos.m_123342_() < floorY() && pos.m_123342_() >= m_141937_() ? Blocks.STONE : Blocks.f_50016_).m_49966_();
	}

	/** Neighbour updates and block-change packets are not rebuilt; the client level has no blocks. */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	/** The unit boxes of the solid blocks a box touches. */
	public List<AABB> blockBoxes(AABB box) {
		List<AABB> found = new ArrayList<>();
		for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++)
			for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++)
				for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++)
					if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) found.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
		return found;
	}

	/** How much of the move d a box can make before solid blocks stop it: y first, then x, then z. */
	public Vec3 collide(AABB box, Vec3 d) {
		List<AABB> solid = blockBoxes(box.expandTowards(d));
		double[] move = {d.f_82479_, d.f_82480_, d.f_82481_};
		for (int axis : new int[] {1, 0, 2}) {
			for (AABB b : solid) move[axis] = b.clipAxis(box, axis, move[axis]);
			box = box.move(axis == 0 ? move[0] : 0, axis == 1 ? move[1] : 0, axis == 2 ? move[2] : 0);
		}
		return new Vec3(move[0], move[1], move[2]);
	}

	/** Sounds are accepted and dropped. */
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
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
		return blockBoxes(box).stream().noneMatch(b -> b.intersects(box));
	}

	/** The hurt animation and sound on clients: dropped. */
	public void m_269196_(Entity entity, DamageSource source) {
	}

	/** Hurts and pushes entities within twice the radius (not the source); unless NONE, breaks the blocks it is strong enough for. */
	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		Vec3 centre = new Vec3(x, y, z);
		double reach = radius * 2.0D;
		Entity causing = source instanceof Projectile p ? p.m_19749_() : source;
		for (Entity e : m_6443_(Entity.class, new AABB(x, y, z, x, y, z).m_82400_(reach + 1.0D), e -> e != source)) {
			// Minecraft also scales impact by how much of the entity the blast can see past
			// blocks; here cover never lessens damage or push.
			double impact = 1.0D - Math.sqrt(e.m_20182_().m_82557_(centre)) / reach;
			if (impact <= 0.0D) continue;
			e.m_6469_(damageSources.source("explosion", source, causing), (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
			e.m_20256_(e.m_20184_().m_82549_(e.m_20182_().m_82546_(centre).m_82541_().m_82490_(impact)));
		}
		// MOB breaks blocks here whatever the mobGriefing rule says; Minecraft keeps the blocks
		// when that rule is off.
		if (interaction != ExplosionInteraction.NONE && !f_46443_) {
			// A line from the centre to each block nearby loses 0.225 per 0.3 step, and (resistance + 0.3) * 0.3 more per
			// step inside a solid block; a block the line reaches with strength left breaks.
			List<BlockPos> broken = new ArrayList<>();
			// Minecraft casts rays from a grid, each weakened at random to 0.7 to 1.3 times the
			// radius, and broken blocks can drop items; this traces one fixed line per block and
			// drops nothing.
			int r = (int) Math.ceil(radius);
			for (int bx = -r; bx <= r; bx++)
				for (int by = -r; by <= r; by++)
					for (int bz = -r; bz <= r; bz++) {
						BlockPos pos = new BlockPos((int) Math.floor(x) + bx, (int) Math.floor(y) + by, (int) Math.floor(z) + bz);
						if (m_8055_(pos).m_60795_()) continue;
						Vec3 to = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D).m_82546_(centre);
						double left = radius;
						for (double t = 0.0D; t <= to.m_82553_() && left > 0.0D; t += 0.3D) {
							Vec3 at = centre.m_82549_(to.m_82541_().m_82490_(t));
							BlockState state = m_8055_(new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_)));
							left -= 0.225D + (state.m_60795_() ? 0.0D : (state.getBlock().getExplosionResistance() + 0.3D) * 0.3D);
						}
						if (left > 0.0D) broken.add(pos);
					}
			broken.forEach(pos -> m_7731_(pos, Blocks.f_50016_.m_49966_(), 3));
		}
		return new Explosion();
	}

	/** One tick of every entity: old rotation kept, tickCount up, tick(); removed ones are dropped after. */
	public void tickEntities() {
		gameTime++;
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
