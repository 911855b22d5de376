/*
 * Counts m_8119_ calls in age and calls m_146870_ once age exceeds MAX_AGE (90), a longer span
 * than the other entities here. Radius and alpha come from the clamped progress: the radius
 * expands over the first fifth of life and the alpha fades over the last fifth. getRotation uses
 * raw age with no clamp, so its value keeps rising until removal.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SealCircleEntity extends Entity {
    private static final int MAX_AGE = 90;
    private int age = 0;
    private final float maxRadius = 5f;
    private final float startAlpha = 0.9f;

    public SealCircleEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        if (age > MAX_AGE) this.m_146870_();
    }

    public float getProgress(float pt) { return Math.min((age + pt) / (float)MAX_AGE, 1.0f); }
    
    public float getCurrentRadius(float pt) {
        float t = getProgress(pt);
        // The radius reaches maxRadius at t = 0.2, which is age 18; at age 9 it is 2.5.
        if (t < 0.2f) return (t / 0.2f) * maxRadius;
        return maxRadius;
    }

    public float getAlpha(float pt) {
        float t = getProgress(pt);
        if (t < 0.8f) return startAlpha;
        // At t = 0.9 alpha is 0.9 × 0.5 = 0.45.
        return startAlpha * (1.0f - ((t - 0.8f) / 0.2f));
    }

    public float getRotation(float pt) {
        // Rises by 1.5 per call and is neither clamped nor wrapped; at age 90 with partialTick 0
        // the value is 135.
        return (age + pt) * 1.5f; 
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
