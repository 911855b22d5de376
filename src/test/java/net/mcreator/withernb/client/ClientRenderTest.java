/*
 * Ticks a game and inspects what the renderer left in the frame's buffers: the dynamic textures
 * registered at client setup and sample pixels from two of them, a renderer for each mod entity
 * type, the vertex counts and sizes of effect entities, line-drawn arcs and trails, and the extra
 * passes on the wither and on a player wearing the chestplate. The helpers all read frame.buffers:
 * drawn() gathers vertices across render types that share a name and texture, reach() and extent()
 * measure a vertex list, and lines() checks that the single untextured type holds well-formed line
 * pairs. Each check follows a tick, so the buffers describe the frame that tick drew.
 */
package net.mcreator.withernb.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.withernb.WithernbMod;
import net.mcreator.withernb.client.texture.BulletImpactTexture;
import net.mcreator.withernb.client.texture.CircleTexture;
import net.mcreator.withernb.client.texture.ImpactCubeTexture;
import net.mcreator.withernb.entities.FlashEntity;
import net.mcreator.withernb.entities.LaserBeamEntity;
import net.mcreator.withernb.entities.SealCircleEntity;
import net.mcreator.withernb.entities.ShockwaveEntity;
import net.mcreator.withernb.entities.SoulFireTrailEntity;
import net.mcreator.withernb.entities.TwistedArcEntity;
import net.mcreator.withernb.network.SlowCrushPacket;
import net.mcreator.withernb.network.ToggleShieldPacket;
import net.mcreator.withernb.network.WitherChargePacket;
import net.mcreator.withernb.registry.ModEntities;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Client setup and the frame each tick ends with: textures, renderers, layers, and the vertices they keep. */
class ClientRenderTest {
    private final Game game = Game.open();
    /**
     * Read from game, so this field must stay declared after it.
     */
    private final GameRenderer frame = game.minecraft.f_91063_;

    /** Every buffer's vertices whose render type has this name and texture (energy swirls are a new type each call). */
    private List<Vertex> drawn(String name, ResourceLocation texture) {
        // Filters the whole buffer map and joins the matching buffers' vertices, so several
        // entries of the same kind are counted together.
        return frame.buffers.buffers.entrySet().stream().filter(e -> e.getKey().name.equals(name) && texture.equals(e.getKey().texture))
                .flatMap(e -> e.getValue().vertices.stream()).toList();
    }

    /** How far the farthest vertex lies from their centre. */
    private static double reach(List<Vertex> vertices) {
        // The centre is the plain mean of the vertex positions; orElseThrow makes an empty list
        // fail the test instead of giving a centre of 0.
        double x = vertices.stream().mapToDouble(Vertex::x).average().orElseThrow(), y = vertices.stream().mapToDouble(Vertex::y).average().orElseThrow(),
                z = vertices.stream().mapToDouble(Vertex::z).average().orElseThrow();
        // For a square quad of half-side r centred on its mean, each corner lies r * sqrt(2) away,
        // so r = 2 gives about 2.828; the tests compare against values of that kind.
        return vertices.stream().mapToDouble(v -> Math.sqrt((v.x() - x) * (v.x() - x) + (v.y() - y) * (v.y() - y) + (v.z() - z) * (v.z() - z))).max().orElseThrow();
    }

    /** The vertices of the frame's one untextured render type, checked to be lines (two vertices each) whose normals run along them. */
    private List<Vertex> lines() {
        // Exactly one render type in the frame may have no texture, the one the lines are drawn
        // with.
        List<Map.Entry<RenderType, BufferBuilder>> untextured = frame.buffers.buffers.entrySet().stream().filter(e -> e.getKey().texture == null).toList();
        assertEquals(1, untextured.size());
        assertEquals(VertexFormat.Mode.LINES, untextured.get(0).getKey().mode);
        List<Vertex> vertices = untextured.get(0).getValue().vertices;
        // An empty list would pass the loop without checking anything, and an odd count would
        // leave a line without its second vertex.
        assertTrue(!vertices.isEmpty() && vertices.size() % 2 == 0);
        for (int i = 0; i < vertices.size(); i += 2) {
            Vertex a = vertices.get(i), b = vertices.get(i + 1);
            // The segment's vector and length, used to project each end's normal onto the segment.
            double dx = b.x() - a.x(), dy = b.y() - a.y(), dz = b.z() - a.z(), length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            for (Vertex end : List.of(a, b)) { // the lines shader widens a line across its normal's direction
                // Dot product over length is 1 only when the normal is a unit vector along the
                // segment; for example, a segment (0, 0, 2) with normal (0, 0, 1) gives 2 / 2 = 1.
                assertEquals(1.0D, (dx * end.nx() + dy * end.ny() + dz * end.nz()) / length, 1.0E-4D);
            }
        }
        return vertices;
    }

    private static double extent(List<Vertex> vertices, ToDoubleFunction<Vertex> axis) {
        // Range along one axis, max minus min; 0 means every vertex shares that coordinate.
        return vertices.stream().mapToDouble(axis).max().orElseThrow() - vertices.stream().mapToDouble(axis).min().orElseThrow();
    }

    @Test
    void clientSetupRegistersEveryTextureWithThePixelsItsClassComputes() {
        TextureManager textures = game.minecraft.m_91097_();
        for (ResourceLocation location : List.of(ShockwaveTexture.getTextureLocation(), FireBurstTexture.getTextureLocation(), FlashTexture.getTextureLocation(),
                RedBurstTexture.getTextureLocation(), SoulFireTrailTexture.getTextureLocation(), BlastFlameTexture.getTextureLocation(),
                BlueBurstTexture.getTextureLocation(), WitherTrailTexture.getTextureLocation(), SonicBurstTexture.getTextureLocation(),
                DisasterSmokeTexture.getTextureLocation(), TechCrystalGlowTexture.getTextureLocation(), CustomBossBarTexture.getBackgroundLocation(),
                CustomBossBarTexture.getProgressLocation(), ShadowWitherTexture.getTextureLocation(), SealCircleTexture.getTextureLocation(),
                DarkAwakeningTexture.getTextureLocation(), PurpleBurstTexture.getTextureLocation(), PurpleShockwaveTexture.getTextureLocation(),
                BulletImpactTexture.getTextureLocation(), ImpactCubeTexture.getTextureLocation(), WhiteArcGlowTexture.getTextureLocation(),
                RedArcGlowTexture.getTextureLocation(), PlayerShadowTexture.getTextureLocation(), CircleTexture.getTextureLocation(),
                BlackBurstTexture.getTextureLocation())) {
            // Each location must resolve to a DynamicTexture, and the message names any location
            // that fails.
            assertInstanceOf(DynamicTexture.class, textures.getTexture(location), location.toString());
        }
        // The pixels are read back from the registered texture, so the check covers what setup
        // uploaded.
        NativeImage glow = ((DynamicTexture) textures.getTexture(RedArcGlowTexture.getTextureLocation())).getPixels();
        assertEquals(0xFF0033FF, glow.m_84985_(128, 128)); // opaque red at the centre (ABGR: red in the low byte)
        assertEquals(0, glow.m_84985_(0, 128)); // transparent at the edge
        NativeImage progress = ((DynamicTexture) textures.getTexture(CustomBossBarTexture.getProgressLocation())).getPixels();
        // The two reads are ORed, so the result is 0 only if both pixels are 0.
        assertEquals(0, progress.m_84985_(128, 0) | progress.m_84985_(128, 15)); // the rows above and below the fill stay transparent
    }

    @Test
    void everyModEntityTypeHasARenderer() {
        for (ResourceLocation key : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            // Only keys in the mod's namespace are checked; vanilla types are skipped.
            if (key.m_135827_().equals("withernb")) {
                assertNotNull(game.minecraft.entityRenderDispatcher.renderers.get(ForgeRegistries.ENTITY_TYPES.getValue(key)), key.toString());
            }
        }
    }

    @Test
    void aFrameKeepsEachEffectsVerticesAtItsSizeAndNoneOnceFadedOut() {
        // Four effects placed apart, each leaving its own render type in one frame; the beam's
        // length is set to 10 so its extent can be checked.
        ShockwaveEntity shockwave = game.spawn(ModEntities.SHOCKWAVE.get(), 3.0D, 0.0D, 3.0D);
        game.spawn(ModEntities.IMPACT_CUBE.get(), -3.0D, 1.0D, 3.0D);
        game.spawn(ModEntities.SEAL_CIRCLE.get(), 0.0D, 0.0D, 6.0D);
        game.spawn(ModEntities.LASER_BEAM.get(), 0.5D, 1.0D, 0.5D).setLength(10.0F);
        game.tick();
        // Radius and alpha are read from the client copy, which is the entity the renderer draws.
        ShockwaveEntity wave = (ShockwaveEntity) game.clientCopy(shockwave);
        RenderType ring = RenderType.m_234338_(ShockwaveTexture.getTextureLocation());
        // The ring is one quad: four vertices.
        assertEquals(4, frame.buffers.vertices(ring).size());
        // Corners lie at the radius times sqrt(2), the half diagonal of the square quad.
        assertEquals(wave.getCurrentRadius(0.0F) * Math.sqrt(2.0D), reach(frame.buffers.vertices(ring)), 1.0E-4D);
        List<Vertex> cube = frame.buffers.vertices(RenderType.m_110473_(ImpactCubeTexture.getTextureLocation()));
        // Six faces of four vertices each.
        assertEquals(24, cube.size());
        // A cube of half-side 0.25 has its corners 0.25 * sqrt(3), about 0.433, from its centre.
        assertEquals(0.25D * Math.sqrt(3.0D), reach(cube), 1.0E-4D);
        List<Vertex> seal = frame.buffers.vertices(RenderType.m_110473_(SealCircleTexture.getTextureLocation()));
        assertEquals(4, seal.size());
        // Here the radius comes from the server's seal entity found in the level, not from a
        // client copy.
        assertEquals(((SealCircleEntity) game.level.entities().stream().filter(e -> e instanceof SealCircleEntity).findFirst().orElseThrow())
                .getCurrentRadius(0.0F) * Math.sqrt(2.0D), reach(seal), 1.0E-4D);
        assertEquals(0.0D, extent(seal, Vertex::y), 1.0E-4D); // flat on the ground
        ResourceLocation white = new ResourceLocation("textures/misc/white.png");
        // The beam's glow and core both use the white texture, so every buffer with that texture
        // is joined.
        List<Vertex> beam = frame.buffers.buffers.entrySet().stream().filter(e -> white.equals(e.getKey().texture)).flatMap(e -> e.getValue().vertices.stream()).toList();
        // 2 layers times 8 sides times 4 vertices gives 64.
        assertEquals(2 * 8 * 4, beam.size()); // glow and core, eight sides each
        // The beam's whole length of 10 must show up along z.
        assertEquals(10.0D, extent(beam, Vertex::z), 1.0E-4D);
        assertTrue(frame.buffers.buffers.entrySet().stream().filter(e -> e.getKey().additive && white.equals(e.getKey().texture))
                .flatMap(e -> e.getValue().vertices.stream()).allMatch(v -> v.a() == 255)); // additive blending ignores alpha, so the faint glow is not added

        // After 19 more ticks (20 in all) the wave's alpha is 0 and no ring vertices are drawn.
        game.run(19);
        assertEquals(0.0F, wave.getCurrentAlpha(0.0F));
        assertTrue(frame.buffers.vertices(ring).isEmpty());
    }

    @Test
    void flashArcsSoulFireTrailsAndTwistedArcsDrawLineSegments() {
        // Each effect is discarded before the next spawns, so every line count covers only the
        // newest one.
        FlashEntity flash = game.spawn(ModEntities.FLASH.get(), 0.5D, 0.0D, 4.5D);
        game.tick();
        List<Vertex> arcs = lines();
        assertEquals(10 * 2 * 2, arcs.size()); // ten arcs: start to mid, mid to end
        Vertex mid = arcs.get(1), end = arcs.get(3); // white, then light red, then orange
        assertEquals(List.of(255, 200, 200, 255, 150, 100), List.of(mid.r(), mid.g(), mid.b(), end.r(), end.g(), end.b()));
        flash.m_146870_();
        SoulFireTrailEntity trail = game.spawn(ModEntities.SOUL_FIRE_TRAIL.get(), 0.5D, 1.0D, 4.5D);
        // Three ticks so the trail has recorded its points before its lines are counted.
        game.run(3);
        assertEquals(6 * 2, lines().size()); // head, three trail points and a midpoint between each
        trail.m_146870_();
        TwistedArcEntity arc = game.spawn(ModEntities.TWISTED_ARC.get(), 0.5D, 1.0D, 4.5D);
        game.tick();
        assertEquals((((TwistedArcEntity) game.clientCopy(arc)).getArcPoints().size() - 1) * 2, lines().size()); // its own path's segments
    }

    /**
     * Counts energy-swirl vertices of one exact colour, so each layer can be told apart by its
     * tint.
     */
    private long shells(int r, int g, int b) {
        return drawn("energy_swirl", new ResourceLocation("textures/entity/creeper/creeper_armor.png")).stream()
                .filter(v -> v.r() == r && v.g() == g && v.b() == b).count();
    }

    @Test
    void witherLayersDrawAfterAHitAndWhileAChargeOrSlowCrushIsSet() {
        WitherBoss wither = game.spawn(EntityType.f_20496_, 0.5D, 0.0D, 8.5D);
        game.tick();
        // The body's vertex count; each shell layer is checked to redraw exactly this many
        // vertices.
        int body = frame.buffers.vertices(RenderType.entityCutoutNoCull(new ResourceLocation("textures/entity/wither/wither.png"))).size();
        assertTrue(body > 0);
        // None of the three shell colours appears before anything happens to the wither.
        assertEquals(0, shells(127, 127, 255) + shells(255, 51, 51) + shells(255, 255, 255));

        // Player damage to set off the hit flash.
        wither.m_6469_(game.level.m_269111_().m_269075_(game.player), 5.0F);
        game.tick();
        assertEquals(body, shells(127, 127, 255)); // WitherPhase1EnergyLayer's hit flash

        PacketDistributor.PacketTarget tracking = PacketDistributor.TRACKING_ENTITY.with(() -> wither);
        WithernbMod.PACKET_HANDLER.send(tracking, new WitherChargePacket(wither.m_19879_(), true));
        game.tick();
        assertEquals(body, shells(255, 51, 51)); // WitherPowerLayer, red while charging
        WithernbMod.PACKET_HANDLER.send(tracking, new WitherChargePacket(wither.m_19879_(), false));
        game.tick();
        // Ending the charge removes the red shell, and no white one is drawn yet.
        assertEquals(0, shells(255, 51, 51) + shells(255, 255, 255));
        WithernbMod.PACKET_HANDLER.send(tracking, new SlowCrushPacket(wither.m_19879_(), true));
        game.tick();
        assertEquals(body, shells(255, 255, 255)); // white while slow crushing
    }

    @Test
    void witherChestplateDrawsThreeArmourPassesOnlyWhileItsShieldIsOn() {
        ResourceLocation steve = new ResourceLocation("textures/entity/player/wide/steve.png");
        ResourceLocation eyes = new ResourceLocation("withernb", "textures/entity/wither_eyes.png");
        ResourceLocation armour = new ResourceLocation("textures/entity/wither/wither_armor.png");
        game.player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.DIAMOND_WITHER_CHESTPLATE.get()));
        game.tick();
        // Vertex count of the normal body pass, which the extra passes are compared against.
        int body = frame.buffers.vertices(RenderType.entityCutoutNoCull(steve)).size();
        assertEquals(body, frame.buffers.vertices(RenderType.m_110473_(steve)).size()); // see-through black body
        // One head cube: 24 vertices.
        assertEquals(24, frame.buffers.vertices(RenderType.m_110488_(eyes)).size()); // white head
        assertEquals(body, drawn("energy_swirl", armour).size()); // armour shell

        // The toggle goes straight to the server; after one tick all three extra passes must be
        // gone.
        WithernbMod.PACKET_HANDLER.sendToServer(new ToggleShieldPacket());
        game.tick();
        assertEquals(0, frame.buffers.vertices(RenderType.m_110473_(steve)).size() + frame.buffers.vertices(RenderType.m_110488_(eyes)).size()
                + drawn("energy_swirl", armour).size());
    }
}
