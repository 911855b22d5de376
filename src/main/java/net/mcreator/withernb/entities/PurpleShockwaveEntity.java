/*
 * Counts m_8119_ calls in age and calls m_146870_ once age passes maxAge (20). getProgress clamps
 * (age + partialTick) / maxAge to 1. The radius grows linearly with progress up to maxRadius, and
 * the alpha falls with its square. Both therefore finish together at progress 1.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PurpleShockwaveEntity extends Entity {
    private final int maxAge = 20;
    private int age = 0;
    private final float maxRadius = 5f;
    private final float startAlpha = 0.8f;

    public PurpleShockwaveEntity(EntityType<?> type, Level level) {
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

    public float getProgress(float partialTick) { return Math.min((age + partialTick) / (float) maxAge, 1.0f); }
    /**
     * At age 10 with partialTick 0, progress is 0.5 and the radius is 2.5.
     */
    public float getCurrentRadius(float partialTick) { return getProgress(partialTick) * maxRadius; }
    /**
     * The square keeps alpha high early and drops it faster late: at p = 0.5 alpha is 0.8 × 0.75 =
     * 0.6, at p = 0.9 it is 0.8 × 0.19 = 0.152, and at p = 1 it is 0.
     */
    public float getCurrentAlpha(float partialTick) { float p = getProgress(partialTick); return startAlpha * (1f - (p * p)); }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
