/*
 * Tells a client to start or stop the slow-crush state of one wither, identified by entity id. The
 * handler resolves the id in the client's f_91073_ and, for a WitherBoss, writes or clears keys in
 * that wither's persistent data; ids resolving to nothing or to another entity type are ignored.
 */
package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.network.NetworkEvent;

public class SlowCrushPacket {
    private final int entityId;
    private final boolean active;

    public SlowCrushPacket(int entityId, boolean active) {
        this.entityId = entityId;
        this.active = active;
    }

    /**
     * Reads the id, then the flag, in the same order encode writes them.
     */
    public SlowCrushPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.active = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(active);
    }

    public static void handle(SlowCrushPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ == null) return;

            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof WitherBoss wither) {
                if (msg.active) {
                    wither.getPersistentData().m_128379_("slowCrushActive", true);
                    // The start tick is taken from the wither's own f_19797_ when the packet is
                    // handled, not sent by the server.
                    wither.getPersistentData().m_128405_("slowCrushClientStartTick", wither.f_19797_);
                } else {
                    wither.getPersistentData().m_128473_("slowCrushActive");
                    wither.getPersistentData().m_128473_("slowCrushClientStartTick");
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
