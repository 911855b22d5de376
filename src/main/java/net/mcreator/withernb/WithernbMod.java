/*
 * Sets up the mod when it loads: one network channel for all of its packets, its item, entity and
 * effect registers on the mod event bus, and, on the client only, its key mappings. The
 * constructor gives each of the nine packet types an id by counting up from 0. Six packets go from
 * client to server and three from server to client. Each type brings its own encoder, decoder and
 * handler.
 */
package net.mcreator.withernb;

import java.util.Optional;

import net.mcreator.withernb.client.KeyBindings;
import net.mcreator.withernb.network.ChargeCancelPacket;
import net.mcreator.withernb.network.ChargeStartPacket;
import net.mcreator.withernb.network.DashPacket;
import net.mcreator.withernb.network.LaserTogglePacket;
import net.mcreator.withernb.network.SlowCrushPacket;
import net.mcreator.withernb.network.SyncScaleWhitePacket;
import net.mcreator.withernb.network.ToggleDestructionPacket;
import net.mcreator.withernb.network.ToggleShieldPacket;
import net.mcreator.withernb.network.WitherChargePacket;
import net.mcreator.withernb.registry.ModEffects;
import net.mcreator.withernb.registry.ModEntities;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("withernb")
public class WithernbMod {
    /**
     * Both sides must report exactly this string. Changing it makes this build refuse to connect
     * with any build that still uses the old one.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The supplier reports the local version, and each predicate accepts a remote version only
     * when it equals the same string. A mismatch on either side rejects the connection.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("withernb", "withernb"), () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Runs once, when the mod is constructed. The registers are attached before the mod bus posts
     * its registration events, so they can fill in there.
     */
    public WithernbMod() {
        // All three registers and the key listener use this one bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        // Registers only the effect register. Anything added to it also needs this line.
        ModEffects.EFFECTS.register(modBus);
        // RegisterKeyMappingsEvent is posted on the mod bus only; KeyBindings' own subscriber is on the
        // Forge bus, where it keeps its client tick handler.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(KeyBindings::registerKeys);
        }

        // Ids follow this order on both sides, so new packets go at the end. The handlers enqueue
        // their own work and mark themselves handled.
        int id = 0;
        // Declaring a direction makes the channel accept a packet only on that path. The handlers
        // for these six therefore run with a sending player on the server.
        Optional<NetworkDirection> toServer = Optional.of(NetworkDirection.PLAY_TO_SERVER);
        // These three are only accepted on their way to the client.
        Optional<NetworkDirection> toClient = Optional.of(NetworkDirection.PLAY_TO_CLIENT);
        // Gets id 0. The ids then run to 8 in the order written, and WitherChargePacket below gets
        // 7.
        PACKET_HANDLER.registerMessage(id++, ToggleShieldPacket.class, ToggleShieldPacket::encode,
                ToggleShieldPacket::new, ToggleShieldPacket::handle, toServer);
        PACKET_HANDLER.registerMessage(id++, DashPacket.class, DashPacket::encode,
                DashPacket::new, DashPacket::handle, toServer);
        PACKET_HANDLER.registerMessage(id++, ToggleDestructionPacket.class, ToggleDestructionPacket::encode,
                ToggleDestructionPacket::new, ToggleDestructionPacket::handle, toServer);
        PACKET_HANDLER.registerMessage(id++, ChargeStartPacket.class, ChargeStartPacket::encode,
                ChargeStartPacket::new, ChargeStartPacket::handle, toServer);
        PACKET_HANDLER.registerMessage(id++, ChargeCancelPacket.class, ChargeCancelPacket::encode,
                ChargeCancelPacket::new, ChargeCancelPacket::handle, toServer);
        PACKET_HANDLER.registerMessage(id++, LaserTogglePacket.class, LaserTogglePacket::encode,
                LaserTogglePacket::new, LaserTogglePacket::handle, toServer);
        // First packet sent to the client. It takes id 6, after the six sent to the server.
        PACKET_HANDLER.registerMessage(id++, SlowCrushPacket.class, SlowCrushPacket::encode,
                SlowCrushPacket::new, SlowCrushPacket::handle, toClient);
        PACKET_HANDLER.registerMessage(id++, WitherChargePacket.class, WitherChargePacket::encode,
                WitherChargePacket::new, WitherChargePacket::handle, toClient);
        // SyncScaleWhitePacket has no buffer constructor; it encodes and decodes with statics.
        PACKET_HANDLER.registerMessage(id++, SyncScaleWhitePacket.class, SyncScaleWhitePacket::encode,
                SyncScaleWhitePacket::decode, SyncScaleWhitePacket::handle, toClient);
    }
}
