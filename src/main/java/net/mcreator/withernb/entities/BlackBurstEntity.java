/*
 * A short-lived visual entity with no synced or saved state. Each tick bumps age, and the radius
 * and alpha getters build on getProgress, which adds the frame's partial tick to age and clamps
 * the ratio to 1. Tick has no side check, so each side counts age on its own.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Black burst (黑伤):
 * - short lifetime (6 ticks ≈ 0.3s)
 * - expands to maxRadius, then fades out
 */
public class BlackBurstEntity extends Entity {
    private final int maxAge = 6;          // ticks (0.3s)
    private int age = 0;
    private final float maxRadius = 0.90F;
    private final float startAlpha = 0.9F; // initial alpha

    public BlackBurstEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // Removal comes on the tick where age reaches 7, so progress has already hit 1.0 and alpha
        // 0.
        if (age > maxAge) {
            this.m_146870_();
        }
    }

    public float getProgress(float partialTicks) {
        return Math.min((age + partialTicks) / maxAge, 1.0f);
    }

    public float getCurrentRadius(float partialTicks) {
        float t = getProgress(partialTicks);
        // Radius ramps linearly over the first 30% of the life and then holds. For example, t 0.15
        // gives 0.45.
        if (t < 0.3f) {
            return (t / 0.3f) * maxRadius;
        }
        return maxRadius;
    }

    public float getCurrentAlpha(float partialTicks) {
        float t = getProgress(partialTicks);
        if (t < 0.5f) {
            return startAlpha;
        }
        // Alpha holds at 0.9 for the first half, then falls linearly to 0 at t 1. For example, t
        // 0.75 gives 0.45.
        float fadeProgress = (t - 0.5f) / 0.5f;
        return startAlpha * (1.0f - fadeProgress);
    }

    @Override
    protected void m_8097_() { }

    /**
     * The tag methods leave the tag alone, so age is not kept and a reloaded burst restarts at 0.
     */
    @Override
    protected void m_7378_(CompoundTag tag) { }

    @Override
    protected void m_7380_(CompoundTag tag) { }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 4096;
    }
}
