/*
 * An entity with no lifetime limit: each m_8119_ call increments age, and getAge reports it.
 * Nothing here ever calls m_146870_, so any removal must come from elsewhere.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class TechCrystalEntity extends Entity {
   /**
    * Has no upper bound and is not saved, because m_7378_ and m_7380_ are empty, so every new
    * instance starts again from 0.
    */
   private int age = 0;

   public TechCrystalEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.f_19794_ = true;
      this.f_19811_ = false;
   }

   public void m_8119_() {
      super.m_8119_();
      ++this.age;
   }

   /**
    * Returns the whole-call count only, with no partialTicks fraction and no clamping.
    */
   public int getAge() {
      return this.age;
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
