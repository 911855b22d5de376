// Stand-in of the host (Minecraft 1.20.1): an effect on an entity with its duration and level.
package net.minecraft.world.effect;

public class MobEffectInstance {
	private final int amplifier;

	public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
		this.amplifier = amplifier;
	}

	public int m_19564_() {
		return amplifier;
	}
}
