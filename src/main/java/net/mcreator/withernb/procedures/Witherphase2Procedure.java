/*
 * Runs a second-phase attack pattern for any WitherBoss on the server side, called once per
 * living-entity tick through the Forge event bus. All state lives under string keys in the
 * wither's persistent NBT: an active flag, tick or phase counters and frozen directions for each
 * skill, plus per-skill cooldowns, so each skill moves one step per tick and its branch returns
 * once that step is done. Expand-and-explode is handled first, then slam, charge, slow crush, leap
 * smash and combo; the slam trigger, the random skill roll and the cooldown countdown are reached
 * only on ticks where no skill branch returned. Hits from the dash skills go through applyDamage,
 * which stacks a custom erosion effect through addEffectViaNBT, scales by armor, Resistance and
 * Protection, handles shield blocks and heals the wither. Packets tell tracking clients when the
 * charge, slow-crush and scale/whiteness visuals start and stop.
 */
package net.mcreator.withernb.procedures;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.withernb.WithernbMod;
import net.mcreator.withernb.entities.CircleEntity;
import net.mcreator.withernb.entities.PurpleBurstEntity;
import net.mcreator.withernb.entities.RedArcEntity;
import net.mcreator.withernb.entities.ShadowWitherEntity;
import net.mcreator.withernb.entities.ShockwaveEntity;
import net.mcreator.withernb.entities.TwistedArcEntity;
import net.mcreator.withernb.entities.WhiteArcEntity;
import net.mcreator.withernb.network.SlowCrushPacket;
import net.mcreator.withernb.network.SyncScaleWhitePacket;
import net.mcreator.withernb.network.WitherChargePacket;
import net.mcreator.withernb.registry.ModEffects;
import net.mcreator.withernb.registry.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * The annotation registers the static handler below on the Forge event bus, so no manual
 * registration is needed for it to receive events.
 */
@Mod.EventBusSubscriber
public class Witherphase2Procedure {
	/**
	 * Living tick events fire for every living entity each tick; the filtering down to server-side
	 * withers happens in execute.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * Entry point for callers outside the event bus; it passes no event, and the private overload
	 * never reads the event anyway.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Advances the wither's phase-2 state by one tick. The gates come first (not null, a wither,
	 * server side, vulnerable, canCharge set, at or below half health, live target), then the
	 * gravity push, then the running skill in fixed priority. Every step of a skill ends in a
	 * return, so the later sections, including the cooldown countdown, only run on ticks without
	 * an active skill.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Only WitherBoss instances, including any subclass, go any further.
		if (!(entity instanceof WitherBoss))
			return;
		WitherBoss wither = (WitherBoss) entity;
		Level level = wither.m_9236_();
		// All work is server side; clients learn of the skill state through the packets sent
		// below.
		if (level.f_46443_)
			return;
		// still in the spawn invulnerability phase
		if (wither.m_31502_() > 0)
			return;
		// Every skill flag, counter, frozen direction and cooldown is a key in this tag, so the
		// state persists with the entity between ticks.
		CompoundTag data = wither.getPersistentData();
		// canCharge is only read in this code; when it is false or missing, the whole routine is
		// skipped.
		if (!data.m_128471_("canCharge"))
			return;
		// if health above half, reset charge state
		if (wither.m_21223_() > wither.m_21233_() / 2.0f) {
			// The comparison is strict: with a max health of 300, 151 health resets and returns,
			// while 150 continues. Only these three keys are zeroed; the other skill flags are
			// left as they are.
			data.m_128405_("chargingTicks", 0);
			data.m_128405_("chargePrepareTicks", 0);
			data.m_128405_("chargeCooldown", 0);
			return;
		}
		// phase 2 cleanup when target lost
		LivingEntity target = wither.m_5448_();
		if (target == null || !target.m_6084_()) {
			// The stop packets are sent before the keys are removed because each check reads one
			// of those keys. The cooldown keys such as cdSlam are not in the removal list, so they
			// carry over when a new target is found.
			if (data.m_128471_("expandExplodeActive")) {
				SyncScaleWhitePacket.send(wither, 1.0f, 0.0f);
			}
			if (data.m_128451_("chargingTicks") > 0 || data.m_128451_("chargePrepareTicks") > 0) {
				WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new WitherChargePacket(wither.m_19879_(), false));
			}
			if (data.m_128471_("slowCrushActive")) {
				WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new SlowCrushPacket(wither.m_19879_(), false));
			}
			data.m_128473_("slamActive");
			data.m_128473_("slamTick");
			data.m_128473_("chargePrepareTicks");
			data.m_128473_("chargingTicks");
			data.m_128473_("chargeDirX");
			data.m_128473_("chargeDirY");
			data.m_128473_("chargeDirZ");
			data.m_128473_("chargeLockYaw");
			data.m_128473_("slowCrushActive");
			data.m_128473_("slowCrushTick");
			data.m_128473_("slowCrushPrepare");
			data.m_128473_("slowCrushDirX");
			data.m_128473_("slowCrushDirZ");
			data.m_128473_("leapSmashActive");
			data.m_128473_("leapSmashPhase");
			data.m_128473_("leapSmashTick");
			data.m_128473_("leapDirX");
			data.m_128473_("leapDirZ");
			data.m_128473_("comboChargeActive");
			data.m_128473_("comboPhase");
			data.m_128473_("comboTick");
			data.m_128473_("comboDirX");
			data.m_128473_("comboDirZ");
			data.m_128473_("expandExplodeActive");
			data.m_128473_("expandExplodeTick");
			data.m_128473_("expandExplodeScale");
			data.m_128473_("expandExplodeWhiteness");
			// Gravity and motion are restored because slam, slow crush, leap smash, combo and
			// expand-explode all turn gravity off while they run.
			wither.m_20242_(false);
			wither.m_20256_(Vec3.f_82478_);
			return;
		}
		// phase 2 gravity push
		{
			// This runs on every tick that passes the gates, even in the middle of a skill. The
			// box is the wither's bounding box grown 12 blocks on every side. Anything more than 3
			// blocks above the wither's feet gets a fixed fall speed of 0.8 per tick, and its
			// horizontal motion is kept.
			double gravityRange = 12.0;
			AABB gravityBox = wither.m_20191_().m_82400_(gravityRange);
			List<LivingEntity> highEntities = level.m_6443_(LivingEntity.class, gravityBox, e -> e != wither && e.m_6084_() && e.m_20186_() > wither.m_20186_() + 3);
			for (LivingEntity victim : highEntities) {
				if (victim instanceof Player player) {
					if (player.m_7500_() || player.m_5833_())
						continue;
				}
				Vec3 currentMotion = victim.m_20184_();
				victim.m_20334_(currentMotion.f_82479_, -0.8, currentMotion.f_82481_);
				// Marking the victim as hurt makes the server send the new motion to the client,
				// which player movement needs to change.
				victim.f_19864_ = true;
			}
		}
		// The flags are read once per tick. The cooldown step at the end uses these values, not
		// the keys as a skill start later in the same tick changes them.
		boolean isSlamActive = data.m_128471_("slamActive");
		// A charge counts as active during both its aim and its dash.
		boolean isChargeActive = data.m_128451_("chargingTicks") > 0 || data.m_128451_("chargePrepareTicks") > 0;
		boolean isSlowCrushActive = data.m_128471_("slowCrushActive");
		boolean isLeapSmashActive = data.m_128471_("leapSmashActive");
		boolean isComboActive = data.m_128471_("comboChargeActive");
		boolean isExpandExplodeActive = data.m_128471_("expandExplodeActive");
		// These three skills hold a fixed facing. Leap smash turns toward the target instead, and
		// expand-explode returns before facing is handled.
		boolean anyChargeSkillActive = isChargeActive || isSlowCrushActive || isComboActive;
		// --------------------------------------------------------------
		// Expand & Explode skill logic (high priority)
		// --------------------------------------------------------------
		if (isExpandExplodeActive) {
			int tick = data.m_128451_("expandExplodeTick");
			// The wither is held in place for the whole skill; gravity was turned off when the
			// skill started.
			wither.m_20256_(Vec3.f_82478_);
			wither.f_19864_ = true;
			// 0-39: expanding phase (scale 1 -> 2, white flashing)
			if (tick < 40) {
				// Example: tick 20 gives progress 0.5 and scale 1.5. The last step, tick 39,
				// stores 1.975, and that is the scale the explosion tick reads.
				float progress = (float) tick / 40f;
				float scale = 1f + progress;
				data.m_128350_("expandExplodeScale", scale);
				// Whiteness alternates every two ticks: ticks 0–1 give 1, ticks 2–3 give 0, and
				// ticks 4–5 give 1 again.
				float whiteness = (tick / 2) % 2 == 0 ? 1f : 0f;
				data.m_128350_("expandExplodeWhiteness", whiteness);
				SyncScaleWhitePacket.send(wither, scale, whiteness);
				if (level instanceof ServerLevel sl) {
					// Four charge-up sounds play, at ticks 0, 10, 20 and 30, with the pitch rising
					// from 0.5 to 1.25 as progress grows.
					if (tick % 10 == 0) {
						wither.m_5496_(SoundEvents.f_11739_, 0.5f, 0.5f + progress);
					}
					// A burst appears 2 blocks above the wither on every even tick, 20 in all.
					if (tick % 2 == 0) {
						PurpleBurstEntity flash = new PurpleBurstEntity(ModEntities.PURPLE_BURST.get(), sl);
						flash.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0, wither.m_20189_());
						sl.m_7967_(flash);
					}
				}
				data.m_128405_("expandExplodeTick", tick + 1);
				return;
			}
			// 40: explode at current scale
			if (tick == 40) {
				// clear white
				data.m_128350_("expandExplodeWhiteness", 0.0f);
				// The stored scale (1.975 from tick 39) is kept so the size holds through the
				// blast while the white clears.
				SyncScaleWhitePacket.send(wither, data.m_128457_("expandExplodeScale"), 0.0f);
				if (level instanceof ServerLevel sl) {
					// A power-7 explosion at the wither's feet, with the wither as its source.
					wither.m_9236_().m_254849_(wither, wither.m_20185_(), wither.m_20186_(), wither.m_20189_(), 7.0f, Level.ExplosionInteraction.MOB);
					for (int i = 0; i < 10; i++) {
						PurpleBurstEntity burst = new PurpleBurstEntity(ModEntities.PURPLE_BURST.get(), sl);
						// Ten bursts are scattered within ±1 block horizontally and up to 2 blocks
						// up.
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
						double oy = wither.m_217043_().m_188500_() * 2.0;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
						burst.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
						sl.m_7967_(burst);
					}
					level.m_5594_(null, wither.m_20183_(), net.minecraft.sounds.SoundEvents.f_11913_, net.minecraft.sounds.SoundSource.HOSTILE, 3.0f, 0.5f);
				}
				// AOE damage per victim
				AABB aoe = wither.m_20191_().m_82400_(4.0);
				// Creative and spectator players are spared, as in applyDamage and the gravity push.
				List<LivingEntity> victims = level.m_6443_(LivingEntity.class, aoe, e -> e != wither && e.m_6084_() && !(e instanceof Player p && (p.m_7500_() || p.m_5833_())));
				// Health is set directly, so armor, Resistance and Protection do not apply here.
				// Example: 20 health becomes 20×0.55−8 = 3; 10 health gives −2.5, which is clamped
				// to 0, and the death call below then runs.
				for (LivingEntity victim : victims) {
					float oldHealth = victim.m_21223_();
					float newHealth = Math.max(0f, oldHealth * 0.55f - 8f);
					victim.m_21153_(newHealth);
					// A hurt time and invulnerability of 8 stand in for a normal hit. The damage
					// event then plays the hurt effect to clients.
					victim.f_20917_ = 8;
					victim.f_20916_ = 8;
					victim.m_5496_(SoundEvents.f_12323_, 1.0f, 1.0f);
					DamageSource dmgSource = victim.m_269291_().m_269333_(wither);
					victim.m_9236_().m_269196_(victim, dmgSource);
					victim.f_19864_ = true;
					// die runs the victim's death handling with the wither's attack as the cause.
					if (victim.m_21223_() <= 0.0f) {
						victim.m_6667_(dmgSource);
					}
				}
				// heal wither
				float totalHeal = 0f;
				// The heal counts every victim in the list, including those just killed. One
				// victim with max health 20 adds 20×0.3+10 = 16, so two such victims heal 32.
				for (LivingEntity victim : victims) {
					totalHeal += victim.m_21233_() * 0.3f + 10.0f;
				}
				wither.m_5634_(totalHeal);
				// Jumping straight to 41 means the explosion branch runs exactly once.
				data.m_128405_("expandExplodeTick", 41);
				return;
			}
			// 41-60: shrink phase (scale 2 -> 1)
			if (tick < 61) {
				// Tick 41 gives scale 1.95 and tick 60 gives exactly 1.0, with a few particles
				// each tick.
				float progress = (float) (tick - 40) / 20f;
				float scale = 2f - progress;
				data.m_128350_("expandExplodeScale", scale);
				data.m_128350_("expandExplodeWhiteness", 0f);
				SyncScaleWhitePacket.send(wither, scale, 0f);
				if (level instanceof ServerLevel sl) {
					sl.m_8767_(ParticleTypes.f_123789_, wither.m_20185_(), wither.m_20186_() + 1.0, wither.m_20189_(), 5, 0.5, 0.5, 0.5, 0.01);
				}
				data.m_128405_("expandExplodeTick", tick + 1);
				return;
			}
			// 61: finish skill
			data.m_128473_("expandExplodeActive");
			data.m_128473_("expandExplodeTick");
			data.m_128473_("expandExplodeScale");
			data.m_128473_("expandExplodeWhiteness");
			wither.m_20242_(false);
			wither.m_20256_(Vec3.f_82478_);
			SyncScaleWhitePacket.send(wither, 1.0f, 0.0f);
			return;
		}
		// --------------------------------------------------------------
		// Chase / lock yaw logic
		// --------------------------------------------------------------
		if (anyChargeSkillActive) {
			// phase 2 lock target and yaw mid charge
			if (!data.m_128441_("chargeLockYaw")) {
				// The angle is worked out once per skill run, when the key is missing. atan2(−dx,
				// dz) in degrees follows the game's yaw convention: a target due +Z gives 0°, due
				// +X gives −90°, and due −X gives 90°.
				Vec3 toTarget = target.m_20182_().m_82546_(wither.m_20182_());
				float lockYaw = (float) Math.toDegrees(Math.atan2(-toTarget.f_82479_, toTarget.f_82481_));
				data.m_128350_("chargeLockYaw", lockYaw);
			}
			float lockYaw = data.m_128457_("chargeLockYaw");
			// The entity, body and head yaw all get the locked value, so the whole model faces the
			// same way.
			wither.m_146922_(lockYaw);
			wither.f_20883_ = lockYaw;
			wither.f_20885_ = lockYaw;
		} else {
			// phase 2 clear yaw lock and rotate towards target
			if (data.m_128441_("chargeLockYaw")) {
				// Removing the key lets the next charge-type skill lock a fresh angle.
				data.m_128473_("chargeLockYaw");
			}
			if (isLeapSmashActive) {
				// Leap smash turns the wither's look toward the target by up to 30° per tick on
				// both axes instead of locking.
				wither.m_21563_().m_24960_(target, 30.0f, 30.0f);
			}
		}
		// --------------------------------------------------------------
		// Slam logic: dive down then impact
		// --------------------------------------------------------------
		if (isSlamActive) {
			// slamTick counts 0–19 during the dive; the call with slamTick 20 is the impact.
			int slamTick = data.m_128451_("slamTick");
			// dive downwards
			if (slamTick < 20) {
				// force movement downwards
				wither.m_20334_(wither.m_20184_().f_82479_, -2.5, wither.m_20184_().f_82481_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				// Gravity is turned off so only the fixed 2.5 per tick drives the fall; the impact
				// branch turns it back on.
				wither.m_20242_(true);
				if (level instanceof ServerLevel sl) {
					// Seven pairs of particles per tick, with the second of each pair at half the
					// offset and half a block lower.
					for (int i = 0; i < 7; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 3.0;
						double oy = wither.m_217043_().m_188500_() * 2.5;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 3.0;
						sl.m_8767_(ParticleTypes.f_123744_, wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz, 1, 0.1, 0.1, 0.1, 0.02);
						sl.m_8767_(ParticleTypes.f_123755_, wither.m_20185_() + ox * 0.5, wither.m_20186_() - 0.5 + oy * 0.5, wither.m_20189_() + oz * 0.5, 1, 0.0, 0.0, 0.0, 0.01);
					}
				}
				// warning sounds
				wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 1.2f, 0.5f);
				data.m_128405_("slamTick", slamTick + 1);
				return;
			} else {
				// ground impact
				// downward impulse final
				if (!wither.m_20096_()) {
					// If the wither is still in the air at tick 20, it gets one last 3.0 downward
					// push; the skill ends on this tick either way.
					wither.m_20334_(wither.m_20184_().f_82479_, -3.0, wither.m_20184_().f_82481_);
				}
				if (level instanceof ServerLevel sl) {
					// Thirty particles are scattered within ±2 blocks, half a block above the
					// feet.
					for (int i = 0; i < 30; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 4.0;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 4.0;
						sl.m_8767_(ParticleTypes.f_123747_, wither.m_20185_() + ox, wither.m_20186_() + 0.5, wither.m_20189_() + oz, 1, 0.0, 0.0, 0.0, 0.0);
					}
					level.m_5594_(null, wither.m_20183_(), net.minecraft.sounds.SoundEvents.f_11913_, net.minecraft.sounds.SoundSource.HOSTILE, 1.0f, 0.7f);
				}
				data.m_128473_("slamActive");
				data.m_128473_("slamTick");
				wither.m_20242_(false);
				// cdSlam 0 adds no wait: a new slam arms whenever no skill is running and the
				// wither is again more than 3 blocks above its target.
				data.m_128405_("cdSlam", 0);
				return;
			}
		}
		// --------------------------------------------------------------
		// Charge logic (prepare + charging)
		// --------------------------------------------------------------
		int charging = data.m_128451_("chargingTicks");
		int prepare = data.m_128451_("chargePrepareTicks");
		if (charging > 0) {
			// charging movement
			double dx = data.m_128459_("chargeDirX");
			double dy = data.m_128459_("chargeDirY");
			double dz = data.m_128459_("chargeDirZ");
			wither.m_20256_(new Vec3(dx, dy, dz).m_82490_(2.4));
			wither.f_19864_ = true;
			if (level instanceof ServerLevel sl) {
				int totalCharge = 11;
				// elapsed runs from 0 to 10 as charging falls from 11 to 1.
				int elapsed = totalCharge - charging;
				// phase 2 spawn circles ground
				if (elapsed % 4 == 0) {
					Vec3 frontPos = wither.m_20182_().m_82549_(new Vec3(dx, dy, dz).m_82541_().m_82490_(1.0));
					CircleEntity circle = new CircleEntity(ModEntities.CIRCLE.get(), wither.m_9236_());
					circle.m_6034_(frontPos.f_82479_, frontPos.f_82480_ + 1, frontPos.f_82481_);
					float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
					circle.m_146922_(yaw);
					circle.f_19859_ = yaw;
					circle.m_146926_(0f);
					sl.m_7967_(circle);
				}
				// phase 2 spawn shadow afterimages behind
				if (elapsed % 2 == 0) {
					Vec3 behindDir = new Vec3(-dx, -dy, -dz).m_82541_();
					Vec3 shadowPos = wither.m_20182_().m_82549_(behindDir.m_82490_(1.0));
					ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), wither.m_9236_());
					shadow.m_6034_(shadowPos.f_82479_, shadowPos.f_82480_, shadowPos.f_82481_);
					float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
					shadow.m_146922_(yaw);
					shadow.f_19859_ = yaw;
					// Afterimages appear at elapsed 0, 2, 4, 6, 8 and 10, one block behind. Their
					// pitch stays 90° up to elapsed 6 and then eases off: 8 gives 90×(1−2/5) =
					// 54°, and 10 gives 18°.
					float rotationAngle = elapsed < 6 ? 90f : 90f * (1f - (elapsed - 6) / 5f);
					shadow.m_146926_(rotationAngle);
					shadow.f_19860_ = rotationAngle;
					sl.m_7967_(shadow);
				}
			}
			// damage during charge
			double radius = 0.75;
			// The box is the bounding box grown 0.75 on every side. Example: a target with max
			// health 20 takes a raw (20×0.15+10)×0.5 = 6.5, before applyDamage's own scaling.
			AABB damageBox = wither.m_20191_().m_82400_(radius);
			wither.m_9236_().m_6443_(LivingEntity.class, damageBox, e -> e != wither && e.m_6084_()).forEach(e -> {
				float damage = (float) (e.m_21233_() * 0.15 + 10.0) * 0.5f;
				applyDamage(e, damage, wither);
			});
			// break blocks along the charge path
			if (!wither.m_9236_().f_46443_ && wither.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
				BlockPos center = wither.m_20183_();
				// This clears a 4×4×4 cube offset toward negative X and Z of the block position.
				// Each block drops its loot and is set to air with flag 3. Unbreakable blocks
				// (destroy speed below 0) stay, and nothing breaks while mobGriefing is off.
				for (int dx2 = -2; dx2 <= 1; dx2++) {
					for (int dy2 = 0; dy2 <= 3; dy2++) {
						for (int dz2 = -2; dz2 <= 1; dz2++) {
							BlockPos pos = center.m_7918_(dx2, dy2, dz2);
							BlockState state = wither.m_9236_().m_8055_(pos);
							if (state.m_60795_() || state.m_60800_(wither.m_9236_(), pos) < 0)
								continue;
							// add loot drops
							List<ItemStack> drops = Block.m_49874_(state, (net.minecraft.server.level.ServerLevel) wither.m_9236_(), pos, null, wither, ItemStack.f_41583_);
							for (ItemStack drop : drops) {
								ItemEntity itemEntity = new ItemEntity(wither.m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
								itemEntity.m_32060_();
								wither.m_9236_().m_7967_(itemEntity);
							}
							wither.m_9236_().m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
						}
					}
				}
			}
			// remove charge head and stop animation if finished
			if (charging == 1) {
				// On the last dash tick, clients are told the charge has ended, before the counter
				// reaches 0.
				if (wither.m_9236_() instanceof ServerLevel) {
					WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new WitherChargePacket(wither.m_19879_(), false));
				}
			}
			data.m_128405_("chargingTicks", charging - 1);
			return;
		} else if (prepare > 0) {
			// prepare movement (focus/aim)
			wither.m_20256_(Vec3.f_82478_);
			wither.f_19864_ = true;
			// Progress climbs from 0 at prepare 20 to 0.95 at prepare 1. The arcs per tick go from
			// 6 to 6+17 = 23, the smoke from 2 to 6, and the heartbeat interval shrinks from 10
			// ticks to max(2, 10−7) = 3.
			float chargeProgress = 1.0f - (float) prepare / 20f;
			if (level instanceof ServerLevel sl) {
				int arcCount = 6 + (int) (chargeProgress * 18);
				for (int i = 0; i < arcCount; i++) {
					double angle = wither.m_217043_().m_188500_() * Math.PI * 2.0;
					double radius = 3.0 + wither.m_217043_().m_188500_() * 4.0;
					double ox = Math.cos(angle) * radius;
					double oz = Math.sin(angle) * radius;
					double oy = wither.m_217043_().m_188500_() * 4.5;
					RedArcEntity arc = new RedArcEntity(ModEntities.RED_ARC.get(), sl);
					arc.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
					// Each arc gets the wither's UUID and entity id as its target.
					arc.setTarget(wither.m_20148_(), wither.m_19879_());
					sl.m_7967_(arc);
				}
				int smokeCount = 2 + (int) (chargeProgress * 5);
				for (int i = 0; i < smokeCount; i++) {
					double ox = (wither.m_217043_().m_188500_() - 0.5) * 3.0;
					double oy = 0.3 + wither.m_217043_().m_188500_() * 2.5;
					double oz = (wither.m_217043_().m_188500_() - 0.5) * 3.0;
					sl.m_8767_(ParticleTypes.f_123762_, wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz, 1, 0.0, 0.04, 0.0, 0.0);
				}
				int beatInterval = Math.max(2, 10 - (int) (chargeProgress * 8));
				if (prepare % beatInterval == 0) {
					wither.m_5496_(net.minecraft.sounds.SoundEvents.f_11739_,
							0.35f + chargeProgress * 0.45f, 0.6f + chargeProgress * 0.6f);
				}
			}
			prepare = prepare - 1;
			data.m_128405_("chargePrepareTicks", prepare);
			if (prepare == 0) {
				// re-acquire target at charge time
				LivingEntity finalTarget = wither.m_5448_();
				if (finalTarget == null || !finalTarget.m_6084_()) {
					// With the target gone, chargingTicks stays 0, so the next tick falls through
					// to the other skills and the roll.
					data.m_128405_("chargePrepareTicks", 0);
					return;
				}
				wither.m_21573_().m_26573_();
				Vec3 direction = finalTarget.m_20182_().m_82546_(wither.m_20182_()).m_82541_();
				// The vertical part is dropped and the rest normalised again, so the dash is flat
				// and chargeDirY is stored as 0.
				direction = new Vec3(direction.f_82479_, 0.0, direction.f_82481_).m_82541_();
				data.m_128347_("chargeDirX", direction.f_82479_);
				data.m_128347_("chargeDirY", 0.0);
				data.m_128347_("chargeDirZ", direction.f_82481_);
				// This first tick moves at 3 blocks per tick; the later dash ticks use 2.4.
				wither.m_20256_(direction.m_82490_(3));
				wither.f_19864_ = true;
				// damage neighbors on charge start
				double radius = 0.75;
				AABB damageBox = wither.m_20191_().m_82400_(radius);
				wither.m_9236_().m_6443_(LivingEntity.class, damageBox, e -> e != wither && e.m_6084_()).forEach(e -> {
					float damage = (float) (e.m_21233_() * 0.15 + 10.0) * 0.5f;
					applyDamage(e, damage, wither);
				});
				// The first dash step runs on the next tick.
				data.m_128405_("chargingTicks", 11);
				// sound
				level.m_5594_(null, wither.m_20183_(), net.minecraft.sounds.SoundEvents.f_12558_, net.minecraft.sounds.SoundSource.HOSTILE, 2.0f, 1.0f);
				level.m_5594_(null, wither.m_20183_(), net.minecraft.sounds.SoundEvents.f_12317_, net.minecraft.sounds.SoundSource.HOSTILE, 1.5f, 0.8f);
			}
			return;
		}
		// --------------------------------------------------------------
		// SLOW CRUSH SKILL EXECUTION
		// --------------------------------------------------------------
		if (isSlowCrushActive) {
			int slowTick = data.m_128451_("slowCrushTick");
			// A missing or negative prepare value counts as 0.
			int slowPrepare = data.m_128451_("slowCrushPrepare") > 0 ? data.m_128451_("slowCrushPrepare") : 0;
			// The skill has 30 hover ticks (prepare 0–29) with slowCrushTick held at 0, then 30
			// moving ticks (slowCrushTick 0–29), then one cleanup tick.
			if (slowPrepare < 30) {
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				// synchronized white arcs with progress
				float crushProgress = (float) slowPrepare / 30f;
				if (level instanceof ServerLevel sl) {
					int arcCount = 4 + (int) (crushProgress * 8);
					for (int i = 0; i < arcCount; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 6.0;
						double oy = wither.m_217043_().m_188500_() * 5.0;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 6.0;
						WhiteArcEntity arc = new WhiteArcEntity(ModEntities.WHITE_ARC.get(), sl);
						arc.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
						arc.setTarget(wither.m_20148_(), wither.m_19879_());
						sl.m_7967_(arc);
					}
					int dustCount = 2 + (int) (crushProgress * 6);
					for (int i = 0; i < dustCount; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 4.0;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 4.0;
						sl.m_8767_(ParticleTypes.f_123755_, wither.m_20185_() + ox, wither.m_20186_() - 1.5, wither.m_20189_() + oz, 1, 0.0, 0.1, 0.0, 0.0);
					}
				}
				// A rumble plays every 5 ticks and grows with progress, from volume 0.9 and pitch
				// 0.25 at tick 0 to about 1.65 and 0.46 at tick 25.
				if (slowPrepare % 5 == 0) {
					wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 0.9f + crushProgress * 0.9f, 0.25f + crushProgress * 0.25f);
				}
				data.m_128405_("slowCrushPrepare", slowPrepare + 1);
				data.m_128405_("slowCrushTick", 0);
				return;
			} else if (slowTick < 30) {
				double dx = data.m_128459_("slowCrushDirX");
				double dz = data.m_128459_("slowCrushDirZ");
				// The direction was stored flat and of unit length at the start, so this moves 1
				// block per tick, 30 blocks over the phase, with no re-aiming.
				wither.m_20256_(new Vec3(dx, 0, dz).m_82490_(1.0));
				wither.f_19864_ = true;
				wither.m_20242_(true);
				if (level instanceof ServerLevel sl) {
					Vec3 behind = new Vec3(-dx, 0, -dz).m_82541_();
					for (int i = 0; i < 5; i++) {
						// The trail particles sit 2.5 to 4.5 blocks behind: 1.5 plus a random 1 to
						// 3 along the reverse direction.
						double ox = behind.f_82479_ * 1.5 + (behind.f_82479_ * (1.0 + wither.m_217043_().m_188500_() * 2.0));
						double oy = wither.m_217043_().m_188500_() * 2.0;
						double oz = behind.f_82481_ * 1.5 + (behind.f_82481_ * (1.0 + wither.m_217043_().m_188500_() * 2.0));
						sl.m_8767_(ParticleTypes.f_123744_, wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz, 1, 0.1, 0.1, 0.1, 0.02);
						sl.m_8767_(ParticleTypes.f_123755_, wither.m_20185_() + ox * 0.5, wither.m_20186_() + oy * 0.5, wither.m_20189_() + oz * 0.5, 1, 0.0, 0.0, 0.0, 0.01);
					}
				}
				AABB damageBox = wither.m_20191_().m_82400_(0.75);
				wither.m_9236_().m_6443_(LivingEntity.class, damageBox, e -> e != wither && e.m_6084_()).forEach(e -> {
					// Example: max health 20 gives (20×0.2+15)×0.5 = 9.5 raw damage.
					float damage = (e.m_21233_() * 0.2f + 15f) * 0.5f;
					applyDamage(e, damage, wither);
				});
				// The same 4×4×4 block clearing as the charge, gated by mobGriefing.
				if (!wither.m_9236_().f_46443_ && wither.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
					BlockPos center = wither.m_20183_();
					for (int dx2 = -2; dx2 <= 1; dx2++) {
						for (int dy2 = 0; dy2 <= 3; dy2++) {
							for (int dz2 = -2; dz2 <= 1; dz2++) {
								BlockPos pos = center.m_7918_(dx2, dy2, dz2);
								BlockState state = wither.m_9236_().m_8055_(pos);
								if (state.m_60795_() || state.m_60800_(wither.m_9236_(), pos) < 0)
									continue;
								List<ItemStack> drops = Block.m_49874_(state, (net.minecraft.server.level.ServerLevel) wither.m_9236_(), pos, null, wither, ItemStack.f_41583_);
								for (ItemStack drop : drops) {
									ItemEntity itemEntity = new ItemEntity(wither.m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
									itemEntity.m_32060_();
									wither.m_9236_().m_7967_(itemEntity);
								}
								wither.m_9236_().m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
							}
						}
					}
				}
				wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 0.8f, 0.5f);
				data.m_128405_("slowCrushTick", slowTick + 1);
				return;
			} else {
				// Cleanup runs on the tick after the 30th move and sends the stop packet;
				// cdSlowCrush 0 lets the skill be rolled again right away.
				data.m_128473_("slowCrushActive");
				data.m_128473_("slowCrushTick");
				data.m_128473_("slowCrushPrepare");
				data.m_128473_("slowCrushDirX");
				data.m_128473_("slowCrushDirZ");
				WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new SlowCrushPacket(wither.m_19879_(), false));
				wither.m_20242_(false);
				wither.m_20256_(Vec3.f_82478_);
				data.m_128405_("cdSlowCrush", 0);
				return;
			}
		}
		// --------------------------------------------------------------
		// LEAP SMASH SKILL EXECUTION
		// --------------------------------------------------------------
		if (isLeapSmashActive) {
			// Phase 0 rises for 7 ticks, and one tick switches to phase 1. Phase 1 dives for 15
			// ticks, and the tick after that is the impact.
			int leapPhase = data.m_128451_("leapSmashPhase");
			int leapTick = data.m_128451_("leapSmashTick");
			if (leapPhase == 0) {
				// Phase 0: Leap up (7 ticks) - 1.5x speed (upward)
				if (leapTick < 7) {
					double dx = data.m_128459_("leapDirX");
					double dz = data.m_128459_("leapDirZ");
					// 1.125 = 0.75 * 1.5 (upward speed multiplier)
					wither.m_20256_(new Vec3(-dx * 1.125, 1.8, -dz * 1.125));
					wither.f_19864_ = true;
					wither.m_21573_().m_26573_();
					wither.m_20242_(true);
					if (level instanceof ServerLevel sl) {
						for (int i = 0; i < 10; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 3.0;
							double oy = wither.m_217043_().m_188500_() * 2.0;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 3.0;
							sl.m_8767_(ParticleTypes.f_123808_, wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz, 1, 0.0, 0.0, 0.0, 0.0);
						}
						// Jump afterimages every 2 ticks
						if (leapTick % 2 == 0) {
							// Afterimages appear at ticks 0, 2, 4 and 6, facing the backward
							// drift.
							double moveX = -dx * 1.125;
							double moveZ = -dz * 1.125;
							float yaw = (float) Math.toDegrees(Math.atan2(-moveX, moveZ));
							ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), wither.m_9236_());
							shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
							shadow.m_146922_(yaw);
							shadow.f_19859_ = yaw;
							sl.m_7967_(shadow);
						}
					}
					data.m_128405_("leapSmashTick", leapTick + 1);
					return;
				} else {
					// The switch tick sets no motion of its own.
					data.m_128405_("leapSmashPhase", 1);
					data.m_128405_("leapSmashTick", 0);
					return;
				}
			} else {
				// Phase 1: Smash towards target (15 ticks) - 2.5x speed
				if (leapTick < 15) {
					double dx = data.m_128459_("leapDirX");
					double dz = data.m_128459_("leapDirZ");
					// 1.875 = 0.75 * 2.5 (middle speed when descending)
					wither.m_20256_(new Vec3(dx * 1.875, -1.5, dz * 1.875));
					wither.f_19864_ = true;
					if (level instanceof ServerLevel sl) {
						for (int i = 0; i < 7; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
							double oy = wither.m_217043_().m_188500_() * 2.0;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
							sl.m_8767_(ParticleTypes.f_123744_, wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz, 1, 0.1, 0.1, 0.1, 0.02);
						}
						// Spawn circle attack at front during smash
						Vec3 frontPos = wither.m_20182_().m_82549_(new Vec3(dx, 0, dz).m_82541_().m_82490_(1.0));
						CircleEntity circle = new CircleEntity(ModEntities.CIRCLE.get(), wither.m_9236_());
						circle.m_6034_(frontPos.f_82479_, frontPos.f_82480_ + 1, frontPos.f_82481_);
						float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
						circle.m_146922_(yaw);
						circle.f_19859_ = yaw;
						circle.m_146926_(0f);
						sl.m_7967_(circle);
						// Smash afterimages every 2 ticks
						if (leapTick % 2 == 0) {
							// Eight afterimages, one on each even tick from 0 to 14.
							double moveX = dx * 1.875;
							double moveZ = dz * 1.875;
							float yaw2 = (float) Math.toDegrees(Math.atan2(-moveX, moveZ));
							ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), wither.m_9236_());
							shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
							shadow.m_146922_(yaw2);
							shadow.f_19859_ = yaw2;
							sl.m_7967_(shadow);
						}
					}
					if (!wither.m_9236_().f_46443_ && wither.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
						BlockPos center = wither.m_20183_();
						for (int dx2 = -2; dx2 <= 1; dx2++) {
							for (int dy2 = 0; dy2 <= 3; dy2++) {
								for (int dz2 = -2; dz2 <= 1; dz2++) {
									BlockPos pos = center.m_7918_(dx2, dy2, dz2);
									BlockState state = wither.m_9236_().m_8055_(pos);
									if (state.m_60795_() || state.m_60800_(wither.m_9236_(), pos) < 0)
										continue;
									List<ItemStack> drops = Block.m_49874_(state, (net.minecraft.server.level.ServerLevel) wither.m_9236_(), pos, null, wither, ItemStack.f_41583_);
									for (ItemStack drop : drops) {
										ItemEntity itemEntity = new ItemEntity(wither.m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
										itemEntity.m_32060_();
										wither.m_9236_().m_7967_(itemEntity);
									}
									wither.m_9236_().m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
								}
							}
						}
					}
					wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12558_, 1.0f, 0.5f);
					data.m_128405_("leapSmashTick", leapTick + 1);
					return;
				} else {
					// Impact: Explode and spawn 2 shockwaves
					if (level instanceof ServerLevel sl) {
						// A power-2 explosion plus two shockwave entities at the same spot; this
						// skill calls applyDamage nowhere.
						wither.m_9236_().m_254849_(wither, wither.m_20185_(), wither.m_20186_(), wither.m_20189_(), 2.0f, Level.ExplosionInteraction.MOB);
						ShockwaveEntity shock1 = new ShockwaveEntity(ModEntities.SHOCKWAVE.get(), wither.m_9236_());
						shock1.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
						sl.m_7967_(shock1);
						ShockwaveEntity shock2 = new ShockwaveEntity(ModEntities.SHOCKWAVE.get(), wither.m_9236_());
						shock2.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
						sl.m_7967_(shock2);
					}
					// No cooldown is set here; cdLeapSmash was set to 5 when the skill began.
					data.m_128473_("leapSmashActive");
					data.m_128473_("leapSmashPhase");
					data.m_128473_("leapSmashTick");
					data.m_128473_("leapDirX");
					data.m_128473_("leapDirZ");
					wither.m_20242_(false);
					wither.m_20256_(Vec3.f_82478_);
					return;
				}
			}
		}
		// --------------------------------------------------------------
		// COMBO CHARGE SKILL EXECUTION
		// --------------------------------------------------------------
		if (isComboActive) {
			// The phases run 0 (aim for 10 ticks), 1 dash, 2 re-aim, 3 dash, 4 re-aim, 5 dash.
			// Each dash or pause lasts 3 ticks and each phase change takes one extra tick, so a
			// full combo takes 11+4×5 = 31 ticks.
			int comboPhase = data.m_128451_("comboPhase");
			int comboTick = data.m_128451_("comboTick");
			double dirX = data.m_128459_("comboDirX");
			double dirZ = data.m_128459_("comboDirZ");
			if (comboPhase == 0) {
				// PREPARE
				if (comboTick < 10) {
					wither.m_20256_(Vec3.f_82478_);
					wither.f_19864_ = true;
					wither.m_21573_().m_26573_();
					wither.m_20242_(true);
					if (level instanceof ServerLevel sl) {
						for (int i = 0; i < 8; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 3.5;
							double oy = wither.m_217043_().m_188500_() * 3.0;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 3.5;
							TwistedArcEntity arc = new TwistedArcEntity(ModEntities.TWISTED_ARC.get(), wither.m_9236_());
							arc.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
							wither.m_9236_().m_7967_(arc);
						}
						for (int i = 0; i < 4; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.5;
							double oy = wither.m_217043_().m_188500_() * 2.5;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.5;
							sl.m_8767_(ParticleTypes.f_123747_, wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz, 1, 0.0, 0.0, 0.0, 0.0);
						}
					}
					// The pitch climbs 0.05 per tick, from 0.5 at tick 0 to 0.95 at tick 9.
					wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 1.5f, 0.5f + (comboTick * 0.05f));
					data.m_128405_("comboTick", comboTick + 1);
					return;
				} else {
					data.m_128405_("comboPhase", 1);
					data.m_128405_("comboTick", 0);
					return;
				}
			} else if (comboPhase == 1 || comboPhase == 3 || comboPhase == 5) {
				// EXECUTE CHARGE (3 ticks)
				if (comboTick < 3) {
					// 1.875 per tick for 3 ticks gives 5.625 blocks per dash.
					wither.m_20256_(new Vec3(dirX, 0, dirZ).m_82490_(1.875));
					wither.f_19864_ = true;
					wither.m_20242_(true);
					if (level instanceof ServerLevel sl) {
						Vec3 behind = new Vec3(-dirX, 0, -dirZ).m_82541_();
						if (comboTick == 0) {
							// Afterimage is used only on the first tick of the charge
							ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), wither.m_9236_());
									shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
									float yaw = (float) Math.toDegrees(Math.atan2(-dirX, dirZ));
									shadow.m_146922_(yaw);
									shadow.f_19859_ = yaw;
							sl.m_7967_(shadow);
						}
						// Trail effect: Twisted arcs placed behind current position
						for (int i = 0; i < 4; i++) {
							// Four arcs per tick appear about 2 blocks behind, jittered by up to
							// ±0.75 sideways.
							double ox = behind.f_82479_ * 2.0 + (wither.m_217043_().m_188500_() - 0.5) * 1.5;
							double oy = wither.m_217043_().m_188500_() * 1.5;
							double oz = behind.f_82481_ * 2.0 + (wither.m_217043_().m_188500_() - 0.5) * 1.5;
							TwistedArcEntity arc = new TwistedArcEntity(ModEntities.TWISTED_ARC.get(), wither.m_9236_());
							arc.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
							wither.m_9236_().m_7967_(arc);
						}
					}
					AABB damageBox = wither.m_20191_().m_82400_(0.75);
					wither.m_9236_().m_6443_(LivingEntity.class, damageBox, e -> e != wither && e.m_6084_()).forEach(e -> {
						// Example: max health 20 gives 20×0.1×0.5 = 1 raw damage; unlike the other
						// skills, there is no flat part.
						float damage = e.m_21233_() * 0.1f * 0.5f;
						applyDamage(e, damage, wither);
					});
					if (!wither.m_9236_().f_46443_ && wither.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
						BlockPos center = wither.m_20183_();
						for (int dx2 = -2; dx2 <= 1; dx2++) {
							for (int dy2 = 0; dy2 <= 3; dy2++) {
								for (int dz2 = -2; dz2 <= 1; dz2++) {
									BlockPos pos = center.m_7918_(dx2, dy2, dz2);
									BlockState state = wither.m_9236_().m_8055_(pos);
									if (state.m_60795_() || state.m_60800_(wither.m_9236_(), pos) < 0)
										continue;
									List<ItemStack> drops = Block.m_49874_(state, (net.minecraft.server.level.ServerLevel) wither.m_9236_(), pos, null, wither, ItemStack.f_41583_);
									for (ItemStack drop : drops) {
										ItemEntity itemEntity = new ItemEntity(wither.m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
										itemEntity.m_32060_();
										wither.m_9236_().m_7967_(itemEntity);
									}
									wither.m_9236_().m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
								}
							}
						}
					}
					wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12558_, 1.2f, 0.7f);
					data.m_128405_("comboTick", comboTick + 1);
					return;
				} else {
					// After the third dash the skill ends instead of moving on; cdComboCharge 0
					// lets it be rolled again.
					if (comboPhase == 5) {
						data.m_128473_("comboChargeActive");
						data.m_128473_("comboPhase");
						data.m_128473_("comboTick");
						data.m_128473_("comboDirX");
						data.m_128473_("comboDirZ");
						wither.m_20242_(false);
						wither.m_20256_(Vec3.f_82478_);
						data.m_128405_("cdComboCharge", 0);
						return;
					}
					data.m_128405_("comboPhase", comboPhase + 1);
					data.m_128405_("comboTick", 0);
					return;
				}
			} else if (comboPhase == 2 || comboPhase == 4) {
				// PAUSE & AIM
				if (comboTick < 3) {
					wither.m_20256_(Vec3.f_82478_);
					wither.f_19864_ = true;
					wither.m_20242_(true);
					if (target != null) {
						// The dash direction is re-aimed at the target's flat position on every
						// pause tick, so the next dash uses the value taken at pause tick 2.
						Vec3 newDir = target.m_20182_().m_82546_(wither.m_20182_());
						newDir = new Vec3(newDir.f_82479_, 0, newDir.f_82481_).m_82541_();
						data.m_128347_("comboDirX", newDir.f_82479_);
						data.m_128347_("comboDirZ", newDir.f_82481_);
					}
					if (level instanceof ServerLevel sl) {
						for (int i = 0; i < 6; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
							double oy = wither.m_217043_().m_188500_() * 2.0;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
							TwistedArcEntity arc = new TwistedArcEntity(ModEntities.TWISTED_ARC.get(), wither.m_9236_());
							arc.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
							wither.m_9236_().m_7967_(arc);
						}
					}
					data.m_128405_("comboTick", comboTick + 1);
					return;
				} else {
					data.m_128405_("comboPhase", comboPhase + 1);
					data.m_128405_("comboTick", 0);
					return;
				}
			}
		}
		// A slam takes priority over the random roll. It needs cdSlam at 0 or below and the
		// wither's feet more than 3 blocks above the target's.
		boolean canSlam = !data.m_128471_("slamActive") && data.m_128451_("cdSlam") <= 0 && target != null && target.m_6084_() && wither.m_20186_() > target.m_20186_() + 3;
		if (canSlam) {
			// This tick only arms the slam and stops the motion; the dive starts on the next tick.
			data.m_128379_("slamActive", true);
			data.m_128405_("slamTick", 0);
			wither.m_20256_(Vec3.f_82478_);
			wither.f_19864_ = true;
			wither.m_21573_().m_26573_();
			wither.m_5496_(net.minecraft.sounds.SoundEvents.f_11867_, 0.8f, 0.6f);
		} else {
			// random roll among available skills
			List<String> availableSkills = new ArrayList<>();
			int chargeCooldown = data.m_128451_("chargeCooldown");
			if (chargeCooldown <= 0 && data.m_128451_("chargingTicks") <= 0 && data.m_128451_("chargePrepareTicks") <= 0) {
				availableSkills.add("charge");
			}
			if (!data.m_128471_("slowCrushActive") && data.m_128451_("cdSlowCrush") <= 0) {
				availableSkills.add("slowCrush");
			}
			if (!data.m_128471_("leapSmashActive") && data.m_128451_("cdLeapSmash") <= 0) {
				availableSkills.add("leapSmash");
			}
			if (!data.m_128471_("comboChargeActive") && data.m_128451_("cdComboCharge") <= 0) {
				availableSkills.add("combo");
			}
			if (!data.m_128471_("expandExplodeActive") && data.m_128451_("cdExpandExplode") <= 0) {
				availableSkills.add("expandExplode");
			}
			if (!availableSkills.isEmpty()) {
				String chosen = availableSkills.get(wither.m_217043_().m_188503_(availableSkills.size()));
				// The cases that need a target check for it; charge and expand-explode start
				// without one.
				switch (chosen) {
					case "charge" -> {
						// phase 2 charge uses 20 ticks prepare
						data.m_128405_("chargePrepareTicks", 20);
						data.m_128405_("chargingTicks", 0);
						wither.m_20256_(Vec3.f_82478_);
						wither.f_19864_ = true;
						// sync chargehead on client
						if (wither.m_9236_() instanceof ServerLevel) {
							// Clients are told the charge has started; the matching stop goes out
							// on the last dash tick or in the target-lost cleanup.
							WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new WitherChargePacket(wither.m_19879_(), true));
						}
						// phase 2 charge prep particles
						if (level instanceof ServerLevel sl) {
							for (int i = 0; i < 15; i++) {
								double offsetX = (wither.m_217043_().m_188500_() - 0.5) * 5.0;
								double offsetY = wither.m_217043_().m_188500_() * 4.5;
								double offsetZ = (wither.m_217043_().m_188500_() - 0.5) * 5.0;
								sl.m_8767_(ParticleTypes.f_123762_, wither.m_20185_() + offsetX, wither.m_20186_() + offsetY, wither.m_20189_() + offsetZ, 1, 0.0, 0.0, 0.0, 0.0);
							}
						}
					}
					case "slowCrush" -> {
						if (target != null) {
							// The direction toward the target is frozen here, flat and of unit
							// length, and is used for the whole crush.
							Vec3 dir = target.m_20182_().m_82546_(wither.m_20182_());
							dir = new Vec3(dir.f_82479_, 0, dir.f_82481_).m_82541_();
							data.m_128379_("slowCrushActive", true);
							data.m_128405_("slowCrushPrepare", 0);
							data.m_128405_("slowCrushTick", 0);
							data.m_128347_("slowCrushDirX", dir.f_82479_);
							data.m_128347_("slowCrushDirZ", dir.f_82481_);
							// sync slow crush visual on client
							WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new SlowCrushPacket(wither.m_19879_(), true));
							wither.m_20256_(Vec3.f_82478_);
							wither.f_19864_ = true;
							wither.m_21573_().m_26573_();
							wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12563_, 1.0f, 0.4f);
						}
					}
					case "leapSmash" -> {
						if (target != null) {
							// The leap direction is frozen flat here; the rise moves opposite to
							// it and the dive moves along it.
							Vec3 dir = target.m_20182_().m_82546_(wither.m_20182_());
							dir = new Vec3(dir.f_82479_, 0, dir.f_82481_).m_82541_();
							data.m_128379_("leapSmashActive", true);
							data.m_128405_("leapSmashPhase", 0);
							data.m_128405_("leapSmashTick", 0);
							data.m_128347_("leapDirX", dir.f_82479_);
							data.m_128347_("leapDirZ", dir.f_82481_);
							// Ability goes on cooldown immediately upon activation
							data.m_128405_("cdLeapSmash", 5);
							wither.m_20256_(Vec3.f_82478_);
							wither.f_19864_ = true;
							wither.m_21573_().m_26573_();
							wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 1.5f, 0.3f);
						}
					}
					case "combo" -> {
						if (target != null) {
							// The first dash uses the direction frozen here; phases 2 and 4 aim
							// again later.
							Vec3 dir = target.m_20182_().m_82546_(wither.m_20182_());
							dir = new Vec3(dir.f_82479_, 0, dir.f_82481_).m_82541_();
							data.m_128379_("comboChargeActive", true);
							data.m_128405_("comboPhase", 0);
							data.m_128405_("comboTick", 0);
							data.m_128347_("comboDirX", dir.f_82479_);
							data.m_128347_("comboDirZ", dir.f_82481_);
							wither.m_20256_(Vec3.f_82478_);
							wither.f_19864_ = true;
							wither.m_21573_().m_26573_();
							wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 1.0f, 0.9f);
						}
					}
					case "expandExplode" -> {
						data.m_128379_("expandExplodeActive", true);
						data.m_128405_("expandExplodeTick", 0);
						// This tick's flags were read before the roll, so the countdown below
						// already lowers this 20 to 19, as it lowers the leap smash's 5 to 4.
						data.m_128405_("cdExpandExplode", 20);
						wither.m_20256_(Vec3.f_82478_);
						wither.f_19864_ = true;
						wither.m_21573_().m_26573_();
						wither.m_20242_(true);
						wither.m_5496_(net.minecraft.sounds.SoundEvents.f_12554_, 2.0f, 0.2f);
						data.m_128350_("expandExplodeScale", 1.0f);
						data.m_128350_("expandExplodeWhiteness", 0.0f);
						// Clients get the base size and no whiteness right away.
						SyncScaleWhitePacket.send(wither, 1.0f, 0.0f);
					}
				}
			}
		}
		// cooldowns decrement
		if (!isSlamActive && data.m_128451_("cdSlam") > 0)
			data.m_128405_("cdSlam", data.m_128451_("cdSlam") - 1);
		// A cooldown drops by one only on ticks that reach this point, that is, when no skill
		// branch returned earlier, so ticks spent inside a running skill do not count down any
		// cooldown.
		if (!isSlowCrushActive && data.m_128451_("cdSlowCrush") > 0)
			data.m_128405_("cdSlowCrush", data.m_128451_("cdSlowCrush") - 1);
		if (!isLeapSmashActive && data.m_128451_("cdLeapSmash") > 0)
			data.m_128405_("cdLeapSmash", data.m_128451_("cdLeapSmash") - 1);
		if (!isComboActive && data.m_128451_("cdComboCharge") > 0)
			data.m_128405_("cdComboCharge", data.m_128451_("cdComboCharge") - 1);
		if (!isChargeActive && data.m_128451_("chargeCooldown") > 0)
			data.m_128405_("chargeCooldown", data.m_128451_("chargeCooldown") - 1);
		if (!isExpandExplodeActive && data.m_128451_("cdExpandExplode") > 0)
			data.m_128405_("cdExpandExplode", data.m_128451_("cdExpandExplode") - 1);
		// reset size and white ghost when completely inactive
		if (!isExpandExplodeActive) {
			// A packet is sent only when a stored value differs from scale 1 or whiteness 0. Both
			// keys are then removed, so later ticks send nothing.
			boolean needsReset = false;
			if (data.m_128441_("expandExplodeWhiteness") && data.m_128457_("expandExplodeWhiteness") != 0f) {
				data.m_128350_("expandExplodeWhiteness", 0f);
				needsReset = true;
			}
			if (data.m_128441_("expandExplodeScale") && data.m_128457_("expandExplodeScale") != 1f) {
				data.m_128350_("expandExplodeScale", 1f);
				needsReset = true;
			}
			if (needsReset) {
				SyncScaleWhitePacket.send(wither, 1.0f, 0.0f);
				data.m_128473_("expandExplodeWhiteness");
				data.m_128473_("expandExplodeScale");
			}
		}
	}

	/**
	 * Sets an effect by writing the whole entity out to NBT and back. Any ActiveEffects entry with
	 * the same numeric registry id is dropped and one new entry is appended, so the new duration
	 * and amplifier replace the old ones outright. The amplifier is capped at 255 before the byte
	 * cast. Null targets and client-side calls do nothing. Example: erosion at amplifier 2 becomes
	 * a fresh entry at amplifier 3.
	 */
	private static void addEffectViaNBT(LivingEntity target, net.minecraft.world.effect.MobEffect effect, int duration, int amplifier) {
		if (target == null)
			return;
		if (target.m_9236_().f_46443_)
			return;
		net.minecraft.nbt.CompoundTag entityNBT = target.serializeNBT();
		net.minecraft.nbt.ListTag activeEffects;
		// 9 and 10 are the NBT list and compound tag types; without an existing list, a new empty
		// one is used.
		if (entityNBT.m_128425_("ActiveEffects", 9)) {
			activeEffects = entityNBT.m_128437_("ActiveEffects", 10);
		} else {
			activeEffects = new net.minecraft.nbt.ListTag();
		}
		int effectId = net.minecraft.core.registries.BuiltInRegistries.f_256974_.m_7447_(effect);
		net.minecraft.nbt.ListTag newList = new net.minecraft.nbt.ListTag();
		for (int i = 0; i < activeEffects.size(); i++) {
			net.minecraft.nbt.CompoundTag tag = activeEffects.m_128728_(i);
			if (tag.m_128445_("Id") != effectId) {
				newList.add(tag);
			}
		}
		activeEffects = newList;
		net.minecraft.nbt.CompoundTag newEffect = new net.minecraft.nbt.CompoundTag();
		newEffect.m_128344_("Id", (byte) effectId);
		newEffect.m_128405_("Duration", duration);
		newEffect.m_128344_("Amplifier", (byte) Math.min(amplifier, 255));
		newEffect.m_128379_("Ambient", false);
		newEffect.m_128379_("ShowParticles", true);
		newEffect.m_128379_("ShowIcon", true);
		activeEffects.add(newEffect);
		entityNBT.m_128365_("ActiveEffects", activeEffects);
		// Loading the edited tag back puts the changed effect list onto the live entity, along
		// with the rest of the tag it wrote out.
		target.deserializeNBT(entityNBT);
	}

	/**
	 * Applies one boss hit by hand instead of through the game's hurt path. It checks immunity and
	 * a shield-block window, then scales the raw amount by erosion stacks, armor, Resistance and
	 * Protection. A facing shield then absorbs the hit; otherwise the amount comes off health and
	 * the source is healed. Erosion is stacked before the shield check, so a blocked hit still
	 * adds a stack.
	 */
	private static void applyDamage(LivingEntity target, float rawDamage, LivingEntity source) {
		if (target == null || !target.m_6084_())
			return;
		// creative player immunity
		if (target instanceof ServerPlayer sp && sp.m_7500_())
			return;
		// block double damage within 0.5 sec
		String blockedKey = "Blocked_" + target.m_20149_();
		// The timestamp is kept on the source, keyed by the target's UUID, and is written only
		// after a shield block, so for half a second after blocking, this source's hits on that
		// target are ignored.
		CompoundTag sourceData = source.getPersistentData();
		if (sourceData.m_128441_(blockedKey)) {
			long lastBlocked = sourceData.m_128454_(blockedKey);
			if (System.currentTimeMillis() - lastBlocked < 500)
				return;
		}
		// respect invulnerability ticks
		if (target.f_20916_ > 0)
			return;
		// base erosion damage
		MobEffectInstance existing = target.m_21124_(ModEffects.WITHER_EROSION.get());
		int currentAmplifier = existing != null ? existing.m_19564_() : -1; // -1 means no effect
		int erosionLevel = currentAmplifier + 1;
		// With no effect the level is 0 and the factor ×1.0; amplifier 0 gives ×1.4, and amplifier
		// 2 gives level 3 and ×2.2.
		float damageMultiplier = 1.0f + erosionLevel * 0.4f;
		float erosionDamage = rawDamage * damageMultiplier;
		// Increase the effect level of wither erosion
		int newAmplifier = currentAmplifier + 1;
		// The effect is rewritten one level higher for 120 ticks, so each hit that gets this far
		// adds a stack and restarts the timer.
		addEffectViaNBT(target, ModEffects.WITHER_EROSION.get(), 120, newAmplifier);
		// armor reduction
		double armor = target.m_21133_(Attributes.f_22284_);
		// Armor cuts 4% per point up to 60%: 10 armor gives a factor of 0.6, and 15 or more gives
		// 0.4.
		float armorReduction = (float) Math.min(armor * 0.04, 0.60);
		float armorFactor = 1.0f - armorReduction;
		// resistance effect reduction
		int resistanceLevel = 0;
		MobEffectInstance resistanceEffect = target.m_21124_(MobEffects.f_19606_);
		if (resistanceEffect != null) {
			resistanceLevel = resistanceEffect.m_19564_() + 1;
		}
		// Resistance cuts 15% per level up to 60%: amplifier 0 gives a factor of 0.85, and
		// amplifier 3 or higher gives 0.4.
		float resistanceReduction = Math.min(resistanceLevel * 0.15f, 0.60f);
		float resistanceFactor = 1.0f - resistanceReduction;
		// protection enchantments
		int protectionLevel = 0;
		// Protection levels are summed over the armor slots only. Four pieces at level IV give 16,
		// a 64% cut and a factor of 0.36; the 80% cap is reached at 20 levels.
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
				ItemStack stack = target.m_6844_(slot);
				protectionLevel += EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack);
			}
		}
		float protectionReduction = Math.min(protectionLevel * 0.04f, 0.80f);
		// Example: raw 6.5, no erosion, 20 armor, no Resistance and Protection 16 give
		// 6.5×1.0×0.4×1.0×0.36 ≈ 0.94.
		float protectionFactor = 1.0f - protectionReduction;
		// final damage calculation
		float finalDamage = erosionDamage * armorFactor * resistanceFactor * protectionFactor;
		// shield blocking logic
		if (target instanceof Player player && player.m_21254_()) {
			Vec3 attackerPos = source.m_20182_();
			Vec3 targetPos = target.m_20182_();
			Vec3 toAttacker = attackerPos.m_82546_(targetPos).m_82541_();
			Vec3 lookVec = target.m_20154_();
			// The shield counts only when the direction to the attacker has a positive dot product
			// with the player's look vector, meaning the attacker is somewhere in the front half.
			if (toAttacker.m_82526_(lookVec) > 0.0) {
				// Shield wear is half the final damage rounded down, at least 1: 5.2 gives 2 and
				// 0.94 gives 1. The break callback fires for the hand in use.
				int durabilityLoss = Math.max(1, (int) (finalDamage / 2));
				player.m_21211_().m_41622_(durabilityLoss, player, p -> p.m_21190_(player.m_7655_()));
				player.m_5496_(SoundEvents.f_12346_, 1.0f, 0.8f + player.m_9236_().f_46441_.m_188501_() * 0.4f);
				// knockback shield
				Vec3 knockback = source.m_20184_().m_82541_().m_82490_(0.5);
				player.m_20256_(player.m_20184_().m_82520_(knockback.f_82479_, 0, knockback.f_82481_));
				player.f_19864_ = true;
				// Records the block time that the 500 ms check above reads.
				sourceData.m_128356_(blockedKey, System.currentTimeMillis());
				return;
			}
		}
		// damage
		float before = target.m_21223_();
		// Health is set directly, so the game's own armor and absorption handling does not apply
		// on top of the scaling above.
		target.m_21153_(before - finalDamage);
		target.f_20917_ = 8;
		target.f_20916_ = 8;
		target.m_5496_(SoundEvents.f_12323_, 1.0f, 1.0f);
		// The damage event is credited to the source as a mob attack.
		DamageSource dmgSource = source instanceof LivingEntity ? target.m_269291_().m_269333_(source) : target.m_269291_().m_269425_();
		target.m_9236_().m_269196_(target, dmgSource);
		target.f_19864_ = true;
		// heal the source
		int newLevel = newAmplifier + 1;
		float baseHeal = target.m_21233_() * 0.03f + 0.5f;
		baseHeal = Math.min(baseHeal, 20.0f); // Max 10 hearts per target
		float healAmount = baseHeal * newLevel;
		source.m_5634_(healAmount);
		// death check
		if (target.m_21223_() <= 0.0f) {
			target.m_6667_(dmgSource);
		}
	}
}
