// Stand-in of the host (Minecraft 1.20.1): the vanilla sounds used.
package net.minecraft.sounds;

/**
 * Bare objects without ids here; the game registers each under its own location.
 */
public class SoundEvents {
	public static final SoundEvent f_11739_ = new SoundEvent();
	public static final SoundEvent f_11867_ = new SoundEvent();
	public static final SoundEvent f_11913_ = new SoundEvent();
	public static final SoundEvent f_11914_ = new SoundEvent();
	public static final SoundEvent f_11915_ = new SoundEvent();
	public static final SoundEvent f_12317_ = new SoundEvent();
	public static final SoundEvent f_12323_ = new SoundEvent();
	public static final SoundEvent f_12346_ = new SoundEvent();
	public static final SoundEvent f_12554_ = new SoundEvent();
	public static final SoundEvent f_12558_ = new SoundEvent();
	public static final SoundEvent f_12563_ = new SoundEvent();
}
