/*
 * A harmful mob effect whose m_6584_ returns true for every duration and amplifier, while m_6742_
 * does nothing with the entity or the amplifier it receives.
 */
package net.mcreator.withernb.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class WitherErosionEffect extends MobEffect {
    public WitherErosionEffect() {
        super(MobEffectCategory.HARMFUL, 0x4B0082);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {

    }
}
