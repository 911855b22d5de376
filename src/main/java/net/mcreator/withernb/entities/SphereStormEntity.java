/*
 * An expanding sphere entity lasting 40 m_8119_ calls: age counts up and m_146870_ is called once
 * age passes MAX_AGE. getProgress clamps age plus partialTicks to 0 to 1. getRadius scales that
 * progress up to MAX_RADIUS, and getAlpha fades in, holds, and fades out over the same progress.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SphereStormEntity extends Entity {
   private static final int MAX_AGE = 40;
   private int age = 0;
   /**
    * Public so that other code can read the largest radius getRadius can return.
    */
   public static final float MAX_RADIUS = 15.0F;

   public SphereStormEntity(EntityType<?> type, Level level) {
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
      // For example, age 10 and partialTicks 0 give 0.25, which is a radius of 3.75.
      return Math.min((this.age + partialTicks) / MAX_AGE, 1.0F);
   }

   public float getRadius(float partialTicks) {
      return this.getProgress(partialTicks) * MAX_RADIUS;
   }

   public float getAlpha(float partialTicks) {
      float p = this.getProgress(partialTicks);
      // Fades in over the first 0.2 and out over the last 0.3: p 0.1 gives 0.5, p 0.5 gives 1, and
      // p 0.85 gives 0.5.
      if (p < 0.2F) {
         return p / 0.2F;
      } else {
         return p < 0.7F ? 1.0F : 1.0F - (p - 0.7F) / 0.3F;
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
