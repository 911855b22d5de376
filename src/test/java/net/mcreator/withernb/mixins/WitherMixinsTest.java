/*
 * Tests the mod's common mixins on a server-side wither in a fresh Game. The mixins cap each hit
 * and shut out hits that follow too soon, set canCharge and a healing limit at half health, and
 * survive a save and reload. They also hold back death while health or last health remains, strip
 * the heads and two goals, turn the wither toward its target during a mobile burst, multiply
 * damage for wither armour, and make a true-death mark kill. The tests share the wither, its
 * persistent tag and the hit helper, and they drive time with game.run and game.tick, so each
 * assertion depends on how many ticks came before it.
 */
package net.mcreator.withernb.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.mcreator.withernb.registry.ModEffects;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The six common mixins, woven by the agent into the stand-in's LivingEntity and WitherBoss, on a server-side wither. */
class WitherMixinsTest {
    /**
     * JUnit creates a new instance of the class for each test method by default, so every test
     * gets its own Game, wither and tag, and no health or flags carry over from one test to the
     * next.
     */
    private final Game game = Game.open();
    /** Beyond the 40 blocks in which it takes the player as its target, so it does not fight. */
    private final WitherBoss wither = game.spawn(EntityType.f_20496_, 48.5D, 0.0D, 0.5D);
    /**
     * This is the wither's own persistent tag, so flags the mod writes, such as canCharge, can be
     * read here, and flags set here, such as mobileBurstActive, reach the mod.
     */
    private final CompoundTag data = wither.getPersistentData();

    /**
     * A new damage source tied to game.player is built on each call, so every hit counts as the
     * player's.
     */
    private DamageSource byPlayer() {
        return game.level.m_269111_().m_269075_(game.player);
    }

    /** Hits of 100 as the player, each followed by the 10-tick lockout and XianshangProcedure's 20-tick floor: every one takes the cap of 20. */
    private void hit(int times) {
        // Each pass costs exactly 20: from 300, hit(3) leaves 240 and hit(8) leaves 140, the
        // values the tests below expect.
        for (int i = 0; i < times; i++) {
            wither.m_6469_(byPlayer(), 100.0F);
            // Waiting 20 ticks puts the next hit outside both the lockout and the undo window; the
            // die test waits only 10 to land inside the window on purpose.
            game.run(20);
        }
    }

    /** A host member the mod cannot reach (protected or private), read as the host itself would. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> owner, Object of, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at owner and not at its superclasses, so owner must be the
        // class that declares the member, and passing null for of reads a static field.
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked, so a wrong T fails with a ClassCastException at the caller's cast
        // and not here.
        return (T) f.get(of);
    }

    @Test
    void aHitTakesAtMostTheCapAndASecondHitInsideTheLockoutNothing() {
        // The hit of 100 is reported as landed, yet health goes from 300 only to 280 because of
        // the cap of 20.
        assertTrue(wither.m_6469_(byPlayer(), 100.0F));
        assertEquals(280.0F, wither.m_21223_());
        // A second hit in the same tick falls inside the lockout: it is refused and health stays
        // at 280.
        assertFalse(wither.m_6469_(byPlayer(), 100.0F));
        assertEquals(280.0F, wither.m_21223_());
    }

    @Test
    void atHalfHealthCanChargeIsSetAndHealingStopsAtHalf() {
        // Seven hits leave 300 − 140 = 160, which is still above half, so canCharge is not yet
        // set.
        hit(7);
        assertFalse(data.m_128471_("canCharge"));
        // The eighth hit reaches 140, at or below half health, and sets canCharge.
        hit(1);
        assertEquals(140.0F, wither.m_21223_());
        assertTrue(data.m_128471_("canCharge"));
        // Healing 50 from 140 would give 190, but health stops at 150, half of 300.
        wither.m_5634_(50.0F);
        assertEquals(150.0F, wither.m_21223_());

        LivingEntity client = (LivingEntity) game.clientCopy(wither); // WitherBossAIMixin's own clamp, on the side the counter leaves alone
        client.m_5634_(50.0F);
        // The copy heals from its own state and is held at 150 in the same way.
        assertEquals(150.0F, client.m_21223_());
    }

    @Test
    void aReloadKeepsTheWithersHealthAndTheErodedBaseOfMaxHealth() {
        hit(3);
        // A fresh wither loaded from the saved tag reads 240, which is 300 − 3 × 20, so the health
        // survives the round trip.
        WitherBoss loaded = EntityType.f_20496_.m_20615_(game.level);
        loaded.deserializeNBT(wither.serializeNBT());
        assertEquals(240.0F, loaded.m_21223_());

        // With amplifier 29 for 1000 ticks, one tick later the player's maximum health reads 10.
        game.player.addEffect(new MobEffectInstance(ModEffects.WITHER_EROSION.get(), 1000, 29), null);
        game.tick();
        assertEquals(10.0F, game.player.m_21233_());
        ServerPlayer reloaded = new ServerPlayer(game.level);
        // The reloaded player also reads 10, so the lowered base is stored in the saved tag and
        // not rebuilt from the default.
        reloaded.deserializeNBT(game.player.serializeNBT());
        assertEquals(10.0F, reloaded.m_21233_());
    }

    @Test
    void dieIsCancelledWhileHealthRemainsOrLastHealthIsPositiveAndRunsAtZero() throws ReflectiveOperationException {
        // At full health the call is cancelled and the flag read by reflection stays false.
        wither.m_6667_(byPlayer());
        assertFalse((Boolean) field(LivingEntity.class, wither, "f_20890_"));
        // Thirteen hits leave 40, and the hit below brings health to 20.
        hit(13);
        wither.m_6469_(byPlayer(), 100.0F);
        // Only 10 ticks pass here, so the next hit lands inside the 20-tick window of the one
        // before.
        game.run(10);
        wither.m_6469_(byPlayer(), 100.0F); // lethal, inside XianshangProcedure's 20-tick window: undone next tick
        assertEquals(0.0F, wither.m_21223_());
        game.tick();
        // The tick undoes the lethal hit and restores the 20.
        assertEquals(20.0F, wither.m_21223_());
        assertFalse((Boolean) field(LivingEntity.class, wither, "f_20890_"));
        // Adding 1 + 10 ticks makes 21 ticks since the last hit that stood, which is outside the
        // window, so the next lethal hit is not undone.
        game.run(10);
        wither.m_6469_(byPlayer(), 100.0F);
        assertEquals(0.0F, wither.m_21223_());
        assertFalse((Boolean) field(LivingEntity.class, wither, "f_20890_")); // lastHealth still 20
        game.tick();
        // On the next tick last health has caught up with 0, so death now runs.
        assertTrue((Boolean) field(LivingEntity.class, wither, "f_20890_"));
        // The attacker read back through these two calls is the player who made the hits.
        assertEquals(game.player, wither.m_21225_().m_7639_());
        game.run(20);
        // Twenty ticks after death the final check turns true.
        assertTrue(wither.m_213877_());
    }

    @Test
    void headsNeitherMoveNorTargetNorShootAndOnlyTheFlyingAndRangedGoalsAreDropped() throws ReflectiveOperationException {
        // The selector field is declared on Mob, so it is read from there; three goals remain.
        Map<Goal, Integer> goals = ((GoalSelector) field(Mob.class, wither, "f_21345_")).goals();
        assertEquals(3, goals.size());
        assertFalse(goals.keySet().stream().anyMatch(g -> g instanceof WaterAvoidingRandomFlyingGoal || g instanceof RangedAttackGoal));
        // The second selector holds 2 goals.
        assertEquals(2, ((GoalSelector) field(Mob.class, wither, "f_21346_")).goals().size());

        // The target slot is set directly to the player's id; DATA_TARGET_A is static, so it is
        // read with null as the instance.
        wither.getEntityData().m_135381_(field(WitherBoss.class, null, "DATA_TARGET_A"), game.player.m_19879_());
        // Even so, head 0 reads back 0, with no target.
        assertEquals(0, wither.m_31512_(0));
        wither.m_6504_(game.player, 1.0F);
        // A direct ranged call still leaves no skull in the level.
        assertTrue(game.level.entities().stream().noneMatch(e -> e instanceof WitherSkull));
    }

    @Test
    void duringAMobileBurstTheWitherFacesItsTargetAfterAiStep() {
        wither.m_6021_(8.5D, 0.0D, 0.5D);
        wither.m_6710_(game.player);
        data.m_128379_("mobileBurstActive", true);
        // After one tick with the target set and the flag on, all three angles the test reads must
        // equal 90 within 0.001.
        game.tick();
        assertEquals(90.0F, wither.m_146908_(), 1e-3F);
        assertEquals(90.0F, wither.f_20883_, 1e-3F);
        assertEquals(90.0F, wither.f_20885_, 1e-3F);
    }

    @Test
    void witherChestplateAndLeggingsMakeAPlayersHitEightTimesHarderButNotAMobs() {
        // This second wither is the baseline: it takes a plain 16 from the unarmoured player.
        WitherBoss other = game.spawn(EntityType.f_20496_, -8.5D, 0.0D, 0.5D);
        other.m_6469_(byPlayer(), 16.0F);
        game.player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.DIAMOND_WITHER_CHESTPLATE.get()));
        game.player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.WITHER_LEGGINGS.get()));
        // In this armour a hit of 2 leaves the same health as the baseline, since 2 × 8 = 16.
        wither.m_6469_(byPlayer(), 2.0F);
        assertEquals(other.m_21223_(), wither.m_21223_());

        other.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.DIAMOND_WITHER_CHESTPLATE.get()));
        other.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.WITHER_LEGGINGS.get()));
        LivingEntity victim = new ServerPlayer(game.level);
        // The armoured wither now hits a new player for 4.
        victim.m_6469_(game.level.m_269111_().m_269333_(other), 4.0F);
        // A reading of 16 means the 4 landed unmultiplied; eight times 4 would have been 32.
        assertEquals(16.0F, victim.m_21223_());
    }

    @Test
    void aTrueDeathMarkReadsZeroHealthAndMaxHealthAndKillsOnTick() {
        CompoundTag mark = game.player.getPersistentData();
        mark.m_128379_("trueDeathMark", true);
        // The mark alone makes both readings 0 before any tick runs.
        assertEquals(0.0F, game.player.m_21223_());
        assertEquals(0.0F, game.player.m_21233_());
        game.tick();
        // The mark is removed after the tick, and health still reads 0, so the tick really killed
        // the player and the mark is not just hiding the value.
        mark.m_128473_("trueDeathMark");
        assertEquals(0.0F, game.player.m_21223_());
    }
}
