// Stand-in of the host (Minecraft 1.20.1): reads enchantment levels from a stack's "Enchantments" list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		for (Tag tag : stack.enchantments()) {
			if (((CompoundTag) tag).m_128461_("id").equals(enchantment.id)) return ((CompoundTag) tag).m_128451_("lvl");
		}
		return 0;
	}
}
