// Stand-in of the host (Minecraft 1.20.1): the vanilla effects used, registered as the game registers them.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
	public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A));
	/** 1 damage every 40 >> amplifier ticks. */
	public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x352A27) {
		public boolean m_6584_(int duration, int amplifier) {
			int every = 40 >> amplifier;
			return every <= 0 || duration % every == 0;
		}

		public void m_6742_(LivingEntity entity, int amplifier) {
			entity.m_6469_(entity.m_269291_().source("wither", null, null), 1.0F);
		}
	});

	private static MobEffect register(String name, MobEffect effect) {
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
		return effect;
	}
}
