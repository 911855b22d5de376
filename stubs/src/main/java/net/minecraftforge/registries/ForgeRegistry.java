// Stand-in of the host (Forge 47): a registry keeping what was registered, in order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
	private final List<V> byId = new ArrayList<>();

	public void register(ResourceLocation key, V value) {
		if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
		byId.add(value);
	}

	public V getValue(ResourceLocation key) {
		return entries.get(key);
	}

	/** Numeric ids in registration order; -1 for a value not registered. */
	public int getID(V value) {
		return byId.indexOf(value);
	}

	public V getValue(int id) {
		return id >= 0 && id < byId.size() ? byId.get(id) : null;
	}

	public Set<ResourceLocation> getKeys() {
		return entries.keySet();
	}
}
