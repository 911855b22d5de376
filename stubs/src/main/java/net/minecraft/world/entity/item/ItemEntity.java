// Stand-in of the host (Minecraft 1.20.1): a dropped item stack lying in the world (nobody picks items up in the stand-in).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		this(EntityType.ITEM, level);
		this.m_6034_(x, y, z);
		this.item = item;
	}

	/** The pickup delay: no one picks up items here. */
	public void m_32060_() {
	}

	protected void m_8097_() {
	}

	/**
	 * Nothing is loaded; the game reads the stack, age and delays.
	 */
	protected void m_7378_(CompoundTag tag) {
	}

	protected void m_7380_(CompoundTag tag) {
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return new ClientboundAddEntityPacket(this);
	}
}
