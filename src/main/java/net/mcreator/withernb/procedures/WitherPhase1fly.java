/*
 * Runs each tick for a WitherBoss whose level has f_46443_ false and which has a live target. It
 * turns the boss to face the target, then steers it vertically by health. Above half health it
 * hovers toward five blocks above the target. While any skill flag in persistent data is set, it
 * only stops falling and climbs when below that height; otherwise it sets a fixed vertical speed.
 * At half health or below it calls m_20242_(false) and forces a downward speed while airborne,
 * unless "leapSmashActive" is set. The skill flags are only read here.
 */
package net.mcreator.withernb.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitherPhase1fly {

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity() instanceof WitherBoss boss && !boss.m_9236_().f_46443_) {

			LivingEntity target = boss.m_5448_();
			if (target == null || !target.m_6084_())
				return;

			boss.m_21563_().m_24960_(target, 30.0F, 30.0F);

			// Exactly half counts as the second phase: with max 300, health 150 is not above 150,
			// so phase1 is false.
			boolean phase1 = boss.m_21223_() > (boss.m_21233_() / 2f);

			if (!phase1) {
				CompoundTag nbt = boss.getPersistentData();
				if (nbt.m_128471_("leapSmashActive"))
					return;

				boss.m_20242_(false);
				if (!boss.m_20096_()) {
					// Horizontal motion is kept and only the y speed is replaced with -0.5, and
					// only while m_20096_ is false.
					boss.m_20334_(boss.m_20184_().f_82479_, -0.5, boss.m_20184_().f_82481_);
					boss.f_19864_ = true;
				}
				return;
			}

			CompoundTag nbt = boss.getPersistentData();
			boolean skillActive = nbt.m_128471_("slamActive")
					|| nbt.m_128471_("horizontalDashActive")
					|| nbt.m_128471_("spinActive")
					|| nbt.m_128471_("barrageCharging")
					|| nbt.m_128471_("barrageFiring")
					|| nbt.m_128471_("skullRainActive")
					|| nbt.m_128471_("fireRingActive")
					|| nbt.m_128471_("blueBarrageActive")
					|| nbt.m_128471_("rainFromSkyActive")
					|| nbt.m_128471_("mobileBurstActive");

			double targetY = target.m_20186_() + 5.0;
			double currentY = boss.m_20186_();
			Vec3 motion = boss.m_20184_();

			// ✅ 技能状态：低于目标高度时防止下落并稳定上升
			if (skillActive) {
				if (currentY < targetY) {
					// 防止落地（y速度负值）
					if (motion.f_82480_ < 0) {
						boss.m_20334_(motion.f_82479_, 0.0, motion.f_82481_);
					}

					double diff = targetY - currentY;
					// 若垂直速度接近停滞，提供上升速度
					if (Math.abs(boss.m_20184_().f_82480_) < 0.1) {
						// Example: 3 blocks below the goal gives a boost of 0.6, and 0.5 below
						// gives 0.05. Math.max keeps any faster climb that is already under way.
						double boost = diff > 1.0 ? 0.6 : diff * 0.1;
						boss.m_20334_(motion.f_82479_, Math.max(boss.m_20184_().f_82480_, boost), motion.f_82481_);
					}

					boss.f_19864_ = true;
				}
				return;
			}

			// ✅ 非技能状态 → 闲置缓慢悬浮上升或下降
			double diffY = targetY - currentY;
			double flyY;

			// Example: 4 blocks below gives +0.6, 2 above gives -0.6, and 0.5 below gives 0.05, so
			// the speed shrinks as the gap closes.
			if (Math.abs(diffY) > 1.0) {
				// 目标太远，缓慢匀速升/降
				flyY = Math.signum(diffY) * 0.6; // 固定慢速
			} else {
				// 接近目标高度，平滑调整
				flyY = diffY * 0.1;
			}

			// x and z speeds are zeroed on every idle tick, so outside skills the boss moves only
			// up and down here.
			boss.m_20334_(0.0, flyY, 0.0);
			boss.f_19864_ = true;
		}
	}
}
