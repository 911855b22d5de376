/*
 * Replaces boss bar drawing for purple bars. The hook cancels the stock drawing and renders a 256
 * by 16 bar centred on the screen width, with a one-pixel coloured frame, a background texture and
 * a progress texture cropped to the event's progress. Bars of other colours fall through to the
 * stock code untouched. Only the vertical position from the original call is kept; the passed x is
 * ignored in favour of centring.
 */
package net.mcreator.withernb.mixins;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.withernb.client.CustomBossBarTexture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossHealthOverlay.class)
public class BossOverlayMixin {

    // Перехватываем метод отрисовки бара
    @Inject(method = "drawBar", at = @At("HEAD"), cancellable = true)
    private void onDrawBar(GuiGraphics guiGraphics, int x, int y, BossEvent bossEvent, CallbackInfo ci) {

        // Colour is the only selector, so any boss event using purple gets this bar.
        if (bossEvent.m_18862_() == BossEvent.BossBarColor.PURPLE) {

            // ОТМЕНЯЕМ стандартную отрисовку
            ci.cancel();

            // РИСУЕМ НАШ бар
            renderCustomBar(guiGraphics, x, y, bossEvent);
        }
    }

    private void renderCustomBar(GuiGraphics guiGraphics, int originalX, int y, BossEvent bossEvent) {
        Minecraft mc = Minecraft.m_91087_();

        // Новые размеры
        int barWidth = 256;
        int barHeight = 16;

        // Новая позиция (по центру экрана)
        int screenWidth = mc.m_91268_().m_85445_();
        // Example: a width of 427 gives x = (427 - 256) / 2 = 85 after integer division.
        int x = (screenWidth - barWidth) / 2;

        // Рамка
        guiGraphics.m_280509_(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0xFFD580FF);

        // Фон
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, CustomBossBarTexture.getBackgroundLocation());
        // The background is drawn from UV 0,0 at the full 256 by 16 texture size.
        guiGraphics.m_280163_(CustomBossBarTexture.getBackgroundLocation(), x, y, 0.0F, 0.0F, barWidth, barHeight, barWidth, barHeight);

        // Заполнение
        int progressWidth = barWidth - 2;
        int progressHeight = barHeight - 2;
        int progressX = x + 1;
        int progressY = y + 1;

        float progress = bossEvent.m_142717_();
        // Truncation rounds down: progress 0.5 gives (int)(254 * 0.5) = 127 pixels, and progress 0
        // skips the draw.
        int filledWidth = (int) (progressWidth * progress);

        if (filledWidth > 0) {
            RenderSystem.enableBlend();
            RenderSystem.setShaderTexture(0, CustomBossBarTexture.getProgressLocation());
            // The region is cropped to filledWidth while the texture size stays 256 by 16. The
            // texture is therefore cut off rather than squeezed as progress falls, and it sits
            // inside the one-pixel inset.
            guiGraphics.m_280163_(CustomBossBarTexture.getProgressLocation(),
                    progressX, progressY, 0.0F, 0.0F, filledWidth, progressHeight,
                    barWidth, barHeight);
            RenderSystem.disableBlend();
        }
    }
}
