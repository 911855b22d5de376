/*
 * Builds a 256-pixel square purple seal. Every pixel gets the same color, (127, 0, 229), and only
 * the alpha changes, taken as the largest value from several stacked shapes. The shapes are an
 * outer ring, a plain mid ring, an inner ring split by angle into 16 bright arcs, a five-lobed
 * center, six chords forming a hexagram, and a sparse grid of dots. Each pixel is packed and
 * passed to m_84988_. The image then becomes a DynamicTexture registered under LOC through the
 * chain from Minecraft.m_91087_(), and m_117985_ is called last.
 */
package net.mcreator.withernb.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Generates a circular seal texture at 256x256.
 * The texture has a transparent background with purple glowing circle, rune-like segments, and subtle particles.
 */
public class SealCircleTexture {
    private static final ResourceLocation LOC = new ResourceLocation("withernb", "textures/effect/seal_circle");
    /**
     * Replaced on each call of createAndRegister.
     */
    private static DynamicTexture tex;

    public static void createAndRegister() {
        int size = 256;
        NativeImage img = new NativeImage(size, size, false);
        float c = size / 2f;
        float maxR = size / 2f;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x - c;
                float dy = y - c;
                float r = (float) Math.sqrt(dx * dx + dy * dy);
                // norm is 1.0 at 128 pixels from the center.
                float norm = r / maxR;

                // base color: purple
                float pr = 0.5f;
                float pg = 0.0f;
                float pb = 0.9f;

                // define ring bands in normalized space
                float alpha = 0f;
                // outer ring
                float ring1Inner = 0.75f, ring1Outer = 0.80f;
                if (norm >= ring1Inner && norm <= ring1Outer) {
                    // Peaks at 1 at norm 0.775 and drops by 10 per unit away from that, so the
                    // band edges at 0.75 and 0.80 still get 0.75. As the first layer it assigns
                    // alpha directly.
                    alpha = 1.0f - Math.abs((norm - ((ring1Inner + ring1Outer) / 2f))) * 10f;
                }
                // mid ring
                float ring2 = 0.50f;
                if (Math.abs(norm - ring2) < 0.03f) {
                    alpha = Math.max(alpha, 0.7f);
                }
                // inner ring
                float ring3 = 0.25f;
                if (Math.abs(norm - ring3) < 0.04f) {
                    // rune-like segmented
                    float segment = (float) ((Math.sin((float) Math.atan2(dy, dx) * 16.0f) * 0.5f + 0.5f));
                    alpha = Math.max(alpha, segment * 0.9f);
                }
                // central star
                if (norm < 0.15f) {
                    float ang = (float) Math.atan2(dy, dx);
                    // Makes five lobes. The +0.2 keeps the darkest gaps at 0.2 alpha.
                    float star = (float) ((Math.sin(ang * 5.0f) * 0.5f) + 0.5f);
                    alpha = Math.max(alpha, 0.8f * star + 0.2f);
                }
                // six pointed glyph around to resemble inscribed symbols
                for (int i = 0; i < 6; i++) {
                    double a1 = Math.toRadians(i * 60);
                    // Each vertex at i*60 degrees is joined to the one 120 degrees later. Together
                    // the six chords make two triangles, at 0/120/240 and 60/180/300, with
                    // vertices at radius 0.40.
                    double a2 = Math.toRadians((i + 2) * 60);
                    float x1 = 0.40f * (float) Math.cos(a1);
                    float y1 = 0.40f * (float) Math.sin(a1);
                    float x2 = 0.40f * (float) Math.cos(a2);
                    float y2 = 0.40f * (float) Math.sin(a2);
                    // simple line width
                    float d = distanceToSegment(((x / (float) size - 0.5f) * 2f), ((y / (float) size - 0.5f) * 2f), x1, y1, x2, y2);
                    if (d < 0.04f) {
                        alpha = Math.max(alpha, 0.7f);
                    }
                }
                // subtle particles noise
                if (((x / 8) * 7 + (y / 8) * 13) % 17 == 0 && norm < 0.9f) alpha = Math.max(alpha, 0.5f);

                int a = (int) (alpha * 255);
                int prI = (int) (pr * 255);
                int pgI = (int) (pg * 255);
                int pbI = (int) (pb * 255);
                int color = (a << 24) | (pbI << 16) | (pgI << 8) | prI;
                img.m_84988_(x, y, color);
            }
        }

        tex = new DynamicTexture(img);
        Minecraft.m_91087_().m_91097_().m_118495_(LOC, tex);
        tex.m_117985_();
    }

    private static float distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // Projects the point onto the line through both ends and clamps t to 0..1 so the nearest
        // point stays on the segment. The two ends must differ, or the divisor is zero. For
        // example, point (0,0) and a chord from (0.4,0) to (-0.2,0.346) give t=0.5, nearest point
        // (0.1,0.173), and distance 0.2.
        float t = ((px - x1) * dx + (py - y1) * dy) / (dx * dx + dy * dy);
        t = Math.max(0, Math.min(1, t));
        float nx = x1 + t * dx;
        float ny = y1 + t * dy;
        float ddx = px - nx;
        float ddy = py - ny;
        return (float) Math.sqrt(ddx * ddx + ddy * ddy);
    }

    public static ResourceLocation getTextureLocation() {
        return LOC;
    }
}
