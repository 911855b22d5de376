// Stand-in of the host (Minecraft 1.20.1): an entity with an owner that hits things.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void m_5602_(Entity owner) {
		if (owner != null) {
			this.ownerUUID = owner.m_20148_();
			this.cachedOwner = owner;
		}
	}

	public Entity m_19749_() {
		if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
		if (ownerUUID != null && this.m_9236_() instanceof ServerLevel level) cachedOwner = level.m_8791_(ownerUUID);
		// Off the server a removed cached owner comes back here, while the game returns null.
		return cachedOwner;
	}

	/** Does not move the projectile; notes when it has left its owner's box. */
	public void m_8119_() {
		if (!leftOwner) {
			Entity owner = this.m_19749_();
			leftOwner = owner == null || !owner.m_20191_().intersects(this.m_20191_().expandTowards(this.m_20184_()).m_82400_(1.0D));
		}
		super.m_8119_();
	}

	/** Living, pickable, not a spectator, and not the owner until the projectile has left it. */
	protected boolean m_5603_(Entity target) {
		return !target.m_5833_() && target.m_6084_() && target.m_6087_() && (leftOwner || target != this.m_19749_());
	}

	protected void onHit(HitResult result) {
		if (result instanceof EntityHitResult entityHit) {
			this.m_5790_(entityHit);
		} else if (result instanceof BlockHitResult blockHit) {
			this.m_8060_(blockHit);
		}
	}

	protected void m_5790_(EntityHitResult result) {
	}

	/** The floor's blocks do nothing when hit. */
	protected void m_8060_(BlockHitResult result) {
	}

	protected void m_7378_(CompoundTag tag) {
		// The game also clears the cached owner here.
		if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
		this.leftOwner = tag.m_128471_("LeftOwner");
	}

	protected void m_7380_(CompoundTag tag) {
		if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
		if (leftOwner) tag.m_128379_("LeftOwner", true);
	}

	/**
	 * The game sends the owner's id as the packet's data, while none is sent here.
	 */
	public Packet<ClientGamePacketListener> m_5654_() {
		return new ClientboundAddEntityPacket(this);
	}
}
