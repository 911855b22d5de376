/*
 * Declares five mod key mappings and, at the end of each client tick, turns their use into packets
 * sent to the server, each gated by a specific armour piece being worn. Shield, dash and destroy
 * act once for every queued press. Charge and laser compare the current held state with the value
 * stored from the previous tick, sending a start on press and a cancel or false on release.
 */
package net.mcreator.withernb.client;

import net.mcreator.withernb.WithernbMod;
import net.mcreator.withernb.network.ChargeCancelPacket;
import net.mcreator.withernb.network.ChargeStartPacket;
import net.mcreator.withernb.network.DashPacket;
import net.mcreator.withernb.network.LaserTogglePacket;
import net.mcreator.withernb.network.ToggleDestructionPacket;
import net.mcreator.withernb.network.ToggleShieldPacket;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "withernb", value = Dist.CLIENT)
public class KeyBindings {
    public static final KeyMapping TOGGLE_SHIELD_KEY = new KeyMapping(
            "key.withernb.toggle_shield",
            77, // M
            "key.categories.withernb"
    );
    public static final KeyMapping DASH_KEY = new KeyMapping(
            "key.withernb.dash",
            71, // G
            "key.categories.withernb"
    );
    public static final KeyMapping DESTROY_KEY = new KeyMapping(
            "key.withernb.destroy",
            88, // X
            "key.categories.withernb"
    );

    public static final KeyMapping CHARGE_KEY = new KeyMapping(
            "key.withernb.charge",
            85, // U
            "key.categories.withernb"
    );

    public static final KeyMapping LASER_KEY = new KeyMapping(
            "key.withernb.laser",
            89, // Y
            "key.categories.withernb"
    );

    /**
     * These fields hold each key's held state from the previous tick. They start false, so a key
     * already held on the first tick with a player counts as a fresh press.
     */
    private static boolean wasChargeKeyDown = false;
    private static boolean wasLaserKeyDown = false;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_SHIELD_KEY);
        event.register(DASH_KEY);
        event.register(DESTROY_KEY);
        event.register(CHARGE_KEY);
        event.register(LASER_KEY);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks fire in two phases; returning on all but END means keys are handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no local player the method returns early: nothing is sent and the stored held
        // states stay as they were.
        if (player == null) return;

        // The while loop drains every click queued since the last tick, so two quick presses send
        // two packets. A press made without the chestplate is still consumed, just not sent.
        while (TOGGLE_SHIELD_KEY.m_90859_()) {
            if (player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) {
                WithernbMod.PACKET_HANDLER.sendToServer(new ToggleShieldPacket());
            }
        }

        while (DASH_KEY.m_90859_()) {
            if (player.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.WITHER_BOOTS.get())) {
                WithernbMod.PACKET_HANDLER.sendToServer(new DashPacket());
            }
        }

        while (DESTROY_KEY.m_90859_()) {
            if (player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.WITHER_LEGGINGS.get())) {
                WithernbMod.PACKET_HANDLER.sendToServer(new ToggleDestructionPacket());
            }
        }

        boolean isChargeDown = CHARGE_KEY.m_90857_();
        if (isChargeDown && !wasChargeKeyDown) {
            if (player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) {
                WithernbMod.PACKET_HANDLER.sendToServer(new ChargeStartPacket());
            }
        } else if (!isChargeDown && wasChargeKeyDown) {
            WithernbMod.PACKET_HANDLER.sendToServer(new ChargeCancelPacket());
        }
        // This update must come after the comparison, or press and release could never be told
        // apart.
        wasChargeKeyDown = isChargeDown;

        boolean isLaserDown = LASER_KEY.m_90857_();
        if (isLaserDown && !wasLaserKeyDown) {
            if (player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.WITHER_HELMET.get())) {
                WithernbMod.PACKET_HANDLER.sendToServer(new LaserTogglePacket(true));
            }
        } else if (!isLaserDown && wasLaserKeyDown) {
            // As with charge, the release sends false with no helmet check, so a laser started
            // earlier is always switched off.
            WithernbMod.PACKET_HANDLER.sendToServer(new LaserTogglePacket(false));
        }
        wasLaserKeyDown = isLaserDown;
    }
}
