// Stand-in of the host (Minecraft 1.20.1): a particle to show (particles are accepted and dropped).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
