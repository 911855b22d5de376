/*
 * Declares the entity-type deferred register for "withernb" and twenty-three entries. Each
 * supplier calls EntityType.Builder.m_20704_ with the entity's constructor reference and
 * MobCategory.MISC, then m_20699_ with a pair of floats, then m_20702_. Most entries also call
 * m_20717_(1). The chain ends with m_20712_, given the same string as the registry name. Suppliers
 * run only once ENTITIES is registered on the mod event bus, so the RegistryObject fields cannot
 * be read before that. Renaming one entry means changing both strings together.
 */
package net.mcreator.withernb.registry;

import net.mcreator.withernb.entities.BlackBurstEntity;
import net.mcreator.withernb.entities.BlueBurstEntity;
import net.mcreator.withernb.entities.CircleEntity;
import net.mcreator.withernb.entities.DarkAwakeningEntity;
import net.mcreator.withernb.entities.DarkCrystalEntity;
import net.mcreator.withernb.entities.DisasterSmokeEntity;
import net.mcreator.withernb.entities.FireBurstEntity;
import net.mcreator.withernb.entities.FlashEntity;
import net.mcreator.withernb.entities.ImpactCubeEntity;
import net.mcreator.withernb.entities.LaserBeamEntity;
import net.mcreator.withernb.entities.PlayerShadowEntity;
import net.mcreator.withernb.entities.PurpleBurstEntity;
import net.mcreator.withernb.entities.PurpleShockwaveEntity;
import net.mcreator.withernb.entities.RedArcEntity;
import net.mcreator.withernb.entities.RedBurstEntity;
import net.mcreator.withernb.entities.SealCircleEntity;
import net.mcreator.withernb.entities.ShadowWitherEntity;
import net.mcreator.withernb.entities.ShockwaveEntity;
import net.mcreator.withernb.entities.SonicBurstEntity;
import net.mcreator.withernb.entities.SoulFireTrailEntity;
import net.mcreator.withernb.entities.TwistedArcEntity;
import net.mcreator.withernb.entities.WhiteArcEntity;
import net.mcreator.withernb.entities.WitherBulletEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "withernb");

    /**
     * WHITE_ARC and RED_ARC share the smallest pair, 0.25 by 0.25. They are the only entries
     * without an m_20717_ call, so that setting stays at the builder's default for them.
     */
    public static final RegistryObject<EntityType<WhiteArcEntity>> WHITE_ARC =
            ENTITIES.register("white_arc", () -> EntityType.Builder.<WhiteArcEntity>m_20704_(
                            WhiteArcEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(64)
                    .m_20712_("white_arc"));

    public static final RegistryObject<EntityType<RedArcEntity>> RED_ARC =
            ENTITIES.register("red_arc", () -> EntityType.Builder.<RedArcEntity>m_20704_(
                            RedArcEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(64)
                    .m_20712_("red_arc"));

    /**
     * Most entries from here on pass 1.0 by 1.0 to m_20699_; the entries that differ are noted on
     * their own fields.
     */
    public static final RegistryObject<EntityType<ShockwaveEntity>> SHOCKWAVE =
            ENTITIES.register("shockwave", () -> EntityType.Builder.<ShockwaveEntity>m_20704_(
                            ShockwaveEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("shockwave"));

    /**
     * FIRE_BURST passes 0.5 by 0.5, as do SOUL_FIRE_TRAIL, WITHER_BULLET, IMPACT_CUBE, CIRCLE,
     * BLACK_BURST, LASER_BEAM and DARK_CRYSTAL.
     */
    public static final RegistryObject<EntityType<FireBurstEntity>> FIRE_BURST =
            ENTITIES.register("fire_burst", () -> EntityType.Builder.<FireBurstEntity>m_20704_(
                            FireBurstEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("fire_burst"));

    public static final RegistryObject<EntityType<FlashEntity>> FLASH =
            ENTITIES.register("flash", () -> EntityType.Builder.<FlashEntity>m_20704_(
                            FlashEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("flash"));

    public static final RegistryObject<EntityType<RedBurstEntity>> RED_BURST =
            ENTITIES.register("red_burst", () -> EntityType.Builder.<RedBurstEntity>m_20704_(
                            RedBurstEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("red_burst"));

    public static final RegistryObject<EntityType<SoulFireTrailEntity>> SOUL_FIRE_TRAIL =
            ENTITIES.register("soul_fire_trail", () -> EntityType.Builder.<SoulFireTrailEntity>m_20704_(
                            SoulFireTrailEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("soul_fire_trail"));

    public static final RegistryObject<EntityType<BlueBurstEntity>> BLUE_BURST =
            ENTITIES.register("blue_burst", () -> EntityType.Builder.<BlueBurstEntity>m_20704_(
                            BlueBurstEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("blue_burst"));

    public static final RegistryObject<EntityType<SonicBurstEntity>> SONIC_BURST =
            ENTITIES.register("sonic_burst", () -> EntityType.Builder.<SonicBurstEntity>m_20704_(
                            SonicBurstEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("sonic_burst"));

    public static final RegistryObject<EntityType<DisasterSmokeEntity>> DISASTER_SMOKE =
            ENTITIES.register("disaster_smoke", () -> EntityType.Builder.<DisasterSmokeEntity>m_20704_(
                            DisasterSmokeEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("disaster_smoke"));

    public static final RegistryObject<EntityType<TwistedArcEntity>> TWISTED_ARC =
            ENTITIES.register("twisted_arc", () -> EntityType.Builder.<TwistedArcEntity>m_20704_(
                            TwistedArcEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("twisted_arc"));

    /**
     * This is one of two entries whose second float is larger than the first, at 1.0 then 2.0; the
     * other is PLAYER_SHADOW.
     */
    public static final RegistryObject<EntityType<ShadowWitherEntity>> SHADOW_WITHER =
            ENTITIES.register("shadow_wither", () -> EntityType.Builder.<ShadowWitherEntity>m_20704_(
                            ShadowWitherEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 2.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("shadow_wither"));

    /**
     * SEAL_CIRCLE is the only entry whose first float, 2.0, is larger than its second, 0.5.
     */
    public static final RegistryObject<EntityType<SealCircleEntity>> SEAL_CIRCLE =
            ENTITIES.register("seal_circle", () -> EntityType.Builder.<SealCircleEntity>m_20704_(
                            SealCircleEntity::new, MobCategory.MISC)
                    .m_20699_(2.0f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("seal_circle"));

    public static final RegistryObject<EntityType<DarkAwakeningEntity>> DARK_AWAKENING =
            ENTITIES.register("dark_awakening", () -> EntityType.Builder.<DarkAwakeningEntity>m_20704_(
                            DarkAwakeningEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("dark_awakening"));

    public static final RegistryObject<EntityType<PurpleBurstEntity>> PURPLE_BURST =
            ENTITIES.register("purple_burst", () -> EntityType.Builder.<PurpleBurstEntity>m_20704_(
                            PurpleBurstEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("purple_burst"));

    public static final RegistryObject<EntityType<PurpleShockwaveEntity>> PURPLE_SHOCKWAVE =
            ENTITIES.register("purple_shockwave", () -> EntityType.Builder.<PurpleShockwaveEntity>m_20704_(
                            PurpleShockwaveEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("purple_shockwave"));

    public static final RegistryObject<EntityType<WitherBulletEntity>> WITHER_BULLET =
            ENTITIES.register("wither_bullet", () -> EntityType.Builder.<WitherBulletEntity>m_20704_(
                            WitherBulletEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("wither_bullet"));

    public static final RegistryObject<EntityType<ImpactCubeEntity>> IMPACT_CUBE =
            ENTITIES.register("impact_cube", () -> EntityType.Builder.<ImpactCubeEntity>m_20704_(
                            ImpactCubeEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("impact_cube"));

    /**
     * PLAYER_SHADOW is the only entry that passes 16 to m_20702_ instead of 64, and its pair is
     * 0.6 and 1.8.
     */
    public static final RegistryObject<EntityType<PlayerShadowEntity>> PLAYER_SHADOW =
            ENTITIES.register("player_shadow", () -> EntityType.Builder.<PlayerShadowEntity>m_20704_(
                            PlayerShadowEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(16).m_20717_(1)
                    .m_20712_("player_shadow"));

    public static final RegistryObject<EntityType<CircleEntity>> CIRCLE =
            ENTITIES.register("circle", () -> EntityType.Builder.<CircleEntity>m_20704_(
                            CircleEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("circle"));

    public static final RegistryObject<EntityType<BlackBurstEntity>> BLACK_BURST =
            ENTITIES.register("black_burst", () -> EntityType.Builder.<BlackBurstEntity>m_20704_(
                            BlackBurstEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("black_burst"));

    public static final RegistryObject<EntityType<LaserBeamEntity>> LASER_BEAM =
            ENTITIES.register("laser_beam", () -> EntityType.Builder.<LaserBeamEntity>m_20704_(
                            LaserBeamEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("laser_beam"));

    public static final RegistryObject<EntityType<DarkCrystalEntity>> DARK_CRYSTAL =
            ENTITIES.register("dark_crystal", () -> EntityType.Builder.<DarkCrystalEntity>m_20704_(
                            DarkCrystalEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64).m_20717_(1)
                    .m_20712_("dark_crystal"));

}
