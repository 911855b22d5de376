/*
 * Keeps any LivingEntity carrying the persistent trueDeathMark flag at zero. At the start of each
 * tick it zeroes health and calls the death routine while the shadowed flag is still false. It
 * also replaces the returned health and max health with 0. TrueDeathSword sets the flag when it
 * kills.
 */
package net.mcreator.withernb.mixins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class TrueDeathSwordMixin {
    @Shadow protected boolean f_20890_;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        CompoundTag data = self.getPersistentData();

        if (data.m_128471_("trueDeathMark")) {

            self.m_21153_(0);

            // Out-of-world damage is used as the source because this runs without an attacker.
            // Health reads 0 here whatever happened, so the dead flag tells whether die() ran.
            if (!this.f_20890_) {
                self.m_6667_(self.m_269291_().m_287172_());
            }
        }
    }

    /**
     * The hook is injected at RETURN, so the original computation still runs and only its result
     * is replaced. Unmarked entities keep their real value.
     */
    @Inject(method = "getHealth", at = @At("RETURN"), cancellable = true)
    private void forceHealthZero(CallbackInfoReturnable<Float> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.getPersistentData().m_128471_("trueDeathMark")) {
            cir.setReturnValue(0f);
        }
    }

    /**
     * Max health is overridden the same way, so code comparing health to max health sees 0 on both
     * sides for marked entities.
     */
    @Inject(method = "getMaxHealth", at = @At("RETURN"), cancellable = true)
    private void forceMaxHealthZero(CallbackInfoReturnable<Float> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.getPersistentData().m_128471_("trueDeathMark")) {
            cir.setReturnValue(0f);
        }
    }
}
