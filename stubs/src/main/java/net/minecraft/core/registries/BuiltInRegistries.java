// Stand-in of the host (Minecraft 1.20.1 + Forge): the built-in registries, backed by Forge's.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
	public static final Registry<MobEffect> f_256974_ = registry((ForgeRegistry<MobEffect>) ForgeRegistries.MOB_EFFECTS);

	private static <T> Registry<T> registry(ForgeRegistry<T> forge) {
		return new Registry<>() {
			public int m_7447_(T value) {
				return forge.getID(value);
			}

			public T byId(int id) {
				return forge.getValue(id);
			}
		};
	}
}
