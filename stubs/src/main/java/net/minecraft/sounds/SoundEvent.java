// Stand-in of the host (Minecraft 1.20.1): a sound id (sounds are accepted and dropped).
package net.minecraft.sounds;

public class SoundEvent {
}
