/*
 * A brief jagged-arc entity. The constructor builds a random chain of points once, and m_8119_
 * only ages the entity, calling m_146870_ once age passes MAX_AGE. getAlpha derives a fade from
 * the clamped age ratio, and getArcPoints exposes the fixed point chain for drawing. The path
 * never changes after construction.
 */
package net.mcreator.withernb.entities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TwistedArcEntity extends Entity {
   private static final int MAX_AGE = 8;
   private int age = 0;
   /**
    * Filled only by generateArcPath during construction and never cleared; it holds segments + 1
    * points.
    */
   private final List<Vec3> arcPoints = new ArrayList();

   public TwistedArcEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.f_19794_ = true;
      this.f_19811_ = true;
      this.generateArcPath(level.f_46441_);
   }

   private void generateArcPath(RandomSource random) {
      // The first point is Vec3.f_82478_, and each later point is accumulated from the one before
      // it, so the list forms one connected chain.
      Vec3 current = Vec3.f_82478_;
      this.arcPoints.add(current);
      // 2 plus the value from m_188503_(2).
      int segments = 2 + random.m_188503_(2);
      float maxLength = 1.2F;

      for(int i = 0; i < segments; ++i) {
         // angleH spans a full turn from the sample. angleV is centred on zero and scaled by 0.4π,
         // which keeps segments nearer level than vertical.
         double angleH = random.m_188500_() * Math.PI * 2.0D;
         double angleV = (random.m_188500_() - 0.5D) * Math.PI * 0.4D;
         // The random part is divided by segments, so more segments give shorter steps; with 2
         // segments, the sample is scaled by 0.6 on top of the fixed 0.3.
         float length = 0.3F + random.m_188501_() * (maxLength / segments);
         // Spherical to Cartesian conversion, so the step vector has length equal to length before
         // the twist is added.
         double dx = Math.cos(angleV) * Math.sin(angleH) * length;
         double dy = Math.sin(angleV) * length;
         double dz = Math.cos(angleV) * Math.cos(angleH) * length;
         // Each axis gets an independent jitter of (sample − 0.5) × 0.15, which bends the segment
         // off its exact direction.
         double twistX = (random.m_188500_() - 0.5D) * 0.15D;
         double twistY = (random.m_188500_() - 0.5D) * 0.15D;
         double twistZ = (random.m_188500_() - 0.5D) * 0.15D;
         current = current.m_82520_(dx + twistX, dy + twistY, dz + twistZ);
         this.arcPoints.add(current);
      }

   }

   public void m_8119_() {
      super.m_8119_();
      ++this.age;
      if (this.age > MAX_AGE) {
         this.m_146870_();
      }

   }

   public float getAgeRatio(float partialTicks) {
      // With MAX_AGE 8, age 4 and partialTicks 0 give 0.5.
      return Math.min((this.age + partialTicks) / MAX_AGE, 1.0F);
   }

   public float getAlpha(float partialTicks) {
      float t = this.getAgeRatio(partialTicks);
      // Holds 0.7 until t reaches 0.3, then falls linearly to 0 at t 1; t 0.65 gives fadeT 0.5 and
      // an alpha of 0.35.
      if (t < 0.3F) {
         return 0.7F;
      } else {
         float fadeT = (t - 0.3F) / 0.7F;
         return 0.7F * (1.0F - fadeT);
      }
   }

   public List<Vec3> getArcPoints() {
      // Returns the stored list itself, so any change a caller makes alters this entity's path.
      return this.arcPoints;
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
