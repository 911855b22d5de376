package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Empty client-to-server signal that ends the charge ChargeStartPacket began; sent when the charge
 * key is released, whatever is worn.
 */
public class ChargeCancelPacket {
    public ChargeCancelPacket() {}

    /**
     * The buffer constructor reads nothing, matching an encode that writes nothing.
     */
    public ChargeCancelPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public static void handle(ChargeCancelPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The removals run on the server thread. The handled mark is set at once, without waiting
        // for them.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // When no sending player is available, the packet does nothing.
            if (player != null) {
                // No chestplate check and no cooldown: taking the chestplate off while holding the
                // key must still end the charge.
                CompoundTag data = player.getPersistentData();
                data.m_128473_("WitherChargeActive");
                data.m_128473_("WitherChargeStartTime");
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
