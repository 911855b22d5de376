// Stand-in of the host (Minecraft 1.20.1): the server, named by a game rule's setter; the stand-in's world runs without one.
package net.minecraft.server;

public class MinecraftServer {
}
