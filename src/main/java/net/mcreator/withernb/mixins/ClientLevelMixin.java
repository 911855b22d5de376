/*
 * Hooks the start of the client level's sky darkening query to refresh a shared flag that says
 * whether any WitherBoss is loaded in the Overworld. The entity scan runs once per 21 calls, and
 * the result goes into WitherDarknessTracker.OVERWORLD_HAS_WITHER for other code to read.
 */
package net.mcreator.withernb.mixins;

import net.mcreator.withernb.util.WitherDarknessTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLevel.class)
public abstract class ClientLevelMixin {

    @Unique
    private int withernb$checkCooldown = 0;

    @Inject(method = "getSkyDarken", at = @At("HEAD"))
    private void checkForWither(float partialTick, CallbackInfoReturnable<Float> cir) {
        ClientLevel self = (ClientLevel)(Object)this;

        // Проверяем ТОЛЬКО в Overworld
        if (self.m_46472_() != Level.f_46428_) {
            // Other dimensions leave both the counter and the flag unchanged, so the flag keeps
            // its last Overworld value.
            return;
        }

        // Проверяем раз в 20 вызовов
        if (withernb$checkCooldown <= 0) {
            boolean found = false;
            for (Entity entity : self.m_104735_()) {
                if (entity instanceof WitherBoss) {
                    found = true;
                    // The loop stops at the first wither, since only presence is recorded, not a
                    // count.
                    break;
                }
            }
            WitherDarknessTracker.OVERWORLD_HAS_WITHER.set(found);
            withernb$checkCooldown = 20;
        } else {
            withernb$checkCooldown--;
        }
    }
}
