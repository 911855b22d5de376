/*
 * A short-lived visual entity with no synced or saved state: age counts ticks and the entity
 * removes itself after eight. getCurrentRadius and getAlpha turn getProgress into a size and an
 * opacity for rendering; getProgress is the partial-tick age over MAX_AGE, clamped to 1.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BlastFlameEntity extends Entity {
    private static final int MAX_AGE = 8;
    private int age = 0;
    private final float maxRadius = 0.5f;

    public BlastFlameEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // Age 9 triggers removal, one tick after progress reached 1.0 and alpha reached 0.
        if (age > MAX_AGE) {
            this.m_146870_();
        }
    }

    /**
     * 获取当前动画进度（0.0 ~ 1.0）
     */
    public float getProgress(float partialTicks) {
        return Math.min((age + partialTicks) / (float) MAX_AGE, 1.0f);
    }

    /**
     * 获取当前渲染半径（用于渲染器计算缩放）
     */
    public float getCurrentRadius(float partialTicks) {
        float progress = getProgress(partialTicks);
        // Grows to 0.5 over the first 30% of progress. For example, progress 0.15 gives 0.25.
        if (progress < 0.3f) {
            return (progress / 0.3f) * maxRadius; // 快速扩散到最大半径
        } else {
            return maxRadius; // 保持最大半径
        }
    }

    /**
     * 获取当前透明度
     */
    public float getAlpha(float partialTicks) {
        float progress = getProgress(partialTicks);
        // Fully opaque for the first half, then linear down to 0. For example, progress 0.75 gives
        // 1 - 0.25 × 2 = 0.5.
        if (progress < 0.5f) {
            return 1.0f;
        } else {
            return 1.0f - (progress - 0.5f) * 2.0f; // 后期淡出
        }
    }

    @Override
    protected void m_8097_() { }

    /**
     * Nothing is read or written here, so age restarts at 0 after a reload.
     */
    @Override
    protected void m_7378_(CompoundTag tag) { }

    @Override
    protected void m_7380_(CompoundTag tag) { }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 4096;
    }
}
