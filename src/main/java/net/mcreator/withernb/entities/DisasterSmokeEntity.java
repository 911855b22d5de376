/*
 * Holds a counter, age, that each m_8119_ call increases by one; once age passes MAX_AGE the same
 * call invokes m_146870_. The getters turn age plus a fractional partialTick into a ratio clamped
 * to 1. From that ratio they derive a scale that grows fast and then creeps up, and an alpha that
 * fades in, holds, then fades out. m_8097_, m_7378_ and m_7380_ have empty bodies, so age lives
 * only in this object.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class DisasterSmokeEntity extends Entity {
    private static final int MAX_AGE = 15;
    private int age = 0;

    private final float maxScale = 0.8f;

    public DisasterSmokeEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // Removal comes on the 16th call, when age becomes 16, and from age 15 on the ratio is
        // already clamped at 1.
        if (age > MAX_AGE) this.m_146870_();
    }

    public float getAgeRatio(float partialTick) {
        // With MAX_AGE 15, age 6 and partialTick 0.5 give 6.5 / 15 ≈ 0.433.
        return Math.min((age + partialTick) / (float) MAX_AGE, 1.0f);
    }

    public float getCurrentScale(float partialTick) {
        float t = getAgeRatio(partialTick);
        // Scale rises linearly to maxScale over the first 30% of life, then grows a further 20% to
        // reach 1.2 × maxScale at t = 1; at t = 0.65 it is 0.8 × (1 + 0.5 × 0.2) = 0.88.
        if (t < 0.3f) return maxScale * (t / 0.3f); 
        else return maxScale * (1.0f + (t - 0.3f) / 0.7f * 0.2f);
    }

    public float getAlpha(float partialTick) {
        float t = getAgeRatio(partialTick);
        // Alpha ramps to 0.7 by t = 0.1, holds until t = 0.7, then falls linearly to 0 at t = 1;
        // at t = 0.85 it is 0.7 × 0.5 = 0.35.
        if (t < 0.1f) return (t / 0.1f) * 0.7f;
        else if (t < 0.7f) return 0.7f;
        else return 0.7f * (1.0f - ((t - 0.7f) / 0.3f));
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    /**
     * Returns true only for distance below 16384, four times the 4096 limit used by the other
     * entities here.
     */
    @Override public boolean m_6783_(double distance) { return distance < 16384.0D; }
}
