// Stand-in of the host (Minecraft 1.20.1): the vanilla sounds used.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent f_11915_ = new SoundEvent();
	public static final SoundEvent f_12323_ = new SoundEvent();
}
