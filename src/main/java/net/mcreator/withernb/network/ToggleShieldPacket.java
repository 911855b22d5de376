package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Empty signal; the shield state is kept on the chestplate item stack, not on the player, so it
 * travels with the item.
 */
public class ToggleShieldPacket {

    public ToggleShieldPacket() {}

    // Конструктор для декодирования (нам не нужны данные, просто сигнал)
    public ToggleShieldPacket(FriendlyByteBuf buf) {}

    // Записываем данные (ничего не записываем, так как сигнал пустой)
    public void encode(FriendlyByteBuf buf) {}

    // Обработка пакета
    public static void handle(ToggleShieldPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Проверяем, надет ли нагрудник
                ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
                if (chestplate.m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) {
                    // Creates the stack's tag if absent, so the write below always has a tag.
                    CompoundTag tag = chestplate.m_41784_();

                    // Переключаем состояние (по умолчанию считаем что он включен, если тега нет)
                    boolean currentState = tag.m_128441_("WitherShieldActive") ? tag.m_128471_("WitherShieldActive") : true;

                    // Записываем инвертированное значение
                    tag.m_128379_("WitherShieldActive", !currentState);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
