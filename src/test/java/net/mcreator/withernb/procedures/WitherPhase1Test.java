/*
 * Tests the wither's first phase against the player at the origin. Each test spawns withers with
 * the helper at chosen distances and heights. Some tests leave the chooser to pick a skill from
 * where the wither stands. Others start a skill by setting its flag in the persistent tag. Each
 * test then runs a counted number of ticks and checks the skill's result through the level's
 * entities or the wither's position, using the all helper to count entities by type.
 */
package net.mcreator.withernb.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.withernb.entities.BlueBurstEntity;
import net.mcreator.withernb.entities.DarkCrystalEntity;
import net.mcreator.withernb.entities.FlashEntity;
import net.mcreator.withernb.entities.RedBurstEntity;
import net.mcreator.withernb.entities.ShadowWitherEntity;
import net.mcreator.withernb.entities.ShockwaveEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Phase 1 (Witherphase1Procedure, WitherPhase1fly) against the survival player at the origin: the chooser, each skill from its flag, the hover. */
class WitherPhase1Test {
    private final Game game = Game.open();

    /**
     * Each flag is written as true into the new wither's persistent tag, so a skill can start
     * without going through the chooser.
     */
    private WitherBoss wither(double x, double y, double z, String... flags) {
        WitherBoss wither = game.spawn(EntityType.f_20496_, x, y, z);
        for (String flag : flags) wither.getPersistentData().m_128379_(flag, true);
        return wither;
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        // The helper returns only the entities that are instances of type, cast to it; an empty
        // list means none.
        return game.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void slamIsChosenMoreThan8AboveTheTargetAndEndsInAShockwaveWhetherItsDiveArrivesOrIsBlocked() {
        // The stone at y 9 sits under the blocked wither at y 10, so that wither's dive is stopped
        // at once.
        game.level.m_7731_(new BlockPos(0, 9, 8), Blocks.STONE.m_49966_(), 3);
        WitherBoss blocked = wither(0.5, 10, 8.5), diver = wither(8.5, 30, 8.5);
        // Both withers are more than 8 above the target, so within 2 ticks the chooser picks slam
        // for both.
        game.run(2);
        assertTrue(blocked.getPersistentData().m_128471_("slamActive") && diver.getPersistentData().m_128471_("slamActive"));

        game.run(10);
        // Ten ticks later the diver has dropped from 30 to about 15.
        assertEquals(15, diver.m_20186_(), 0.5);
        game.run(11);
        // The blocked wither never moves off y 10, yet both slams still end in a shockwave, giving
        // 2.
        assertEquals(10, blocked.m_20186_());
        assertEquals(2, all(ShockwaveEntity.class).size());
        // The diver finishes at about 5.
        assertEquals(5, diver.m_20186_(), 0.5);
    }

    @Test
    void dashIsChosenForATargetOver20AwayAndMovesTowardItLeavingAfterimages() {
        // The wither is 30 from the target along z, which is over 20, so the chooser picks the
        // dash.
        WitherBoss wither = wither(0.5, 5, 30.5);
        game.run(2);
        assertTrue(wither.getPersistentData().m_128471_("horizontalDashActive"));

        game.run(10);
        // Ten ticks move it from 30.5 to 20.5, exactly 10 toward the target, and it leaves 5
        // afterimages.
        assertEquals(20.5, wither.m_20189_(), 0.01);
        assertEquals(5, all(ShadowWitherEntity.class).size());
    }

    @Test
    void skullRainRisesThenFiresSkullsWithRedBursts() {
        WitherBoss wither = wither(0.5, 5, 8.5, "skullRainActive");
        game.run(10);
        // After 10 ticks the wither has risen above 12 and has fired nothing yet.
        assertTrue(wither.m_20186_() > 12);
        assertTrue(all(WitherSkull.class).isEmpty());

        game.run(1);
        // On tick 11 it fires 3 skulls together with 1 red burst.
        assertEquals(3, all(WitherSkull.class).size());
        assertEquals(1, all(RedBurstEntity.class).size());
    }

    @Test
    void fireRingFiresARingOf18SkullsWithABlueBurstAfterTenTicks() {
        wither(0.5, 5, 8.5, "fireRingActive");
        game.run(11);
        // The whole ring of 18 skulls and its blue burst appear together on tick 11.
        assertEquals(18, all(WitherSkull.class).size());
        assertEquals(1, all(BlueBurstEntity.class).size());
    }

    @Test
    void barrageChargesThirtyTicksThenFiresAFanOf30DegreesAtTheTarget() {
        wither(0.5, 5, 8.5, "barrageCharging");
        // For 31 ticks of charging no skull exists.
        game.run(31);
        assertTrue(all(WitherSkull.class).isEmpty());
        game.run(1);
        WitherSkull skull = all(WitherSkull.class).get(0);
        // The first skull fired on tick 32 moves toward negative z, the side where the target
        // lies.
        assertTrue(skull.m_20184_().f_82481_ < 0);

        double widest = 0;
        for (int i = 0; i < 41; i++) {
            game.tick();
            for (WitherSkull fired : all(WitherSkull.class)) { // the target lies along -z
                // The angle of each skull away from −z is atan2(x, −z); for example a velocity of
                // (0.27, _, −1) gives about 15.1 degrees.
                widest = Math.max(widest, Math.abs(Math.toDegrees(Math.atan2(fired.m_20184_().f_82479_, -fired.m_20184_().f_82481_))));
            }
        }
        // A fan of 30 degrees spreads 15 to each side, so the widest angle seen must fall between
        // 14 and 16.
        assertTrue(widest > 14 && widest < 16);
    }

    @Test
    void spinFiresOneSkullATickForThirtyTicks() {
        WitherBoss wither = wither(0.5, 5, 8.5, "spinActive");
        game.run(30);
        // One skull per tick makes 30 skulls in 30 ticks.
        assertEquals(30, all(WitherSkull.class).size());
        game.tick();
        assertFalse(wither.getPersistentData().m_128441_("spinActive"));
        // On the next tick the flag is removed and cdSpin is set to 100.
        assertEquals(100, wither.getPersistentData().m_128451_("cdSpin"));
    }

    @Test
    void blueBarrageFiresSkullsAndItsClearTimerLaterTurnsEverySkullIntoShockwaveAndFlash() {
        wither(0.5, 5, 8.5, "blueBarrageActive");
        game.run(30);
        assertFalse(all(BlueBurstEntity.class).isEmpty());
        // By 30 + 111 ticks skulls from the barrage still exist.
        game.run(111);
        List<WitherSkull> skulls = all(WitherSkull.class);
        assertFalse(skulls.isEmpty());

        // Only skulls tagged with source blueBarrage are kept, and the clear timer acts on them on
        // the next tick.
        skulls = skulls.stream().filter(s -> "blueBarrage".equals(s.getPersistentData().m_128461_("source"))).toList();
        game.tick();
        assertTrue(skulls.stream().allMatch(Entity::m_213877_));
        // Each cleared skull yields one flash, and the shockwaves number at least as many as the
        // skulls.
        assertEquals(skulls.size(), all(FlashEntity.class).size());
        assertTrue(all(ShockwaveEntity.class).size() >= skulls.size());
    }

    @Test
    void rainFromSkyDropsSkullsAboveTheTargetEachWithAWitherCloud() {
        wither(0.5, 5, 8.5, "rainFromSkyActive");
        game.run(11);
        List<WitherSkull> skulls = all(WitherSkull.class);
        assertEquals(2, skulls.size());
        // After 11 ticks both skulls sit above y 10 and move downward, and each one comes with its
        // own cloud.
        assertTrue(skulls.stream().allMatch(s -> s.m_20186_() > 10 && s.m_20184_().f_82480_ < 0));
        assertEquals(2, all(AreaEffectCloud.class).size());
    }

    @Test
    void mobileBurstCastsSkullsOrDarkCrystalsAfterItsDash() {
        for (boolean crystal : new boolean[] {false, true}) {
            // The skull caster starts at x −9.5 and the crystal caster at x 10.5.
            CompoundTag data = wither(crystal ? 10.5 : -9.5, 5, 8.5, "mobileBurstActive").getPersistentData();
            data.m_128379_("mobileBurstCrystal", crystal);
            // Even with different total ticks, 24 and 20, both cast on the same tick, as the next
            // lines check.
            data.m_128405_("mobileBurstTotalTicks", crystal ? 24 : 20);
        }
        game.run(11);
        // Through 11 ticks both are still dashing and nothing has been cast.
        assertTrue(all(WitherSkull.class).isEmpty() && all(DarkCrystalEntity.class).isEmpty());
        game.run(1);
        assertEquals(1, all(WitherSkull.class).size());
        // On tick 12 each caster has made exactly one skull or crystal.
        assertEquals(1, all(DarkCrystalEntity.class).size());
    }

    @Test
    void anIdleWitherHovers5AboveItsTarget() {
        WitherBoss wither = wither(0.5, 0, 8.5);
        // Every flag-free skill is given a cooldown of 1000. Since the wither is neither 8 above
        // the target nor 20 away from it, the chooser has nothing to start.
        for (String cd : "cdMobileBurst cdSpin cdSkullRain cdFireRing cdBlueBarrage cdRainFromSky".split(" ")) {
            wither.getPersistentData().m_128405_(cd, 1000);
        }
        game.run(60);
        // Over 60 ticks the wither rises from 0 to about 5 above the target, while its z stays
        // exactly 8.5.
        assertEquals(5, wither.m_20186_(), 0.3);
        assertEquals(8.5, wither.m_20189_());
    }

    @Test
    void clientCopiesInvulnerableWithersAndWithersWithoutTargetStartNothing() {
        // One wither is still spawning, with 220 invulnerable ticks and a flag already set. The
        // other stands about 60 away and so has no target.
        WitherBoss spawning = wither(0.5, 5, 8.5, "fireRingActive"), alone = wither(0.5, 5, 60.5);
        spawning.setInvulnerableTicks(220);
        game.tick();
        CompoundTag copy = game.clientCopy(alone).getPersistentData();
        // The flag is set on the copy's tag, and the copy must start nothing from it.
        copy.m_128379_("fireRingActive", true);
        game.run(40);
        assertFalse(spawning.getPersistentData().m_128441_("fireRingTick") || copy.m_128441_("fireRingTick"));
        // After 40 ticks neither fireRingTick exists, and the level still holds 3 entities, so
        // nothing was spawned.
        assertEquals(3, game.level.entities().size());
    }
}
