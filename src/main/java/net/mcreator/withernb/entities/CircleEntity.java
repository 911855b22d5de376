/*
 * A ten-tick ring visual with no synced or saved state. Tick advances age and removes the entity
 * once age passes MAX_AGE. getScale and getAlpha both grow linearly with getAgeRatio, so the ring
 * starts at scale 0 and alpha 0 and ends at CIRCLE_SCALE and MAX_ALPHA.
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
 * Ring (标记环).
 * Forms in 0.5s: scales from small to large while becoming more opaque,
 * then is removed.
 */
public class CircleEntity extends Entity {
    private static final int MAX_AGE = 10; // 0.5s
    private int age = 0;
    public static final float CIRCLE_SCALE = 4.8F;
    private static final float MAX_ALPHA = 0.55F;

    public CircleEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;   // no physics
        this.f_19811_ = true;   // no culling
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;

        // 寿命到期后移除
        if (age > MAX_AGE) {
            this.m_146870_();
        }
    }
    public float getAgeRatio(float partialTicks) {
        // Dividing by the int MAX_AGE stays floating-point because age plus partialTicks is a
        // float. For example, age 5 with partial 0 gives 0.5.
        return Math.min((age + partialTicks) / MAX_AGE, 1.0f);
    }
    public float getScale(float partialTicks) {
        float t = getAgeRatio(partialTicks);
        // At ratio 0.5 this gives scale 2.4, and the alpha below gives 0.275.
        return CIRCLE_SCALE * t;
    }
    public float getAlpha(float partialTicks) {
        float t = getAgeRatio(partialTicks);
        return MAX_ALPHA * t;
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
    public boolean m_6783_(double distance) { return distance < 4096; }
}
