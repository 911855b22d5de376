/*
 * Replaces a wither's server-side health with a running damage counter. Health reads as m_21233_()
 * minus the counter, each setHealth write becomes a change to that counter, and syncHealth writes
 * the result back. A damaging write counts at most 20 points and starts a 10-tick cooldown that
 * the tick hook counts down. Writes made inside hurt skip the cooldown check, because the hurt
 * hooks handle it. Once half of m_21233_() is lost the wither is in phase 2, and later heals
 * through heal() or outside hurt stop at that half. For other entities, WITHER_EROSION at
 * amplifier 20 or more lowers the max-health attribute, at 10 or more it blocks health rises, and
 * the unlowered base is saved with the entity.
 */
package net.mcreator.withernb.mixins;

import net.mcreator.withernb.registry.ModEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class WitherBossDamageMixin {
    /**
     * Damage counted since the counter was seeded; for example, with m_21233_() at 300 and 120
     * counted, the wither reads 180.
     */
    @Unique
    private float witherNB$totalDamageTaken = 0.0f;
    @Unique
    private boolean witherNB$initialized = false;
    /**
     * Set only by checkPhase2 and never cleared here; it is not saved, but the seeding write after
     * a load sets it again if the counter is already at half.
     */
    @Unique
    private boolean witherNB$enteredPhase2 = false;
    /**
     * True from the head to the return of hurt, so health writes made during a hit skip the
     * cooldown branch of onSetHealth.
     */
    @Unique
    private boolean witherNB$inHurt = false;
    /**
     * Raised only around syncHealth's own write, so onSetHealth lets that write through instead of
     * counting it again.
     */
    @Unique
    private boolean witherNB$syncing = false;
    /**
     * Ticks left before another damaging write counts; set to 10 after a counted hit and lowered
     * by one on each server tick.
     */
    @Unique
    private int witherNB$hurtCD = 0;
    @Unique
    private static final int witherNB$HURT_COOLDOWN = 10;
    @Unique
    private static final float witherNB$DAMAGE_CAP = 20.0f;
    /**
     * Attribute value from before erosion lowered it; -1 means none is stored.
     */
    @Unique
    private double witherNB$originalMaxHealth = -1.0;
    /**
     * True while the attribute is lowered and originalMaxHealth holds the value to restore; it
     * also decides whether that value is saved.
     */
    @Unique
    private boolean witherNB$erosionMaxHealthModified = false;

    @Unique
    private boolean witherNB$isWither() {
        return (Object)this instanceof WitherBoss;
    }

    @Unique
    private LivingEntity witherNB$self() {
        return (LivingEntity)(Object)this;
    }

    /**
     * The syncing flag makes onSetHealth return early, so the write is not counted again; finally
     * clears the flag even if the write throws.
     */
    @Unique
    private void witherNB$syncHealth() {
        LivingEntity self = witherNB$self();
        // Clamped at 0: with 300 and a counter of 350 the written health is 0.
        float calculated = Math.max(0.0f, self.m_21233_() - witherNB$totalDamageTaken);
        try {
            witherNB$syncing = true;
            self.m_21153_(calculated);
        } finally {
            witherNB$syncing = false;
        }
    }

    @Unique
    private void witherNB$checkPhase2() {
        if (witherNB$enteredPhase2) return;
        LivingEntity self = witherNB$self();
        // With m_21233_() at 300 this latches once 150 or more damage is counted.
        if (witherNB$totalDamageTaken >= self.m_21233_() * 0.5f) {
            witherNB$enteredPhase2 = true;
        }
    }

    /**
     * Runs each server tick for non-withers. Below amplifier 20 it restores the stored value once
     * and clamps health to it; at 20 or more it lowers the attribute from the stored value.
     */
    @Unique
    private void witherNB$updateErosionMaxHealth(LivingEntity self) {
        MobEffectInstance erosion = self.m_21124_(ModEffects.WITHER_EROSION.get());
        boolean shouldReduce = (erosion != null && erosion.m_19564_() >= 20);

        AttributeInstance attr = self.m_21051_(Attributes.f_22276_);
        if (attr == null) return;

        if (!shouldReduce) {
            if (witherNB$erosionMaxHealthModified && witherNB$originalMaxHealth > 0) {
                // The 0.001 tolerance skips rewriting an attribute that already holds the value.
                if (Math.abs(attr.m_22115_() - witherNB$originalMaxHealth) > 0.001) {
                    attr.m_22100_(witherNB$originalMaxHealth);
                    if (self.m_21223_() > witherNB$originalMaxHealth) {
                        self.m_21153_((float)witherNB$originalMaxHealth);
                    }
                }
                witherNB$erosionMaxHealthModified = false;
                witherNB$originalMaxHealth = -1.0;
            }
            return;
        }

        // The value is captured only on the first eroded tick, so later ticks scale from the
        // unlowered value instead of compounding on the lowered one.
        if (!witherNB$erosionMaxHealthModified || witherNB$originalMaxHealth < 0) {
            witherNB$originalMaxHealth = attr.m_22115_();
            witherNB$erosionMaxHealthModified = true;
        }
        double original = witherNB$originalMaxHealth;
        // Each level above 19 removes 5%: amplifier 20 gives 0.05 and 25 gives 0.30, so a value of
        // 20 becomes 14; at 39 or more the reduction is 1.0 and the floor leaves 1.
        double reduction = Math.min((erosion.m_19564_() - 19) * 0.05, 1.0);
        double newMax = Math.max(1.0, original * (1.0 - reduction));

        if (Math.abs(attr.m_22115_() - newMax) > 0.001) {
            attr.m_22100_(newMax);
            if (self.m_21223_() > newMax) {
                self.m_21153_((float)newMax);
            }
        }
    }

    @Inject(method = "getHealth", at = @At("HEAD"), cancellable = true)
    private void witherNB$onGetHealth(CallbackInfoReturnable<Float> cir) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        // When m_9236_().m_5776_() is true, each hook in this class leaves vanilla behaviour
        // alone.
        if (self.m_9236_().m_5776_()) return;
        cir.setReturnValue(Math.max(0.0f, self.m_21233_() - witherNB$totalDamageTaken));
        cir.cancel();
    }

    /**
     * Injected at RETURN, so the vanilla value stands unless replaced. trueDeathMark forces 0 for
     * any entity, a wither included, whose health then also reads 0.
     */
    @Inject(method = "getMaxHealth", at = @At("RETURN"), cancellable = true)
    private void witherNB$onGetMaxHealth(CallbackInfoReturnable<Float> cir) {
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;

        if (self.getPersistentData().m_128471_("trueDeathMark")) {
            cir.setReturnValue(0.0f);
            return;
        }

        if (witherNB$isWither()) return;

        MobEffectInstance erosion = self.m_21124_(ModEffects.WITHER_EROSION.get());
        if (erosion == null || erosion.m_19564_() < 20) return;

        // Before the tick hook has stored a value, as on the first eroded tick, the current
        // attribute value is scaled instead.
        double original = witherNB$originalMaxHealth > 0
                ? witherNB$originalMaxHealth : self.m_21051_(Attributes.f_22276_).m_22115_();
        double reduction = Math.min((erosion.m_19564_() - 19) * 0.05, 1.0);
        double newMax = Math.max(1.0, original * (1.0 - reduction));
        cir.setReturnValue((float) newMax);
    }

    @Inject(method = "setHealth", at = @At("HEAD"), cancellable = true)
    private void witherNB$onSetHealth(float newHealth, CallbackInfo ci) {
        LivingEntity self = witherNB$self();

        // Runs on both sides: at erosion 10 or more, any write above m_21223_() is cancelled,
        // while lowering writes pass.
        if (!witherNB$isWither()) {
            MobEffectInstance erosion = self.m_21124_(ModEffects.WITHER_EROSION.get());
            if (erosion != null && erosion.m_19564_() >= 10 && newHealth > self.m_21223_()) {
                ci.cancel();
            }
            return;
        }

        if (self.m_9236_().m_5776_()) return;
        if (witherNB$syncing) return;

        // The first write seeds the counter from whatever health was being set, such as on load
        // (the load hook clears the flag the constructor's write set), so the wither does not
        // start at full health.
        if (!witherNB$initialized) {
            witherNB$totalDamageTaken = self.m_21233_() - newHealth;
            witherNB$initialized = true;
            witherNB$checkPhase2();
            witherNB$syncHealth();
            ci.cancel();
            return;
        }

        // The drop this write asks for: at 180, a write of 150 is 30 damage and a write of 200 is
        // a heal of 20.
        float currentHealth = self.m_21233_() - witherNB$totalDamageTaken;
        float delta = currentHealth - newHealth;

        // Inside hurt the head hook has already rejected hits during cooldown and the return hook
        // starts it. Here damage is capped at 20, and heals are taken whole with no phase-2 limit.
        if (witherNB$inHurt) {
            if (delta > 0) {
                delta = Math.min(delta, witherNB$DAMAGE_CAP);
                witherNB$totalDamageTaken += delta;
            } else if (delta < 0) {
                witherNB$totalDamageTaken = Math.max(0.0f, witherNB$totalDamageTaken + delta);
            }
            witherNB$checkPhase2();
            witherNB$syncHealth();
            ci.cancel();
            return;
        }

        if (delta > 0) {
            // During cooldown a damaging write outside hurt is dropped, and the stored health is
            // rewritten from the counter.
            if (witherNB$hurtCD > 0) {
                witherNB$syncHealth();
                ci.cancel();
                return;
            }
            delta = Math.min(delta, witherNB$DAMAGE_CAP);
            witherNB$totalDamageTaken += delta;
            // Outside hurt no return hook runs, so a counted write starts the cooldown here.
            witherNB$hurtCD = witherNB$HURT_COOLDOWN;
            witherNB$checkPhase2();
            witherNB$syncHealth();
            ci.cancel();
            return;
        }

        if (delta < 0) {
            float healAmount = -delta;
            // In phase 2 heals stop at half of m_21233_(): with 300 and health 140, a heal of 30
            // becomes 10, and at 150 or more nothing heals.
            if (witherNB$enteredPhase2) {
                float phase2Threshold = self.m_21233_() * 0.5f;
                if (currentHealth >= phase2Threshold) {
                    witherNB$syncHealth();
                    ci.cancel();
                    return;
                }
                healAmount = Math.min(healAmount, phase2Threshold - currentHealth);
            }
            witherNB$totalDamageTaken = Math.max(0.0f, witherNB$totalDamageTaken - healAmount);
            witherNB$checkPhase2();
            witherNB$syncHealth();
            ci.cancel();
            return;
        }

        // A write equal to the current value changes nothing but still resyncs.
        witherNB$checkPhase2();
        witherNB$syncHealth();
        ci.cancel();
    }

    /**
     * Vanilla heal never runs for a wither on the server. The amount comes off the counter, and
     * zero, negative or no-damage cases change nothing; like setHealth, phase 2 stops heals at
     * half.
     */
    @Inject(method = "heal", at = @At("HEAD"), cancellable = true)
    private void witherNB$onHeal(float amount, CallbackInfo ci) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;
        if (amount <= 0.0f) { ci.cancel(); return; }
        if (witherNB$totalDamageTaken <= 0.0f) { ci.cancel(); return; }

        if (witherNB$enteredPhase2) {
            float currentHealth = self.m_21233_() - witherNB$totalDamageTaken;
            float phase2Threshold = self.m_21233_() * 0.5f;
            if (currentHealth >= phase2Threshold) {
                ci.cancel();
                return;
            }
            amount = Math.min(amount, phase2Threshold - currentHealth);
        }
        witherNB$totalDamageTaken = Math.max(0.0f, witherNB$totalDamageTaken - amount);
        witherNB$syncHealth();
        ci.cancel();
    }

    /**
     * A hit during cooldown is cancelled and returns false. The RETURN hook does not run for a
     * call cancelled at HEAD, so inHurt is cleared here.
     */
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void witherNB$onHurtHead(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;

        witherNB$inHurt = true;

        if (witherNB$hurtCD > 0) {
            witherNB$inHurt = false;
            cir.setReturnValue(false);
            cir.cancel();
        }
    }

    @Inject(method = "hurt", at = @At("RETURN"))
    private void witherNB$onHurtReturn(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;
        witherNB$inHurt = false;
        Boolean result = cir.getReturnValue();
        // Only a hit that vanilla reports as applied starts the 10-tick cooldown.
        if (result != null && result) {
            witherNB$hurtCD = witherNB$HURT_COOLDOWN;
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void witherNB$onTickHead(CallbackInfo ci) {
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;

        // Withers count down the cooldown and rewrite stored health from the counter each tick;
        // other entities update erosion max health.
        if (witherNB$isWither()) {
            if (witherNB$hurtCD > 0) {
                witherNB$hurtCD--;
            }
            witherNB$syncHealth();
        } else {
            witherNB$updateErosionMaxHealth(self);
        }
    }

    @Inject(method = "isDeadOrDying", at = @At("HEAD"), cancellable = true)
    private void witherNB$onIsDeadOrDying(CallbackInfoReturnable<Boolean> cir) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;
        // Decided only by m_21223_() being at most 0.
        cir.setReturnValue(self.m_21223_() <= 0);
        cir.cancel();
    }

    @Inject(method = "isAlive", at = @At("HEAD"), cancellable = true)
    private void witherNB$onIsAlive(CallbackInfoReturnable<Boolean> cir) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;
        // Alive needs a positive m_21223_() and m_213877_() false.
        cir.setReturnValue(self.m_21223_() > 0 && !self.m_213877_());
        cir.cancel();
    }

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void witherNB$onDie(DamageSource source, CallbackInfo ci) {
        if (!witherNB$isWither()) return;
        LivingEntity self = witherNB$self();
        if (self.m_9236_().m_5776_()) return;
        // Death goes ahead only once m_21223_() is at most 0.
        if (self.m_21223_() > 0) {
            ci.cancel();
        }
    }

    /**
     * A load seeds the damage counter from the saved health, as the first write does, and takes
     * back the saved erosion base, because the saved attribute holds the lowered value.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void witherNB$onReadAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        witherNB$initialized = false;
        // Only entities saved with a lowered value carry this key; others keep their current
        // fields.
        if (tag.m_128441_("witherNB$originalMaxHealth")) {
            witherNB$originalMaxHealth = tag.m_128459_("witherNB$originalMaxHealth");
            witherNB$erosionMaxHealthModified = true;
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void witherNB$onAddAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        // The key is written only while the attribute is lowered, so a restored entity saves
        // nothing.
        if (witherNB$erosionMaxHealthModified) {
            tag.m_128347_("witherNB$originalMaxHealth", witherNB$originalMaxHealth);
        }
    }

    /**
     * Accessors for the cooldown, counter and phase flag.
     */
    @Unique
    public int witherNB$getHurtCooldown() { return witherNB$hurtCD; }
    @Unique
    public float witherNB$getTotalDamageTaken() { return witherNB$totalDamageTaken; }
    @Unique
    public boolean witherNB$hasEnteredPhase2() { return witherNB$enteredPhase2; }
}
