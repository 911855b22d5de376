// Stand-in of the host (Forge 47): makes mod network channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	/** Client and server run the same jar, so each side must accept the channel's own version. */
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
		// Forge tests the version predicates only when connecting, not here.
		if (!clientAccepted.test(version.get()) || !serverAccepted.test(version.get())) throw new IllegalStateException("Channel " + name + " refuses version " + version.get());
		return new SimpleChannel();
	}
}
