// Stand-in of the host (Minecraft 1.20.1): a packet for a listener type.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
