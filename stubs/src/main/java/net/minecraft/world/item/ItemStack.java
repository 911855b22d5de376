// Stand-in of the host (Minecraft 1.20.1): a stack of an item with its tag (damage lives in the tag, as in the game).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this.item = item == null ? null : item.m_5456_();
		this.count = 1;
	}

	public boolean m_41619_() {
		return item == null || count <= 0;
	}

	public Item m_41720_() {
		return m_41619_() ? null : item;
	}

	public boolean m_150930_(Item other) {
		return m_41720_() == other;
	}

	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	public ListTag enchantments() {
		return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10);
	}

	/** Server only, not for creative players: adds damage; at the item's durability the stack breaks. */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (m_41619_() || item.maxDamage <= 0 || entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_7500_()) return;
		// Unbreaking is not applied; the game may skip each damage point for it.
		int damage = m_41784_().m_128451_("Damage") + amount;
		m_41784_().m_128405_("Damage", damage);
		if (damage >= item.maxDamage) {
			onBroken.accept(entity);
			count--;
			tag.m_128405_("Damage", 0);
		}
	}

	public ItemStack m_41777_() {
		ItemStack copy = new ItemStack(item);
		copy.count = count;
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	public static boolean m_41728_(ItemStack a, ItemStack b) {
		return a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
	}
}
