// Stand-in of the host (Minecraft 1.20.1): a lingering cloud giving its effects to living entities inside it (particles dropped).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity {
	private final List<MobEffectInstance> effects = new ArrayList<>();
	/** Who got the effects, until which tick (then they may get them again). */
	private final Map<LivingEntity, Integer> victims = new HashMap<>();
	private float radius = 3.0F;
	private int duration = 600;
	private int waitTime = 20;
	private LivingEntity owner;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
	}

	public AreaEffectCloud(Level level, double x, double y, double z) {
		this(EntityType.AREA_EFFECT_CLOUD, level);
		this.m_6034_(x, y, z);
	}

	protected void m_8097_() {
	}

	/**
	 * Saving and loading keep nothing here, so radius, times, owner and effects are lost;
	 * Minecraft saves them.
	 */
	protected void m_7378_(CompoundTag tag) {
	}

	protected void m_7380_(CompoundTag tag) {
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return new ClientboundAddEntityPacket(this);
	}

	public void m_19718_(LivingEntity owner) {
		this.owner = owner;
	}

	public void m_19712_(float radius) {
		this.radius = radius;
	}

	public void m_19734_(int duration) {
		this.duration = duration;
	}

	public void m_19740_(int waitTime) {
		this.waitTime = waitTime;
	}

	/**
	 * The particle is ignored; Minecraft keeps it and syncs it for the client to draw.
	 */
	public void m_19724_(ParticleOptions particle) {
	}

	public void m_19716_(MobEffectInstance effect) {
		effects.add(effect);
	}

	/** Server: gone after waitTime + duration ticks; after waitTime, every 5 ticks, each living entity within the radius gets the effects (again 20 ticks later). */
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_) return;
		if (this.f_19797_ >= waitTime + duration) {
			this.m_146870_();
			return;
		}
		if (this.f_19797_ < waitTime || this.f_19797_ % 5 != 0) return;
		victims.values().removeIf(until -> this.f_19797_ >= until);
		AABB box = new AABB(m_20185_() - radius, m_20186_(), m_20189_() - radius, m_20185_() + radius, m_20186_() + 0.5D, m_20189_() + radius);
		for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, box, e -> !victims.containsKey(e)
				&& Math.pow(e.m_20185_() - m_20185_(), 2) + Math.pow(e.m_20189_() - m_20189_(), 2) <= radius * radius)) {
			victims.put(e, this.f_19797_ + 20);
			for (MobEffectInstance effect : effects) e.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.m_19564_()), owner);
		}
	}
}
