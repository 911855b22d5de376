// Stand-in of the host (Minecraft 1.20.1): spawn packet; the client makes its copy with the type's factory.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
	public final int id;
	public final UUID uuid;
	public final EntityType<?> type;
	public final Vec3 pos;
	public final Vec3 motion;
	public final float yRot;
	public final float xRot;

	public ClientboundAddEntityPacket(Entity entity) {
		this.id = entity.m_19879_();
		this.uuid = entity.m_20148_();
		this.type = entity.m_6095_();
		this.pos = entity.m_20182_();
		// Kept unclamped; the game clamps each motion axis to -3.9 through 3.9.
		this.motion = entity.m_20184_();
		this.yRot = entity.m_146908_();
		this.xRot = entity.m_146909_();
	}
}
