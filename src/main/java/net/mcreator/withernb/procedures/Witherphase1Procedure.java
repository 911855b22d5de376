/*
 * Runs a WitherBoss's attack patterns on every living tick, keeping all state in the boss's
 * persistent CompoundTag as a tick-counted state machine. onEntityTick passes each event to
 * execute. That method drops other entities and stops when f_46443_ is set or m_31502_ is
 * positive. It then advances the Blue Barrage clear timer and checks nine skill handlers in a
 * fixed order; the first one whose flag is set advances its counter and returns, so at most one
 * skill runs per tick. Only when no skill runs and m_21223_ exceeds half of m_21233_ are the
 * cooldowns counted down and a new skill chosen by ordered checks and random rolls. Each skill
 * removes its own keys when it ends and sets its cooldown to 100.
 */
package net.mcreator.withernb.procedures;

import javax.annotation.Nullable;

import net.mcreator.withernb.entities.BlueBurstEntity;
import net.mcreator.withernb.entities.DarkCrystalEntity;
import net.mcreator.withernb.entities.FlashEntity;
import net.mcreator.withernb.entities.RedBurstEntity;
import net.mcreator.withernb.entities.ShadowWitherEntity;
import net.mcreator.withernb.entities.ShockwaveEntity;
import net.mcreator.withernb.entities.SoulFireTrailEntity;
import net.mcreator.withernb.registry.ModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The class has no fields. Every counter, flag and cooldown is read from and written to the
 * ticking wither's own persistent tag, so state is kept per boss rather than in the class.
 */
@Mod.EventBusSubscriber
public class Witherphase1Procedure {
	/**
	 * Every living entity's tick arrives here, and the event's entity is passed on unchanged. The
	 * filtering down to WitherBoss happens in execute.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * Entry point for callers that have no event. The body never reads the event argument, so this
	 * path behaves the same as the tick handler.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * At most one skill handler runs per call, because each handler returns once its flag is set.
	 * The idle section at the end is reached only when no flag is set.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Any entity that is not a WitherBoss leaves without touching its tag.
		if (!(entity instanceof WitherBoss))
			return;
		WitherBoss wither = (WitherBoss) entity;

		Level world = wither.m_9236_();
		// While f_46443_ is set, every later step is skipped, including all tag writes and entity
		// spawns.
		if (world.f_46443_)
			return;

		// Still spawning (invulnerable), do nothing
		if (wither.m_31502_() > 0)
			return;

		// Keys come in groups per skill: an "...Active" flag (or the two barrage flags), a tick
		// counter, sometimes a locked yaw or direction, and a "cd..." cooldown read in the idle
		// section.
		CompoundTag data = wither.getPersistentData();

		// target can be null at any point. Each handler checks it where it aims or measures, and
		// some phases keep counting ticks without it.
		LivingEntity target = wither.m_5448_();

		// ===== Blue barrage clear timer =====
		int blueClear = data.m_128451_("blueBarrageClearTimer");
		// The timer holds 70 only after Blue Barrage ends. It is checked before any skill handler
		// and before the health check, so it keeps counting during other skills and below half
		// health. Example: with 70 stored, each tick writes one less; the tick that reads 1 writes
		// 0, runs the clear below and then removes the key, 70 ticks after the barrage ended.
		if (blueClear > 0) {
			data.m_128405_("blueBarrageClearTimer", blueClear - 1);
			// Timer expired: clear all wither skulls with shockwaves
			if (blueClear - 1 == 0) {
				// The matching and clearing run only on a ServerLevel, but the key is removed in
				// either case, so the timer never fires twice.
				if (world instanceof ServerLevel sl) {
					// Removes this Wither's Blue Barrage skulls within 800 blocks of its box, known
					// by their owner and "source" tag.
					sl.m_6443_(WitherSkull.class, wither.m_20191_().m_82400_(800), s -> s.m_19749_() == wither && "blueBarrage".equals(s.getPersistentData().m_128461_("source"))).forEach(skull -> {
						// Each matching skull gets three particle bursts, then a ShockwaveEntity
						// and a FlashEntity at its position, and is then passed to m_146870_.
						sl.m_8767_(ParticleTypes.f_123813_, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(), 5, 0.8D, 0.8D, 0.8D, 0.0D);
						sl.m_8767_(ParticleTypes.f_123755_, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(), 20, 0.6D, 0.6D, 0.6D, 0.05D);
						sl.m_8767_(ParticleTypes.f_123745_, skull.m_20185_(), skull.m_20186_(), skull.m_20189_(), 10, 0.4D, 0.4D, 0.4D, 0.02D);
						// Shockwave + Flash
						ShockwaveEntity shockwave_effect = new ShockwaveEntity(ModEntities.SHOCKWAVE.get(), world);
						shockwave_effect.m_6034_(skull.m_20185_(), skull.m_20186_(), skull.m_20189_());
						world.m_7967_(shockwave_effect);
						FlashEntity flash_effect = new FlashEntity(ModEntities.FLASH.get(), world);
						flash_effect.m_6034_(skull.m_20185_(), skull.m_20186_(), skull.m_20189_());
						world.m_7967_(flash_effect);
						skull.m_146870_();
					});
					// Visual for clearing
					sl.m_8767_(ParticleTypes.f_123812_, wither.m_20185_(), wither.m_20186_() + 1.5, wither.m_20189_(), 1, 0, 0, 0, 0);
					sl.m_8767_(ParticleTypes.f_123813_, wither.m_20185_(), wither.m_20186_() + 1.5, wither.m_20189_(), 10, 1.5, 1.5, 1.5, 0);
					world.m_5594_(null, wither.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 3.0F, 0.6F);
				}
				data.m_128473_("blueBarrageClearTimer");
			}
		}

		// ===== Slam handler =====
		if (data.m_128471_("slamActive")) {
			// Ends the slam as soon as a live target comes within 2.5 blocks vertically, skipping
			// both the descent and the impact effects. The dive itself stops at the target's
			// height plus 5, at most one 2.5-block step lower, so it never ends the slam here.
			if (target != null && target.m_6084_() && Math.abs(wither.m_20186_() - target.m_20186_()) < 2.5) {
				// Close enough vertically: end the slam early
				data.m_128473_("slamActive");
				// The early end removes the same three keys as the impact path. It also passes
				// zero motion to m_20256_ and sets cdSlam, but no impact particles, shockwave or
				// sound are made.
				data.m_128473_("slamTick");
				data.m_128473_("slamLockYaw");
				wither.m_20242_(false);
				wither.m_20256_(Vec3.f_82478_);
				data.m_128405_("cdSlam", 100);
				return;
			}
			// slamTick runs from 0 to 19 for the descent. Once it reaches 20, the rest of the
			// handler makes the impact and ends the slam on that same tick.
			int slamTick = data.m_128451_("slamTick");
			float yaw = data.m_128457_("slamLockYaw");
			// The yaw stored when the slam was chosen is written back into m_146922_, f_20883_ and
			// f_20885_ on every slam tick, so these stay fixed even if the target moves sideways.
			wither.m_146922_(yaw);
			wither.f_20883_ = yaw;
			wither.f_20885_ = yaw;
			if (slamTick < 20) {
				// Descend toward the target and leave Shadow Wither afterimages
				double desiredDescentY = target != null ? target.m_20186_() + 5.0 : wither.m_20186_();
				if (wither.m_20186_() <= desiredDescentY) {
					wither.m_20334_(wither.m_20184_().f_82479_, 0.0, wither.m_20184_().f_82481_);
				} else {
					wither.m_20334_(wither.m_20184_().f_82479_, -2.5, wither.m_20184_().f_82481_);
				}
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				if (world instanceof ServerLevel sl) {
					// Seven SoulFireTrailEntity are spawned per tick, up to 1.5 to either side and
					// up to 2.5 above the wither, which makes 140 over the 20 descent ticks. Seven
					// particles follow in half that spread.
					for (int i = 0; i < 7; i++) {
						double offsetX = (wither.m_217043_().m_188500_() - 0.5D) * 3.0D;
						double offsetY = wither.m_217043_().m_188500_() * 2.5D;
						double offsetZ = (wither.m_217043_().m_188500_() - 0.5D) * 3.0D;
						SoulFireTrailEntity soulFire = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
						soulFire.m_6034_(wither.m_20185_() + offsetX, wither.m_20186_() + offsetY, wither.m_20189_() + offsetZ);
						world.m_7967_(soulFire);
					}
					for (int i = 0; i < 7; i++) {
						double offsetX = (wither.m_217043_().m_188500_() - 0.5D) * 1.5D;
						double offsetY = wither.m_217043_().m_188500_() * 1.5D;
						double offsetZ = (wither.m_217043_().m_188500_() - 0.5D) * 1.5D;
						sl.m_8767_(ParticleTypes.f_123755_, wither.m_20185_() + offsetX, wither.m_20186_() + offsetY, wither.m_20189_() + offsetZ, 1, 0, 0, 0, 0.01);
					}
					// Create afterimage effect with Shadow Wither entity
					if (slamTick % 2 == 0) {
						ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), world);
						shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
						shadow.m_146922_(yaw);
						shadow.f_19859_ = yaw;
						world.m_7967_(shadow);
					}
				}
				wither.m_5496_(SoundEvents.f_12554_, 1.2F, 0.5F);
				// The tick that writes 20 is the last descent tick; the next call skips this block
				// and goes to the impact.
				data.m_128405_("slamTick", slamTick + 1);
				return;
			}
			// Keep descending while airborne
			if (!wither.m_20096_()) {
				// Speed up descent to reduce falling delay
				double desiredDescentY = target != null ? target.m_20186_() + 5.0 : wither.m_20186_();
				if (wither.m_20186_() <= desiredDescentY) {
					wither.m_20334_(wither.m_20184_().f_82479_, 0.0, wither.m_20184_().f_82481_);
				} else {
					wither.m_20334_(wither.m_20184_().f_82479_, -3.0, wither.m_20184_().f_82481_);
				}
			}
			// Impact
			if (world instanceof ServerLevel sl) {
				for (int i = 0; i < 30; i++) {
					double offsetX = (wither.m_217043_().m_188500_() - 0.5D) * 4.0D;
					double offsetZ = (wither.m_217043_().m_188500_() - 0.5D) * 4.0D;
					sl.m_8767_(ParticleTypes.f_123747_, wither.m_20185_() + offsetX, wither.m_20186_() + 0.5, wither.m_20189_() + offsetZ, 1, 0, 0, 0, 0);
				}
				// Shockwave
				ShockwaveEntity shockwave_effect = new ShockwaveEntity(ModEntities.SHOCKWAVE.get(), world);
				shockwave_effect.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
				world.m_7967_(shockwave_effect);
				world.m_5594_(null, wither.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 0.7F);
			}
			// Removing slamTick and slamLockYaw together with the flag means the next slam starts
			// from tick 0 with a freshly stored yaw.
			data.m_128473_("slamActive");
			data.m_128473_("slamTick");
			data.m_128473_("slamLockYaw");
			wither.m_20242_(false);
			// Each skill that ends goes on a 100-tick cooldown, counted down while idle.
			data.m_128405_("cdSlam", 100);
			return;
		}

		// ===== Horizontal Dash handler =====
		if (data.m_128471_("horizontalDashActive")) {
			// Ticks 0 to 9 move the wither. Tick 10 takes the ending path below, so a dash lasts
			// 11 handler calls.
			int dashTick = data.m_128451_("horizontalDashTick");
			if (dashTick < 10) {
				// Horizontal dash towards target with afterimages
				double vx = data.m_128459_("horizontalDashDirX");
				double vz = data.m_128459_("horizontalDashDirZ");
				wither.m_20334_(vx, 0, vz);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				// Create shadow afterimage every other tick
				if (dashTick % 2 == 0 && world instanceof ServerLevel) {
					ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), world);
					shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
					// The shadow faces along the dash. Example: direction (0, 1) gives atan2(0,
					// 1), which is 0 degrees; direction (1, 0) gives atan2(-1, 0), which is -90
					// degrees.
					float yaw = (float) Math.toDegrees(Math.atan2(-vx, vz));
					shadow.m_146922_(yaw);
					shadow.f_19859_ = yaw;
					world.m_7967_(shadow);
				}
				data.m_128405_("horizontalDashTick", dashTick + 1);
				return;
			}
			// Both direction keys are removed with the flag, so the next dash always stores a new
			// direction from the target's position at that moment.
			data.m_128473_("horizontalDashActive");
			data.m_128473_("horizontalDashTick");
			data.m_128473_("horizontalDashDirX");
			data.m_128473_("horizontalDashDirZ");
			wither.m_20242_(false);
			wither.m_20256_(Vec3.f_82478_);
			data.m_128405_("cdHorizontalDash", 100);
			return;
		}

		// ===== Skull Rain handler =====
		if (data.m_128471_("skullRainActive")) {
			// The counter moves through three stages: 0 to 9 rise, 10 to 29 hover and fire, and 30
			// descend once and end. The yaw fixed at selection is written back every tick, as in
			// the slam.
			int rainTick = data.m_128451_("skullRainTick");
			float yaw = data.m_128457_("skullRainLockYaw");
			wither.m_146922_(yaw);
			wither.f_20883_ = yaw;
			wither.f_20885_ = yaw;
			if (rainTick < 10) {
				// Rise
				wither.m_20256_(new Vec3(0, 1.5, 0));
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				// Visual effects during rise
				if (world instanceof ServerLevel sl) {
					// Eight SoulFireTrailEntity per rise tick are placed within half a block of
					// the wither's x and z, 0.5 above its feet.
					for (int i = 0; i < 8; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 1.0;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 1.0;
						SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
						sft.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + 0.5, wither.m_20189_() + oz);
						world.m_7967_(sft);
					}
					// Shadow afterimages during rise
					if (rainTick % 3 == 0) {
						ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), world);
						shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
						shadow.m_146922_(yaw);
						shadow.f_19859_ = yaw;
						world.m_7967_(shadow);
					}
				}
				// Writing 10 here moves the next call into the firing stage.
				data.m_128405_("skullRainTick", rainTick + 1);
				return;
			}
			if (rainTick < 30) {
				// Stay in the air while firing skulls
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				// Volleys go out on even ticks 10 to 28, ten at most, and only while a target
				// exists. Without one the counter still advances, so the hover can pass with no
				// shots.
				if (world instanceof ServerLevel sl && rainTick % 2 == 0 && target != null) {
					// toward runs from the wither's position to the target's. It is not normalised
					// until after the rotation, so its length does not change the aim.
					Vec3 toward = target.m_20182_().m_82546_(wither.m_20182_());
					for (int i = 0; i < 3; i++) {
						// degOffset is -15, 0 and +15 for i from 0 to 2, which gives a three-skull
						// fan around the target's direction.
						float degOffset = -15.0f + i * 15.0f;
						double rad = Math.toRadians(degOffset);
						// x and z are rotated by the offset while y is kept, then the whole vector
						// is normalised. Example: with toward at (0, 0, 10) and +15 degrees, the
						// result is about (-2.59, 0, 9.66) before normalising.
						Vec3 aim = new Vec3(
								toward.f_82479_ * Math.cos(rad) - toward.f_82481_ * Math.sin(rad),
								toward.f_82480_,
								toward.f_82479_ * Math.sin(rad) + toward.f_82481_ * Math.cos(rad)
						).m_82541_();
						WitherSkull skull = EntityType.f_20498_.m_20615_(world);
						if (skull != null) {
							skull.m_146884_(wither.m_146892_());
							skull.m_5602_(wither);
							skull.m_20242_(true);
							// At speed 1.25 the set velocity has length 1.25. The three f_3681x
							// fields below always get the unit direction times 0.1, whatever the
							// speed.
							double SPEED = 1.25D;
							double vx = aim.f_82479_ * SPEED;
							double vy = aim.f_82480_ * SPEED;
							double vz = aim.f_82481_ * SPEED;
							double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
							// The length check avoids dividing by zero. A zero-length shot would
							// leave the three fields at 0 rather than NaN.
							if (len > 0.0D) {
								double power = 0.1D;
								skull.f_36813_ = (vx / len) * power;
								skull.f_36814_ = (vy / len) * power;
								skull.f_36815_ = (vz / len) * power;
							} else {
								skull.f_36815_ = 0;
								skull.f_36814_ = 0;
								skull.f_36813_ = 0;
							}
							skull.m_20334_(vx, vy, vz);
							world.m_7967_(skull);
						}
					}
					// Spawn Red Burst every time Skull Rain fires (during the firing phase)
					RedBurstEntity red = new RedBurstEntity(ModEntities.RED_BURST.get(), world);
					red.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0D, wither.m_20189_());
					world.m_7967_(red);
					// Small burst visual
					sl.m_8767_(ParticleTypes.f_123755_, wither.m_20185_(), wither.m_20186_() + 1.0D, wither.m_20189_(), 5, 1.5, 1.0, 1.5, 0.02D);
					wither.m_5496_(SoundEvents.f_12558_, 1.8F, 0.7F);
				}
				data.m_128405_("skullRainTick", rainTick + 1);
				return;
			}
			// Descend
			{
				// This block runs only once, at tick 30. It writes a single vertical velocity of
				// -2.0, or 0 at or below the target's Y plus 5, and then ends the skill on the
				// same call.
				double desiredDescentY = target != null ? target.m_20186_() + 5.0 : wither.m_20186_();
				if (wither.m_20186_() <= desiredDescentY) {
					wither.m_20334_(wither.m_20184_().f_82479_, 0.0, wither.m_20184_().f_82481_);
				} else {
					wither.m_20334_(wither.m_20184_().f_82479_, -2.0, wither.m_20184_().f_82481_);
				}
				if (world instanceof ServerLevel sl) {
					sl.m_8767_(ParticleTypes.f_123813_, wither.m_20185_(), wither.m_20186_(), wither.m_20189_(), 1, 0, 0, 0, 0);
				}
				data.m_128473_("skullRainActive");
				data.m_128473_("skullRainTick");
				data.m_128473_("skullRainLockYaw");
				wither.m_20242_(false);
				data.m_128405_("cdSkullRain", 100);
				return;
			}
		}

		// ===== Fire Ring handler =====
		if (data.m_128471_("fireRingActive")) {
			// Ticks 0 to 9 freeze the wither, ticks 10 to 25 fire rings and trails, and tick 26
			// ends the skill.
			int ringTick = data.m_128451_("fireRingTick");

			// Freeze and particles (0-10 ticks)
			if (ringTick < 10) {
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				if (world instanceof ServerLevel sl) {
					// Halo of flames
					for (int i = 0; i < 36; i++) {
						double angle = Math.toRadians(i * 10);
						double x = Math.cos(angle) * 3.0;
						double z = Math.sin(angle) * 3.0;
						sl.m_8767_(ParticleTypes.f_123744_, wither.m_20185_() + x, wither.m_20186_() + 1.5, wither.m_20189_() + z, 1, 0.1, 0.1, 0.1, 0.02);
					}
				}
				data.m_128405_("fireRingTick", ringTick + 1);
				return;
			}

			// End after the third ring
			if (ringTick > 25) {
				data.m_128473_("fireRingActive");
				data.m_128473_("fireRingTick");
				wither.m_20242_(false);
				wither.m_20256_(Vec3.f_82478_);
				data.m_128405_("cdFireRing", 100);
				return;
			}

			// Three skull rings at ticks 10, 17 and 24
			if (ringTick == 10) {
				// Each ring holds 18 skulls spaced 20 degrees apart. Horizontal speed is 2.0 and
				// vertical is 0.1. Example for i = 0: the velocity is (2, 0.1, 0) with length
				// about 2.0025, so the three fields are about (0.0999, 0.005, 0).
				for (int i = 0; i < 18; i++) {
					double angle = Math.toRadians(i * 20);
					double vx = Math.cos(angle);
					double vy = 0.1;
					double vz = Math.sin(angle);

					WitherSkull skull = EntityType.f_20498_.m_20615_(world);
					if (skull != null) {
						skull.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0, wither.m_20189_());
						skull.m_5602_(wither);
						skull.m_20242_(true);
						double SPEED = 2.0D;
						double vx2 = vx * SPEED;
						double vy2 = vy;
						double vz2 = vz * SPEED;
						double len = Math.sqrt(vx2 * vx2 + vy2 * vy2 + vz2 * vz2);
						if (len > 0.0D) {
							double power = 0.1D;
							skull.f_36813_ = (vx2 / len) * power;
							skull.f_36814_ = (vy2 / len) * power;
							skull.f_36815_ = (vz2 / len) * power;
						} else {
							skull.f_36815_ = 0;
							skull.f_36814_ = 0;
							skull.f_36813_ = 0;
						}
						skull.m_20334_(vx2, vy2, vz2);
						world.m_7967_(skull);
					}
				}
				wither.m_5496_(SoundEvents.f_12558_, 2.0F, 0.5F);
				// Spawn Blue Burst entity at the moment of firing the first ring
				if (world instanceof ServerLevel) {
					BlueBurstEntity burst = new BlueBurstEntity(ModEntities.BLUE_BURST.get(), world);
					burst.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0D, wither.m_20189_());
					world.m_7967_(burst);
				}
			} else if (ringTick == 17) {
				for (int i = 0; i < 18; i++) {
					// The 10-degree offset points the second ring's skulls halfway between the
					// first ring's directions, with speed raised to 2.1.
					double angle = Math.toRadians(i * 20 + 10);
					double vx = Math.cos(angle);
					double vy = 0.1;
					double vz = Math.sin(angle);

					WitherSkull skull = EntityType.f_20498_.m_20615_(world);
					if (skull != null) {
						skull.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0, wither.m_20189_());
						skull.m_5602_(wither);
						skull.m_20242_(true);
						double SPEED = 2.1D;
						double vx2 = vx * SPEED;
						double vy2 = vy;
						double vz2 = vz * SPEED;
						double len = Math.sqrt(vx2 * vx2 + vy2 * vy2 + vz2 * vz2);
						if (len > 0.0D) {
							double power = 0.1D;
							skull.f_36813_ = (vx2 / len) * power;
							skull.f_36814_ = (vy2 / len) * power;
							skull.f_36815_ = (vz2 / len) * power;
						} else {
							skull.f_36815_ = 0;
							skull.f_36814_ = 0;
							skull.f_36813_ = 0;
						}
						skull.m_20334_(vx2, vy2, vz2);
						world.m_7967_(skull);
					}
				}
				wither.m_5496_(SoundEvents.f_12558_, 2.1F, 0.6F);
			} else if (ringTick == 24) {
				for (int i = 0; i < 18; i++) {
					// Angles run from 20 to 360 degrees in 20-degree steps, with speed 2.2 and
					// sound pitch 0.7.
					double angle = Math.toRadians(i * 20 + 20);
					double vx = Math.cos(angle);
					double vy = 0.1;
					double vz = Math.sin(angle);

					WitherSkull skull = EntityType.f_20498_.m_20615_(world);
					if (skull != null) {
						skull.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0, wither.m_20189_());
						skull.m_5602_(wither);
						skull.m_20242_(true);
						double SPEED = 2.2D;
						double vx2 = vx * SPEED;
						double vy2 = vy;
						double vz2 = vz * SPEED;
						double len = Math.sqrt(vx2 * vx2 + vy2 * vy2 + vz2 * vz2);
						if (len > 0.0D) {
							double power = 0.1D;
							skull.f_36813_ = (vx2 / len) * power;
							skull.f_36814_ = (vy2 / len) * power;
							skull.f_36815_ = (vz2 / len) * power;
						} else {
							skull.f_36815_ = 0;
							skull.f_36814_ = 0;
							skull.f_36813_ = 0;
						}
						skull.m_20334_(vx2, vy2, vz2);
						world.m_7967_(skull);
					}
				}
				wither.m_5496_(SoundEvents.f_12558_, 2.2F, 0.7F);
			}

			// Visual particles for active rings
			if (world instanceof ServerLevel sl && ringTick % 2 == 0) {
				for (int i = 0; i < 18; i++) {
					double angle = Math.toRadians(i * 20 + ringTick * 5);
					double x = Math.cos(angle) * 2.5;
					double z = Math.sin(angle) * 2.5;
					SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
					sft.m_6034_(wither.m_20185_() + x, wither.m_20186_() + 1.0, wither.m_20189_() + z);
					world.m_7967_(sft);
				}
			}

			data.m_128405_("fireRingTick", ringTick + 1);
			return;
		}

		// ===== Skull Barrage handler (Spread-shot LMG, two-phase) =====
		boolean charging = data.m_128471_("barrageCharging");
		boolean firing = data.m_128471_("barrageFiring");
		int bt = data.m_128451_("barrageTick");
		if (charging || firing) {
			if (charging) {
				// 30 ticks freeze and charge
				if (bt < 30) {
					wither.m_20256_(Vec3.f_82478_);
					wither.f_19864_ = true;
					wither.m_21573_().m_26573_();
					wither.m_20242_(true);
					if (target != null) {
						wither.m_21563_().m_24960_(target, 30.0F, 30.0F);
					}
					// Charging particles and sound
					if (world instanceof ServerLevel sl) {
						for (int i = 0; i < 3; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 1.5;
							double oy = wither.m_217043_().m_188500_();
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 1.5;
							SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
							sft.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + 2.0 + oy, wither.m_20189_() + oz);
							world.m_7967_(sft);
						}
						sl.m_8767_(ParticleTypes.f_123792_, wither.m_20185_(), wither.m_20186_() + 2.5, wither.m_20189_(), 1, 0.2, 0.2, 0.2, 0.0);
					}
					// The pitch rises 0.01 per tick, from 0.5 at bt 0 to 0.79 at bt 29.
					wither.m_5496_(SoundEvents.f_12554_, 2.0F, 0.5F + bt * 0.01F);
					data.m_128405_("barrageTick", bt + 1);
				} else {
					// Switch to firing phase
					data.m_128379_("barrageCharging", false);
					data.m_128379_("barrageFiring", true);
					data.m_128405_("barrageTick", 0);
				}
				return;
			}
			if (firing) {
				// Firing covers bt 0 to 40 inclusive, 41 ticks, and bt 41 takes the ending branch.
				// Shots go out on even bt only while a target exists.
				if (bt <= 40) {
					// Fire every 2 ticks
					if (bt % 2 == 0 && target != null) {
						// idx runs 0 to 20; with a 1.5-degree step the angle goes from -15 to
						// +15, a fan centred on the target.
						int idx = bt / 2;
						// base is the unit vector from the wither's m_146892_ to the target's, so
						// idx 10 aims straight at that point.
						Vec3 base = target.m_146892_().m_82546_(wither.m_146892_()).m_82541_();
						// Create a fan spread (rotate base by angles)
						float degSpread = 30.0f; // total spread
						float step = degSpread / 20.0f;
						// Example: idx 10 gives -15 + 10 * 1.5 = 0 degrees, a shot straight at the
						// target.
						float angle = -degSpread / 2.0f + idx * step;
						double rad = Math.toRadians(angle);
						double cos = Math.cos(rad);
						double sin = Math.sin(rad);
						// Rotate around Y axis
						Vec3 dir = new Vec3(
								base.f_82479_ * cos + base.f_82481_ * sin,
								base.f_82480_,
								-base.f_82479_ * sin + base.f_82481_ * cos
						);
						double SPEED = 1.8D;
						WitherSkull skull = EntityType.f_20498_.m_20615_(world);
						if (skull != null) {
							skull.m_146884_(wither.m_146892_());
							skull.m_5602_(wither);
							skull.m_20242_(true);
							double vx = dir.f_82479_ * SPEED;
							double vy = dir.f_82480_ * SPEED;
							double vz = dir.f_82481_ * SPEED;
							double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
							if (len > 0.0D) {
								double power = 0.1D;
								skull.f_36813_ = (vx / len) * power;
								skull.f_36814_ = (vy / len) * power;
								skull.f_36815_ = (vz / len) * power;
							} else {
								skull.f_36815_ = 0;
								skull.f_36814_ = 0;
								skull.f_36813_ = 0;
							}
							skull.m_20334_(vx, vy, vz);
							world.m_7967_(skull);
						}
						// The pitch climbs with each shot, from 0.8 at idx 0 to 1.8 at idx 20.
						wither.m_5496_(SoundEvents.f_12558_, 1.5F, 0.8F + idx * 0.05F);
						// Tiny soul fire trail cue
						if (world instanceof ServerLevel sl) {
							SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
							sft.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0, wither.m_20189_());
							world.m_7967_(sft);
						}
					}
					data.m_128405_("barrageTick", bt + 1);
				} else {
					// End of barrage
					data.m_128473_("barrageCharging");
					data.m_128473_("barrageFiring");
					data.m_128473_("barrageTick");
					wither.m_20242_(false);
					wither.m_20256_(Vec3.f_82478_);
					data.m_128405_("cdBarrage", 100);
				}
				return;
			}
		}

		// ===== Spin handler (one skull per tick, full circle over 30 ticks) =====
		if (data.m_128471_("spinActive")) {
			// Ticks 0 to 29 fire one skull each, and t = 30 takes the ending branch.
			int t = data.m_128451_("spinTicks");
			if (t < 30) {
				// The shot angle steps 12 degrees per tick, so the 30 skulls cover a full circle.
				double angle = Math.toRadians(t * (360.0 / 30.0));
				double vx = Math.cos(angle);
				double vz = Math.sin(angle);
				WitherSkull skull = EntityType.f_20498_.m_20615_(world);
				if (skull != null) {
					skull.m_146884_(wither.m_146892_());
					skull.m_5602_(wither);
					skull.m_20242_(true);
					double SPEED = 1.5D;
					// Each shot has horizontal speed 1.5 and a fixed upward 0.2. Example at t = 0:
					// velocity (1.5, 0.2, 0), length about 1.513, fields about (0.0991, 0.0132,
					// 0).
					double ax = vx * SPEED;
					double ay = 0.2D;
					double az = vz * SPEED;
					double len = Math.sqrt(ax * ax + ay * ay + az * az);
					if (len > 0.0D) {
						double power = 0.1D;
						skull.f_36813_ = (ax / len) * power;
						skull.f_36814_ = (ay / len) * power;
						skull.f_36815_ = (az / len) * power;
					} else {
						skull.f_36815_ = 0;
						skull.f_36814_ = 0;
						skull.f_36813_ = 0;
					}
					skull.m_20334_(ax, ay, az);
					world.m_7967_(skull);
				}
				// Body and head turn to each shot's direction (yaw atan2(-x, z) is the angle less
				// 90 degrees), so the Wither visibly spins.
				wither.m_146922_((float) Math.toDegrees(angle) - 90.0F);
				wither.f_20883_ = wither.m_146908_();
				wither.f_20885_ = wither.m_146908_();
				wither.m_5496_(SoundEvents.f_12558_, 1.5F, 1.0F);
				if (world instanceof ServerLevel sl) {
					for (int i = 0; i < 5; i++) {
						SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
						// The five SoulFireTrailEntity per tick are all placed at one point, 2
						// blocks out along the shot direction and 1.5 up.
						sft.m_6034_(wither.m_20185_() + Math.cos(angle) * 2.0, wither.m_20186_() + 1.5, wither.m_20189_() + Math.sin(angle) * 2.0);
						world.m_7967_(sft);
					}
				}
				data.m_128405_("spinTicks", t + 1);
			} else {
				data.m_128473_("spinActive");
				data.m_128473_("spinTicks");
				wither.m_20242_(false);
				data.m_128405_("cdSpin", 100);
			}
			return;
		}

		// ===== New Skills Handler =====
		
		// Blue Barrage handler
		if (data.m_128471_("blueBarrageActive")) {
			// Ticks 0 to 29 charge, 30 to 70 fire, and 71 ends the barrage and starts the clear
			// timer.
			int blueTick = data.m_128451_("blueBarrageTick");
			if (blueTick < 30) {
				// Freeze and spawn particles around
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				if (world instanceof ServerLevel sl) {
					// Particles in spiral pattern
					for (int i = 0; i < 20; i++) {
						// Twenty particles sit 18 degrees apart on a radius of 2.5, and the whole
						// spiral turns 12 degrees per tick. The i % 3 term stacks them at 1.5, 2.0
						// and 2.5 above the wither.
						double angle = Math.toRadians((blueTick * 12) + (i * 18));
						double radius = 2.5;
						double x = Math.cos(angle) * radius;
						double z = Math.sin(angle) * radius;
						sl.m_8767_(ParticleTypes.f_235898_, wither.m_20185_() + x, wither.m_20186_() + 1.5 + (i % 3) * 0.5, wither.m_20189_() + z, 1, 0, 0, 0, 0);
					}
					
					// Spawn Blue Burst entity on each charge tick
					BlueBurstEntity blueBurst = new BlueBurstEntity(ModEntities.BLUE_BURST.get(), world);
					blueBurst.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.5, wither.m_20189_());
					world.m_7967_(blueBurst);
					
					sl.m_8767_(ParticleTypes.f_123755_, wither.m_20185_(), wither.m_20186_() + 1, wither.m_20189_(), 10, 3.0, 2.0, 3.0, 0.02);

					
					// Spawn soul fire at base for blue barrage
					for (int i = 0; i < 15; i++) {
						SoulFireTrailEntity soulFire = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
						soulFire.m_6034_(wither.m_20185_(), wither.m_20186_() + 1.5, wither.m_20189_());
						world.m_7967_(soulFire);
					}
				}
				wither.m_5496_(SoundEvents.f_12554_, 1.2F, 0.5F + blueTick * 0.015F);
				data.m_128405_("blueBarrageTick", blueTick + 1);
			} else if (blueTick <= 70) {
				// Burst projectiles in spread directions
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				if (world instanceof ServerLevel sl) {
					// tick runs from 0 to 40, so 41 firing ticks of 3 skulls make 123 skulls.
					int tick = blueTick - 30;
					int burstCount = 3; // Fire 3 skulls at once for intensity
					for (int i = 0; i < burstCount; i++) {
						// Angles derived from the tick and the skull index
						double theta = Math.toRadians((tick * 15) + (i * 120));
						double phi = Math.toRadians(30 + ((tick * 3 + i * 40) % 120)); // Wider vertical spread
						double dx = Math.cos(theta) * Math.sin(phi);
						double dy = Math.cos(phi);
						double dz = Math.sin(theta) * Math.sin(phi);
						
						WitherSkull skull = EntityType.f_20498_.m_20615_(world);
						if (skull != null) {
							skull.m_6034_(wither.m_20185_(), wither.m_20186_() + 2.0, wither.m_20189_());
							skull.m_5602_(wither);
							skull.m_20242_(true);
							skull.m_37629_(true);
							// The direction already has length 1, so the velocity has length 0.8
							// and the fields are the direction times 0.1.
							double SPEED = 0.8D;
							double vx = dx * SPEED;
							double vy = dy * SPEED;
							double vz = dz * SPEED;
							double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
							if (len > 0.0D) {
								double power = 0.1D;
								skull.f_36813_ = (vx / len) * power;
								skull.f_36814_ = (vy / len) * power;
								skull.f_36815_ = (vz / len) * power;
							} else {
								skull.f_36815_ = 0;
								skull.f_36814_ = 0;
								skull.f_36813_ = 0;
							}
							skull.m_20334_(vx, vy, vz);
							// Mark as blue projectile
							CompoundTag skullData = skull.getPersistentData();
							// The "source" tag marks these skulls for the clear timer above.
							skullData.m_128359_("source", "blueBarrage");
							world.m_7967_(skull);
						}
					}
					
					// Burst particles around the wither
					sl.m_8767_(ParticleTypes.f_235898_, wither.m_20185_(), wither.m_20186_() + 2, wither.m_20189_(), 5, 2.0, 2.0, 2.0, 0.05);

					
					// Spawn soul fire at base for blue barrage projectiles
					for (int i = 0; i < 8; i++) {
						SoulFireTrailEntity soulFire = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
						soulFire.m_6034_(wither.m_20185_(), wither.m_20186_() + 1.5, wither.m_20189_());
						world.m_7967_(soulFire);
					}
				}
				// The first firing tick plays two louder sounds; every later firing tick plays one
				// quieter sound.
				if (blueTick == 30) {
					wither.m_5496_(SoundEvents.f_12558_, 2.0F, 0.5F);
					wither.m_5496_(SoundEvents.f_11913_, 2.0F, 0.7F);
				} else {
					wither.m_5496_(SoundEvents.f_12558_, 0.8F, 1.0F);
				}
				data.m_128405_("blueBarrageTick", blueTick + 1);
			} else {
				// End blue barrage
				data.m_128473_("blueBarrageActive");
				data.m_128473_("blueBarrageTick");
				wither.m_20242_(false);
				wither.m_20256_(Vec3.f_82478_);
				data.m_128405_("cdBlueBarrage", 100);
				// Start 70-tick skull-clearing timer on completion
				data.m_128405_("blueBarrageClearTimer", 70);
				return;
			}
			return;
		}
		
		// Rain from Sky handler
		if (data.m_128471_("rainFromSkyActive")) {
			// Ticks 0 to 9 rise, 10 to 59 hover and drop skulls, and 60 clears the skulls and ends
			// the skill.
			int rainSkyTick = data.m_128451_("rainFromSkyTick");
			if (rainSkyTick < 10) {
				// Levitate to sky
				wither.m_20256_(new Vec3(0, 1.2, 0));
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				if (world instanceof ServerLevel sl) {
					// Dramatic ascension particles
					for (int i = 0; i < 12; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
						double oy = wither.m_217043_().m_188500_() * 2.5;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
						sl.m_8767_(ParticleTypes.f_123771_, wither.m_20185_() + ox, wither.m_20186_() + oy + 1.0, wither.m_20189_() + oz, 1, 0, 0, 0, 0.05);
						sl.m_8767_(ParticleTypes.f_123809_, wither.m_20185_() + ox * 0.8, wither.m_20186_() + oy + 0.5, wither.m_20189_() + oz * 0.8, 1, 0, 0, 0, 0.03);
					}
				}
				// The drop count is reset to 0 on every rise tick, so each cast starts from zero.
				data.m_128405_("rainFromSkyGenerated", 0);
				data.m_128405_("rainFromSkyTick", rainSkyTick + 1);
				return;
			}
			if (rainSkyTick < 60) {
				// Hover in the sky
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_20242_(true); // Disable gravity so it stays in sky
				// Drops happen only with a live target, but the tick advances regardless, so the
				// hover always lasts 50 ticks.
				if (target != null && target.m_6084_()) {
					int generated = data.m_128451_("rainFromSkyGenerated");
					int maxDrops = 64; // 64 wither skulls
					// Two skulls per tick until the maximum is reached
					int skullsToSpawn = 2;
					// The cap keeps the total at 64. Counting up by 2 from 0, it is reached on the
					// 32nd firing tick (hover ticks 10 to 41). Later ticks compute 0, spawn
					// nothing, and still make the particles below.
					if (generated + skullsToSpawn > maxDrops) {
						skullsToSpawn = maxDrops - generated;
					}
					
					for (int sp = 0; sp < skullsToSpawn; sp++) {
						// Spawn wither skulls above player
						double offsetX = (wither.m_217043_().m_188500_() - 0.5) * 5.0;
						double offsetZ = (wither.m_217043_().m_188500_() - 0.5) * 5.0;
						double spawnY = target.m_20186_() + 13.0; // Player y + 13
						double spawnX = target.m_20185_() + offsetX;
						double spawnZ = target.m_20189_() + offsetZ;
						
						// Spawn wither skull that falls straight down
						WitherSkull skull = EntityType.f_20498_.m_20615_(world);
						if (skull != null) {
							skull.m_6034_(spawnX, spawnY, spawnZ);
							skull.m_5602_(wither);
							// Unlike the other skills' skulls, these get m_20242_(false) and only
							// a downward velocity of 0.8. The three f_3681x fields are left as
							// they were set when the skull was created.
							skull.m_20242_(false); // Affected by gravity
							// Fall straight down
							double FALL_SPEED = 0.8D;
							skull.m_20334_(0, -FALL_SPEED, 0);
							// Mark as rain from sky projectile
							CompoundTag skullData = skull.getPersistentData();
							// The cleanup at tick 60 finds these skulls by this tag.
							skullData.m_128359_("source", "rainFromSky");
							world.m_7967_(skull);
						}
						
						// Create lingering effect cloud just below the skull spawn
						if (world instanceof ServerLevel sl) {
							// A cloud is made for every loop pass, even when m_20615_ returned
							// null and no skull was added. It sits one block below the spawn
							// point, with owner, radius 0.8, duration 40 and a 60-tick effect at
							// amplifier 0.
							AreaEffectCloud cloud = new AreaEffectCloud(world, spawnX, spawnY - 1.0, spawnZ);
							cloud.m_19718_(wither);
							cloud.m_19712_(0.8f);
							cloud.m_19734_(40); // 2 seconds
							cloud.m_19740_(0);
							cloud.m_20242_(true);
							cloud.m_19724_(ParticleTypes.f_123765_);
							cloud.m_19716_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
							world.m_7967_(cloud);
						}
					}
					
					// The stored total grows by exactly the number of passes made, so the next
					// tick's cap uses the true count.
					generated += skullsToSpawn;
					data.m_128405_("rainFromSkyGenerated", generated);
					
					// Particles and soul fire around the wither
					if (world instanceof ServerLevel sl) {
						for (int i = 0; i < 5; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.2;
							double oy = wither.m_217043_().m_188500_() * 2.0;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.2;
							sl.m_8767_(ParticleTypes.f_123799_, wither.m_20185_() + ox, wither.m_20186_() + oy + 1.0, wither.m_20189_() + oz, 1, 0, 0, 0, 0.02);
							// Soul fire trail for intensity at base
							SoulFireTrailEntity soulFire = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
							soulFire.m_6034_(wither.m_20185_() + ox * 0.7, wither.m_20186_() + oy + 0.8, wither.m_20189_() + oz * 0.7);
							world.m_7967_(soulFire);
							sl.m_8767_(ParticleTypes.f_123789_, wither.m_20185_() + ox * 1.2, wither.m_20186_() + oy + 0.2, wither.m_20189_() + oz * 1.2, 1, 0, 0, 0, 0.03);
						}
					}
				}
				
				data.m_128405_("rainFromSkyTick", rainSkyTick + 1);
				return;
			} else {
				// End rain from sky and descend to ground
				if (world instanceof ServerLevel sl) {
					// Cleanup: clear all wither skulls spawned by rain from sky
					sl.m_6443_(WitherSkull.class, wither.m_20191_().m_82400_(30), s -> {
						CompoundTag skullData = s.getPersistentData();
						return skullData.m_128441_("source") && "rainFromSky".equals(skullData.m_128461_("source"));
					}).forEach(s -> {
						sl.m_8767_(ParticleTypes.f_123759_, s.m_20185_(), s.m_20186_(), s.m_20189_(), 3, 0.2D, 0.2D, 0.2D, 0.02D);
						for (int f = 0; f < 5; f++) {
							sl.m_8767_(ParticleTypes.f_123744_, s.m_20185_(), s.m_20186_(), s.m_20189_(), 1, 0.2D, 0.2D, 0.2D, 0.02D);
						}
						s.m_146870_();
					});
					
					// Dramatic descent effects
					for (int i = 0; i < 30; i++) {
						double ox = (wither.m_217043_().m_188500_() - 0.5) * 1.5;
						double oz = (wither.m_217043_().m_188500_() - 0.5) * 1.5;
						sl.m_8767_(ParticleTypes.f_123792_, wither.m_20185_() + ox, wither.m_20186_() + 3.0, wither.m_20189_() + oz, 1, 0, 0, 0, 0);
					}
					world.m_5594_(null, wither.m_20183_(), SoundEvents.f_11914_, SoundSource.HOSTILE, 1.0F, 1.2F);
				}
				
				data.m_128473_("rainFromSkyActive");
				data.m_128473_("rainFromSkyTick");
				data.m_128473_("rainFromSkyGenerated");
				wither.m_20242_(false);
				wither.m_20256_(Vec3.f_82478_);
				data.m_128405_("cdRainFromSky", 100);
				return;
			}
		}
		
		// Mobile Burst handler
		if (data.m_128471_("mobileBurstActive")) {
			// All keys are read at the top. A phase value other than 0 or 1 falls through to the
			// pause-and-end code at the bottom.
			int mobileTick = data.m_128451_("mobileBurstTick");
			int mobilePhase = data.m_128451_("mobileBurstPhase");
			double dirX = data.m_128459_("mobileBurstDirX");
			double dirZ = data.m_128459_("mobileBurstDirZ");
			boolean isCrystal = data.m_128471_("mobileBurstCrystal");
			int totalTicks = data.m_128451_("mobileBurstTotalTicks");
			
			if (mobilePhase == 0) {
				// Phase 1: Dash (0-10 ticks) without gravity
				if (mobileTick < 10) {
					// Face the target while dashing
					if (target != null) {
						wither.m_21563_().m_24960_(target, 30.0F, 30.0F);
					}
					// Dash horizontally in the locked direction
					wither.m_20256_(new Vec3(dirX * 1.5, 0, dirZ * 1.5));
					wither.f_19864_ = true;
					wither.m_21573_().m_26573_();
					wither.m_20242_(true); // Enable no gravity for entire skill duration
					if (world instanceof ServerLevel sl) {
						// Dash visuals
						for (int i = 0; i < 3; i++) {
							double ox = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
							double oy = wither.m_217043_().m_188500_() * 1.0;
							double oz = (wither.m_217043_().m_188500_() - 0.5) * 2.0;
							SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
							sft.m_6034_(wither.m_20185_() + ox, wither.m_20186_() + oy, wither.m_20189_() + oz);
							world.m_7967_(sft);
						}
						sl.m_8767_(ParticleTypes.f_123762_, wither.m_20185_(), wither.m_20186_() + 1.0, wither.m_20189_(), 3, 0.5D, 0.2D, 0.5D, 0.01D);
					}
					wither.m_5496_(SoundEvents.f_12554_, 1.0F, 0.8F);
					data.m_128405_("mobileBurstTick", mobileTick + 1);
				} else {
					// Switch to stationary casting phase
					data.m_128405_("mobileBurstPhase", 1);
					data.m_128405_("mobileBurstTick", 0);
				}
				return;
			}
			
			if (mobilePhase == 1) {
				// Phase 2: Stationary casting
				if (mobileTick < totalTicks) {
					// Hover during casting - maintain locked position
					wither.m_20256_(Vec3.f_82478_);
					wither.f_19864_ = true;
					
					if (isCrystal) {
						// Crystal variant - fire 1 dark crystal every 4 ticks (6 total)
						if (mobileTick % 4 == 0 && target != null) {
							Vec3 targetPos = target.m_146892_();
							Vec3 witherPos = wither.m_146892_();
							Vec3 direction = targetPos.m_82546_(witherPos).m_82541_();
							
							// Spawn DarkCrystalEntity
							DarkCrystalEntity crystal = new DarkCrystalEntity(ModEntities.DARK_CRYSTAL.get(), world);
							crystal.m_6034_(witherPos.f_82479_, witherPos.f_82480_, witherPos.f_82481_);
							crystal.setOwner(wither);
							// The crystal is aimed from the wither's m_146892_ with shoot at speed
							// 1.0. Its accel fields are the unit direction times 0.1.
							crystal.shoot(direction.f_82479_, direction.f_82480_, direction.f_82481_, 1.0F);
							crystal.accelX = direction.f_82479_ * 0.1;
							crystal.accelY = direction.f_82480_ * 0.1;
							crystal.accelZ = direction.f_82481_ * 0.1;
							world.m_7967_(crystal);
							
							wither.m_5496_(SoundEvents.f_12558_, 1.2F, 0.7F);
							if (world instanceof ServerLevel sl) {
								SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
								sft.m_6034_(witherPos.f_82479_, witherPos.f_82480_, witherPos.f_82481_);
								world.m_7967_(sft);
							}
						}
					} else {
						// Skull variant - spawn 1 skull every 2 ticks (10 total)
						if (mobileTick % 2 == 0 && target != null) {
							Vec3 targetPos = target.m_146892_();
							Vec3 witherPos = wither.m_146892_();
							Vec3 direction = targetPos.m_82546_(witherPos).m_82541_();
							
							// Spawn single wither skull with faster movement
							double SKULL_SPEED = 2.0D;
							
							WitherSkull skull = EntityType.f_20498_.m_20615_(world);
							if (skull != null) {
								skull.m_146884_(witherPos);
								skull.m_5602_(wither);
								skull.m_20242_(true);
								
								double vx = direction.f_82479_ * SKULL_SPEED;
								double vy = direction.f_82480_ * SKULL_SPEED;
								double vz = direction.f_82481_ * SKULL_SPEED;
								double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
								if (len > 0.0D) {
									double power = 0.1D;
									skull.f_36813_ = (vx / len) * power;
									skull.f_36814_ = (vy / len) * power;
									skull.f_36815_ = (vz / len) * power;
								} else {
									skull.f_36815_ = 0;
									skull.f_36814_ = 0;
									skull.f_36813_ = 0;
								}
								skull.m_20334_(vx, vy, vz);
								world.m_7967_(skull);
							}
							
							wither.m_5496_(SoundEvents.f_12558_, 1.2F, 0.9F);
							if (world instanceof ServerLevel sl) {
								SoulFireTrailEntity sft = new SoulFireTrailEntity(ModEntities.SOUL_FIRE_TRAIL.get(), world);
								sft.m_6034_(witherPos.f_82479_, witherPos.f_82480_, witherPos.f_82481_);
								world.m_7967_(sft);
							}
						}
					}
					
					data.m_128405_("mobileBurstTick", mobileTick + 1);
				} else {
					// Switch to post-cast phase
					data.m_128405_("mobileBurstPhase", 2);
					data.m_128405_("mobileBurstTick", 0);
				}
				return;
			}
			
			// Phase 3: Post-cast pause (20 ticks)
			if (mobileTick < 20) {
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				data.m_128405_("mobileBurstTick", mobileTick + 1);
			} else {
				// Fully end skill
				data.m_128473_("mobileBurstActive");
				data.m_128473_("mobileBurstPhase");
				data.m_128473_("mobileBurstTick");
				data.m_128473_("mobileBurstDirX");
				data.m_128473_("mobileBurstDirZ");
				data.m_128473_("mobileBurstCrystal");
				data.m_128473_("mobileBurstTotalTicks");
				wither.m_20242_(false);
				wither.m_20256_(Vec3.f_82478_);
				data.m_128405_("cdMobileBurst", 100);
			}
			return;
		}

		// ===== Idle: only above half health, tick cooldowns =====
		boolean phase1 = wither.m_21223_() > wither.m_21233_() / 2.0f;
		// Below half health, neither cooldowns nor new skills advance here; any skill already
		// running still finishes in its handler above.
		if (!phase1)
			return;
		// Cooldown values are read before they are decremented, so the checks below use the
		// pre-decrement value. Each skill sets its own cooldown when it ends.
		int cdSlam = data.m_128451_("cdSlam");
		if (cdSlam > 0)
			data.m_128405_("cdSlam", cdSlam - 1);
		int cdHDash = data.m_128451_("cdHorizontalDash");
		if (cdHDash > 0)
			data.m_128405_("cdHorizontalDash", cdHDash - 1);
		int cdSpin = data.m_128451_("cdSpin");
		if (cdSpin > 0)
			data.m_128405_("cdSpin", cdSpin - 1);
		int cdBarrage = data.m_128451_("cdBarrage");
		if (cdBarrage > 0)
			data.m_128405_("cdBarrage", cdBarrage - 1);
		int cdSkullRain = data.m_128451_("cdSkullRain");
		if (cdSkullRain > 0)
			data.m_128405_("cdSkullRain", cdSkullRain - 1);
		int cdFireRing = data.m_128451_("cdFireRing");
		if (cdFireRing > 0)
			data.m_128405_("cdFireRing", cdFireRing - 1);
		int cdBlueBarrage = data.m_128451_("cdBlueBarrage");
		if (cdBlueBarrage > 0)
			data.m_128405_("cdBlueBarrage", cdBlueBarrage - 1);
		int cdRainFromSky = data.m_128451_("cdRainFromSky");
		if (cdRainFromSky > 0)
			data.m_128405_("cdRainFromSky", cdRainFromSky - 1);
		int cdMobileBurst = data.m_128451_("cdMobileBurst");
		if (cdMobileBurst > 0)
			data.m_128405_("cdMobileBurst", cdMobileBurst - 1);
		
		// Check if any phase-1 skill is active before choosing a new one
		boolean anyPhase1Active = data.m_128471_("slamActive") || data.m_128471_("horizontalDashActive") ||
			data.m_128471_("spinActive") || data.m_128471_("barrageCharging") || data.m_128471_("barrageFiring") ||
			data.m_128471_("skullRainActive") || data.m_128471_("fireRingActive") || data.m_128471_("blueBarrageActive") ||
			data.m_128471_("rainFromSkyActive") || data.m_128471_("mobileBurstActive");
		if (anyPhase1Active) 
			return;

		// ===== Choose next skill =====
		// Slam when more than 8 blocks above the target
		boolean readySlam = !data.m_128471_("slamActive") && cdSlam <= 0 && target != null && target.m_6084_()
				&& (wither.m_20186_() - target.m_20186_()) > 8.0D;
		// Slam needs a live target and cdSlam at 0 or below, and the wither's Y must be more than
		// 8 above the target's. Example: wither at 95, target at 85, difference 10, so the slam
		// starts. The yaw stored now is written back on every slam tick.
		if (readySlam) {
			data.m_128379_("slamActive", true);
			data.m_128405_("slamTick", 0);
			data.m_128350_("slamLockYaw", wither.m_146908_());
			wither.m_20256_(Vec3.f_82478_);
			wither.f_19864_ = true;
			wither.m_21573_().m_26573_();
			wither.m_5496_(SoundEvents.f_11867_, 0.8F, 0.6F);
			return;
		}

		// Every skill below needs a live target. The checks go in order and each chosen skill
		// returns, so a later skill is tried only when all earlier ones failed their cooldown,
		// distance or roll.
		if (target != null && target.m_6084_()) {
			// Horizontal Dash (when target is not close horizontally)
			double distHorizontal = Math.sqrt(Math.pow(target.m_20185_() - wither.m_20185_(), 2) + Math.pow(target.m_20189_() - wither.m_20189_(), 2));
			// Example: target 15 blocks away in x and 20 in z gives a horizontal distance of 25,
			// above 20, so the dash starts. The vertical gap is ignored.
			if (cdHDash <= 0 && distHorizontal > 20.0D) {
				// Dash towards target's horizontal position
				Vec3 dashDir = new Vec3(target.m_20185_() - wither.m_20185_(), 0, target.m_20189_() - wither.m_20189_()).m_82541_();
				data.m_128379_("horizontalDashActive", true);
				data.m_128405_("horizontalDashTick", 0);
				data.m_128347_("horizontalDashDirX", dashDir.f_82479_);
				data.m_128347_("horizontalDashDirZ", dashDir.f_82481_);
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_5496_(SoundEvents.f_12558_, 1.5F, 0.8F);
				return;
			}

			// Mobile Burst
			if (cdMobileBurst == 0 && wither.m_217043_().m_188503_(100) < 35) {
				// 30% chance for crystal variant, 70% for skull variant
				boolean useCrystal = wither.m_217043_().m_188501_() < 0.3f;
				
				// Mobile Burst starts when cdMobileBurst is 0 and m_188503_(100) gives less than
				// 35, a 35-in-100 roll.
				data.m_128379_("mobileBurstActive", true);
				data.m_128405_("mobileBurstPhase", 0);
				data.m_128405_("mobileBurstTick", 0);
				data.m_128379_("mobileBurstCrystal", useCrystal);
				// Crystal: 6 crystals over 24 ticks (one every 4 ticks), Skull: 10 skulls over 20 ticks (one every 2 ticks)
				data.m_128405_("mobileBurstTotalTicks", useCrystal ? 24 : 20);
				
				// Dash direction is based on the wither's current look direction
				Vec3 look = wither.m_20154_();
				// forward is the look vector with its y removed and then normalised, so a steep
				// look still gives a flat unit direction.
				Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
				Vec3 perpendicular = new Vec3(-look.f_82481_, 0, look.f_82479_); // Perpendicular to look direction
				
				// Beyond 20 blocks the dash always goes forward; within 20 blocks one of the four
				// directions is picked from m_188503_(4).
				double distanceToTarget = target.m_20270_(wither);
				double directionX, directionZ;
				
				// If far away (>20 blocks), dash forward
				if (distanceToTarget > 20.0D) {
					directionX = forward.f_82479_;
					directionZ = forward.f_82481_;
				} else {
					// If close, pick one of four directions
					int direction = wither.m_217043_().m_188503_(4);
					switch (direction) {
						case 0: directionX = forward.f_82479_; directionZ = forward.f_82481_; break; // Forward
						case 1: directionX = -forward.f_82479_; directionZ = -forward.f_82481_; break; // Backward
						case 2: directionX = perpendicular.f_82479_; directionZ = perpendicular.f_82481_; break; // Right flank
						case 3: directionX = -perpendicular.f_82479_; directionZ = -perpendicular.f_82481_; break; // Left flank
						default: directionX = forward.f_82479_; directionZ = forward.f_82481_;
					}
				}
				
				data.m_128347_("mobileBurstDirX", directionX);
				data.m_128347_("mobileBurstDirZ", directionZ);
				
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true); // Enable no gravity immediately
				wither.m_5496_(SoundEvents.f_12563_, 1.5F, 0.5F);
				if (world instanceof ServerLevel sl) {
					sl.m_8767_(ParticleTypes.f_123813_, wither.m_20185_(), wither.m_20186_() + 1.5, wither.m_20189_(), 1, 0, 0, 0, 0);
					sl.m_8767_(ParticleTypes.f_123812_, wither.m_20185_(), wither.m_20186_() + 1.5, wither.m_20189_(), 1, 0, 0, 0, 0);
					// A single ShadowWitherEntity is left at the starting point with the wither's
					// current yaw.
					ShadowWitherEntity shadow = new ShadowWitherEntity(ModEntities.SHADOW_WITHER.get(), world);
					shadow.m_6034_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_());
					shadow.m_146922_(wither.m_146908_());
					shadow.f_19859_ = wither.f_19859_;
					world.m_7967_(shadow);
				}
				return;
			}

			// Spread-shot LMG Barrage or Spin
			if (cdSpin == 0 && cdBarrage == 0 && wither.m_217043_().m_188503_(100) < 30) {
				// Both cooldowns must be 0 for this 30-in-100 roll. m_188499_ then picks Spin or
				// the barrage, so each ends up with the same chance.
				if (wither.m_217043_().m_188499_()) {
					data.m_128379_("spinActive", true);
					data.m_128405_("spinTicks", 0);
					wither.m_20256_(Vec3.f_82478_);
					wither.f_19864_ = true;
					wither.m_21573_().m_26573_();
					wither.m_20242_(true);
					wither.m_5496_(SoundEvents.f_12554_, 2.0F, 0.6F);
				} else {
					// LMG start: charge-up phase
					data.m_128379_("barrageCharging", true);
					data.m_128405_("barrageTick", 0);
					wither.m_20256_(Vec3.f_82478_);
					wither.f_19864_ = true;
					wither.m_21573_().m_26573_();
					wither.m_5496_(SoundEvents.f_12554_, 2.0F, 0.2F);
				}
				return;
			}

			// Skull Rain
			if (cdSkullRain == 0 && wither.m_217043_().m_188503_(100) < 60) {
				// Skull Rain stores the current yaw here; its handler writes that yaw back every
				// tick.
				data.m_128379_("skullRainActive", true);
				data.m_128405_("skullRainTick", 0);
				data.m_128350_("skullRainLockYaw", wither.m_146908_());
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_5496_(SoundEvents.f_12563_, 1.5F, 0.5F);
				return;
			}

			// Fire Ring
			if (cdFireRing == 0 && wither.m_217043_().m_188503_(100) < 30) {
				data.m_128379_("fireRingActive", true);
				data.m_128405_("fireRingTick", 0);
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				wither.m_5496_(SoundEvents.f_12554_, 1.5F, 0.3F);
				return;
			}

			// Blue Barrage
			if (cdBlueBarrage == 0 && wither.m_217043_().m_188503_(100) < 70) {
				// Blue Barrage and the next skill each need a roll below 70. If every roll fails,
				// no skill starts, and the cooldowns, already at 0, allow another try on the next
				// idle tick.
				data.m_128379_("blueBarrageActive", true);
				data.m_128405_("blueBarrageTick", 0);
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_5496_(SoundEvents.f_12563_, 1.8F, 0.4F);
				return;
			}

			// Rain from Sky
			if (cdRainFromSky == 0 && wither.m_217043_().m_188503_(100) < 70) {
				// This is the last check, so it is tried only after every earlier skill was
				// blocked or failed its roll on this tick.
				data.m_128379_("rainFromSkyActive", true);
				data.m_128405_("rainFromSkyTick", 0);
				wither.m_20256_(Vec3.f_82478_);
				wither.f_19864_ = true;
				wither.m_21573_().m_26573_();
				wither.m_20242_(true);
				wither.m_5496_(SoundEvents.f_12563_, 1.6F, 0.8F);
				return;
			}
		}
	}

}
