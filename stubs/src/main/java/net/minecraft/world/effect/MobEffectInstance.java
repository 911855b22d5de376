// Stand-in of the host (Minecraft 1.20.1): an effect on an entity with its duration and level; saved under its numeric id.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	private final MobEffect effect;
	private int duration;
	private final int amplifier;

	public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public MobEffect getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	public int m_19564_() {
		return amplifier;
	}

	/** One tick: the effect's own work when its rhythm says so, then a tick less; false once it has run out. */
	public boolean tick(LivingEntity entity) {
		// Minecraft treats a duration of -1 as infinite; here it runs out at once.
		if (duration > 0) {
			if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
			duration--;
		}
		return duration > 0;
	}

	public CompoundTag save(CompoundTag tag) {
		tag.m_128344_("Id", (byte) BuiltInRegistries.f_256974_.m_7447_(effect));
		tag.m_128344_("Amplifier", (byte) amplifier);
		tag.m_128405_("Duration", duration);
		// These flags are fixed here; Minecraft saves the instance's own ambient and visibility
		// flags.
		tag.m_128379_("Ambient", false);
		tag.m_128379_("ShowParticles", true);
		tag.m_128379_("ShowIcon", true);
		return tag;
	}

	/** Null when the id names no registered effect. */
	public static MobEffectInstance load(CompoundTag tag) {
		MobEffect effect = BuiltInRegistries.f_256974_.byId(tag.m_128445_("Id"));
		return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128445_("Amplifier"));
	}
}
