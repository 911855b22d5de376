/*
 * Lives for MAX_AGE (40) counted calls of m_8119_ and then removes itself through m_146870_. The
 * getters derive a clamped age ratio from age plus partialTick. They map it to a radius that grows
 * linearly to MAX_RADIUS and to an alpha that fades in, holds at START_ALPHA and fades out.
 * m_8097_, m_7378_ and m_7380_ are empty, so age is kept only in memory.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ExpandingCircleEntity extends Entity {
    private static final int MAX_AGE = 40;
    private int age = 0;
    /**
     * getScale reaches this radius exactly at ratio 1; age 20 with partialTick 0 gives 15 × 0.5 =
     * 7.5.
     */
    public static final float MAX_RADIUS = 15.0f;
    private static final float START_ALPHA = 0.6f;

    public ExpandingCircleEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // The check follows the increment, so removal happens on the 41st call, and from age 40 on
        // the ratio sits at 1.
        if (age > MAX_AGE) this.m_146870_();
    }

    public float getAgeRatio(float partialTick) {
        return Math.min((age + partialTick) / (float) MAX_AGE, 1.0f);
    }

    public float getScale(float partialTick) {
        return MAX_RADIUS * getAgeRatio(partialTick);
    }

    public float getAlpha(float partialTick) {
        float t = getAgeRatio(partialTick);
        // Fades in over the first 30%, stays at START_ALPHA until 70%, then fades linearly to 0;
        // at t = 0.15 alpha is 0.6 × 0.5 = 0.3.
        if (t < 0.3f) return (START_ALPHA) * (t / 0.3f);
        else if (t < 0.7f) return (START_ALPHA);
        else return (START_ALPHA) * (1.0f - ((t - 0.7f) / 0.3f));
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
