// Stand-in of the host (Minecraft 1.20.1): the Wither, as far as the mod hooks it (goals, aiStep steering, head attacks).
package net.minecraft.world.entity.boss.wither;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherBoss extends Mob implements RangedAttackMob {
	private static final EntityDataAccessor<Integer> DATA_TARGET_A = SynchedEntityData.m_135353_(WitherBoss.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_TARGET_B = SynchedEntityData.m_135353_(WitherBoss.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_TARGET_C = SynchedEntityData.m_135353_(WitherBoss.class, EntityDataSerializers.f_135028_);
	private static final List<EntityDataAccessor<Integer>> DATA_TARGETS = List.of(DATA_TARGET_A, DATA_TARGET_B, DATA_TARGET_C);
	private static final EntityDataAccessor<Integer> DATA_ID_INV = SynchedEntityData.m_135353_(WitherBoss.class, EntityDataSerializers.f_135028_);
	/** Targets anything living but the undead (here: other withers). */
	private static final Predicate<LivingEntity> LIVING_ENTITY_SELECTOR = e -> !(e instanceof WitherBoss);
	private final ServerBossEvent bossEvent = new ServerBossEvent(BossEvent.BossBarColor.PURPLE);

	public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
		super(type, level);
		this.m_21153_(this.m_21233_());
	}

	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_TARGET_A, 0);
		this.f_19804_.m_135372_(DATA_TARGET_B, 0);
		this.f_19804_.m_135372_(DATA_TARGET_C, 0);
		this.f_19804_.m_135372_(DATA_ID_INV, 0);
	}

	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new WitherBoss.WitherDoNothingGoal());
		this.f_21345_.m_25352_(2, new RangedAttackGoal());
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomFlyingGoal());
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal());
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal());
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 0, false, false, LIVING_ENTITY_SELECTOR));
	}

	/** Counts the spawn invulnerability down (server), damps vertical motion, steers toward the centre head's target, turns to face the motion, then moves. */
	public void m_8107_() {
		// Unlike the game, this countdown heals nothing, while the game heals 10 every tenth tick
		// while spawn-invulnerable.
		if (!this.m_9236_().f_46443_ && this.m_31502_() > 0) this.setInvulnerableTicks(this.m_31502_() - 1);
		Vec3 motion = this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D);
		// Nothing in this class writes the head targets, while the game's server step copies the
		// mob's target into the centre head each tick.
		if (!this.m_9236_().f_46443_ && this.m_31512_(0) > 0) {
			Entity target = this.m_9236_().m_6815_(this.m_31512_(0));
			if (target != null) {
				// The game climbs to 5 above the target only while above half health, and below
				// half health it stays at the target's height.
				if (this.m_20186_() < target.m_20186_() + 5.0D) {
					double up = Math.max(0.0D, motion.f_82480_);
					motion = new Vec3(motion.f_82479_, up + 0.3D - up * 0.6D, motion.f_82481_);
				}
				Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
				if (toTarget.m_165925_() > 9.0D) {
					Vec3 dir = toTarget.m_82541_();
					motion = motion.m_82520_(dir.f_82479_ * 0.3D - motion.f_82479_ * 0.6D, 0.0D, dir.f_82481_ * 0.3D - motion.f_82481_ * 0.6D);
				}
			}
		}
		// The boss bar follows health (the game does this in customServerAiStep).
		this.bossEvent.setProgress(this.m_21223_() / this.m_21233_());
		this.m_20256_(motion);
		if (motion.m_165925_() > 0.05D) {
			this.m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82481_, motion.f_82479_)) - 90.0F);
		}
		super.m_8107_();
	}

	public void m_6457_(ServerPlayer player) {
		this.bossEvent.addPlayer(player);
	}

	public void m_6452_(ServerPlayer player) {
		this.bossEvent.removePlayer(player);
	}

	/** Immune to other withers, and to everything while spawn-invulnerable. */
	public boolean m_6469_(DamageSource source, float amount) {
		// The game rejects any undead living attacker that is not a player, lets damage that
		// bypasses invulnerability through during the countdown, and ignores arrows below half
		// health.
		if (source.m_7639_() instanceof WitherBoss || this.m_31502_() > 0) {
			return false;
		}
		return super.m_6469_(source, amount);
	}

	/** Withers do not wither. */
	public boolean canBeAffected(MobEffectInstance effect) {
		return effect.getEffect() != MobEffects.f_19615_ && super.canBeAffected(effect);
	}

	/** Spawn invulnerability countdown; 0 for a summoned wither (nothing here builds one from soul sand). */
	public int m_31502_() {
		return this.f_19804_.m_135370_(DATA_ID_INV);
	}

	/** As building a wither from soul sand does (220); it then counts down (the end-of-spawn blast is not rebuilt). */
	public void setInvulnerableTicks(int ticks) {
		this.f_19804_.m_135381_(DATA_ID_INV, ticks);
	}

	/** Entity id a head (0 = centre) targets, 0 for none. */
	public int m_31512_(int head) {
		return this.f_19804_.m_135370_(DATA_TARGETS.get(head));
	}

	public void m_6504_(LivingEntity target, float power) {
		// The skull is always harmless here, while the game makes the centre head's shot dangerous
		// with a chance of 0.001.
		this.m_31448_(0, target.m_20185_(), (target.m_20186_() + target.m_20188_()) / 2.0D, target.m_20189_(), false);
	}

	/** Fires a skull from the given head toward (x, y, z). */
	private void m_31448_(int head, double x, double y, double z, boolean dangerous) {
		double angle = Math.toRadians(this.m_146908_() + 180.0F * (head - 1));
		double hx = head == 0 ? this.m_20185_() : this.m_20185_() + Math.cos(angle) * 1.3D;
		double hy = this.m_20186_() + (head == 0 ? 3.0D : 2.2D);
		double hz = head == 0 ? this.m_20189_() : this.m_20189_() + Math.sin(angle) * 1.3D;
		WitherSkull skull = EntityType.f_20498_.m_20615_(this.m_9236_());
		skull.m_5602_(this);
		skull.m_6034_(hx, hy, hz);
		Vec3 power = new Vec3(x - hx, y - hy, z - hz).m_82541_().m_82490_(0.1D);
		skull.f_36813_ = power.f_82479_;
		skull.f_36814_ = power.f_82480_;
		skull.f_36815_ = power.f_82481_;
		skull.m_37629_(dangerous);
		this.m_9236_().m_7967_(skull);
	}

	class WitherDoNothingGoal extends Goal {
	}
}
