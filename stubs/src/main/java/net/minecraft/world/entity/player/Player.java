// Stand-in of the host (Minecraft 1.20.1 + Forge): a player; ticks its worn armour through Forge's onArmorTick.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	protected Player(Level level) {
		super(EntityType.f_20532_, level);
		this.eyeHeight = 1.62F;
	}

	public abstract boolean m_7500_();

	public abstract boolean m_5833_();

	public void m_8107_() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = this.m_6844_(slot);
			if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && !stack.m_41619_()) {
				stack.m_41720_().onArmorTick(stack, this.m_9236_(), this);
			}
		}
		super.m_8107_();
	}

	/** Forge offers the attack to the main-hand item first; unless it takes it, the target is hurt by the bare-hand 1 (item attack bonuses are not kept). */
	public void attack(Entity target) {
		ItemStack stack = this.m_21120_(InteractionHand.MAIN_HAND);
		if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, this, target)) return;
		target.m_6469_(this.m_269291_().m_269075_(this), 1.0F);
	}
}
