// Stand-in of the host (Forge 47): Forge's additions to Item.
package net.minecraftforge.common.extensions;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IForgeItem {
	/** Called every tick for each armour piece a player wears. */
	default void onArmorTick(ItemStack stack, Level level, Player player) {
	}

	/** Called with the main-hand stack when a player attacks, before the attack; true cancels the attack. */
	default boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		return false;
	}
}
