/*
 * Tilts the wither boss model during a slow crush, driven by two counters in its persistent data.
 * On the client, the living-tick handler advances slowCrushPrepare to 30 and then slowCrushTick to
 * 30. The angle helper maps those counters and partial ticks to a tilt that rises to 90 degrees,
 * holds, then returns to 0. The Pre render handler pushes the pose and applies the tilt about a
 * pivot 2 units up. The Post handler pops it, and it must compute the same positive angle so each
 * push gets exactly one pop.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "withernb", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WitherSlowCrushRenderHandler {
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof WitherBoss wither) {
            // Returns on the server side, so the counters advance only in the client's copy of the
            // data.
            if (!wither.m_9236_().f_46443_) return;
            CompoundTag persistentData = wither.getPersistentData();
            if (!persistentData.m_128471_("slowCrushActive")) return;
            int slowCrushPrepare = persistentData.m_128451_("slowCrushPrepare");
            int slowCrushTick = persistentData.m_128451_("slowCrushTick");
            // Each counter stops at 30; nothing here resets them or clears slowCrushActive.
            if (slowCrushPrepare < 30) {
                persistentData.m_128405_("slowCrushPrepare", slowCrushPrepare + 1);
            } else if (slowCrushTick < 30) {
                persistentData.m_128405_("slowCrushTick", slowCrushTick + 1);
            }
        }
    }

    /**
     * Example: prepare 15 with partialTicks 0.5 gives 15.5 / 30 × 90 = 46.5 degrees; once prepare
     * is 30, ticks 0 to 19 hold 90, and tick 25 with partialTicks 0 gives 90 × (1 − 0.5) = 45.
     */
    private static float calculateRotationAngle(WitherBoss wither, float partialTicks) {
        CompoundTag persistentData = wither.getPersistentData();
        if (!persistentData.m_128471_("slowCrushActive")) return 0.0F;

        int slowCrushPrepare = persistentData.m_128451_("slowCrushPrepare");
        int slowCrushTick = persistentData.m_128451_("slowCrushTick");

        if (slowCrushPrepare < 30) {
            float progress = (slowCrushPrepare + partialTicks) / 30.0F;
            return progress * 90.0F;
        }

        if (slowCrushTick < 20) {
            return 90.0F;
        }

        if (slowCrushTick < 30) {
            float progress = (slowCrushTick - 20 + partialTicks) / 10.0F;
            return 90.0F * (1.0F - progress);
        }

        return 0.0F;
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<WitherBoss, ?> event) {
        if (event.getEntity() instanceof WitherBoss wither) {
            float rotationAngle = calculateRotationAngle(wither, event.getPartialTick());
            // A zero angle skips the push, and Post skips its pop in the same case.
            if (rotationAngle <= 0.0F) return;

            PoseStack poseStack = event.getPoseStack();
            poseStack.m_85836_();
            // Translating up, rotating and translating back turns the model about a point 2 units
            // above its origin rather than about the origin itself.
            poseStack.m_85837_(0.0, 2.0, 0.0);
            float radians = (float) Math.toRadians(rotationAngle);
            poseStack.m_252781_(Axis.f_252529_.m_252961_(radians));
            poseStack.m_85837_(0.0, -2.0, 0.0);
        }
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<WitherBoss, ?> event) {
        if (event.getEntity() instanceof WitherBoss wither) {
            float rotationAngle = calculateRotationAngle(wither, event.getPartialTick());
            if (rotationAngle <= 0.0F) return;

            PoseStack poseStack = event.getPoseStack();
            // Pops the pose pushed in Pre, restoring the stack for the rest of the frame.
            poseStack.m_85849_();
        }
    }
}
