/*
 * A six-tick visual entity with no synced or saved state. Tick advances age and removes the entity
 * once age passes MAX_AGE. The getters map getProgress (the partial-tick age over MAX_AGE, capped
 * at 1) to a radius and an alpha. Both sides count age independently, because tick has no side
 * check.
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
 * 子弹击中时的视觉效果
 */
public class BulletImpactEntity extends Entity {
    private static final int MAX_AGE = 6; // 总存活ticks
    private int age = 0;
    private final float maxRadius = 1.2f; // 最大半径
    private final float startAlpha = 0.9f; // 初始透明度

    public BulletImpactEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;  // 无物理碰撞
        this.f_19811_ = true;  // 不做视锥剔除
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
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
        float p = getProgress(partialTicks);
        // Radius grows linearly over the whole life, with no hold phase. For example, p 0.5 gives
        // 0.6.
        return p * maxRadius;
    }

    /**
     * 获取当前透明度
     */
    public float getCurrentAlpha(float partialTicks) {
        float p = getProgress(partialTicks);
        if (p < 0.4f) {
            return startAlpha;
        } else {
            // The fade spans the remaining 0.6 of progress, so alpha reaches 0 exactly at p 1. For
            // example, p 0.7 gives fade 0.5 and alpha 0.45.
            float fadeProgress = (p - 0.4f) / 0.6f;
            return startAlpha * (1.0f - fadeProgress);
        }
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
    public boolean m_6783_(double distance) {
        return distance < 4096;
    }
}
