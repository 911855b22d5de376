/*
 * Pushes a wither's render scale and whiteness from the server to the clients that track it. send
 * builds the packet from the wither's m_19879_ and targets PacketDistributor.TRACKING_ENTITY. On
 * the client, handle resolves that id back through m_6815_ and stores both floats in
 * ClientRenderData. Unlike the other packets here, encoding and decoding are static methods that
 * take the message explicitly.
 */
package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.mcreator.withernb.WithernbMod;
import net.mcreator.withernb.client.ClientRenderData;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SyncScaleWhitePacket {

    private final int entityId;
    private final float scale;
    private final float whiteness;

    public SyncScaleWhitePacket(int entityId, float scale, float whiteness) {
        this.entityId = entityId;
        this.scale = scale;
        this.whiteness = whiteness;
    }

    // Кодировка
    public static void encode(SyncScaleWhitePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeFloat(msg.scale);
        buf.writeFloat(msg.whiteness);
    }

    // Декодировка
    public static SyncScaleWhitePacket decode(FriendlyByteBuf buf) {
        // Arguments are read in write order: id, scale, whiteness; reordering either side would
        // swap scale and whiteness.
        return new SyncScaleWhitePacket(
                buf.readInt(),
                buf.readFloat(),
                buf.readFloat()
        );
    }

    // Обработка
    public static void handle(SyncScaleWhitePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ == null) return;

            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof WitherBoss wither) {
                // Values are stored as received, with no clamping; if the id no longer names a
                // WitherBoss on this client, the update is lost.
                ClientRenderData.setScale(wither, msg.scale);
                ClientRenderData.setWhiteness(wither, msg.whiteness);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    // Отправка всем игрокам, отслеживающим визера
    public static void send(WitherBoss wither, float scale, float whiteness) {
        WithernbMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> wither),
                new SyncScaleWhitePacket(wither.m_19879_(), scale, whiteness)
        );
    }
}
