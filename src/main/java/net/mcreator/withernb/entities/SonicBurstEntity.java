/*
 * A short burst entity: m_8119_ counts age up and calls m_146870_ once age passes MAX_AGE, which
 * is 10. getProgress clamps age plus partialTicks to 0 to 1. getCurrentRadius grows from that
 * progress value, and getCurrentAlpha holds full strength for the first half of the life and then
 * fades to zero.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SonicBurstEntity extends Entity {
   private static final int MAX_AGE = 10;
   private int age = 0;
   private final float startRadius = 0.5F;
   private final float maxRadius = 2.5F;
   private final float startAlpha = 0.9F;

   public SonicBurstEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.f_19794_ = true;
      this.f_19811_ = true;
   }

   public void m_8119_() {
      super.m_8119_();
      ++this.age;
      if (this.age > MAX_AGE) {
         this.m_146870_();
      }

   }

   public float getProgress(float partialTicks) {
      // Clamped to 1 because age reaches 11 before removal; for example, age 3 and partialTicks
      // 0.5 give 0.35.
      return Math.min((this.age + partialTicks) / MAX_AGE, 1.0F);
   }

   /**
    * startRadius plus 2 times progress spans startRadius to maxRadius.
    */
   public float getCurrentRadius(float partialTicks) {
      float t = this.getProgress(partialTicks);
      // For example, progress 0.25 gives 0.5 + 0.5 = 1.0.
      return this.startRadius + 2.0F * t;
   }

   public float getCurrentAlpha(float partialTicks) {
      float t = this.getProgress(partialTicks);
      // fadeT maps progress 0.5 to 1 onto 0 to 1. Progress 0.75 gives fadeT 0.5 and an alpha of
      // 0.9 × 0.5 = 0.45.
      if (t < 0.5F) {
         return this.startAlpha;
      } else {
         float fadeT = (t - 0.5F) * 2.0F;
         return this.startAlpha * (1.0F - fadeT);
      }
   }

   protected void m_8097_() {
   }

   protected void m_7378_(CompoundTag tag) {
   }

   protected void m_7380_(CompoundTag tag) {
   }

   public Packet<ClientGamePacketListener> m_5654_() {
      return new ClientboundAddEntityPacket(this);
   }

   public boolean m_6783_(double distance) {
      return distance < 4096.0D;
   }
}
