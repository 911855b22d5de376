// Stand-in of the host (Minecraft 1.20.1): a level's game rules; the one read here, mobGriefing, is a boolean rule that starts on.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = new GameRules.Key<>();
	private final Map<GameRules.Key<GameRules.BooleanValue>, GameRules.BooleanValue> rules = new HashMap<>();

	public GameRules.BooleanValue m_46170_(GameRules.Key<GameRules.BooleanValue> key) {
		// Every rule starts on here; in Minecraft each rule has its own default.
		return rules.computeIfAbsent(key, k -> new GameRules.BooleanValue());
	}

	public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) {
		return this.m_46170_(key).value;
	}

	public static final class Key<T> {
	}

	public static class BooleanValue {
		private boolean value = true;

		/** As /gamerule sets it. */
		public void m_46246_(boolean value, MinecraftServer server) {
			this.value = value;
		}
	}
}
