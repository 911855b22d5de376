/*
 * Lives for ten counted m_8119_ calls: age increments on each call, and m_146870_ is called once
 * age exceeds MAX_AGE. getAlpha maps the clamped age ratio to a ramp up, a plateau at maxAlpha and
 * a ramp down. No size is computed here. The empty data and tag overrides mean age is kept only in
 * memory.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PlayerShadowEntity extends Entity {
    private static final int MAX_AGE = 10;
    private int age = 0;

    private final float maxAlpha = 0.5f;

    public PlayerShadowEntity(EntityType<?> type, Level level) {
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
        // With MAX_AGE 10, each m_8119_ call moves the ratio by 0.1, and partialTick fills in
        // between.
        return Math.min((age + partialTick) / (float) MAX_AGE, 1.0f);
    }

    public float getAlpha(float partialTick) {
        float t = getAgeRatio(partialTick);
        // Fades in to maxAlpha by 30% of life, holds until 70%, then fades to 0 at the end; at
        // both t = 0.15 and t = 0.85 alpha is 0.25.
        if (t < 0.3f) return maxAlpha * (t / 0.3f);
        else if (t < 0.7f) return maxAlpha;
        else return maxAlpha * (1.0f - ((t - 0.7f) / 0.3f));
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
