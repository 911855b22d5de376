/*
 * A homing streak entity. A target's UUID and entity id are stored in synced entity data through
 * setTarget. On the side where f_46443_ is false, m_8119_ resolves the UUID once into a fixed aim
 * point at half the target's m_20206_ height. It then steps 0.4 toward that point on each call and
 * calls m_146870_ when it gets within 0.5 or when life runs out. The aim point is cached, so it
 * does not follow a target that moves afterwards.
 */
package net.mcreator.withernb.entities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WhiteArcEntity extends Entity {
   /**
    * Both accessors are created in the static block at the end of the class and given their
    * defaults in m_8097_.
    */
   private static final EntityDataAccessor<Optional<UUID>> TARGET_UUID;
   private static final EntityDataAccessor<Integer> TARGET_ID;
   /**
    * Null until the target is first found; after that it is never refreshed.
    */
   private Vec3 targetPos;
   /**
    * Counted down once per server-side m_8119_ call, whether or not a target has been found.
    */
   private int life = 20;

   public WhiteArcEntity(EntityType<?> type, Level level) {
      super(type, level);
   }

   protected void m_8097_() {
      // An empty Optional and -1 mark the state with no target.
      this.f_19804_.m_135372_(TARGET_UUID, Optional.empty());
      this.f_19804_.m_135372_(TARGET_ID, -1);
   }

   /**
    * Writes both values; m_8119_ uses only the UUID, while the id is available through
    * getTargetId.
    */
   public void setTarget(UUID targetUuid, int targetEntityId) {
      this.f_19804_.m_135381_(TARGET_UUID, Optional.of(targetUuid));
      this.f_19804_.m_135381_(TARGET_ID, targetEntityId);
   }

   public Optional<UUID> getTargetUUID() {
      return this.f_19804_.m_135370_(TARGET_UUID);
   }

   public int getTargetId() {
      return this.f_19804_.m_135370_(TARGET_ID);
   }

   public boolean m_6087_() {
      return false;
   }

   public boolean m_6094_() {
      return false;
   }

   public boolean m_7337_(Entity other) {
      return false;
   }

   public boolean m_5829_() {
      return false;
   }

   public void m_7334_(Entity entity) {
   }

   public void m_5997_(double x, double y, double z) {
   }

   public void m_8119_() {
      super.m_8119_();
      // Lookup, movement and the life countdown all run only when f_46443_ is false.
      if (!this.m_9236_().f_46443_) {
         // If the UUID is absent or no entity matches, the lookup is retried on the next call
         // while life keeps falling.
         if (this.targetPos == null) {
            Optional<UUID> opt = this.getTargetUUID();
            if (opt.isPresent() && this.m_9236_() instanceof ServerLevel serverLevel) {
               Entity target = serverLevel.m_8791_(opt.get());
               if (target != null) {
                  // Aims at the target's position raised by half of target.m_20206_().
                  this.targetPos = target.m_20182_().m_82520_(0.0D, target.m_20206_() / 2.0F, 0.0D);
               }
            }
         }

         if (this.targetPos != null) {
            Vec3 current = this.m_20182_();
            Vec3 dir = this.targetPos.m_82546_(current);
            double dist = dir.m_82553_();
            // The 0.5 stop radius is larger than the 0.4 step, so the entity cannot step past the
            // target indefinitely. For example, at distance 0.9 it steps to 0.5, which is not
            // below 0.5, then steps to 0.1 and is removed.
            if (dist < 0.5D || this.life <= 0) {
               this.m_146870_();
            } else {
               // Rescales the offset to a step of 0.4 toward targetPos.
               dir = dir.m_82541_().m_82490_(0.4D);
               this.m_6034_(current.f_82479_ + dir.f_82479_, current.f_82480_ + dir.f_82480_, current.f_82481_ + dir.f_82481_);
            }
         }

         // With life starting at 20, removal happens by the 20th server-side call at the latest,
         // after at most 20 steps of 0.4, which is 8.0 in total.
         --this.life;
         if (this.life <= 0) {
            this.m_146870_();
         }

      }
   }

   protected void m_7378_(CompoundTag tag) {
   }

   protected void m_7380_(CompoundTag tag) {
   }

   public Packet<ClientGamePacketListener> m_5654_() {
      return new ClientboundAddEntityPacket(this);
   }

   static {
      // Registered against WhiteArcEntity.class, so these accessors belong to this class's synced
      // data.
      TARGET_UUID = SynchedEntityData.m_135353_(WhiteArcEntity.class, EntityDataSerializers.f_135041_);
      TARGET_ID = SynchedEntityData.m_135353_(WhiteArcEntity.class, EntityDataSerializers.f_135028_);
   }
}
