/*
 * Carries an empty request from a client asking the server to begin a wither charge for the
 * sending player. On arrival the work is queued onto the main thread. The sender's chest slot must
 * hold the diamond wither chestplate, and the player's persistent data must show that the cooldown
 * has passed, before the charge flags are written.
 */
package net.mcreator.withernb.network;

import java.util.function.Supplier;

import net.mcreator.withernb.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ChargeStartPacket {
    public ChargeStartPacket() {}

    public ChargeStartPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public static void handle(ChargeStartPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Проверяем нагрудник
                ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
                if (chestplate.m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) {
                    // Проверяем кулдаун
                    CompoundTag data = player.getPersistentData();
                    long cooldownEnd = data.m_128454_("WitherExplosionCooldown");
                    // WitherExplosionCooldown is compared as an absolute System.currentTimeMillis
                    // timestamp; requests before it are dropped without reply.
                    if (System.currentTimeMillis() >= cooldownEnd) {
                        // Запускаем зарядку
                        data.m_128379_("WitherChargeActive", true);
                        data.m_128356_("WitherChargeStartTime", System.currentTimeMillis());
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
