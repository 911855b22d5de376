package net.mcreator.withernb.mixins;

import net.mcreator.withernb.util.WitherDarknessTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    @Unique
    private Double withernb$originalGamma = null;

    /**
     * Gamma is lowered for this frame only and put back at TAIL, so the saved option keeps the
     * player's value.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void onRenderStart(float partialTicks, long nanoTime, boolean renderWorld, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();

        // Проверяем, что мир и игрок загружены
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Проверяем что в Overworld
        if (mc.f_91073_.m_46472_() != Level.f_46428_) return;

        // Проверяем что ВИТЕР ЕСТЬ
        if (!WitherDarknessTracker.OVERWORLD_HAS_WITHER.get()) return;

        // Сохраняем оригинальный gamma
        withernb$originalGamma = mc.f_91066_.m_231927_().m_231551_();

        // ЭФФЕКТ ВИТЕРА: УБИРАЕМ gamma boost = делаем игру ТЕМНЕЕ
        // Дополнительное затемнение: gamma на минимум (0.0, ниже опция не принимает)
        mc.f_91066_.m_231927_().m_231514_(0.0); // Темнее чем нормально!
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void onRenderEnd(float partialTicks, long nanoTime, boolean renderWorld, CallbackInfo ci) {
        // Возвращаем оригинальный gamma, если он был сохранён
        if (withernb$originalGamma != null) {
            // Restores only what HEAD saved; frames without the darkness leave the option
            // untouched.
            Minecraft.m_91087_().f_91066_.m_231927_().m_231514_(withernb$originalGamma);
            withernb$originalGamma = null;
        }
    }
}
