/*
 * An expanding ring entity: m_8119_ counts age up and calls m_146870_ once age passes maxAge,
 * which is 20. getProgress turns age plus partialTicks into a clamped 0 to 1 value.
 * getCurrentRadius and getCurrentAlpha both derive from that value, so radius grows linearly while
 * opacity falls off quadratically.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ShockwaveEntity extends Entity {
   private final int maxAge = 20;
   private int age = 0;
   private final float maxRadius = 10.0F;
   private final float startAlpha = 0.8F;

   public ShockwaveEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.f_19794_ = true;
      this.f_19811_ = true;
   }

   public void m_8119_() {
      super.m_8119_();
      ++this.age;
      if (this.age > this.maxAge) {
         this.m_146870_();
      }

   }

   public float getProgress(float partialTicks) {
      // The float partialTicks makes this a float division, and the clamp holds the result at 1
      // when age is 21. For example, age 5 and partialTicks 0 give 0.25.
      return Math.min((this.age + partialTicks) / this.maxAge, 1.0F);
   }

   public float getCurrentRadius(float partialTicks) {
      // Progress 0.5 gives a radius of 5 and progress 1 gives 10.
      return this.getProgress(partialTicks) * this.maxRadius;
   }

   public float getCurrentAlpha(float partialTicks) {
      float progress = this.getProgress(partialTicks);
      // Falls slowly at first, then faster: progress 0.5 gives 0.8 × 0.75 = 0.6, and progress 1
      // gives 0.
      return this.startAlpha * (1.0F - progress * progress);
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
