/*
 * Acts on each tick of a WitherBoss in a ServerLevel. It limits any single health loss to 30 and
 * then holds health at the post-hit value for 20 game ticks. Three persistent-data keys carry
 * state between ticks: "lastHealth" is the accepted health, "damageTimestamp" is the game time of
 * the last accepted hit, and "invulnStartHealth" is the floor during that window. Each tick first
 * enforces an open window, then clears an expired one, then compares health against lastHealth.
 * The first tick only records lastHealth.
 */
package net.mcreator.withernb.procedures;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class XianshangProcedure {

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        execute(event, event.getEntity());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        if (entity == null) return;

        if (!(entity instanceof WitherBoss)) return;
        if (entity.m_9236_().m_5776_()) return;
        if (!(entity.m_9236_() instanceof ServerLevel)) return;

        WitherBoss boss = (WitherBoss) entity;
        CompoundTag nbt = boss.getPersistentData();
        double currentHealth = boss.m_21223_();
        long currentTime = ((ServerLevel) entity.m_9236_()).m_46467_();

        // 1. 无敌期处理
        if (nbt.m_128441_("damageTimestamp") && nbt.m_128441_("invulnStartHealth")) {
            // Example: a hit at time 1000 keeps the window open from 1000 through 1019; at 1020
            // both keys are removed and normal comparison resumes.
            long damageTime = nbt.m_128454_("damageTimestamp");
            double invulnStartHealth = nbt.m_128459_("invulnStartHealth");

            // 无敌期有效（20 tick内）
            if (currentTime - damageTime < 20) {
                // 强制血量不低于无敌开始时的血量
                if (currentHealth < invulnStartHealth) {
                    // Any loss inside the window is undone. Example: with a floor of 170, a health
                    // of 160 is set back to 170.
                    boss.m_21153_((float) invulnStartHealth);
                    currentHealth = invulnStartHealth;
                }
                // 无敌期内不限制血量恢复，仅更新记录
                else if (currentHealth > invulnStartHealth) {
                    // Healing raises the floor, so a later hit in the same window cannot push
                    // health below the healed value.
                    nbt.m_128347_("invulnStartHealth", currentHealth);
                }

                nbt.m_128347_("lastHealth", currentHealth);
                // Returning here skips the damage step, so no loss is counted while the window is
                // open.
                return;
            }

            nbt.m_128473_("damageTimestamp");
            nbt.m_128473_("invulnStartHealth");
        }

        // 2. 初始化血量记录
        if (!nbt.m_128441_("lastHealth")) {
            nbt.m_128347_("lastHealth", currentHealth);
            // There is nothing to compare against yet, so the first tick ends after recording.
            return;
        }

        double lastHealth = nbt.m_128459_("lastHealth");

        // 3. 伤害计算
        if (currentHealth < lastHealth) {
            double damage = lastHealth - currentHealth;

            // 限制单次最大伤害不超过30点
            double maxSingleDamage = 30;
            // Example: lastHealth 200 and health 150 is a loss of 50, capped to 30. Health is set
            // to 170, and 170 becomes both lastHealth and the window floor.
            double actualDamage = Math.min(damage, maxSingleDamage);

            // 重新计算最终血量（避免瞬时扣血过多）
            double finalHealth = lastHealth - actualDamage;
            boss.m_21153_((float) finalHealth);

            // 记录实际扣血后的血量（用于后续计算）
            nbt.m_128347_("lastHealth", finalHealth);

            // 记录无敌期
            nbt.m_128356_("damageTimestamp", currentTime);
            nbt.m_128347_("invulnStartHealth", finalHealth);
            // The mixins cancel die() while lastHealth was positive, so a loss confirmed down to 0
            // completes the death here.
            if (finalHealth <= 0) {
                // The last damage source is used if there is one; otherwise a source from
                // m_269291_().m_269264_() is passed.
                boss.m_6667_(boss.m_21225_() != null ? boss.m_21225_() : boss.m_269291_().m_269264_());
            }
        }
        else {
            // 血量未下降时更新记录
            double healthDrop = lastHealth - currentHealth;
            double maxHealthDrop = 30;
            if (healthDrop > maxHealthDrop) {
                double restrictedHealth = lastHealth - maxHealthDrop;
                nbt.m_128347_("lastHealth", restrictedHealth);
            } else {
                nbt.m_128347_("lastHealth", currentHealth);
            }
        }
    }
}
