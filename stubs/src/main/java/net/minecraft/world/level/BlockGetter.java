// Stand-in of the host (Minecraft 1.20.1): what blocks are read from; ray traces through them.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos);

	/** Where the segment first enters a non-air block, or a miss at its end. */
	default BlockHitResult m_45547_(ClipContext context) {
		BlockHitResult hit = new BlockHitResult(context.to, true);
		AABB path = new AABB(context.from, context.to);
		for (int x = (int) Math.floor(path.f_82288_); x < path.f_82291_; x++)
			for (int y = (int) Math.floor(path.f_82289_); y < path.f_82292_; y++)
				for (int z = (int) Math.floor(path.f_82290_); z < path.f_82293_; z++) {
					if (m_8055_(new BlockPos(x, y, z)).m_60795_()) continue;
					Optional<Vec3> at = new AABB(x, y, z, x + 1, y + 1, z + 1).clip(context.from, hit.m_82450_());
					if (at.isPresent()) hit = new BlockHitResult(at.get(), false);
				}
		return hit;
	}
}
