/*
 * Toggles the sending player's WitherLeggingsDestroy flag in their persistent data, from an empty
 * client request handled on the server thread. The flip happens only while the wither leggings are
 * equipped.
 */
package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;

public class ToggleDestructionPacket {

    public ToggleDestructionPacket() {}

    // Конструктор для декодирования
    public ToggleDestructionPacket(FriendlyByteBuf buf) {}

    // Записываем данные (пустота)
    public void encode(FriendlyByteBuf buf) {}

    // Обработка на сервере
    public static void handle(ToggleDestructionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Безопасность: проверяем наличие штанов
                if (player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.WITHER_LEGGINGS.get())) {
                    CompoundTag tag = player.getPersistentData();
                    boolean current = tag.m_128471_("WitherLeggingsDestroy");
                    // Each accepted packet inverts the stored value, so two packets in a row bring
                    // it back; the client receives no confirmation of the new state.
                    tag.m_128379_("WitherLeggingsDestroy", !current);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
