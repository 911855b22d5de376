/*
 * Tests the wither at half health and in its second phase, with the mixins that cap damage in
 * place. The hit helper brings the wither down 20 at a time while it stands out of reach. The
 * phase2 helper then takes it to 140 and moves it in front of the player. It gives every skill but
 * one a cooldown of 1000, so that after one tick only that skill can start. Each test checks the
 * skill through the client copy's tag, the entities spawned, the blocks in the way and the
 * player's health after a counted number of ticks.
 */
package net.mcreator.withernb.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.withernb.client.ClientRenderData;
import net.mcreator.withernb.entities.CircleEntity;
import net.mcreator.withernb.entities.PurpleBurstEntity;
import net.mcreator.withernb.entities.RedArcEntity;
import net.mcreator.withernb.entities.ShockwaveEntity;
import net.mcreator.withernb.entities.TwistedArcEntity;
import net.mcreator.withernb.entities.WhiteArcEntity;
import net.mcreator.withernb.registry.ModEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/**
 * Half health and phase 2 (BaozhaProcedure, Witherphase2Procedure, XianshangProcedure) with the common mixins woven: a wither
 * loses at most 20 a hit, and only to hits 20 ticks apart.
 */
class WitherPhase2Test {
    /**
     * The keys are separated by spaces and split in phase2. Each key the helper does not exempt is
     * set to 1000.
     */
    private static final String SKILL_COOLDOWNS = "chargeCooldown cdSlowCrush cdLeapSmash cdComboCharge cdExpandExplode";
    private final Game game = Game.open();
    /**
     * At (100.5, 0, 100.5) the wither is out of reach, so it takes hits without fighting back.
     */
    private final WitherBoss wither = game.spawn(EntityType.f_20496_, 100.5, 0, 100.5);
    private final CompoundTag data = wither.getPersistentData();

    /** Hits of 100 by the player while the wither is out of its reach; each lands for 20. */
    private void hit(int times) {
        for (int i = 0; i < times; i++) {
            // A hit of 100 lands for the cap of 20, and the 20-tick wait after it lets the next
            // one count.
            wither.m_6469_(game.level.m_269111_().m_269075_(game.player), 100.0F);
            game.run(20);
        }
    }

    /** Down to 140 out of reach, then brought to (0.5, y, z) in front of the player with only the given skill off cooldown. */
    private void phase2(String skillCooldown, double y, double z) {
        // Eight hits take 300 down to 140, below half, which is where phase 2 applies.
        hit(8);
        for (String cooldown : SKILL_COOLDOWNS.split(" ")) {
            // Passing null exempts nothing, since equals(null) is false, so every listed skill is
            // cooled down.
            if (!cooldown.equals(skillCooldown)) data.m_128405_(cooldown, 1000);
        }
        wither.m_6021_(0.5, y, z);
        // The single tick lets the chooser see the new position.
        game.tick();
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return game.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private CompoundTag clientData() {
        return game.clientCopy(wither).getPersistentData();
    }

    @Test
    void atHalfHealthTheWitherIsPutOnTheGroundOnceAndMayCharge() {
        hit(7);
        wither.m_6021_(100.5, 20, 100.5);
        hit(1);
        // The hit that reaches half health sets the wither down from y 20 to the ground, at y 0.
        assertEquals(0, wither.m_20186_());
        assertTrue(data.m_128471_("canCharge"));

        wither.m_6021_(100.5, 20, 100.5);
        game.tick();
        // Lifting it again, it stays above 19 after a tick, so the grounding happens only once.
        assertTrue(wither.m_20186_() > 19);
    }

    @Test
    void oneTicksHealthLossIsCappedAt30AndHitsInsideTheFollowing20TicksAreUndone() {
        hit(2);
        // Two hits leave 260.
        assertEquals(260, wither.m_21223_());
        wither.m_6469_(game.level.m_269111_().m_269075_(game.player), 100.0F);
        game.run(10);
        wither.m_6469_(game.level.m_269111_().m_269075_(game.player), 100.0F);
        // The next hit gives 240. A second hit 10 ticks later, inside the 20-tick window, shows
        // 220 for the moment.
        assertEquals(220, wither.m_21223_());
        game.tick();
        // One tick later that hit is undone, and health is back to 240.
        assertEquals(240, wither.m_21223_());

        game.run(20);
        wither.m_21051_(Attributes.f_22276_).m_22100_(250);
        // Lowering the maximum health base from 300 to 250 drops health from 240 to 190, a loss of
        // 50 in one tick.
        assertEquals(190, wither.m_21223_());
        game.tick();
        // The next tick limits that loss to 30, so health reads 240 − 30 = 210.
        assertEquals(210, wither.m_21223_());
    }

    @Test
    void chargeWarnsTheClientWithRedArcsThenRushesThroughThePlayerAndTheBlocksInItsWay() {
        game.level.m_7731_(new BlockPos(0, 0, 4), Blocks.STONE.m_49966_(), 3);
        // The second block lies on the charge's path 2 to the side and must be left standing, as
        // asserted below.
        game.level.m_7731_(new BlockPos(-2, 0, 4), Blocks.f_50752_.m_49966_(), 3);
        phase2("chargeCooldown", 0, 8.5);
        game.tick();
        // A tick after it is chosen, the client copy already sees chargeActive.
        assertTrue(clientData().m_128471_("chargeActive"));
        game.tick();
        assertFalse(all(RedArcEntity.class).isEmpty());

        game.run(30);
        assertFalse(clientData().m_128441_("chargeActive"));
        assertFalse(all(CircleEntity.class).isEmpty());
        // After 30 ticks the stone in the path is air, and item entities show that it dropped.
        assertTrue(game.level.m_8055_(new BlockPos(0, 0, 4)).m_60795_());
        assertEquals(Blocks.f_50752_, game.level.m_8055_(new BlockPos(-2, 0, 4)).getBlock());
        assertFalse(all(ItemEntity.class).isEmpty());
        // The player is left at 13.5, with erosion at amplifier 0.
        assertEquals(13.5F, game.player.m_21223_());
        assertEquals(0, game.player.m_21124_(ModEffects.WITHER_EROSION.get()).m_19564_());
    }

    @Test
    void slowCrushWarnsTheClientAndGathersWhiteArcsUntilTheTargetIsLostWhichClearsEverything() {
        phase2("cdSlowCrush", 0, 8.5);
        game.run(2);
        assertTrue(clientData().m_128471_("slowCrushActive"));
        assertFalse(all(WhiteArcEntity.class).isEmpty());

        // Moving the player to about 52 away makes the wither lose its target.
        game.player.m_6034_(0.5, 0, 60.5);
        game.run(2);
        // Within 2 ticks the flag is gone from both the server tag and the client copy.
        assertFalse(data.m_128441_("slowCrushActive") || clientData().m_128441_("slowCrushActive"));
    }

    @Test
    void leapSmashLandsOnTheTargetWithAnExplosionAndTwoShockwaves() {
        phase2("cdLeapSmash", 0, 20.5);
        game.run(25);
        assertEquals(2, all(ShockwaveEntity.class).size());
        // After 25 ticks from z 20.5 there are 2 shockwaves and the player is below 20.
        assertTrue(game.player.m_21223_() < 20);
    }

    @Test
    void comboChargeGathersTwistedArcsThenDashesBreakingNothingWithMobGriefingOff() {
        // With this rule set to false, the dash must break no blocks.
        game.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, null);
        game.level.m_7731_(new BlockPos(0, 0, 5), Blocks.STONE.m_49966_(), 3);
        phase2("cdComboCharge", 0, 8.5);
        game.run(2);
        // Two ticks in, exactly 8 twisted arcs exist.
        assertEquals(8, all(TwistedArcEntity.class).size());
        game.run(12);
        assertTrue(wither.m_20189_() < 7);
        // After 12 more ticks the wither has moved below z 7 from 8.5, yet the stone at z 5 still
        // stands.
        assertFalse(game.level.m_8055_(new BlockPos(0, 0, 5)).m_60795_());
    }

    @Test
    void expandAndExplodeGrowsTheWitherOnTheClientThenCutsNearbyHealth() {
        game.player.addEffect(new MobEffectInstance(MobEffects.f_19606_, 1000, 4), null);
        phase2("cdExpandExplode", 0, 3.5);
        game.run(22);
        // After 22 ticks the client copy renders at scale 1.5, and purple bursts exist.
        assertEquals(1.5F, ClientRenderData.getScale((WitherBoss) game.clientCopy(wither)), 0.01F);
        assertFalse(all(PurpleBurstEntity.class).isEmpty());

        game.run(20);
        // Twenty ticks later the nearby player is down to 3.
        assertEquals(3.0F, game.player.m_21223_());
    }

    @Test
    void phase2SlamDivesFromMoreThan3AboveTheTarget() {
        // Passing null cools down all five listed skills, so from 10 above the target, more than
        // 3, only slam can start.
        phase2(null, 10, 8.5);
        game.tick();
        assertTrue(data.m_128471_("slamActive"));
        game.run(3);
        // Within 3 ticks the dive has taken the wither from 10 to below 6.
        assertTrue(wither.m_20186_() < 6);
    }
}
