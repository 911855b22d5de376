// Stand-in of the host (Minecraft 1.20.1): what every block and block state shares.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
	public abstract static class BlockStateBase {
		private final Block block;

		protected BlockStateBase(Block block) {
			this.block = block;
		}

		public Block getBlock() {
			return block;
		}

		public boolean m_60795_() {
			return block.isAir();
		}

		public float m_60800_(BlockGetter level, BlockPos pos) {
			return block.defaultDestroyTime();
		}
	}
}
