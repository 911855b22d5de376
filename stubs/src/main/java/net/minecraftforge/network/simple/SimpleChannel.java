// Stand-in of the host (Forge 47): a mod channel; each message is encoded into a FriendlyByteBuf and decoded on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Game;

public class SimpleChannel {
	private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
	}

	private final Map<Class<?>, Message<?>> byType = new HashMap<>();
	private final Map<Integer, Message<?>> byIndex = new HashMap<>();

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
		Message<M> message = new Message<>(index, encoder, decoder, handler, direction);
		if (byIndex.putIfAbsent(index, message) != null || byType.putIfAbsent(type, message) != null) {
			throw new IllegalArgumentException("Message index or type registered twice: " + index + " " + type);
		}
	}

	/** From the client's player to the server. */
	public <M> void sendToServer(M message) {
		Game game = Game.current();
		deliver(message, NetworkDirection.PLAY_TO_SERVER, game.player, game.serverSide());
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		for (ServerPlayer player : target.players()) {
			Executor client = Game.current().clientOf(player);
			if (client != null) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, client);
		}
	}

	/**
	 * Forge sends the bytes over the connection and calls the handler on the receiver's network
	 * thread, but this stub decodes the message and calls the handler at once on the caller's
	 * thread; only work given to enqueueWork waits for the receiving side's tick.
	 */
	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender, Executor receivingSide) {
		Message<M> sent = (Message<M>) byType.get(message.getClass());
		if (sent == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
		FriendlyByteBuf out = new FriendlyByteBuf(Unpooled.buffer());
		out.writeByte(sent.index());
		sent.encoder().accept(message, out);
		FriendlyByteBuf in = new FriendlyByteBuf(Unpooled.copiedBuffer(out));
		Message<Object> received = (Message<Object>) byIndex.get((int) in.readUnsignedByte());
		if (received.direction().isPresent() && received.direction().get() != direction) {
			System.err.println("Dropped message " + message.getClass().getName() + " received " + direction);
			return;
		}
		NetworkEvent.Context context = new NetworkEvent.Context(sender, receivingSide);
		received.handler().accept(received.decoder().apply(in), () -> context);
		if (!context.getPacketHandled()) System.err.println("Message " + message.getClass().getName() + " was not marked handled");
	}
}
