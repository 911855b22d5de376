package net.mcreator.withernb.items;

import java.util.List;

import net.mcreator.withernb.entities.LaserBeamEntity;
import net.mcreator.withernb.entities.PlayerShadowEntity;
import net.mcreator.withernb.registry.ModEntities;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * One class for all four wither armour pieces; the slot comes from the type. The armour tick reads
 * the player keys the key packets write (server side; player persistent data is not synced).
 */
public class WitherArmorItem extends ArmorItem {
    /**
     * A dash of 7 ticks at 1.5 gives 10.5 blocks of horizontal travel.
     */
    private static final double DASH_SPEED = 1.5D; // blocks a tick
    private static final int DASH_COOLDOWN_TICKS = 20;
    /**
     * The charge is timed by the wall clock in ms, not by ticks, so server lag does not stretch
     * it.
     */
    private static final long CHARGE_TIME_MS = 2000L;
    /**
     * The cooldown is stored as an absolute end time (now + 10000 ms), not as a count.
     */
    private static final long CHARGE_COOLDOWN_MS = 10000L;
    private static final float CHARGE_EXPLOSION_POWER = 4.0F;
    /**
     * The beam reaches 32 blocks from the eye, or less if a block is hit first.
     */
    private static final double LASER_RANGE = 32.0D;
    private static final float LASER_DAMAGE = 4.0F;

    public WitherArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    // Each piece runs only its own keys, and only while worn: nothing calls this for a piece taken off.
    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Only the server acts, because the key packets write persistent data only there. A client
        // run would act on stale data and spawn twice.
        if (level.f_46443_)
            return;
        CompoundTag data = player.getPersistentData();
        if (stack.m_150930_(ModItems.WITHER_BOOTS.get())) {
            // The boots dash on every tick they are worn; dash does nothing while both counters
            // are 0.
            dash(level, player, data);
        } else if (stack.m_150930_(ModItems.DIAMOND_WITHER_CHESTPLATE.get())) {
            // held time by the same clock ChargeStartPacket writes (ms)
            if (data.m_128471_("WitherChargeActive") && System.currentTimeMillis() - data.m_128454_("WitherChargeStartTime") >= CHARGE_TIME_MS) {
                level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), CHARGE_EXPLOSION_POWER, Level.ExplosionInteraction.NONE);
                // The flag and the start time are removed in the same tick as the explosion, so
                // the next tick cannot fire again.
                data.m_128473_("WitherChargeActive");
                data.m_128473_("WitherChargeStartTime");
                data.m_128356_("WitherExplosionCooldown", System.currentTimeMillis() + CHARGE_COOLDOWN_MS);
            }
        } else if (stack.m_150930_(ModItems.WITHER_LEGGINGS.get())) {
            // The leggings break blocks on every tick while the flag is set, not only once.
            if (data.m_128471_("WitherLeggingsDestroy"))
                destroyAround(level, player);
        } else if (stack.m_150930_(ModItems.WITHER_HELMET.get())) {
            if (data.m_128471_("WitherLaserActive"))
                laser(level, player, data);
        }
    }

    // DashActive counts the dash ticks down (DashPacket sets 7); the cooldown starts when it ends.
    private static void dash(Level level, Player player, CompoundTag data) {
        // A missing key reads as 0, so a player who never dashed takes the cooldown branch.
        int dashActive = data.m_128451_("DashActive");
        if (dashActive > 0) {
            // along the look's horizontal direction (from the yaw, so also when looking straight down)
            double yaw = Math.toRadians(player.m_146908_());
            // With a yaw of 0 the dash goes to +Z; with a yaw of 90 the velocity is (-1.5, vy, 0).
            // The vertical speed is kept.
            player.m_20334_(-Math.sin(yaw) * DASH_SPEED, player.m_20184_().f_82480_, Math.cos(yaw) * DASH_SPEED);
            player.f_19864_ = true;
            // one afterimage per tick
            PlayerShadowEntity shadow = new PlayerShadowEntity(ModEntities.PLAYER_SHADOW.get(), level);
            shadow.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
            level.m_7967_(shadow);
            data.m_128405_("DashActive", dashActive - 1);
            // dashActive == 1 marks the last dash tick, so 7 dash ticks are followed directly by
            // 20 cooldown ticks.
            if (dashActive == 1)
                data.m_128405_("DashCooldown", DASH_COOLDOWN_TICKS);
        } else if (data.m_128451_("DashCooldown") > 0) {
            // The cooldown counts down only on ticks with no dash running.
            data.m_128405_("DashCooldown", data.m_128451_("DashCooldown") - 1);
        }
    }

    // Breaks what the body touches or walks into: the box grown one block sideways, from the feet up
    // (the floor stays). Drops as the wither's charge does.
    private static void destroyAround(Level level, Player player) {
        // The box is not grown on y and starts at the feet, so the block underneath is left alone.
        AABB box = player.m_20191_().m_82377_(1.0D, 0.0D, 1.0D);
        // For a box from 9.2 to 11.8 on x, floor gives 9 and the strict < stops after 11, covering
        // x = 9, 10 and 11.
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_() || state.m_60800_(level, pos) < 0)
                        continue;
                    // The drops come from the old state, so they are read before the block is
                    // replaced.
                    List<ItemStack> drops = Block.m_49874_(state, (ServerLevel) level, pos, null, player, ItemStack.f_41583_);
                    for (ItemStack drop : drops) {
                        ItemEntity itemEntity = new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, drop);
                        itemEntity.m_32060_();
                        level.m_7967_(itemEntity);
                    }
                    // Flag 3 updates the neighbours and sends the change to clients.
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
    }

    // One beam per player, its id kept in WitherLaserBeam. The beam removes itself on a tick this does
    // not keep it (LaserBeamEntity.keep): the flag cleared, the helmet off (no armour tick) or the
    // player gone.
    private static void laser(Level level, Player player, CompoundTag data) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(LASER_RANGE));
        BlockHitResult blockHit = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Fluids are ignored, so the beam passes through water and stops only at a collider block.
        if (blockHit.m_6662_() != HitResult.Type.MISS)
            end = blockHit.m_82450_();
        // A missing id reads as 0. When the id no longer points to a LaserBeamEntity, a new beam
        // is made.
        Entity found = level.m_6815_(data.m_128451_("WitherLaserBeam"));
        LaserBeamEntity beam = found instanceof LaserBeamEntity b ? b : new LaserBeamEntity(ModEntities.LASER_BEAM.get(), level);
        beam.m_7678_(eye.f_82479_, eye.f_82480_, eye.f_82481_, player.m_146908_(), player.m_146909_());
        // The length is the distance from the eye to the hit point or the 32-block end, so it is
        // never more than 32.
        beam.setLength((float) end.m_82546_(eye).m_82553_());
        beam.keep();
        // Only a new beam is added to the level and has its id stored; an existing one is just
        // moved and kept.
        if (beam != found) {
            level.m_7967_(beam);
            data.m_128405_("WitherLaserBeam", beam.m_19879_());
        }
        // hurts the first living entity on the beam
        EntityHitResult entityHit = ProjectileUtil.m_37304_(level, player, eye, end, new AABB(eye, end).m_82400_(1.0), e -> e instanceof LivingEntity && e.m_6084_());
        if (entityHit != null)
            entityHit.m_82443_().m_6469_(player.m_269291_().m_269075_(player), LASER_DAMAGE);
    }
}
