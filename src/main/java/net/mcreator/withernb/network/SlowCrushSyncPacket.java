/*
 * Mirrors the server's slow-crush on/off state onto one wither on the client, keyed by entity id.
 * Unlike SlowCrushPacket, which records a start tick, activation here sets the slowCrushPrepare
 * and slowCrushTick counters to 0.
 */
package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.network.NetworkEvent;

public class SlowCrushSyncPacket {
    private final int entityId;
    private final boolean active;

    public SlowCrushSyncPacket(int entityId, boolean active) {
        this.entityId = entityId;
        this.active = active;
    }

    /**
     * Field order must match encode: int id, then boolean.
     */
    public SlowCrushSyncPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.active = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(active);
    }

    public static void handle(SlowCrushSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Nothing is done while Minecraft's f_91073_ is null.
            if (Minecraft.m_91087_().f_91073_ == null) return;

            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof WitherBoss wither) {
                if (msg.active) {
                    wither.getPersistentData().m_128379_("slowCrushActive", true);
                    wither.getPersistentData().m_128405_("slowCrushPrepare", 0);
                    wither.getPersistentData().m_128405_("slowCrushTick", 0);
                } else {
                    // Deactivation removes the three keys instead of writing false or 0, so the
                    // wither's data holds none of them afterwards.
                    wither.getPersistentData().m_128473_("slowCrushActive");
                    wither.getPersistentData().m_128473_("slowCrushPrepare");
                    wither.getPersistentData().m_128473_("slowCrushTick");
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
