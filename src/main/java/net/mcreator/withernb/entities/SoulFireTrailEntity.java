/*
 * A drifting particle-like entity. The constructor picks a random velocity from level.f_46441_,
 * and each m_8119_ call moves the entity by that velocity and then ages it, calling m_146870_ once
 * age passes MAX_AGE. Unlike a super-calling m_8119_, this one runs only that position step and
 * the age count. The size, alpha and trail getters all read the shared age and velocity, so
 * setCustomVelocity changes both later movement and getTrailPosition.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SoulFireTrailEntity extends Entity {
   private static final int MAX_AGE = 8;
   private int age = 0;
   private Vec3 velocity;
   private float startSize = 0.8F;
   private float endSize = 0.08F;

   public SoulFireTrailEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.f_19794_ = true;
      this.f_19811_ = true;
      // yaw is the random sample scaled by 360, pitch is -20 plus the sample scaled by 40, and
      // speed is 0.4 plus the sample scaled by 0.25.
      float yaw = level.f_46441_.m_188501_() * 360.0F;
      float pitch = -20.0F + level.f_46441_.m_188501_() * 40.0F;
      float speed = 0.4F + level.f_46441_.m_188501_() * 0.25F;
      // Converts spherical to Cartesian coordinates. The vector's length equals speed because
      // cos²(pitch)·(sin²+cos²)(yaw) + sin²(pitch) = 1; yaw 0 with pitch 0 points along +z.
      float vx = (float)(Math.cos(Math.toRadians(pitch)) * Math.sin(Math.toRadians(yaw)) * speed);
      float vy = (float)(Math.sin(Math.toRadians(pitch)) * speed);
      float vz = (float)(Math.cos(Math.toRadians(pitch)) * Math.cos(Math.toRadians(yaw)) * speed);
      this.velocity = new Vec3(vx, vy, vz);
   }

   /**
    * Replaces the random velocity for every later m_8119_ step and for getTrailPosition.
    */
   public void setCustomVelocity(Vec3 vel) {
      this.velocity = vel;
   }

   public void m_8119_() {
      // Position advances before age increments, so the entity moves on the same call that removes
      // it.
      Vec3 newPos = this.m_20182_().m_82549_(this.velocity);
      this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
      ++this.age;
      if (this.age > MAX_AGE) {
         this.m_146870_();
      }

   }

   public float getAgeRatio(float partialTicks) {
      // With MAX_AGE 8, age 2 and partialTicks 0 give 0.25.
      return Math.min((this.age + partialTicks) / MAX_AGE, 1.0F);
   }

   public float getCurrentSize(float partialTicks) {
      float t = this.getAgeRatio(partialTicks);
      // Linear interpolation from 0.8 down to 0.08; t 0.5 gives 0.8 − 0.72 × 0.5 = 0.44.
      return this.startSize + (this.endSize - this.startSize) * t;
   }

   public float getAlpha(float partialTicks) {
      float t = this.getAgeRatio(partialTicks);
      // Fully opaque for the first half, then linear to 0; t 0.75 gives 0.5.
      return t < 0.5F ? 1.0F : 1.0F - (t - 0.5F) * 2.0F;
   }

   public Vec3 getTrailPosition(int ticksBack) {
      // ticksBack is capped at age, so the result steps back at most as far as the entity has
      // moved. For example, ticksBack 5 with age 3 gives position − 3 × velocity, which is the
      // spawn point if velocity has not changed.
      float backTime = Math.min(ticksBack, this.age);
      return this.m_20182_().m_82546_(this.velocity.m_82490_(backTime));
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
