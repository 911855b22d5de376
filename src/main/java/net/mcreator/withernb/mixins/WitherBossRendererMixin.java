/*
 * Wraps MobRenderer.render for withers. The head hook pushes a pose, applies an external scale, a
 * skill scale and a tilt about a point 2 units up, and can set a magenta additive tint. The return
 * hook recomputes the same values, flushes and resets the tint, and pops the pose. Both hooks must
 * agree on whether anything was applied, since that decides both the push and the pop. Skill
 * timing uses the same persistent-data flags and start ticks as the model, with f_19797_ plus
 * partialTicks as the clock.
 */
package net.mcreator.withernb.mixins;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.withernb.client.ClientRenderData;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MobRenderer.class)
public abstract class WitherBossRendererMixin {

    /**
     * Same curve as the model's slow crush, timed by f_19797_ plus partialTicks so it moves
     * between ticks: f_19797_ 110, start 100 and partial 0.5 give 10.5 ticks, or 31.5 degrees.
     */
    private float calculateSlowCrushAngle(WitherBoss wither, float partialTicks) {
        CompoundTag data = wither.getPersistentData();

        if (!data.m_128471_("slowCrushActive")) {
            return 0.0F;
        }

        int startTick = data.m_128451_("slowCrushClientStartTick");
        float ticksElapsed = wither.f_19797_ - startTick + partialTicks;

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
     * Charge curve: up to 90 by 20 ticks, held until 26, and back to 0 by 31.
     */
    private float calculateChargeAngle(WitherBoss wither, float partialTicks) {
        CompoundTag data = wither.getPersistentData();

        if (!data.m_128471_("chargeActive")) {
            return 0.0F;
        }

        int startTick = data.m_128451_("chargeClientStartTick");
        float ticksElapsed = wither.f_19797_ - startTick + partialTicks;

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

    /**
     * Non-withers never tilt; for withers the larger of the two angles wins.
     */
    private float calculateRotationAngle(Mob entity, float partialTicks) {
        if (entity instanceof WitherBoss wither) {
            float slowCrushAngle = calculateSlowCrushAngle(wither, partialTicks);
            float chargeAngle = calculateChargeAngle(wither, partialTicks);
            return Math.max(slowCrushAngle, chargeAngle);
        }
        return 0.0F;
    }

    /**
     * Charge wins when both flags are set, unlike the tilt, which takes the larger angle. Charge
     * at 10 ticks gives 1.1; slow crush at 55 ticks gives 1.2.
     */
    private float getSkillScale(WitherBoss wither, float partialTicks) {
        CompoundTag data = wither.getPersistentData();
        boolean isCharge = data.m_128471_("chargeActive");
        boolean isSlowCrush = data.m_128471_("slowCrushActive");

        if (!isCharge && !isSlowCrush) {
            return 1.0F;
        }

        int startTick;
        float maxScale;
        float riseEnd;
        float holdEnd;
        float fallEnd;

        if (isCharge) {
            startTick = data.m_128451_("chargeClientStartTick");
            maxScale = 1.2f;
            riseEnd = 20f;
            holdEnd = 26f;
            fallEnd = 31f;
        } else {
            startTick = data.m_128451_("slowCrushClientStartTick");
            maxScale = 1.4f;
            riseEnd = 30f;
            holdEnd = 50f;
            fallEnd = 60f;
        }

        float ticksElapsed = wither.f_19797_ - startTick + partialTicks;

        if (ticksElapsed < riseEnd) {
            float progress = ticksElapsed / riseEnd;
            return 1.0f + (maxScale - 1.0f) * progress;
        } else if (ticksElapsed < holdEnd) {
            return maxScale;
        } else if (ticksElapsed < fallEnd) {
            float progress = (ticksElapsed - holdEnd) / (fallEnd - holdEnd);
            return maxScale - (maxScale - 1.0f) * progress;
        }

        return 1.0f;
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void onRenderWitherPre(Mob entity, float entityYaw, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        if (!(entity instanceof WitherBoss wither)) {
            return;
        }

        float rotationAngle = calculateRotationAngle(wither, partialTicks);
        float skillScale = getSkillScale(wither, partialTicks);
        float externalScale = ClientRenderData.getScale(wither);
        float whiteness = ClientRenderData.getWhiteness(wither);
        // Decides the push; onRenderWitherPost must reach the same answer so that its pop pairs
        // with it.
        boolean hasTransform = rotationAngle > 0.0F || skillScale != 1.0f
                || externalScale != 1.0f || whiteness > 0.0F;

        if (!hasTransform) {
            return;
        }

        poseStack.m_85836_();

        // The two scales multiply: an external 1.5 with a skill 1.2 gives 1.8.
        if (externalScale != 1.0f) {
            poseStack.m_85841_(externalScale, externalScale, externalScale);
        }

        if (skillScale != 1.0f) {
            poseStack.m_85841_(skillScale, skillScale, skillScale);
        }

        if (rotationAngle > 0.0F) {
            // Turns into the entity's facing, moves the pivot 2 up, tilts about f_252529_, then
            // undoes the move and the turn, so the tilt follows the entity's facing around that
            // point.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityYaw));
            poseStack.m_85837_(0.0, 2.0, 0.0);
            poseStack.m_252781_(Axis.f_252529_.m_252961_((float) Math.toRadians(rotationAngle)));
            poseStack.m_85837_(0.0, -2.0, 0.0);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw));
        }

        if (whiteness > 0.0F) {
            // A magenta tint stays set for the whole vanilla render and is reset in the post hook.
            // What was batched before the wither is drawn first, untinted. Each render type sets its
            // own blending when drawn.
            if (buffer instanceof MultiBufferSource.BufferSource source) source.m_173043_();
            RenderSystem.setShaderColor(1.0F, 0.0F, 1.0F, 1.0F);
            RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void onRenderWitherPost(Mob entity, float entityYaw, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        if (!(entity instanceof WitherBoss wither)) {
            return;
        }

        // Recomputed from the same inputs instead of being kept from the head hook.
        float rotationAngle = calculateRotationAngle(wither, partialTicks);
        float skillScale = getSkillScale(wither, partialTicks);
        float externalScale = ClientRenderData.getScale(wither);
        float whiteness = ClientRenderData.getWhiteness(wither);

        if (whiteness > 0.0F) {
            // The wither's geometry is only batched during the render, so its last batch is drawn
            // here, while the tint is still set.
            if (buffer instanceof MultiBufferSource.BufferSource source) source.m_173043_();
            // Restores default blending and a white shader colour so later draws are not tinted.
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        boolean hadTransform = rotationAngle > 0.0F || skillScale != 1.0f
                || externalScale != 1.0f || whiteness > 0.0F;

        if (hadTransform) {
            poseStack.m_85849_();
        }
    }
}
