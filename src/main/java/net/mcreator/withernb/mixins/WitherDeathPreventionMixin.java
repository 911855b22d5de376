/*
 * Cancels a wither's die call on the server while lastHealth in its persistent data is above 0.
 * Without that key, or at 0 or below, nothing is cancelled here.
 */
package net.mcreator.withernb.mixins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class WitherDeathPreventionMixin {

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void witherNB$overrideDeathCondition(DamageSource source, CallbackInfo ci) {
        LivingEntity self = (LivingEntity)(Object)this;

        if (!(self instanceof WitherBoss)) return;
        if (self.m_9236_().m_5776_()) return;

        CompoundTag data = self.getPersistentData();
        if (!data.m_128441_("lastHealth")) return;

        double lastHealth = data.m_128459_("lastHealth");

        // The damage mixin's die hook also cancels on a positive m_21223_(); either hook alone
        // cancels the death.
        if (lastHealth > 0) {
            ci.cancel();
        }
    }
}
