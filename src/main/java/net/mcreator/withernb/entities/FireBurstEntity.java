/*
 * Increases age by one on each m_8119_ call and calls m_146870_ once age passes maxAge (12).
 * getProgress clamps (age + partialTick) / maxAge to 1, and both remaining getters read it. The
 * radius grows linearly to maxRadius, while alpha holds at startAlpha and then fades to 0. Nothing
 * is written to or read from the tag.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FireBurstEntity extends Entity {
    private final int maxAge = 12;
    private int age = 0;
    private final float maxRadius = 3.5f;
    private final float startAlpha = 0.95f;

    public FireBurstEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // Removal comes on the 13th call, when age becomes 13.
        if (age > maxAge) this.m_146870_();
    }

    public float getProgress(float partialTick) {
        return Math.min((age + partialTick) / (float) maxAge, 1.0f);
    }

    /**
     * At age 6 with partialTick 0, progress is 0.5 and the radius is 3.5 × 0.5 = 1.75.
     */
    public float getCurrentRadius(float partialTick) { return getProgress(partialTick) * maxRadius; }
    /**
     * Alpha stays at startAlpha until 60% of life, then drops linearly to 0 at progress 1; at p =
     * 0.8 it is 0.95 × 0.5 = 0.475.
     */
    public float getCurrentAlpha(float partialTick) { float p = getProgress(partialTick); return p < 0.6f ? startAlpha : startAlpha * (1f - ((p - 0.6f) / 0.4f)); }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
