// Stand-in of the host (Minecraft 1.20.1): the vanilla particle types used.
package net.minecraft.core.particles;

/**
 * Bare objects without ids here; the game registers each particle type in its registry.
 */
public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = new SimpleParticleType();
	public static final SimpleParticleType f_123745_ = new SimpleParticleType();
	public static final SimpleParticleType f_123747_ = new SimpleParticleType();
	public static final SimpleParticleType f_123755_ = new SimpleParticleType();
	public static final SimpleParticleType f_123759_ = new SimpleParticleType();
	public static final SimpleParticleType f_123762_ = new SimpleParticleType();
	public static final SimpleParticleType f_123765_ = new SimpleParticleType();
	public static final SimpleParticleType f_123771_ = new SimpleParticleType();
	public static final SimpleParticleType f_123789_ = new SimpleParticleType();
	public static final SimpleParticleType f_123792_ = new SimpleParticleType();
	public static final SimpleParticleType f_123799_ = new SimpleParticleType();
	public static final SimpleParticleType f_123808_ = new SimpleParticleType();
	public static final SimpleParticleType f_123809_ = new SimpleParticleType();
	public static final SimpleParticleType f_123812_ = new SimpleParticleType();
	public static final SimpleParticleType f_123813_ = new SimpleParticleType();
	public static final SimpleParticleType f_235898_ = new SimpleParticleType();
}
