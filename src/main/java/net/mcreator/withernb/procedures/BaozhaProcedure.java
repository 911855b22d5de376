/*
 * Runs on every living-entity tick and acts only on a WitherBoss whose level has f_46443_ false
 * and whose m_31502_ value is zero or below. The first time currentHealth falls to half of
 * maxHealth or less, it moves the boss onto the first non-air block below it, zeroes its motion,
 * calls m_20242_(false) and sets "canCharge" in persistent data for other code to read. The
 * "diveBombTriggered" flag in the same data keeps this from ever repeating for that entity.
 * execute(Entity) runs the same logic without an event.
 */
package net.mcreator.withernb.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BaozhaProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;

		// ✅ 仅对凋灵生效
		if (entity instanceof WitherBoss wither) {
			Level world = wither.m_9236_();
			if (world.f_46443_)
				return;

			// 🔒 仅在生成无敌时间结束后才允许潜潜
			if (wither.m_31502_() <= 0) {
				// 判断血量，<= 50% 触发潜潜
				CompoundTag data = wither.getPersistentData();
				double maxHealth = wither.m_21233_();
				double halfHealth = maxHealth * 0.5;

				// Example: maxHealth 300 gives halfHealth 150, so this runs at 150 or below. The
				// flag is set first, so healing and dropping again later does not run it a second
				// time.
				if (wither.m_21223_() <= halfHealth && !data.m_128471_("diveBombTriggered")) {
					data.m_128379_("diveBombTriggered", true);

					// 🔻 立即锁定到地面，避免下潜
					BlockPos groundPos = findGround(world, wither.m_20183_());
					// findGround returns null when there is only air down to the world's minimum
					// height; the boss then stays where it is but is still stopped.
					if (groundPos != null) {
						// The 0.5 offsets centre the boss on the block, and +1.0 places it on top
						// of that block rather than inside it.
						wither.m_6021_(groundPos.m_123341_() + 0.5, groundPos.m_123342_() + 1.0, groundPos.m_123343_() + 0.5);
					}

					// ✨ 停止任何移动
					wither.m_20334_(0.0, 0.0, 0.0);
					wither.m_20242_(false); // 确保不悬浮
					wither.f_19864_ = true; // 同步速度到客户端

					// 🔧 激活 canCharge 标记
					data.m_128379_("canCharge", true);
				}
			}
		}
	}

	// 从给定位置向下查找第一个非空气方块
	private static BlockPos findGround(Level world, BlockPos pos) {
		int x = pos.m_123341_();
		int z = pos.m_123343_();
		// The scan starts at the boss's own block and includes it. If the boss already overlaps a
		// solid block, that block is returned.
		for (int y = pos.m_123342_(); y >= world.m_141937_(); y--) {
			BlockPos current = new BlockPos(x, y, z);
			BlockState state = world.m_8055_(current);
			if (!state.m_60795_()) {
				return current;
			}
		}
		return null;
	}
}
