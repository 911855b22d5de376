/*
 * Drives a Game through raw key presses and ticks, then checks what the client side makes of them:
 * which packets the key bindings send depending on the armour worn, how a wither changes the gamma
 * the renderer uses for a frame, how the boss overlay draws the wither's bar, and how charge and
 * sync packets change the wither's drawn pose and tint. Each test gets a fresh Game from the field
 * initialiser, and frame and playerData are read from that game, so they must stay declared after
 * it. keys() is the shared input path for the first test.
 */
package net.mcreator.withernb.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;

import net.mcreator.withernb.WithernbMod;
import net.mcreator.withernb.network.SyncScaleWhitePacket;
import net.mcreator.withernb.network.WitherChargePacket;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.WitherBossRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The client tick reading the keys, and the frame's HUD, darkness and the wither's mixin poses. */
class ClientInputAndHudTest {
    /**
     * Raw key codes fed straight to the keyboard handler, so each must be the key its binding
     * listens for.
     */
    private static final int SHIELD = 77, DASH = 71, DESTROY = 88, CHARGE = 85, LASER = 89;
    private final Game game = Game.open();
    /**
     * Read from game, so this field has to stay below it; field initialisers run in declaration
     * order.
     */
    private final GameRenderer frame = game.minecraft.f_91063_;
    private final CompoundTag playerData = game.player.getPersistentData();

    /** GLFW key actions, then two ticks: the client tick sends, the server runs the messages. */
    private void keys(int action, int... keys) {
        // Every key goes in before any tick, so all of them reach the same client tick.
        for (int key : keys) game.minecraft.keyboardHandler.keyPress(key, action);
        // The first tick lets the client tick send the packets, and the second lets the server
        // handle them.
        game.run(2);
    }

    @Test
    void eachKeySendsItsPacketWhileItsPieceIsWornAndReleasesAlwaysCancel() {
        // The five bindings must be in the options' mapping list, or the raw presses below would
        // reach no binding.
        assertTrue(List.of(game.minecraft.f_91066_.keyMappings).containsAll(List.of(KeyBindings.TOGGLE_SHIELD_KEY, KeyBindings.DASH_KEY,
                KeyBindings.DESTROY_KEY, KeyBindings.CHARGE_KEY, KeyBindings.LASER_KEY)));
        // Nothing is worn yet, so these presses must leave no ability state; the releases follow
        // so that no key stays held into the next part.
        keys(1, SHIELD, DASH, DESTROY, CHARGE, LASER);
        keys(0, SHIELD, DASH, DESTROY);
        assertFalse(playerData.m_128441_("DashActive") || playerData.m_128441_("WitherLeggingsDestroy")
                || playerData.m_128441_("WitherChargeActive") || playerData.m_128441_("WitherLaserActive"));
        // The charge and laser flags are set by hand, so the next releases can show that they
        // clear them even with no armour worn.
        playerData.m_128379_("WitherChargeActive", true);
        playerData.m_128379_("WitherLaserActive", true);
        keys(0, CHARGE, LASER);
        assertFalse(playerData.m_128441_("WitherChargeActive") || playerData.m_128441_("WitherLaserActive"));

        ItemStack chestplate = new ItemStack(ModItems.DIAMOND_WITHER_CHESTPLATE.get());
        game.player.m_8061_(EquipmentSlot.CHEST, chestplate);
        game.player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.WITHER_BOOTS.get()));
        game.player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.WITHER_LEGGINGS.get()));
        game.player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.WITHER_HELMET.get()));
        // One tick so the client sees the four worn pieces before the keys are read.
        game.tick();
        keys(1, SHIELD, DASH, DESTROY, CHARGE, LASER);
        // The shield state is kept on the chestplate stack, not in the player's data, so it is
        // read from the stack that was worn.
        assertFalse(chestplate.m_41784_().m_128471_("WitherShieldActive"));
        assertTrue(chestplate.m_41784_().m_128441_("WitherShieldActive"));
        assertEquals(6, playerData.m_128451_("DashActive")); // 7, less the first tick of the boots' dash
        assertTrue(playerData.m_128471_("WitherLeggingsDestroy"));
        assertTrue(playerData.m_128471_("WitherChargeActive"));
        assertTrue(playerData.m_128471_("WitherLaserActive"));
        keys(0, SHIELD, DASH, DESTROY, CHARGE, LASER);
        assertFalse(playerData.m_128441_("WitherChargeActive") || playerData.m_128441_("WitherLaserActive"));
    }

    @Test
    void aWitherInTheOverworldLowersGammaForEachFrameOnly() {
        // gamma and frame both come from the first game but are checked while only withWither
        // ticks, so the test expects both games to reach the same option and renderer.
        OptionInstance<Double> gamma = game.minecraft.f_91066_.m_231927_();
        gamma.m_231514_(1.0D);
        // With no wither, the frame's gamma follows the option, 1.0 here.
        game.run(2);
        assertEquals(1.0D, frame.gamma);

        // A fresh game, so the wither is the only difference from the check above.
        Game withWither = Game.open();
        withWither.spawn(EntityType.f_20496_, 0.5D, 0.0D, 8.5D);
        // Two ticks so the client holds its copy of the spawned wither before any frame is
        // checked.
        withWither.run(2);
        // Every brightness from full to none must still give a frame gamma of 0.0, while the
        // option keeps the value set, so the lowering acts per frame and does not write back.
        for (double brightness : new double[] {1.0D, 0.5D, 0.0D}) {
            gamma.m_231514_(brightness);
            withWither.tick();
            assertEquals(0.0D, frame.gamma); // GameRendererMixin's lowest gamma the option takes
            assertEquals(brightness, gamma.m_231551_());
        }
    }

    @Test
    void aPurpleBossBarIsReplacedByTheCustomBarAndOtherColoursAreNot() {
        WitherBoss wither = game.spawn(EntityType.f_20496_, 0.5D, 0.0D, 8.5D);
        // Damage from the player, so the wither's health drops below its maximum and its bar is
        // only partly filled.
        wither.m_6469_(game.level.m_269111_().m_269075_(game.player), 10.0F);
        // A second, red bar under a random id shows that colours other than purple keep the
        // vanilla drawing.
        game.minecraft.bossOverlay.update(UUID.randomUUID(), BossEvent.BossBarColor.RED, 0.5F);
        game.tick();
        List<GuiGraphics.Call> calls = frame.gui.calls;
        // The wither's bar comes second (y 31), centred, 256 wide, in a frame one pixel larger all round.
        int x = (game.minecraft.m_91268_().m_85445_() - 256) / 2;
        assertTrue(calls.contains(new GuiGraphics.Call("fill", null, x - 1, 30, 258, 18, 0xFFD580FF)));
        assertTrue(calls.contains(new GuiGraphics.Call("blit", CustomBossBarTexture.getBackgroundLocation(), x, 31, 256, 16, 0)));
        assertTrue(wither.m_21223_() < wither.m_21233_());
        // The fill spans the 254 inner pixels scaled by health over max health and is cut to an
        // int; at 290 of 300 health that is (int) 245.53 = 245.
        assertTrue(calls.contains(new GuiGraphics.Call("blit", CustomBossBarTexture.getProgressLocation(), x + 1, 32,
                (int) (254 * (wither.m_21223_() / wither.m_21233_())), 14, 0)));
        // Only the red bar is drawn the vanilla way: its background and its half fill.
        assertEquals(List.of(182, 91), calls.stream().filter(c -> new ResourceLocation("textures/gui/bars.png").equals(c.texture()))
                .map(GuiGraphics.Call::width).toList());
    }

    @Test
    void aChargeTiltsScalesAndPitchesTheWitherAndSyncedScaleAndWhitenessApply() {
        WitherBoss wither = game.spawn(EntityType.f_20496_, 0.5D, 0.0D, 8.5D);
        game.tick();
        // The wither body's render type, used to pick its vertices out of the frame's buffers.
        RenderType body = RenderType.entityCutoutNoCull(new ResourceLocation("textures/entity/wither/wither.png"));
        // The shoulders are the first cube drawn; its first two vertices span its 3-pixel height, 0.375 at the wither's scale 2.
        assertShoulderEdge(frame.buffers.vertices(body), 0.375D, false);

        // Packets go to every client tracking the wither, the way a server sends them.
        PacketDistributor.PacketTarget tracking = PacketDistributor.TRACKING_ENTITY.with(() -> wither);
        WithernbMod.PACKET_HANDLER.send(tracking, new WitherChargePacket(wither.m_19879_(), true));
        game.run(21); // 21 ticks into the charge: the hold, tilted 90 degrees at 1.2 times the size
        // Scale 1.2 makes the edge 0.375 * 1.2 = 0.45 long, and the 90-degree tilt lays it level.
        assertShoulderEdge(frame.buffers.vertices(body), 0.375D * 1.2D, true);
        WitherBossRenderer renderer = (WitherBossRenderer) game.minecraft.entityRenderDispatcher.renderers.get(EntityType.f_20496_);
        // The client copy's head pitch in degrees, turned into radians to compare with the model
        // parts' rotation.
        float headPitch = game.clientCopy(wither).m_5686_(0.0F) * (float) Math.PI / 180.0F;
        for (String head : List.of("center_head", "left_head", "right_head")) {
            // Each of the three heads must sit at that pitch less pi / 2, within 1e-5 for float
            // error.
            assertEquals(headPitch - (float) Math.PI / 2.0F, renderer.m_7200_().root().getChild(head).f_104203_, 1.0E-5F, head);
        }

        // The charge ends, and the sync packet sets scale 2 and whiteness 0.5, before the same
        // tick.
        WithernbMod.PACKET_HANDLER.send(tracking, new WitherChargePacket(wither.m_19879_(), false));
        SyncScaleWhitePacket.send(wither, 2.0F, 0.5F);
        game.tick();
        // With no charge the edge stands upright again, and the synced scale makes it 0.375 * 2 =
        // 0.75 long.
        assertShoulderEdge(frame.buffers.vertices(body), 0.375D * 2.0D, false);
        // The render log must hold exactly this tint and blend sequence, set once and then reset,
        // so no tint is left on for later draws.
        assertEquals(List.of("shaderColor 1.0 0.0 1.0 1.0", "blendFunc ONE ONE", "defaultBlendFunc", "shaderColor 1.0 1.0 1.0 1.0"),
                RenderSystem.log.stream().filter(s -> s.matches("shaderColor.*|blendFunc.*|defaultBlendFunc")).toList());
        // The log entries from setting the tint up to resetting it.
        List<String> tinted = RenderSystem.log.subList(RenderSystem.log.indexOf("shaderColor 1.0 0.0 1.0 1.0"), RenderSystem.log.indexOf("shaderColor 1.0 1.0 1.0 1.0"));
        assertEquals(List.of("endBatch " + body), tinted.stream().filter(s -> s.startsWith("endBatch")).toList()); // the wither's body, and only it, is drawn tinted
    }

    /** The shoulders' height edge: its length, and whether it lies level (tilted over) instead of upright. */
    private static void assertShoulderEdge(List<Vertex> body, double length, boolean level) {
        // The first two vertices of the body buffer, taken as one edge of the first cube.
        Vertex a = body.get(0), b = body.get(1);
        double dx = b.x() - a.x(), dy = b.y() - a.y(), dz = b.z() - a.z();
        // The edge's length is its 3D distance, within 1e-4.
        assertEquals(length, Math.sqrt(dx * dx + dy * dy + dz * dz), 1.0E-4D);
        // Upright, the whole length is vertical (|dy| = length); level, none of it is (|dy| = 0).
        assertEquals(level ? 0.0D : length, Math.abs(dy), 1.0E-4D);
    }
}
