/*
 * A short-lived entity that counts its own updates and removes itself after eight of them. Size
 * and transparency curves are derived from that count, and both getCurrentSize and getAlpha go
 * through getAgeRatio, so they share one 0-to-1 progress value that callers refine with a partial
 * tick.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WitherTrailEntity extends Entity {
    /**
     * Lifetime in updates, and also the divisor in getAgeRatio, so changing it stretches both the
     * size and the fade curves.
     */
    private static final int MAX_AGE = 8;
    private int age = 0;

    // Размеры (в блоках)
    private final float startSize = 0.25f;  // начальный размер
    private final float endSize = 0.01f;   // конечный размер

    public WitherTrailEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        // The comparison is strict, so removal happens on the ninth call, when age becomes 9.
        if (age > MAX_AGE) {
            this.m_146870_(); // удаляем сущность
        }
    }

    public float getAgeRatio(float partialTick) {
        // нормализованный возраст (0 → 1)
        return Math.min((age + partialTick) / (float) MAX_AGE, 1.0f);
    }

    public float getCurrentSize(float partialTick) {
        // Линейная интерполяция между начальным и конечным размером
        float t = getAgeRatio(partialTick);
        // Example: age 4 and partialTick 0 give t 0.5, so the size is 0.25 - 0.24 * 0.5 = 0.13.
        return startSize + (endSize - startSize) * t;
    }

    public float getAlpha(float partialTick) {
        // Прозрачность линейно уменьшается, когда t > 0.5
        float t = getAgeRatio(partialTick);
        // Example: at t 0.75 the second branch gives 1 - 0.25 * 2 = 0.5. Since t is clamped to 1,
        // the result never drops below 0.
        if (t < 0.5f) return 1.0f; // первые 50% полностью видно
        // Для второй половины — линейно падаем к 0
        return 1.0f - ((t - 0.5f) * 2.0f);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override
    public boolean m_6783_(double distance) {
        // Returns true only while the argument is under 4096, which is 64 squared.
        return distance < 64 * 64;
    }
}
