// Stand-in of the host (Minecraft 1.20.1): the vanilla enchantment used.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public static final Enchantment f_44965_ = new Enchantment("minecraft:protection");
}
