/*
 * Switches the client-side charge state of one wither on or off, using the entity id sent by the
 * server. Turning it on sets chargeActive and records the wither's f_19797_ at arrival as
 * chargeClientStartTick; turning it off removes both keys. Ids that don't name a WitherBoss in the
 * client's f_91073_ are ignored.
 */
package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.network.NetworkEvent;

public class WitherChargePacket {
    private final int entityId;
    private final boolean active;

    public WitherChargePacket(int entityId, boolean active) {
        this.entityId = entityId;
        this.active = active;
    }

    public WitherChargePacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.active = buf.readBoolean();
    }

    /**
     * Writes the id, then the flag; the buffer constructor reads them in that order.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(active);
    }

    public static void handle(WitherChargePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Этот код выполняется на КЛИЕНТЕ
            if (Minecraft.m_91087_().f_91073_ == null) return;

            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof WitherBoss wither) {
                if (msg.active) {

                    wither.getPersistentData().m_128379_("chargeActive", true);
                    wither.getPersistentData().m_128405_("chargeClientStartTick", wither.f_19797_);
                } else {
                    wither.getPersistentData().m_128473_("chargeActive");
                    wither.getPersistentData().m_128473_("chargeClientStartTick");

                }
            }
        });
        // The packet is marked handled right away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
