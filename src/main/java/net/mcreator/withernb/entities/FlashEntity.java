/*
 * Gives the entity a short lifetime: m_8119_ increments age and calls m_146870_ once age passes
 * maxAge (5). One clamped progress value, computed from age plus partialTick, drives three curves.
 * The arc length peaks at maxRadius at 30% of life, the core size peaks early and holds, and the
 * alpha peaks at 10% and fades after 60%. Sampling all three with the same partialTick keeps them
 * in step.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FlashEntity extends Entity {
    private final int maxAge = 5;
    private int age = 0;
    private final float maxRadius = 6.0f;
    private final float coreMaxSize = 2.4f;

    public FlashEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        if (age > maxAge) this.m_146870_();
    }

    public float getProgress(float partialTick) {
        // With maxAge 5, age 2 and partialTick 0.5 give progress 0.5; the clamp holds progress at
        // 1 from age 5 on.
        return Math.min((age + partialTick) / (float)maxAge, 1.0f);
    }

    public float getArcLength(float partialTick) {
        float t = getProgress(partialTick);
        // Arc length rises to maxRadius at t = 0.3 and then shrinks back to 0 at t = 1; at t =
        // 0.65 it is 0.5 × 6 = 3.
        if (t < 0.3f) return (t / 0.3f) * maxRadius;
        return (1.0f - ((t - 0.3f) / 0.7f)) * maxRadius;
    }
    public float getCoreSize(float partialTick) {
        float t = getProgress(partialTick);
        // The core grows to coreMaxSize by t = 0.1, holds until t = 0.3, then shrinks on the same
        // slope as the arc; at t = 0.05 it is 1.2.
        if (t < 0.1f) return (t / 0.1f) * coreMaxSize;
        if (t < 0.3f) return coreMaxSize;
        return (1.0f - (t - 0.3f) / 0.7f) * coreMaxSize;
    }

    public float getAlpha(float partialTick) {
        float t = getProgress(partialTick);
        // Unlike the size curves, alpha spans 0 to 1 with no extra factor; at t = 0.8 it is 1 −
        // 0.5 = 0.5.
        if (t < 0.1f) return t / 0.1f;
        else if (t < 0.6f) return 1.0f;
        return 1.0f - ((t - 0.6f) / 0.4f);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
