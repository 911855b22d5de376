/*
 * Loads the mod into a small game, then checks that its registries resolve names under the
 * withernb namespace. It also checks three packet flows through the mod's channel: chargeCancel,
 * laser press and release, and a wither charge sent to the client. Each packet test sends a
 * packet, ticks the game so the queued handler runs, and then reads the player's or entity's
 * persistent data.
 */
package net.mcreator.withernb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.withernb.network.ChargeCancelPacket;
import net.mcreator.withernb.network.ChargeStartPacket;
import net.mcreator.withernb.network.LaserTogglePacket;
import net.mcreator.withernb.network.WitherChargePacket;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The mod loaded by the stand-in loader: its registries and its packets through WithernbMod.PACKET_HANDLER. */
class WithernbModTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own game and player.
     */
    private final Game game = Game.open();
    /**
     * Holds the player's own tag rather than a snapshot, so the asserts see what the handlers
     * write.
     */
    private final CompoundTag playerData = game.player.getPersistentData();

    /**
     * The handlers queue their work instead of running it at once, so one tick follows each send
     * before any assert reads the result.
     */
    private void sendToServer(Object packet) {
        WithernbMod.PACKET_HANDLER.sendToServer(packet);
        game.tick();
    }

    /**
     * Each call makes a new one-item stack, so no two slots share a stack.
     */
    private void wear(EquipmentSlot slot, RegistryObject<Item> item) {
        game.player.m_8061_(slot, new ItemStack(item.get()));
    }

    /**
     * The names are split on single spaces. Each name is passed as the failure message, so a
     * failure names the entry that did not resolve.
     */
    private static void assertRegistered(IForgeRegistry<?> registry, String names) {
        for (String name : names.split(" ")) {
            assertNotNull(registry.getValue(new ResourceLocation("withernb", name)), name);
        }
    }

    @Test
    void everyItemEntityTypeAndTheEffectResolveUnderTheModId() {
        assertRegistered(ForgeRegistries.ITEMS, "wither_gun diamond_wither_chestplate wither_boots wither_leggings wither_helmet true_death_sword");
        // Twenty-three entity types. Each continuation string starts with a space, because without
        // it two names would run together into one that never resolves.
        assertRegistered(ForgeRegistries.ENTITY_TYPES, "white_arc red_arc shockwave fire_burst flash red_burst soul_fire_trail blue_burst"
                + " sonic_burst disaster_smoke twisted_arc shadow_wither seal_circle dark_awakening purple_burst purple_shockwave"
                + " wither_bullet impact_cube player_shadow circle black_burst laser_beam dark_crystal");
        assertRegistered(ForgeRegistries.MOB_EFFECTS, "wither_erosion");
    }

    @Test
    void chargeCancelEndsTheChargeThatChargeStartBegan() {
        wear(EquipmentSlot.CHEST, ModItems.DIAMOND_WITHER_CHESTPLATE);
        sendToServer(new ChargeStartPacket());
        assertTrue(playerData.m_128471_("WitherChargeActive"));

        sendToServer(new ChargeCancelPacket());
        // Checks both keys that ChargeCancelPacket clears, so a leftover start time fails the test
        // just as a leftover flag would.
        assertFalse(playerData.m_128441_("WitherChargeActive") || playerData.m_128441_("WitherChargeStartTime"));
    }

    @Test
    void laserFlagIsSetOnlyWithTheHelmetAndClearedOnRelease() {
        // No helmet is worn yet, so the server turns down the press.
        sendToServer(new LaserTogglePacket(true));
        assertFalse(playerData.m_128441_("WitherLaserActive"));

        wear(EquipmentSlot.HEAD, ModItems.WITHER_HELMET);
        sendToServer(new LaserTogglePacket(true));
        assertTrue(playerData.m_128471_("WitherLaserActive"));

        // Release clears the flag even though the helmet is still worn.
        sendToServer(new LaserTogglePacket(false));
        assertFalse(playerData.m_128441_("WitherLaserActive"));
    }

    @Test
    void witherChargePacketToTheTrackersMarksTheClientCopy() {
        // The wither is placed at a block centre, eight blocks along Z, and then one tick passes
        // before anything is sent to it.
        WitherBoss wither = game.spawn(EntityType.f_20496_, 0.5D, 0.0D, 8.5D);
        game.tick();
        // Sends to the players tracking the wither, and the packet names it by its id.
        WithernbMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> wither), new WitherChargePacket(wither.m_19879_(), true));
        game.tick();

        Entity copy = Minecraft.m_91087_().f_91073_.m_6815_(wither.m_19879_());
        // Looking the id up in the client level must give a different object, so the checks below
        // read the client's copy.
        assertNotSame(wither, copy);
        assertTrue(copy.getPersistentData().m_128471_("chargeActive"));
        // The server's wither stays unmarked, which shows the packet changes only the receiving
        // side.
        assertFalse(wither.getPersistentData().m_128441_("chargeActive"));
    }
}
