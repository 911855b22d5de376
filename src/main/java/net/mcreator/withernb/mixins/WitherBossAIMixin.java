/*
 * Reworks WitherBoss behaviour through several hooks. After construction it passes false to
 * m_20242_. Goal registration drops random flying and ranged attack goals. Two methods are
 * replaced, one returning 0 and one doing nothing. Heals are clamped below half health. Two
 * persistent-data flags steer per-tick behaviour: mobileBurstActive turns body and head yaw to the
 * current target after each aiStep, and canCharge makes a velocity check inside aiStep see zero
 * horizontal speed.
 */
package net.mcreator.withernb.mixins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WitherBoss.class)
public abstract class WitherBossAIMixin extends LivingEntity {

    /**
     * This constructor exists so the class compiles as a LivingEntity subclass, which the heal
     * override needs for its super call.
     */
    protected WitherBossAIMixin(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        WitherBoss wither = (WitherBoss) (Object) this;
        // It runs after the constructor body, so this value is applied last.
        wither.m_20242_(false);
    }

    @Redirect(
            method = "registerGoals",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V")
    )
    private void filterGoals(GoalSelector instance, int priority, Goal goal) {
        // Goals filtered here are never added; every other goal keeps its original priority.
        if (goal instanceof WaterAvoidingRandomFlyingGoal) return;
        if (goal instanceof RangedAttackGoal) return;
        instance.m_25352_(priority, goal);
    }

    /**
     * The whole body is replaced, so each call returns 0 whatever index is passed.
     */
    @Overwrite(remap = false)
    public int m_31512_(int p_31513_) {
        return 0;
    }

    /**
     * The body is left empty, so calls to this method have no effect.
     */
    @Overwrite(remap = false)
    private void m_31448_(int p_31449_, double p_31450_, double p_31451_, double p_31452_, boolean p_31453_) {
    }

    @Inject(method = "aiStep", at = @At("RETURN"))
    private void onAiStepReturn(CallbackInfo ci) {
        WitherBoss wither = (WitherBoss) (Object) this;
        CompoundTag data = wither.getPersistentData();

        if (data.m_128471_("mobileBurstActive")) {
            LivingEntity target = wither.m_5448_();
            if (target != null && target.m_6084_()) {
                Vec3 toTarget = target.m_20182_().m_82546_(wither.m_20182_());
                // atan2(-dx, dz) turns the horizontal offset into a yaw in degrees. Example: a
                // target 10 blocks along +x gives atan2(-10, 0) = -90.
                float targetYaw = (float) Math.toDegrees(Math.atan2(-toTarget.f_82479_, toTarget.f_82481_));

                // Body and head yaw are set together so all three agree. Because this runs at
                // RETURN, it is applied after any rotation aiStep made.
                wither.m_146922_(targetYaw);
                wither.f_20883_ = targetYaw;
                wither.f_20885_ = targetYaw;
            }
        }
    }

    /**
     * Healing cannot lift health past half of max while below it. Example: max 300, health 140
     * limits a heal of 20 to 10. At or above half, heals are not clamped. WitherBoss declares no
     * heal of its own, so it gets this override, which clamps the amount before LivingEntity's heal.
     */
    @Override
    public void m_5634_(float healAmount) {
        super.m_5634_(this.clampHealAmount(healAmount));
    }

    private float clampHealAmount(float healAmount) {
        WitherBoss wither = (WitherBoss) (Object) this;
        // Half is recomputed from the current max health on every heal, so anything that changes
        // max health moves the cap.
        float halfHealth = wither.m_21233_() / 2.0f;
        float currentHealth = wither.m_21223_();

        if (currentHealth < halfHealth) {
            float maxHeal = halfHealth - currentHealth;
            if (maxHeal < 0) {
                maxHeal = 0;
            }
            return Math.min(healAmount, maxHeal);
        }

        return healAmount;
    }

    @Redirect(
            method = "aiStep",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/phys/Vec3;horizontalDistanceSqr()D")
    )
    private double disableSpeedBasedTurning(Vec3 velocity) {
        WitherBoss wither = (WitherBoss) (Object) this;
        CompoundTag data = wither.getPersistentData();

        if (data.m_128471_("canCharge")) {
            // While canCharge is set, aiStep gets zero horizontal speed from this call and treats
            // the boss as standing still wherever it uses the value.
            return 0.0;
        }

        // Without the flag, the real squared horizontal speed is returned unchanged.
        return velocity.m_165925_();
    }
}
