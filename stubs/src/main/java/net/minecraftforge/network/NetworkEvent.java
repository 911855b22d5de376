// Stand-in of the host (Forge 47): network events; the Context is what a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final ServerPlayer sender;
		private final Executor receivingSide;
		private boolean packetHandled;

		public Context(ServerPlayer sender, Executor receivingSide) {
			this.sender = sender;
			this.receivingSide = receivingSide;
		}

		/** The sending player for a client-to-server message, else null. */
		public ServerPlayer getSender() {
			return sender;
		}

		/** Runs the work on the receiving side's main thread, at the start of its next tick; failures are printed. */
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			CompletableFuture<Void> done = CompletableFuture.runAsync(work, receivingSide);
			done.exceptionally(e -> {
				e.printStackTrace();
				return null;
			});
			return done;
		}

		public void setPacketHandled(boolean packetHandled) {
			this.packetHandled = packetHandled;
		}

		public boolean getPacketHandled() {
			return packetHandled;
		}
	}
}
