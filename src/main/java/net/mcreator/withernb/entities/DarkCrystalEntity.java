/*
 * A server-driven projectile. Each server tick it adds the accel vector to its velocity and moves
 * by that velocity. It then calls explode() on the first of three conditions: an alive non-owner
 * within 0.5 of its box, a collision reported for its box, or the life counter running out. A hit
 * lowers the target's health directly by a damage value computed here and reports it with a source
 * that credits the owner when one is set. explode() spawns a PurpleBurstEntity and a power-2
 * explosion, then discards the crystal.
 */
package net.mcreator.withernb.entities;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.withernb.registry.ModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DarkCrystalEntity extends Entity {

    @Nullable
    private LivingEntity owner;
    /**
     * Counts down only on ticks that end in neither a hit nor a collision. With the default of
     * 200, the crystal explodes on the 200th such tick.
     */
    private int life = 200;
    /**
     * Added to the velocity every server tick, so speed keeps growing. For example, with accelZ
     * 0.1, ten ticks add 1.0 to the z velocity.
     */
    public double accelX, accelY, accelZ;

    public DarkCrystalEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
        this.f_19811_ = false;
        this.m_20242_(true);
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public void shoot(double x, double y, double z, float speed) {
        // Only the direction of (x, y, z) matters, since it is normalised and scaled to speed. For
        // example, shoot(3, 0, 4, 2) gives velocity (1.2, 0, 1.6).
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(speed);
        this.m_20256_(motion);
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!m_9236_().f_46443_) {
            m_246865_(new Vec3(accelX, accelY, accelZ));
        }

        // Clients return here, so movement, hits and the life countdown happen only on the server.
        // Because acceleration is added first, even the first move includes it.
        if (m_9236_().f_46443_) return;

        Vec3 movement = m_20184_();
        m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);

        // Candidates are alive entities other than the owner inside the box grown by 0.5 on each
        // side. Only the first in the list is handled, since every branch after a match ends in
        // explode().
        List<LivingEntity> targets = m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(0.5), e -> e != owner && e.m_6084_());
        if (!targets.isEmpty()) {
            LivingEntity hit = targets.get(0);

            if (hit instanceof ServerPlayer player && player.m_7500_()) {
                explode();
                return;
            }
            // Damage is 20 plus 15% of the value from m_21233_, multiplied by three capped
            // reductions. Armor removes 4% per point up to 80%, resistance 15% per level
            // (amplifier + 1) up to 60%, and protection 4% per level up to 80%. For example, with
            // 20 from m_21233_, armor 10, amplifier 0 and protection 8, the result is 23 × 0.6 ×
            // 0.85 × 0.68 ≈ 7.98.
            float rawDamage = 20.0F + hit.m_21233_() * 0.15F;
            double armor = hit.m_21133_(Attributes.f_22284_);
            float armorFactor = 1.0F - (float) Math.min(armor * 0.04, 0.8);
            int resistanceLevel = 0;
            MobEffectInstance effect = hit.m_21124_(MobEffects.f_19606_);
            if (effect != null) {
                resistanceLevel = effect.m_19564_() + 1;
            }
            float resistanceFactor = 1.0F - Math.min(resistanceLevel * 0.15F, 0.6F);
            int protectionLevel = 0;
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    ItemStack stack = hit.m_6844_(slot);
                    protectionLevel += EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack);
                }
            }
            float protectionReduction = Math.min(protectionLevel * 0.04F, 0.8F);
            float protectionFactor = 1.0F - protectionReduction;

            float finalDamage = rawDamage * armorFactor * resistanceFactor * protectionFactor;
            float before = hit.m_21223_();
            hit.m_21153_(before - finalDamage);
            hit.f_20917_ = 10; // hurt animation
            hit.f_20916_ = 10;

            hit.m_5496_(SoundEvents.f_12323_, 1.0F, 1.0F);
            // owner is not written to the tag, so after a reload it is null. The ownerless source
            // is then used, and the former owner is no longer excluded from hits.
            DamageSource source = owner != null
                    ? m_269291_().m_269299_(this, owner)
                    : m_269291_().m_269425_();
            hit.m_9236_().m_269196_(hit, source);
            hit.f_19864_ = true;

            if (hit.m_21223_() <= 0.0F) {
                hit.m_6667_(source);
            }

            explode();
            return;
        }

        if (!m_9236_().m_45756_(this, m_20191_())) {
            explode();
            return;
        }

        if (--life <= 0) {
            explode();
        }
    }

    private void explode() {
        if (!m_9236_().f_46443_) {
            PurpleBurstEntity burst = new PurpleBurstEntity(ModEntities.PURPLE_BURST.get(), m_9236_());
            burst.m_6034_(m_20185_(), m_20186_(), m_20189_());
            m_9236_().m_7967_(burst);
            // Block interaction is MOB only for a WitherBoss owner; any other or missing owner
            // gives NONE.
            Level.ExplosionInteraction interaction = (owner instanceof net.minecraft.world.entity.boss.wither.WitherBoss)
                    ? Level.ExplosionInteraction.MOB
                    : Level.ExplosionInteraction.NONE;
            m_9236_().m_254849_(owner, m_20185_(), m_20186_(), m_20189_(),
                    2.0F, interaction);
        }
        m_146870_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Life")) life = tag.m_128451_("Life");
        if (tag.m_128441_("AX")) accelX = tag.m_128459_("AX");
        if (tag.m_128441_("AY")) accelY = tag.m_128459_("AY");
        if (tag.m_128441_("AZ")) accelZ = tag.m_128459_("AZ");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Life", life);
        tag.m_128347_("AX", accelX);
        tag.m_128347_("AY", accelY);
        tag.m_128347_("AZ", accelZ);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 4096;
    }
}
