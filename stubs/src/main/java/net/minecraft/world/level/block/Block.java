// Stand-in of the host (Minecraft 1.20.1): a block: air or solid, its destroy time (below 0: unbreakable), its blast resistance, and the item it drops.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
	private final boolean air;
	private final float destroyTime;
	private final float explosionResistance;
	private final Item item;
	private final BlockState defaultState = new BlockState(this);

	public Block(boolean air, float destroyTime, float explosionResistance) {
		this.air = air;
		this.destroyTime = destroyTime;
		this.explosionResistance = explosionResistance;
		// Air gets a null item here; Minecraft's asItem never gives null, only the air item.
		this.item = air ? null : new Item(new Item.Properties());
	}

	public boolean isAir() {
		return air;
	}

	public float defaultDestroyTime() {
		return destroyTime;
	}

	public float getExplosionResistance() {
		return explosionResistance;
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	public Item m_5456_() {
		return item;
	}

	/** No loot tables are loaded: a solid block drops itself, air nothing. */
	public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, Object blockEntity, Entity breaker, ItemStack tool) {
		return state.m_60795_() ? List.of() : List.of(new ItemStack(state.getBlock()));
	}
}
