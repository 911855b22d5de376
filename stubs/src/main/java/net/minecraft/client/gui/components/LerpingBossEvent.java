// Stand-in of the host (Minecraft 1.20.1): the client's copy of a server boss event (its progress is taken as sent, not eased in).
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
	public LerpingBossEvent(UUID id, BossEvent.BossBarColor color, float progress) {
		super(id, color);
		this.progress = progress;
	}
}
