// Stand-in of the host (Minecraft 1.20.1): the client's level, holding the copies of server entities.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}

	public Iterable<Entity> m_104735_() {
		return this.entities();
	}

	/** How bright the sky is (1 in full day): always full day here, with no time of day and no weather. ClientLevelMixin's target. */
	public float m_104805_(float partialTick) {
		return 1.0F;
	}
}
