/*
 * Builds the two images a boss bar needs: a dark background with layered frames, stars and a row
 * of cross marks, and a purple gradient fill for progress. Each image is drawn at 512x32, shrunk
 * to 256x16 by bilinear averaging, wrapped in a DynamicTexture and registered under a fixed
 * withernb location. createAndRegister reaches the client through Minecraft.m_91087_(), so it can
 * only run on the client once Minecraft exists. The getters return constant locations and work
 * before or after registration.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class CustomBossBarTexture {
    private static final ResourceLocation BACKGROUND_LOCATION = new ResourceLocation("withernb", "textures/gui/wither_bossbar_background");
    private static final ResourceLocation PROGRESS_LOCATION = new ResourceLocation("withernb", "textures/gui/wither_bossbar_progress");

    /**
     * Both fields are null until createAndRegister runs, and a second call replaces them with new
     * textures.
     */
    private static DynamicTexture backgroundTexture;
    private static DynamicTexture progressTexture;

    /**
     * The high-res size is exactly twice the bar size on each axis, so downsampleBilinear works
     * with a scale of 2 and each output pixel is an equal blend of one 2x2 source block.
     */
    private static final int HI_WIDTH = 512;
    private static final int HI_HEIGHT = 32;
    private static final int BAR_WIDTH = 256;
    private static final int BAR_HEIGHT = 16;

    public static void createAndRegister() {
        NativeImage hiBg = generateHighResBackground();
        NativeImage hiProgress = generateHighResProgress();

        // downsampleBilinear returns new images, so the 512x32 sources are only read here and can
        // be closed at the end, while the 256x16 results go into the DynamicTextures.
        NativeImage finalBg = downsampleBilinear(hiBg, BAR_WIDTH, BAR_HEIGHT);
        NativeImage finalProgress = downsampleBilinear(hiProgress, BAR_WIDTH, BAR_HEIGHT);

        backgroundTexture = new DynamicTexture(finalBg);
        Minecraft.m_91087_().m_91097_().m_118495_(BACKGROUND_LOCATION, backgroundTexture);
        backgroundTexture.m_117985_();

        progressTexture = new DynamicTexture(finalProgress);
        Minecraft.m_91087_().m_91097_().m_118495_(PROGRESS_LOCATION, progressTexture);
        progressTexture.m_117985_();

        hiBg.close();
        hiProgress.close();
    }

    private static NativeImage generateHighResBackground() {
        NativeImage img = new NativeImage(HI_WIDTH, HI_HEIGHT, false);

        for (int x = 0; x < HI_WIDTH; x++) {
            // t runs from 0 at the left edge to 1 at the right, so sin(t*pi) makes glow rise from
            // 0.08 at the edges to 0.20 in the middle. In the middle r=(int)(40*0.2)=8 and b=12,
            // at the edges r=3 and b=4, and green is always 0.
            float t = (float) x / (HI_WIDTH - 1);
            double glow = 0.08 + 0.12 * Math.sin(t * Math.PI);
            int r = (int)(40 * glow);
            int g = (int)(0 * glow);
            int b = (int)(60 * glow);
            // Colours are packed with alpha in the top byte, then blue, green and red in the low
            // byte, and every image in this class uses this layout.
            int base = 0xFF000000 | (b << 16) | (g << 8) | r;
            // The fill covers rows 2 to 29 across the full width. The frame loops below set rows
            // 0, 1, 30 and 31 and overwrite the outer columns, so no pixel is left unset.
            for (int y = 2; y < HI_HEIGHT - 2; y++) {
                img.m_84988_(x, y, base);
            }
        }

        // Four one-pixel rings are drawn from the outside in, each inset one pixel from the last.
        // The column loops start one row below the row lines, so the outer ring's bottom corners
        // keep the darker bottom colour.
        for (int x = 0; x < HI_WIDTH; x++) {
            img.m_84988_(x, 0, 0xFFE0A0FF);
            img.m_84988_(x, HI_HEIGHT - 1, 0xFF9040C0);
        }
        for (int y = 1; y < HI_HEIGHT - 1; y++) {
            img.m_84988_(0, y, 0xFFE0A0FF);
            img.m_84988_(HI_WIDTH - 1, y, 0xFFE0A0FF);
        }

        for (int x = 1; x < HI_WIDTH - 1; x++) {
            img.m_84988_(x, 1, 0xFF150015);
            img.m_84988_(x, HI_HEIGHT - 2, 0xFF150015);
        }
        for (int y = 2; y < HI_HEIGHT - 2; y++) {
            img.m_84988_(1, y, 0xFF150015);
            img.m_84988_(HI_WIDTH - 2, y, 0xFF150015);
        }

        for (int x = 2; x < HI_WIDTH - 2; x++) {
            img.m_84988_(x, 2, 0xFF501060);
            img.m_84988_(x, HI_HEIGHT - 3, 0xFF501060);
        }
        for (int y = 3; y < HI_HEIGHT - 3; y++) {
            img.m_84988_(2, y, 0xFF501060);
            img.m_84988_(HI_WIDTH - 3, y, 0xFF501060);
        }

        for (int x = 3; x < HI_WIDTH - 3; x++) {
            img.m_84988_(x, 3, 0xFF301040);
            img.m_84988_(x, HI_HEIGHT - 4, 0xFF301040);
        }
        for (int y = 4; y < HI_HEIGHT - 4; y++) {
            img.m_84988_(3, y, 0xFF301040);
            img.m_84988_(HI_WIDTH - 4, y, 0xFF301040);
        }

        Random rand = new Random(12345);
        // The fixed seed keeps the star pattern the same on every run. Margins of 6 in x and 5 in
        // y keep each star's 3x3 footprint off the frames.
        for (int i = 0; i < 80; i++) {
            int sx = 6 + rand.nextInt(HI_WIDTH - 12);
            int sy = 5 + rand.nextInt(HI_HEIGHT - 10);
            // bright is 180 to 255 and goes into all three channels, so each star centre and its
            // four arms are a grey-white; the four diagonal pixels are always the fixed dim grey.
            // Later stars overwrite earlier ones where they overlap.
            int bright = 180 + rand.nextInt(76);
            int star = 0xFF000000 | (bright << 16) | (bright << 8) | bright;
            img.m_84988_(sx, sy, star);
            img.m_84988_(sx - 1, sy, star);
            img.m_84988_(sx + 1, sy, star);
            img.m_84988_(sx, sy - 1, star);
            img.m_84988_(sx, sy + 1, star);
            int dimStar = 0xFF3C3C3C;
            img.m_84988_(sx - 1, sy - 1, dimStar);
            img.m_84988_(sx + 1, sy - 1, dimStar);
            img.m_84988_(sx - 1, sy + 1, dimStar);
            img.m_84988_(sx + 1, sy + 1, dimStar);
        }

        // x takes 20, 36, … up to 484, which gives 30 crosses on row 16, each reaching rows 14 to
        // 18. They are drawn after the stars and overwrite any star pixels they cover.
        for (int x = 20; x < HI_WIDTH - 20; x += 16) {
            int cy = HI_HEIGHT / 2;
            img.m_84988_(x, cy, 0xFF7020A0);
            img.m_84988_(x - 1, cy, 0xFF501060);
            img.m_84988_(x + 1, cy, 0xFF501060);
            img.m_84988_(x, cy - 1, 0xFF501060);
            img.m_84988_(x, cy + 1, 0xFF501060);
            img.m_84988_(x - 2, cy, 0xFF300840);
            img.m_84988_(x + 2, cy, 0xFF300840);
            img.m_84988_(x, cy - 2, 0xFF300840);
            img.m_84988_(x, cy + 2, 0xFF300840);
        }

        return img;
    }

    private static NativeImage generateHighResProgress() {
        NativeImage img = new NativeImage(HI_WIDTH, HI_HEIGHT, true);

        for (int x = 0; x < HI_WIDTH; x++) {
            float t = (float) x / (HI_WIDTH - 1);
            // wave = 0.9 + 0.1*sin(3*pi*t) swings between 0.8 and 1.0 over one and a half periods.
            // Red also gains 55*t, so at t=0 the colour is r=180, g=27, b=229, and at t=1 it is
            // r=235.
            double wave = 0.9 + 0.1 * Math.sin(t * Math.PI * 3);
            int r = (int)(200 * wave + 55 * t);
            int g = (int)(30 * wave);
            int b = (int)(255 * wave);
            int color = 0xFF000000 | (b << 16) | (g << 8) | Math.min(r, 255);
            for (int y = 2; y < HI_HEIGHT - 2; y++) {
                img.m_84988_(x, y, color);
            }
        }

        // Highlight lines are drawn on rows 2 and 29. Rows 0, 1, 30 and 31 stay transparent, since
        // the image is allocated zero-filled (calloc).
        for (int x = 0; x < HI_WIDTH; x++) {
            img.m_84988_(x, 2, 0xFFFFD0FF);
            img.m_84988_(x, HI_HEIGHT - 3, 0xFFFFD0FF);
        }

        return img;
    }

    private static NativeImage downsampleBilinear(NativeImage source, int targetWidth, int targetHeight) {
        NativeImage result = new NativeImage(targetWidth, targetHeight, false);

        // For the calls in this class the scale is 512/256 = 2 on x and 32/16 = 2 on y.
        float scaleX = (float) source.m_84982_() / targetWidth;
        float scaleY = (float) source.m_85084_() / targetHeight;

        for (int y = 0; y < targetHeight; y++) {
            for (int x = 0; x < targetWidth; x++) {
                // Pixel centres are aligned by adding 0.5 before scaling and subtracting it after.
                // With scale 2, output x maps to 2x+0.5, giving x0=2x, x1=2x+1 and dx=0.5. The min
                // on x1 and y1 keeps the neighbour on the last column or row.
                float srcX = (x + 0.5f) * scaleX - 0.5f;
                float srcY = (y + 0.5f) * scaleY - 0.5f;

                int x0 = (int) Math.floor(srcX);
                int y0 = (int) Math.floor(srcY);
                int x1 = Math.min(x0 + 1, source.m_84982_() - 1);
                int y1 = Math.min(y0 + 1, source.m_85084_() - 1);

                float dx = srcX - x0;
                float dy = srcY - y0;

                int c00 = source.m_84985_(x0, y0);
                int c10 = source.m_84985_(x1, y0);
                int c01 = source.m_84985_(x0, y1);
                int c11 = source.m_84985_(x1, y1);

                // The shift right keeps the sign, so the top byte of an opaque colour would come
                // out negative; masking with 0xFF brings each channel back to 0-255.
                int a = bilinear((c00 >> 24) & 0xFF, (c10 >> 24) & 0xFF, (c01 >> 24) & 0xFF, (c11 >> 24) & 0xFF, dx, dy);
                int b = bilinear((c00 >> 16) & 0xFF, (c10 >> 16) & 0xFF, (c01 >> 16) & 0xFF, (c11 >> 16) & 0xFF, dx, dy);
                int g = bilinear((c00 >> 8) & 0xFF, (c10 >> 8) & 0xFF, (c01 >> 8) & 0xFF, (c11 >> 8) & 0xFF, dx, dy);
                int r = bilinear(c00 & 0xFF, c10 & 0xFF, c01 & 0xFF, c11 & 0xFF, dx, dy);

                int finalColor = (a << 24) | (b << 16) | (g << 8) | r;
                result.m_84988_(x, y, finalColor);
            }
        }

        return result;
    }

    /**
     * Blends along x on the top and bottom rows, then blends those two results along y and rounds.
     * For example, 0 and 255 in each row with dx=dy=0.5 give 127.5, which rounds to 128.
     */
    private static int bilinear(int v00, int v10, int v01, int v11, float dx, float dy) {
        float v0 = v00 * (1 - dx) + v10 * dx;
        float v1 = v01 * (1 - dx) + v11 * dx;
        return Math.round(v0 * (1 - dy) + v1 * dy);
    }

    /**
     * Both getters return the constant locations without checking whether createAndRegister has
     * run.
     */
    public static ResourceLocation getBackgroundLocation() {
        return BACKGROUND_LOCATION;
    }

    public static ResourceLocation getProgressLocation() {
        return PROGRESS_LOCATION;
    }
}
