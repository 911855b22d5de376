// Stand-in of the host (Minecraft 1.20.1): an enchantment, known by its id in the stack's tag.
package net.minecraft.world.item.enchantment;

public class Enchantment {
	final String id;

	Enchantment(String id) {
		this.id = id;
	}
}
