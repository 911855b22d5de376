/*
 * Connects the mod's client-side visuals to Forge's start-up events. Client setup builds every
 * effect texture. Renderer registration binds each custom entity type to a renderer constructor.
 * Layer-definition registration supplies the crystal model's geometry. The add-layers event
 * attaches extra layers to each player skin renderer and to the wither renderer. Every handler is
 * static and keeps no state of its own; each one only passes work on to registries and classes
 * that live elsewhere.
 */
package net.mcreator.withernb.client;

import net.mcreator.withernb.client.model.SimpleCrystalModel;
import net.mcreator.withernb.client.renderer.BlackBurstRenderer;
import net.mcreator.withernb.client.renderer.BlueBurstRenderer;
import net.mcreator.withernb.client.renderer.CircleRenderer;
import net.mcreator.withernb.client.renderer.DarkAwakeningRenderer;
import net.mcreator.withernb.client.renderer.DarkCrystalRenderer;
import net.mcreator.withernb.client.renderer.DisasterSmokeRenderer;
import net.mcreator.withernb.client.renderer.FireBurstRenderer;
import net.mcreator.withernb.client.renderer.FlashRenderer;
import net.mcreator.withernb.client.renderer.ImpactCubeRenderer;
import net.mcreator.withernb.client.renderer.LaserBeamRenderer;
import net.mcreator.withernb.client.renderer.PlayerShadowRenderer;
import net.mcreator.withernb.client.renderer.PurpleBurstRenderer;
import net.mcreator.withernb.client.renderer.PurpleShockwaveRenderer;
import net.mcreator.withernb.client.renderer.RedArcRenderer;
import net.mcreator.withernb.client.renderer.RedBurstRenderer;
import net.mcreator.withernb.client.renderer.SealCircleRenderer;
import net.mcreator.withernb.client.renderer.ShadowWitherRenderer;
import net.mcreator.withernb.client.renderer.ShockwaveRenderer;
import net.mcreator.withernb.client.renderer.SonicBurstRenderer;
import net.mcreator.withernb.client.renderer.SoulFireTrailRenderer;
import net.mcreator.withernb.client.renderer.TwistedArcRenderer;
import net.mcreator.withernb.client.renderer.WhiteArcRenderer;
import net.mcreator.withernb.client.renderer.WitherBulletRenderer;
import net.mcreator.withernb.client.texture.BulletImpactTexture;
import net.mcreator.withernb.client.texture.CircleTexture;
import net.mcreator.withernb.client.texture.ImpactCubeTexture;
import net.mcreator.withernb.registry.ModEntities;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.WitherBossRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
   modid = "withernb",
   bus = Mod.EventBusSubscriber.Bus.MOD,
   value = {Dist.CLIENT}
)
public class ClientSetup {
   @SubscribeEvent
   public static void onClientSetup(FMLClientSetupEvent event) {
      // enqueueWork delays the lambda until Forge runs queued work on the main client thread. The
      // texture builders reach the Minecraft client instance and create DynamicTexture objects,
      // and that work belongs on the main thread rather than on a parallel setup thread.
      event.enqueueWork(() -> {
         // Each call builds one image and registers it under its own fixed ResourceLocation.
         // Renderers later look it up by getTextureLocation, so a texture whose builder is left
         // out of this list has nothing registered at its location.
         ShockwaveTexture.createAndRegister();
         FireBurstTexture.createAndRegister();
         FlashTexture.createAndRegister();
         RedBurstTexture.createAndRegister();
         SoulFireTrailTexture.createAndRegister();
         BlastFlameTexture.createAndRegister();
         BlueBurstTexture.createAndRegister();
         WitherTrailTexture.createAndRegister();
         SonicBurstTexture.createAndRegister();
         DisasterSmokeTexture.createAndRegister();
         TechCrystalGlowTexture.createAndRegister();
         CustomBossBarTexture.createAndRegister();
         ShadowWitherTexture.createAndRegister();
         SealCircleTexture.createAndRegister();
         DarkAwakeningTexture.createAndRegister();
         PurpleBurstTexture.createAndRegister();
         PurpleShockwaveTexture.createAndRegister();
         BulletImpactTexture.createAndRegister();
         ImpactCubeTexture.createAndRegister();
         WhiteArcGlowTexture.createAndRegister();
         RedArcGlowTexture.createAndRegister();
         PlayerShadowTexture.createAndRegister();
         CircleTexture.createAndRegister();
         // BlackBurstTexture fills a 256 by 256 image with a radial gradient and packs each pixel
         // as alpha, blue, green, red from high byte to low. For example, the pixel at (128, 192)
         // is 64 from the centre, so its normalized distance is 0.5 and it falls in the outer zone
         // with t at 0. Its alpha is 0.3, which gives 76 and the colour 0x4C000000.
         BlackBurstTexture.createAndRegister();
      });
   }

   @SubscribeEvent
   public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
      // Each line pairs a registered type from ModEntities with a renderer constructor reference,
      // which Forge calls with a renderer context when it builds renderers. The get() calls read
      // types that must already be registered when this event fires.
      event.registerEntityRenderer(ModEntities.SHOCKWAVE.get(), ShockwaveRenderer::new);
      event.registerEntityRenderer(ModEntities.FIRE_BURST.get(), FireBurstRenderer::new);
      event.registerEntityRenderer(ModEntities.FLASH.get(), FlashRenderer::new);
      event.registerEntityRenderer(ModEntities.RED_BURST.get(), RedBurstRenderer::new);
      event.registerEntityRenderer(ModEntities.SOUL_FIRE_TRAIL.get(), SoulFireTrailRenderer::new);
      event.registerEntityRenderer(ModEntities.BLUE_BURST.get(), BlueBurstRenderer::new);
      event.registerEntityRenderer(ModEntities.SONIC_BURST.get(), SonicBurstRenderer::new);
      event.registerEntityRenderer(ModEntities.DISASTER_SMOKE.get(), DisasterSmokeRenderer::new);
      event.registerEntityRenderer(ModEntities.TWISTED_ARC.get(), TwistedArcRenderer::new);
      event.registerEntityRenderer(ModEntities.SHADOW_WITHER.get(), ShadowWitherRenderer::new);
      event.registerEntityRenderer(ModEntities.SEAL_CIRCLE.get(), SealCircleRenderer::new);
      event.registerEntityRenderer(ModEntities.DARK_AWAKENING.get(), DarkAwakeningRenderer::new);
      event.registerEntityRenderer(ModEntities.PURPLE_BURST.get(), PurpleBurstRenderer::new);
      event.registerEntityRenderer(ModEntities.PURPLE_SHOCKWAVE.get(), PurpleShockwaveRenderer::new);
      event.registerEntityRenderer(ModEntities.WITHER_BULLET.get(), WitherBulletRenderer::new);
      event.registerEntityRenderer(ModEntities.IMPACT_CUBE.get(), ImpactCubeRenderer::new);
      event.registerEntityRenderer(ModEntities.WHITE_ARC.get(), WhiteArcRenderer::new);
      event.registerEntityRenderer(ModEntities.RED_ARC.get(), RedArcRenderer::new);
      event.registerEntityRenderer(ModEntities.PLAYER_SHADOW.get(), PlayerShadowRenderer::new);
      event.registerEntityRenderer(ModEntities.CIRCLE.get(), CircleRenderer::new);
      event.registerEntityRenderer(ModEntities.BLACK_BURST.get(), BlackBurstRenderer::new);
      event.registerEntityRenderer(ModEntities.LASER_BEAM.get(), LaserBeamRenderer::new);
      event.registerEntityRenderer(ModEntities.DARK_CRYSTAL.get(), DarkCrystalRenderer::new);
   }

   @SubscribeEvent
   public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
      // Ties the layer location SIMPLE_CRYSTAL to SimpleCrystalModel::createBodyLayer, so a model
      // can later be baked from that location.
      event.registerLayerDefinition(ModModelLayers.SIMPLE_CRYSTAL, SimpleCrystalModel::createBodyLayer);
   }

   @SubscribeEvent
   public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
      // getSkins yields every player skin model name, and each one has its own renderer. Looping
      // over all of them lets every skin variant receive a WitherArmorLayer through m_115326_, not
      // only the default one.
      event.getSkins().forEach(skinName -> {
         LivingEntityRenderer skinRenderer = event.getSkin(skinName);
         if (skinRenderer instanceof PlayerRenderer renderer) {
            renderer.m_115326_(new WitherArmorLayer(renderer));
         }
      });
      // Looks up the renderer for the vanilla wither type; the instanceof check below skips the
      // layers if another renderer has replaced it.
      LivingEntityRenderer<WitherBoss, ?> witherRenderer = event.getRenderer(EntityType.f_20496_);
      if (witherRenderer instanceof WitherBossRenderer witherBossRenderer) {
         // Both layers are built with the very renderer they are passed to, and they are added in
         // a fixed order: the phase-one energy layer first, then the power layer.
         witherBossRenderer.m_115326_(new WitherPhase1EnergyLayer(witherBossRenderer));
         witherBossRenderer.m_115326_(new WitherPowerLayer(witherBossRenderer));
      }
   }
}
