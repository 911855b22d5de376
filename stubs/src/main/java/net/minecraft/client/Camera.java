// Stand-in of the host (Minecraft 1.20.1): the camera, at the player's eyes looking their way.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private final Quaternionf rotation = new Quaternionf();
	private Vec3 position = Vec3.f_82478_;

	public Quaternionf m_253121_() {
		return rotation;
	}

	public Vec3 position() {
		return position;
	}

	public void setup(Entity entity, float partialTick) {
		this.position = entity.m_146892_();
		this.rotation.rotationYXZ(-entity.m_5675_(partialTick) * ((float) Math.PI / 180.0F), entity.m_5686_(partialTick) * ((float) Math.PI / 180.0F), 0.0F);
	}
}
