/*
 * A six-tick visual entity with no synced or saved state. Tick counts age and removes the entity
 * once age passes maxAge. getCurrentRadius and getCurrentAlpha turn getProgress (age plus the
 * partial tick over maxAge, clamped to 1) into a size and an opacity for rendering.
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
 * Blue burst effect.
 */
public class BlueBurstEntity extends Entity {
    private final int maxAge = 6;          // ticks (0.3s)
    private int age = 0;
    private final float maxRadius = 4.0F;  // larger than black burst
    private final float startAlpha = 0.9F;

    public BlueBurstEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        if (age > maxAge) {
            this.m_146870_();
        }
    }

    public float getProgress(float partialTicks) {
        // An int age plus a float partialTicks makes the division floating-point. For example, age
        // 2 with partial 0.5 gives 2.5 / 6 ≈ 0.42.
        return Math.min((age + partialTicks) / maxAge, 1.0f);
    }

    public float getCurrentRadius(float partialTicks) {
        float t = getProgress(partialTicks);
        // Reaches 4.0 at t 0.3 and then holds. For example, t 0.15 gives 2.0.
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
        // After the halfway point alpha falls from 0.9 to 0 at t 1. For example, t 0.75 gives
        // 0.45.
        float fadeProgress = (t - 0.5f) / 0.5f;
        return startAlpha * (1.0f - fadeProgress);
    }

    @Override
    protected void m_8097_() { }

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
