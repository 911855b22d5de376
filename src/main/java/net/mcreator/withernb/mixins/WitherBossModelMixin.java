/*
 * Tilts three shadowed parts of the wither model by an angle from two timed skills, whose active
 * flags and client start ticks are in the wither's persistent data. Each skill ramps from 0 to 90
 * degrees, holds, then ramps back; when both run the larger angle wins. The angle is subtracted
 * from each part's f_104203_ after vanilla setupAnim has set it.
 */
package net.mcreator.withernb.mixins;

import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WitherBossModel.class)
public abstract class WitherBossModelMixin {
    @Shadow private ModelPart f_171064_;
    @Shadow private ModelPart f_171066_;
    @Shadow private ModelPart f_171065_;

    /**
     * Slow crush rises to 90 over 30 ticks, holds until 50, and falls to 0 by 60: at 15 or 55
     * ticks in it gives 45.
     */
    private float calculateSlowCrushAngle(WitherBoss wither, float ageInTicks) {
        CompoundTag data = wither.getPersistentData();

        if (!data.m_128471_("slowCrushActive")) {
            return 0.0F;
        }

        int startTick = data.m_128451_("slowCrushClientStartTick");
        // Before the start tick this is negative and so is the angle, which the tail hook then
        // ignores.
        float ticksElapsed = ageInTicks - startTick;

        if (ticksElapsed < 30.0F) {
            float progress = ticksElapsed / 30.0F;
            return progress * 90.0F;
        } else if (ticksElapsed < 50.0F) {
            return 90.0F;
        } else if (ticksElapsed < 60.0F) {
            float progress = (ticksElapsed - 50.0F) / 10.0F;
            return 90.0F * (1.0F - progress);
        }

        return 0.0F;
    }

    /**
     * Charge rises to 90 over 20 ticks, holds until 26, and falls to 0 by 31: at 28.5 ticks it
     * gives 36.
     */
    private float calculateChargeAngle(WitherBoss wither, float ageInTicks) {
        CompoundTag data = wither.getPersistentData();

        if (!data.m_128471_("chargeActive")) {
            return 0.0F;
        }

        int startTick = data.m_128451_("chargeClientStartTick");
        float ticksElapsed = ageInTicks - startTick;

        if (ticksElapsed < 20.0F) {
            float progress = ticksElapsed / 20.0F;
            return progress * 90.0F;
        } else if (ticksElapsed < 26.0F) {
            return 90.0F;
        } else if (ticksElapsed < 31.0F) {
            float progress = (ticksElapsed - 26.0F) / 5.0F;
            return 90.0F * (1.0F - progress);
        }

        return 0.0F;
    }

    private float calculateRotationAngle(WitherBoss wither, float ageInTicks) {
        float slowCrushAngle = calculateSlowCrushAngle(wither, ageInTicks);
        float chargeAngle = calculateChargeAngle(wither, ageInTicks);
        return Math.max(slowCrushAngle, chargeAngle);
    }

    /**
     * Injected at TAIL so the tilt adds to vanilla's rotations; at an angle of 0 or less the parts
     * are left untouched.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void onSetupAnimTail(WitherBoss wither, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        float rotationAngle = calculateRotationAngle(wither, ageInTicks);

        if (rotationAngle <= 0.0F) {
            return;
        }

        float radians = (float) Math.toRadians(rotationAngle);
        this.f_171064_.f_104203_ -= radians;
        this.f_171066_.f_104203_ -= radians;
        this.f_171065_.f_104203_ -= radians;
    }
}
