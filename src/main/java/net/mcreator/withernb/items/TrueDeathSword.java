/*
 * A sword item that acts on a left click. It resolves the struck entity, or the living parent of a
 * multipart piece, and forces it to zero health. It runs the death routine once and stamps a
 * persistent trueDeathMark flag. TrueDeathSwordMixin reads that flag on later updates to keep the
 * entity at zero health.
 */
package net.mcreator.withernb.items;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.Nullable;

public class TrueDeathSword extends SwordItem {
    public TrueDeathSword() {
        super(Tiers.DIAMOND, 3, -2.4F, new Item.Properties().m_41487_(1).m_41486_());
    }

    public boolean onLeftClickEntity(ItemStack itemstack, Player player, Entity target) {
        // When this flag on the attacker's level is set, the method returns false without touching
        // the target.
        if (player.m_9236_().f_46443_) {
            return false;
        }

        // The result is null for anything that is neither living nor a part with a living parent;
        // then false is returned and nothing on the entity changes.
        LivingEntity victim = resolveVictim(target);
        if (victim == null) {
            return false;
        }

        DamageSource damagesource = player.m_269291_().m_269075_(player);

        victim.f_20917_ = 10;
        victim.f_20916_ = 10;
        victim.f_19802_ = 0;
        victim.m_9236_().m_269196_(victim, damagesource);
        victim.m_5496_(SoundEvents.f_11915_, 2.0F, victim.m_6100_());

        // Health goes to zero after the dead check, so die() runs once here and is skipped if the
        // entity was already dead.
        boolean wasDead = victim.m_21224_();
        victim.m_21153_(0);
        if (!wasDead) {
            victim.m_6667_(damagesource);

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // This runs only for a fresh kill, and only when the player's level is a
                // ServerLevel.
                player.m_214076_(serverLevel, victim);
            }
        }

        // The mark is set even when the victim was already dead, so every successful hit applies
        // it.
        victim.getPersistentData().m_128379_("trueDeathMark", true);
        return true;
    }

    @Nullable
    private LivingEntity resolveVictim(Entity entity) {
        if (entity instanceof LivingEntity living) {
            return living;
        }

        if (entity instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity parent) {
            return parent;
        }

        return null;
    }
}
