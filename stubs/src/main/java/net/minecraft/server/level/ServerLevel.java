// Stand-in of the host (Minecraft 1.20.1): the server's overworld.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(false);
	}

	public Entity m_8791_(UUID uuid) {
		return entities().stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	/** Particles are accepted and dropped: sent to no one. */
	public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return 0;
	}

	public List<ServerPlayer> players() {
		return entities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
	}
}
