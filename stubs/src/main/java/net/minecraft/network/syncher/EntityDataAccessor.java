// Stand-in of the host (Minecraft 1.20.1): id of a synced entity field.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	final int id;

	EntityDataAccessor(int id) {
		this.id = id;
	}
}
