/*
 * Increases age on each m_8119_ call and calls m_146870_ once age exceeds maxAge (6), so removal
 * comes on the seventh call. getProgress gives a clamped fraction of life from age plus
 * partialTick. getCurrentRadius and getCurrentAlpha both read it: the radius snaps out early and
 * then holds, while alpha holds and then fades. The shape therefore reaches full size well before
 * it starts to vanish.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PurpleBurstEntity extends Entity {
    private final int maxAge = 6;
    private int age = 0;
    private final float maxRadius = 7.0f;
    private final float startAlpha = 0.9f;

    public PurpleBurstEntity(EntityType<?> type, Level level) {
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
        return Math.min((age + partialTick) / (float) maxAge, 1.0f);
    }

    public float getCurrentRadius(float partialTick) {
        float t = getProgress(partialTick);
        // The radius reaches maxRadius at t = 0.3, under two calls in; at t = 0.15 it is 3.5.
        if (t < 0.3f) return (t / 0.3f) * maxRadius;
        return maxRadius;
    }

    public float getCurrentAlpha(float partialTick) {
        float t = getProgress(partialTick);
        // Alpha holds at startAlpha for the first half, then falls linearly to 0; at t = 0.75 it
        // is 0.9 × 0.5 = 0.45.
        if (t < 0.5f) return startAlpha;
        return startAlpha * (1.0f - ((t - 0.5f) / 0.5f));
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
