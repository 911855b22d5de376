/*
 * Raises the damage a living entity takes from players wearing this mod's armour: the injection
 * rewrites the first float argument of hurt before hurt's body runs, so all later damage handling
 * sees the scaled value. The attacker comes from the source's m_7639_, and only Player instances
 * are checked.
 */
package net.mcreator.withernb.mixins;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public class WitherLeggingsDamageMixin {

    // Перехватываем первый float-аргумент метода hurt - величину урона.
    @ModifyVariable(method = "hurt", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float withernb$amplifyDamage(float originalAmount, DamageSource source) {
        LivingEntity self = (LivingEntity)(Object)this;

        // When the level's f_46443_ flag is set, the amount passes through unchanged.
        if (self.m_9236_().f_46443_) return originalAmount;

        Entity attacker = source.m_7639_();

        if (attacker instanceof Player player) {
            float multiplier = 1.0f;

            // 1. Проверка на алмазный нагрудник визера (x4)
            ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);

            if (chestplate.m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) multiplier *= 4.0F;



            // 2. Проверка на поножи визера (x2)
            ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
            if (leggings.m_150930_(ModItems.WITHER_LEGGINGS.get())) {


                multiplier *= 2.0F;
            }

            // Factors compound: 4 for the chestplate, 2 for the leggings, 8 for both, so a 5-point
            // hit becomes 40; with neither, the original is returned.
            if (multiplier != 1.0f) {
                return originalAmount * multiplier;
            }
        }

        return originalAmount;
    }
}
