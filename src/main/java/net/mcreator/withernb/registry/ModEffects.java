/*
 * Holds the mob-effect deferred register for the "withernb" namespace with one entry,
 * "wither_erosion", built by WitherErosionEffect's no-argument constructor. EFFECTS must be
 * registered on the mod event bus before WITHER_EROSION can be resolved.
 */
package net.mcreator.withernb.registry;

import net.mcreator.withernb.effect.WitherErosionEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "withernb");

    public static final RegistryObject<MobEffect> WITHER_EROSION =
            EFFECTS.register("wither_erosion", WitherErosionEffect::new);
}
