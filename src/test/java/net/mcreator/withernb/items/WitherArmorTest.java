/*
 * Checks the four armour abilities from end to end: keys are pressed through the client's keyboard
 * handler, the key bindings send packets, and the server ticks act on them, with results read from
 * the server level, the client level and the player's persistent data. The helpers build each
 * scene: wear() equips a piece and ticks so the client sees it, key() and tap() press and release
 * with the two ticks the round trip needs, mob() adds a second player as a target, wall() puts
 * stone across the player's path and walk() pushes the player along +z. Each test opens a fresh
 * game, so no cooldown or flag carries over between tests.
 */
package net.mcreator.withernb.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.withernb.entities.LaserBeamEntity;
import net.mcreator.withernb.entities.PlayerShadowEntity;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The four wither armour abilities (WitherArmorItem's armour tick) from the player's keys, through KeyBindings and the packets, over server ticks. */
class WitherArmorTest {
    /**
     * Raw key codes, pressed through the keyboard handler.
     */
    private static final int DASH = 71, DESTROY = 88, CHARGE = 85, LASER = 89;
    private final Game game = Game.open();
    private final ServerPlayer player = game.player;

    private void wear(EquipmentSlot slot, RegistryObject<Item> item) {
        player.m_8061_(slot, new ItemStack(item.get()));
        // A tick so the client holds the worn piece before any key is read.
        game.tick();
    }

    /** A GLFW key action (1 press, 0 release), then two ticks: KeyBindings sends at the client tick, the server runs it next tick. */
    private void key(int key, int action) {
        game.minecraft.keyboardHandler.keyPress(key, action);
        game.run(2);
    }

    private void tap(int key) {
        // The press goes in without a tick, so the press and the release that key() sends reach
        // the same client tick.
        game.minecraft.keyboardHandler.keyPress(key, 1);
        key(key, 0);
    }

    /** A second player ahead of ours (which faces +z) as the living target: the stand-in has no plain mob. */
    private ServerPlayer mob(double z) {
        ServerPlayer mob = new ServerPlayer(game.level);
        mob.m_6034_(0.5D, 0.0D, z);
        game.level.m_7967_(mob);
        return mob;
    }

    private static long count(Level level, Class<? extends Entity> type) {
        return level.entities().stream().filter(type::isInstance).count();
    }

    private void wall(int z) {
        for (int x = -1; x <= 1; x++) {
            // A wall three blocks wide (x -1 to 1) and two high (y 0 and 1) at the given z.
            for (int y = 0; y <= 1; y++) game.level.m_7731_(new BlockPos(x, y, z), Blocks.STONE.m_49966_(), 3);
        }
    }

    private boolean stone(int x, int y, int z) {
        return !game.level.m_8055_(new BlockPos(x, y, z)).m_60795_();
    }

    /** The player walks along +z (the server moves players here) for the given ticks. */
    private void walk(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The velocity is set again on every tick, 0.3 blocks along +z, so 10 ticks move the
            // player about 3 blocks unless something blocks the way.
            player.m_20334_(0.0D, 0.0D, 0.3D);
            game.tick();
        }
    }

    @Test
    void dashMovesAbout10BlocksWithAfterimagesAndAgainOnlyAfterTheCooldown() {
        wear(EquipmentSlot.FEET, ModItems.WITHER_BOOTS);
        tap(DASH);
        game.run(6);
        // The same count on the client shows the afterimages reached it.
        assertEquals(7, count(game.level, PlayerShadowEntity.class));
        assertEquals(7, count(game.minecraft.f_91073_, PlayerShadowEntity.class));
        game.run(6);
        // Distance travelled from the start at z 0.5.
        double first = player.m_20189_() - 0.5D;
        assertTrue(first > 10.0D && first < 13.0D, "dashed " + first);

        tap(DASH); // still cooling down
        assertEquals(first, player.m_20189_() - 0.5D, 0.1D);
        // 15 more ticks to run out the cooldown before the second dash.
        game.run(15);
        tap(DASH);
        game.run(12);
        // The second dash must add more than 10 blocks beyond the first.
        assertTrue(player.m_20189_() - 0.5D > first + 10.0D);
    }

    @Test
    void chargeHeld2SecondsExplodesAtThePlayerWithoutBreakingBlocksAndThenCoolsDown() throws InterruptedException {
        ServerPlayer mob = mob(3.5D);
        wear(EquipmentSlot.CHEST, ModItems.DIAMOND_WITHER_CHESTPLATE);
        key(CHARGE, 1);
        game.run(5);
        key(CHARGE, 0); // released early
        // An early release deals no damage.
        assertEquals(20.0F, mob.m_21223_());

        key(CHARGE, 1);
        // The hold lasts two real seconds with a tick about every 50 ms, the 20 ticks per second a
        // game runs.
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 2000L) {
            game.tick();
            Thread.sleep(50L);
        }
        game.tick();
        // The mob three blocks ahead is hurt, the player is not, and the block under the player is
        // still there.
        assertTrue(mob.m_21223_() < 20.0F);
        assertEquals(20.0F, player.m_21223_());
        assertTrue(stone(0, -1, 0));

        key(CHARGE, 0);
        key(CHARGE, 1); // inside the 10 s cooldown
        assertFalse(player.getPersistentData().m_128471_("WitherChargeActive"));
    }

    @Test
    void destructionBreaksTheWallThePlayerWalksIntoUntilToggledOff() {
        wear(EquipmentSlot.LEGS, ModItems.WITHER_LEGGINGS);
        wall(3);
        tap(DESTROY);
        walk(10);
        // Every wall block in the player's path is gone, while the block below the wall's line
        // stays and the player has passed z 3.
        assertFalse(stone(-1, 0, 3) || stone(0, 0, 3) || stone(0, 1, 3) || stone(1, 1, 3));
        assertTrue(stone(0, -1, 3) && player.m_20189_() > 3.0D);

        // A second tap toggles destruction off.
        tap(DESTROY);
        wall(7);
        walk(10);
        assertTrue(stone(0, 0, 7) && stone(0, 1, 7));
        // The player stops against the second wall: its face at z 7, less the player's half width
        // of 0.3, gives 6.7.
        assertEquals(6.7D, player.m_20189_(), 0.01D);
    }

    @Test
    void laserKeepsOneBeamToTheWallAndHurtsAMobOnItUntilReleasedOrTheHelmetComesOff() {
        ServerPlayer mob = mob(3.5D);
        wall(6);
        wear(EquipmentSlot.HEAD, ModItems.WITHER_HELMET);
        key(LASER, 1);
        game.run(5);
        assertEquals(1, count(game.level, LaserBeamEntity.class));
        assertEquals(1, count(game.minecraft.f_91073_, LaserBeamEntity.class));
        LaserBeamEntity beam = (LaserBeamEntity) game.level.entities().stream().filter(LaserBeamEntity.class::isInstance).findFirst().get();
        // The beam ends at the wall: from z 0.5 to the wall's face at z 6 is 5.5.
        assertEquals(5.5F, beam.getLength(), 0.01F);
        assertEquals(player.m_20188_(), beam.m_20186_(), 0.01D);
        assertTrue(mob.m_21223_() < 20.0F);

        key(LASER, 0);
        assertEquals(0, count(game.level, LaserBeamEntity.class) + count(game.minecraft.f_91073_, LaserBeamEntity.class));

        key(LASER, 1);
        assertEquals(1, count(game.level, LaserBeamEntity.class));
        // Taking off the helmet alone, with the key still held, must end the beam within two
        // ticks.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        game.run(2);
        assertEquals(0, count(game.level, LaserBeamEntity.class));
    }

    @Test
    void withoutTheArmourNoAbilityActs() {
        ServerPlayer mob = mob(3.5D);
        wall(1);
        tap(DASH);
        tap(DESTROY);
        // Charge is pressed and left held, so a charge held without the chestplate is covered too.
        game.minecraft.keyboardHandler.keyPress(CHARGE, 1);
        key(LASER, 1);
        walk(5);
        assertEquals(0, count(game.level, PlayerShadowEntity.class) + count(game.level, LaserBeamEntity.class));
        // The wall at z 1 still stands and keeps the player short of it.
        assertTrue(stone(0, 0, 1) && player.m_20189_() < 1.0D);
        assertFalse(player.getPersistentData().m_128441_("WitherChargeActive"));
        assertEquals(20.0F, mob.m_21223_());
    }
}
