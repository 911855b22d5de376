/*
 * A ten-tick expanding visual with no synced or saved state. Tick advances age and removes the
 * entity once age passes MAX_AGE. getProgress turns age plus the partial tick into a ratio capped
 * at 1, which the radius and alpha getters map for rendering.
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
 * Dark Awakening entity:
 * - 0.5 second duration (10 ticks)
 * - Expands to 5-block radius (10-block diameter)
 */
public class DarkAwakeningEntity extends Entity {
    private static final int MAX_AGE = 10; // 0.5秒 = 10 ticks
    private int age = 0;
    private final float maxRadius = 5.0F; // 5格半径 = 10格直径
    private final float startAlpha = 1.0F;

    public DarkAwakeningEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        if (age > MAX_AGE) {
            this.m_146870_();
        }
    }

    public float getProgress(float partial) {
        return Math.min((age + partial) / MAX_AGE, 1.0f);
    }

    public float getCurrentRadius(float partial) {
        // Radius grows linearly from 0 to 5.0 over the whole life. For example, progress 0.6 gives
        // 3.0.
        return getProgress(partial) * maxRadius;
    }

    public float getAlpha(float partial) {
        float progress = getProgress(partial);
        if (progress < 0.2f) {
            return 1.0f; // 前20%时间保持不透明
        }
        // The fade covers the remaining 0.8 of progress, so alpha is 0 at progress 1. For example,
        // progress 0.6 gives 1 - 0.4 / 0.8 = 0.5.
        return startAlpha * (1.0f - (progress - 0.2f) / 0.8f); // 后80%时间淡出
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double d) { return d < 4096; }
}
