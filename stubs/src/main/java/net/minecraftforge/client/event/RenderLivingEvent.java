// Stand-in of the host (Forge 47): posted on the FORGE bus around a living entity's render.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
	private final LivingEntity entity;
	private final float partialTick;
	private final PoseStack poseStack;

	protected RenderLivingEvent(LivingEntity entity, float partialTick, PoseStack poseStack) {
		this.entity = entity;
		this.partialTick = partialTick;
		this.poseStack = poseStack;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	/**
	 * This stub's Pre cannot be cancelled, unlike Forge's, where cancelling it skips that entity's
	 * render.
	 */
	public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
		public Pre(LivingEntity entity, float partialTick, PoseStack poseStack) {
			super(entity, partialTick, poseStack);
		}
	}

	public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
		public Post(LivingEntity entity, float partialTick, PoseStack poseStack) {
			super(entity, partialTick, poseStack);
		}
	}
}
