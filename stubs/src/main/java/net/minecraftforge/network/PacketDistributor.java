// Stand-in of the host (Forge 47): chooses which players a server message reaches.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
	/** Players tracking the entity: every player in its level but itself (the stand-in tracks at any range). */
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity ->
			!entity.m_213877_() && entity.m_9236_() instanceof ServerLevel level ? level.players().stream().filter(p -> p != entity).toList() : List.of());
	private final Function<T, List<ServerPlayer>> players;

	private PacketDistributor(Function<T, List<ServerPlayer>> players) {
		this.players = players;
	}

	public PacketDistributor.PacketTarget with(Supplier<T> input) {
		return new PacketDistributor.PacketTarget(() -> players.apply(input.get()));
	}

	public static class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;

		PacketTarget(Supplier<List<ServerPlayer>> players) {
			this.players = players;
		}

		public List<ServerPlayer> players() {
			return players.get();
		}
	}
}
