package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server hold signal for the helmet laser: true on key press, false on release. It sets
 * the flag rather than flipping it.
 */
public class LaserTogglePacket {
    /**
     * This flag is the whole payload: one boolean on the wire.
     */
    private final boolean active;

    public LaserTogglePacket(boolean active) {
        this.active = active;
    }

    /**
     * It reads exactly the one boolean that encode writes. A field added later has to be read and
     * written in the same order.
     */
    public LaserTogglePacket(FriendlyByteBuf buf) {
        this.active = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(active);
    }

    public static void handle(LaserTogglePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The persistent data is changed on the server thread, where the armour tick reads it.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                CompoundTag data = player.getPersistentData();
                if (!msg.active) {
                    // Release always clears the flag, helmet or not.
                    data.m_128473_("WitherLaserActive");
                } else if (player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.WITHER_HELMET.get())) {
                    // The server checks the helmet itself, whatever the client sends.
                    data.m_128379_("WitherLaserActive", true);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
