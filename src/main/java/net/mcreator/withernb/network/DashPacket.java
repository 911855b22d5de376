package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;

/**
 * Empty client request; the server alone decides whether a dash starts, from armour and stored
 * counters.
 */
public class DashPacket {

    public DashPacket() {}

    // Конструктор для декодирования пакета на сервере
    // Мы читаем данные, которые отправил метод encode (в данном случае ничего)
    public DashPacket(FriendlyByteBuf buf) {}

    // Записываем данные в буфер для отправки
    public void encode(FriendlyByteBuf buf) {}

    // Обработка пакета на сервере
    public static void handle(DashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // 1. Проверяем, что игрок реально надел Wither Boots
                if (!player.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.WITHER_BOOTS.get())) {
                    // Ignores requests from players without the boots, whatever the client sends.
                    return;
                }

                // 2. Проверяем, не активен ли уже рывок или не стоит ли кулдаун
                CompoundTag data = player.getPersistentData();
                // Missing keys read as 0, which counts as no active dash and no cooldown.
                int dashActive = data.m_128451_("DashActive");
                int dashCooldown = data.m_128451_("DashCooldown");

                // Repeated requests during a dash or cooldown do nothing; they never extend or
                // restart the dash.
                if (dashActive <= 0 && dashCooldown <= 0) {
                    // 3. Запускаем рывок
                    data.m_128405_("DashActive", 7); // 7 тиков = 0.35 секунды
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
