package net.mcreator.withernb.items;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.withernb.entities.ImpactCubeEntity;
import net.mcreator.withernb.entities.WitherBulletEntity;
import net.mcreator.withernb.registry.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The wither gun held on use and the True Death Sword swung, as the player's input reaches them through the stand-in. */
class GunAndSwordTest {
    /**
     * A fresh game per test, so no bullets or marks carry over.
     */
    private final Game game = Game.open();

    /** Puts the item in the player's main hand; one tick gives the client its copy. */
    private ItemStack hold(RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        game.player.m_8061_(EquipmentSlot.MAINHAND, stack);
        game.tick();
        return stack;
    }

    /** A second player 6 blocks ahead (ours faces +z) as the living target: the stand-in has no plain mob, and the mod reworks the wither's health. */
    private ServerPlayer victim(float health) {
        // The target has to be added to the level after it is placed, so it starts there.
        ServerPlayer victim = new ServerPlayer(game.level);
        victim.m_6034_(0.5D, 0.0D, 6.5D);
        victim.m_21153_(health);
        game.level.m_7967_(victim);
        return victim;
    }

    private static long bullets(Level level) {
        return level.entities().stream().filter(WitherBulletEntity.class::isInstance).count();
    }

    @Test
    void heldGunFiresOnEvenUseTicksOnTheServerAndWearsDownUntilReleased() {
        // The gun fires on the first and third use ticks, giving counts 1, 1, 2, 2.
        ItemStack gun = hold(ModItems.WITHER_GUN);
        game.useItem(InteractionHand.MAIN_HAND);
        long[] fired = new long[4];
        for (int i = 0; i < 4; i++) {
            game.tick();
            fired[i] = bullets(game.level);
        }
        assertArrayEquals(new long[] {1, 1, 2, 2}, fired);
        // Each shot wears the gun by one, so two shots give a damage of 2.
        assertEquals(2, gun.m_41784_().m_128451_("Damage"));
        // The client uses the gun too, but holds only the server's bullets.
        assertEquals(2, bullets(game.minecraft.f_91073_));

        // After release no more bullets appear. The two fired ones are still alive three ticks on.
        game.releaseUsingItem();
        game.run(3);
        assertEquals(2, bullets(game.level));
    }

    @Test
    void bulletKillsAWeakMobInItsPathAndLeavesImpactCubesAroundIt() {
        // Five health is low enough for one bullet to kill.
        ServerPlayer weak = victim(5.0F);
        hold(ModItems.WITHER_GUN);
        game.useItem(InteractionHand.MAIN_HAND);
        game.run(2);
        assertTrue(weak.m_21224_());
        // The cubes are counted within half a block around the victim's box, where the bullet
        // struck.
        assertEquals(30, game.level.m_6443_(ImpactCubeEntity.class, weak.m_20191_().m_82400_(0.5D), e -> true).size());
    }

    @Test
    void swordKillsAtFullHealthInOneHitAndTheMarkKeepsItDead() throws ReflectiveOperationException {
        ServerPlayer target = victim(20.0F);
        hold(ModItems.TRUE_DEATH_SWORD);
        game.attack(target);
        game.tick();
        assertTrue(target.m_21224_());
        java.lang.reflect.Field dead = LivingEntity.class.getDeclaredField("f_20890_"); // set by die(), which the host keeps protected
        dead.setAccessible(true);
        assertTrue((Boolean) dead.get(target));

        target.m_21153_(20.0F); // a revival: TrueDeathSwordMixin holds it at 0
        game.run(3);
        assertEquals(0.0F, target.m_21223_());
        // Even with health set back each tick, the body is removed soon after the kill, as a
        // normal death would be.
        game.run(17);
        assertTrue(target.m_213877_());
    }

    @Test
    void swordLeavesANonLivingTargetToTheVanillaAttack() {
        ItemEntity item = game.spawn(EntityType.ITEM, 0.5D, 0.0D, 2.5D);
        hold(ModItems.TRUE_DEATH_SWORD);
        game.attack(item);
        game.tick();
        // A non-living target is neither removed nor given the mark.
        assertFalse(item.m_213877_() || item.getPersistentData().m_128441_("trueDeathMark"));
    }
}
