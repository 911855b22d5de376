/*
 * Adds per-entity state and three handlers to LivingEntity that act only when the entity is a
 * WitherBoss. The setHealth head handler saves the m_21223_ value into witherNB$healthBeforeSet,
 * then clamps the incoming value. The return handler compares against that saved value to stamp
 * witherNB$lastDamageTime, which both the hurt handler and the head handler read to enforce a 1000
 * ms window. The persistent "canCharge" flag, set once m_21223_ reaches half of m_21233_, then
 * caps later values.
 */
package net.mcreator.withernb.mixins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class WitherBossMixin {

    @Unique
    private long witherNB$lastDamageTime;

    @Unique
    private float witherNB$healthBeforeSet;

    @Unique
    private boolean witherNB$correctingHealth = false;

    // Withers ignore any damage for one second after last losing health
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof WitherBoss))
            return;

        if (System.currentTimeMillis() - witherNB$lastDamageTime < 1000) {
            cir.setReturnValue(false);
        }
    }

    // Caps health loss per hit at 30 and, once charging is enabled, keeps health below half
    @ModifyVariable(method = "setHealth", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float limitWitherHealth(float incomingHealth) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof WitherBoss))
            return incomingHealth;

        witherNB$healthBeforeSet = self.m_21223_();
        float currentHealth = witherNB$healthBeforeSet;

        if (incomingHealth < currentHealth) {
            long now = System.currentTimeMillis();
            // Inside the window a decrease is turned into no change by returning the current
            // value.
            if (now - witherNB$lastDamageTime < 1000)
                return currentHealth;

            // Example: current 300, incoming 250, minAllowed 270, so 270 is returned.
            float minAllowed = currentHealth - 30.f;
            if (incomingHealth < minAllowed)
                incomingHealth = minAllowed;
        }

        CompoundTag data = self.getPersistentData();
        if (data.m_128471_("canCharge")) {
            float halfHealth = self.m_21233_() / 2.0f;
            // The 0.01 keeps the value strictly below half, e.g. m_21233_ 300 gives 149.99.
            float maxAllowed = halfHealth - 0.01f;
            if (incomingHealth > maxAllowed)
                incomingHealth = maxAllowed;
        }

        return incomingHealth;
    }

    @Inject(method = "setHealth", at = @At("RETURN"))
    private void afterSetHealth(float health, CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof WitherBoss))
            return;

        if (self.m_21223_() < witherNB$healthBeforeSet)
            witherNB$lastDamageTime = System.currentTimeMillis();

        float halfHealth = self.m_21233_() / 2.0f;
        CompoundTag data = self.getPersistentData();
        // The flag is only ever set to true here, so once the threshold is reached it stays on.
        if (!data.m_128471_("canCharge") && self.m_21223_() <= halfHealth)
            data.m_128379_("canCharge", true);

        // Guard against re-entering this handler through the corrective setHealth call
        if (data.m_128471_("canCharge") && self.m_21223_() > halfHealth && !witherNB$correctingHealth) {
            // The flag stops the nested path from issuing a second correction.
            witherNB$correctingHealth = true;
            self.m_21153_(halfHealth - 0.01f);
            witherNB$correctingHealth = false;
        }
    }
}
