// Stand-in of the host (Minecraft 1.20.1): a registry of one kind of game object.
package net.minecraft.core;

public interface Registry<T> extends IdMap<T> {
	/** The value with this numeric id, or null. */
	T byId(int id);
}
