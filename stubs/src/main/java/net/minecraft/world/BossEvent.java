// Stand-in of the host (Minecraft 1.20.1): a boss bar's id, colour and progress (0 to 1).
package net.minecraft.world;

import java.util.UUID;

public abstract class BossEvent {
	private final UUID id;
	private final BossEvent.BossBarColor color;
	protected float progress = 1.0F;

	public BossEvent(UUID id, BossEvent.BossBarColor color) {
		this.id = id;
		this.color = color;
	}

	public UUID getId() {
		return id;
	}

	public BossEvent.BossBarColor m_18862_() {
		return color;
	}

	public float m_142717_() {
		return progress;
	}

	public enum BossBarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}
}
