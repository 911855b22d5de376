/*
 * A short-lived fading entity: m_8119_ counts age up and calls m_146870_ once age passes MAX_AGE.
 * getAgeRatio and getAlpha turn age plus a partialTicks fraction into a 0 to 1 ratio and an
 * opacity that fades in, holds, then fades out. Both getters read only age, so between m_8119_
 * calls their results change only with partialTicks.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ShadowWitherEntity extends Entity {
   private static final int MAX_AGE = 10;
   private int age = 0;
   private final float maxAlpha = 0.5F;

   public ShadowWitherEntity(EntityType<?> type, Level level) {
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

   public float getAgeRatio(float partialTicks) {
      // age + partialTicks is a float, so the division is not integer division; the result is
      // clamped to 1 because age reaches 11 before removal. For example, age 4 and partialTicks
      // 0.5 give 0.45.
      return Math.min((this.age + partialTicks) / MAX_AGE, 1.0F);
   }

   public float getAlpha(float partialTicks) {
      float t = this.getAgeRatio(partialTicks);
      // With maxAlpha 0.5, t 0.15 gives 0.25, t from 0.3 to 0.7 gives 0.5, t 0.85 gives 0.25, and
      // t 1 gives 0.
      if (t < 0.3F) {
         return this.maxAlpha * (t / 0.3F);
      } else {
         return t < 0.7F ? this.maxAlpha : this.maxAlpha * (1.0F - (t - 0.7F) / 0.3F);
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
      // Returns true only for distance values below 4096.
      return distance < 4096.0D;
   }
}
