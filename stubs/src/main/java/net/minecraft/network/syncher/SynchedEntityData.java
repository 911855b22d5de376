// Stand-in of the host (Minecraft 1.20.1): per-entity synced values; the client copy gets them each tick.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
	private final Map<Integer, Object> values = new HashMap<>();

	/** Ids count on from the nearest superclass that defined any, so each class hierarchy has unique ids. */
	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		int id = 0;
		for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
			if (LAST_ID.containsKey(c)) {
				id = LAST_ID.get(c) + 1;
				break;
			}
		}
		if (id > 254) throw new IllegalArgumentException("Data value id is too big: " + id);
		LAST_ID.put(owner, id);
		return new EntityDataAccessor<>(id);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.id)) throw new IllegalArgumentException("Duplicate id value for " + key.id + "!");
		values.put(key.id, value);
	}

	/**
	 * The entity is told of no change here; the game notifies it when the new value differs.
	 */
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!values.containsKey(key.id)) throw new IllegalArgumentException("Unknown data id " + key.id);
		values.put(key.id, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.id)) throw new IllegalArgumentException("Unknown data id " + key.id);
		return (T) values.get(key.id);
	}

	/** The tracker's update: takes every value the other side defined and this side knows. */
	public void assignValues(SynchedEntityData from) {
		from.values.forEach((id, v) -> values.replace(id, v));
	}
}
