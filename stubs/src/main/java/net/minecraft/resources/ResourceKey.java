// Stand-in of the host (Minecraft 1.20.1): a typed registry key, e.g. a dimension's.
package net.minecraft.resources;

public final class ResourceKey<T> {
	private final ResourceLocation location;

	private ResourceKey(ResourceLocation location) {
		this.location = location;
	}

	/**
	 * A new key on every call, equal only to itself; the game interns keys, so equal names give
	 * the same key.
	 */
	public static <T> ResourceKey<T> create(ResourceLocation location) {
		return new ResourceKey<>(location);
	}

	@Override
	public String toString() {
		return "ResourceKey[" + location + "]";
	}
}
