// Stand-in of the host (Minecraft 1.20.1): a boss bar on the server, sent to its players' clients when it changes.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.world.BossEvent;
import standin.Game;

public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new HashSet<>();

	public ServerBossEvent(BossEvent.BossBarColor color) {
		super(UUID.randomUUID(), color);
	}

	public void setProgress(float progress) {
		if (progress == this.progress) return;
		this.progress = progress;
		players.forEach(player -> send(player, this.m_18862_()));
	}

	public void addPlayer(ServerPlayer player) {
		if (players.add(player)) send(player, this.m_18862_());
	}

	public void removePlayer(ServerPlayer player) {
		if (players.remove(player)) send(player, null);
	}

	/** The boss event packet: applied on the player's client with its other received messages. */
	private void send(ServerPlayer player, BossEvent.BossBarColor color) {
		Executor client = Game.current().clientOf(player);
		UUID id = this.getId();
		float progress = this.progress;
		if (client != null) client.execute(() -> Minecraft.m_91087_().bossOverlay.update(id, color, progress));
	}
}
