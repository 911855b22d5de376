// Stand-in of the host (Minecraft 1.20.1): the vanilla effects used.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A);
}
