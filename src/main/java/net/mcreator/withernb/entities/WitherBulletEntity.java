/*
 * A damaging projectile. The second constructor places the bullet at its owner and sets a
 * velocity. On the side where f_46443_ is false, m_8119_ first tests for overlap, then moves,
 * raycasts with ProjectileUtil, and sends entity hits to m_5790_ and block hits to m_8060_, while
 * life counts down to removal. m_5790_ reduces baseDamage by armor and resistance, lowers health
 * directly, then knocks back the target, spawns impact fragments, kills the target if health
 * reaches zero, and removes the bullet. life is saved and loaded under the "Life" tag.
 */
package net.mcreator.withernb.entities;

import java.util.Iterator;
import java.util.List;

import net.mcreator.withernb.registry.ModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class WitherBulletEntity extends Projectile {
   /**
    * Post-decremented in m_8119_ and persisted as "Life".
    */
   private int life = 100;
   /**
    * Damage before calculateAdjustedDamage applies the armor and resistance factors.
    */
   private float baseDamage = 8.0F;

   public WitherBulletEntity(EntityType<? extends Projectile> type, Level level) {
      super(type, level);
      this.f_19794_ = false;
   }

   public WitherBulletEntity(Level level, LivingEntity owner, Vec3 direction, float speed) {
      // The bullet starts at the owner's x and z, with y set to owner.m_20188_() minus 0.1.
      this(ModEntities.WITHER_BULLET.get(), level);
      this.m_5602_(owner);
      this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_());
      // direction is scaled rather than normalised, so its length multiplies speed.
      this.m_20256_(direction.m_82490_(speed));
   }

   protected void m_8097_() {
   }

   public void m_8119_() {
      super.m_8119_();
      // Hit checks, movement and the life countdown all run only when f_46443_ is false.
      if (!this.m_9236_().f_46443_) {
         // Overlap check before moving catches entities already touching the bullet, which the
         // swept raycast would skip; a bullet it removed goes no further.
         this.checkForImmediateHit();
         if (this.m_213877_()) {
            return;
         }
         Vec3 velocity = this.m_20184_();
         // The raycast below runs after this move, from the bullet's new position.
         this.m_146884_(this.m_20182_().m_82549_(velocity));
         HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
         // A MISS result is ignored. Block hits go to m_8060_, which is not overridden here.
         if (hitResult.m_6662_() != HitResult.Type.MISS) {
            if (hitResult instanceof EntityHitResult) {
               EntityHitResult entityHit = (EntityHitResult)hitResult;
               this.m_5790_(entityHit);
            } else if (hitResult instanceof BlockHitResult) {
               BlockHitResult blockHit = (BlockHitResult)hitResult;
               this.m_8060_(blockHit);
            }
         }

         // Because of the post-decrement, a bullet starting at 100 is removed on the 101st call; a
         // loaded "Life" of 0 removes it on the first call.
         if (this.life-- <= 0) {
            this.m_146870_();
         }

      }
   }

   private void checkForImmediateHit() {
      AABB aabb = this.m_20191_();
      // Candidates are entities in the bullet's bounding box that pass m_5603_, so the owner is
      // excluded.
      List<Entity> entities = this.m_9236_().m_6443_(Entity.class, aabb, this::m_5603_);
      Iterator<Entity> iterator = entities.iterator();

      Entity target;
      do {
         if (!iterator.hasNext()) {
            return;
         }

         target = iterator.next();
      } while(!(target instanceof LivingEntity));

      // Only the first LivingEntity in the list is hit; non-living entities are skipped, and an
      // empty list returns without any hit.
      this.m_5790_(new EntityHitResult(target));
   }

   protected void m_5790_(EntityHitResult result) {
      super.m_5790_(result);
      Entity entity = result.m_82443_();
      if (entity instanceof LivingEntity) {
         LivingEntity living = (LivingEntity)entity;
         float damage = this.calculateAdjustedDamage(living);
         float before = living.m_21223_();
         // Health is set to before minus damage through m_21153_ rather than through a damage
         // source, and it may go to zero or below.
         living.m_21153_(before - damage);
         if (!living.m_9236_().f_46443_) {
            living.f_20917_ = 10;
            living.f_20916_ = living.f_20917_;
            living.m_9236_().m_269196_(living, living.m_269291_().m_269264_());
            living.m_5496_(SoundEvents.f_12323_, 1.0F, 1.0F);
            // The push points away from the bullet with length 0.3. Its y part is replaced by a
            // fixed upward 0.1 added to the target's velocity.
            Vec3 push = living.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.3D);
            living.m_20256_(living.m_20184_().m_82520_(push.f_82479_, 0.1D, push.f_82481_));
            living.f_19864_ = true;

            // Spawns 30 ImpactCubeEntity fragments at the target's x and z, with y raised by half
            // of its m_20206_().
            for(int i = 0; i < 30; ++i) {
               ImpactCubeEntity frag = new ImpactCubeEntity(ModEntities.IMPACT_CUBE.get(), this.m_9236_());
               frag.m_6034_(living.m_20185_(), living.m_20186_() + living.m_20206_() * 0.5D, living.m_20189_());
               this.m_9236_().m_7967_(frag);
            }
         }

         // On lethal damage, the death source is built from the owner when the owner is a
         // LivingEntity, and from m_269264_ otherwise.
         if (living.m_21223_() <= 0.0F) {
            LivingEntity owner = this.m_19749_() instanceof LivingEntity ? (LivingEntity)this.m_19749_() : null;
            living.m_6667_(owner != null ? living.m_269291_().m_269333_(owner) : living.m_269291_().m_269264_());
         }
      }

      // Any entity hit, living or not, removes the bullet, so each bullet damages at most one
      // target.
      this.m_146870_();
   }

   protected boolean m_5603_(Entity target) {
      // Besides the superclass rule, this rejects the owner, so a bullet fired from inside its
      // owner's box does not hit it.
      return super.m_5603_(target) && !target.m_7306_(this.m_19749_());
   }

   private float calculateAdjustedDamage(LivingEntity target) {
      double armor = target.m_21133_(Attributes.f_22284_);
      // Each armor point removes 4%, capped at 80%. For example, armor 10 gives a factor of 0.6,
      // and armor 20 or more gives 0.2.
      float armorReduction = (float)Math.min(armor * 0.04D, 0.8D);
      float armorFactor = 1.0F - armorReduction;
      int resistanceLevel = 0;
      MobEffectInstance effect = target.m_21124_(MobEffects.f_19606_);
      if (effect != null) {
         // resistanceLevel is m_19564_() + 1, so an effect value of 0 already gives level 1.
         resistanceLevel = effect.m_19564_() + 1;
      }

      // Each level removes 15%, capped at 60% from level 4. For example, armor 10 with level 1
      // gives 8 × 0.6 × 0.85 = 4.08; the smallest possible result is 8 × 0.2 × 0.4 = 0.64.
      float resistanceReduction = Math.min(resistanceLevel * 0.15F, 0.6F);
      float resistanceFactor = 1.0F - resistanceReduction;
      return this.baseDamage * armorFactor * resistanceFactor;
   }

   public Packet<ClientGamePacketListener> m_5654_() {
      return new ClientboundAddEntityPacket(this);
   }

   protected void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      // A missing "Life" key leaves the current value, which is 100 for a fresh instance.
      if (tag.m_128441_("Life")) {
         this.life = tag.m_128451_("Life");
      }

   }

   protected void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128405_("Life", this.life);
   }
}
