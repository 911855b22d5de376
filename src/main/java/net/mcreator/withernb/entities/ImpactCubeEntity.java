/*
 * Counts m_8119_ calls in age and calls m_146870_ once age exceeds MAX_AGE (5). Its only curve is
 * getAlpha, which reads the clamped age ratio. Alpha stays at 1 for the first 60% of life and then
 * fades linearly. m_8097_, m_7378_ and m_7380_ are empty, so age is held only in this object.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ImpactCubeEntity extends Entity {
    private static final int MAX_AGE = 5;
    private int age = 0;

    public ImpactCubeEntity(EntityType<?> type, Level level) {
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

    public float getAgeRatio(float partialTick) {
        // Age 3 with partialTick 0 gives 0.6, the point where alpha starts to fall.
        return Math.min((age + partialTick) / (float) MAX_AGE, 1.0f);
    }

    public float getAlpha(float partialTick) {
        float t = getAgeRatio(partialTick);
        if (t < 0.6f) return 1.0f;
        // At t = 0.8 alpha is 1 − 0.2 / 0.4 = 0.5, and it reaches 0 at t = 1.
        return 1.0f - ((t - 0.6f) / 0.4f);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
