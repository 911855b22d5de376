// Stand-in of the host (Minecraft 1.20.1): living entity with AI goals, a target, a look control and navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	private final LookControl lookControl = new LookControl(this);
	private final PathNavigation navigation = new PathNavigation();
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (!level.f_46443_) {
			this.m_8099_();
		}
	}

	protected void m_8099_() {
	}

	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	public LookControl m_21563_() {
		return lookControl;
	}

	public PathNavigation m_21573_() {
		return navigation;
	}

	/** Server AI before moving: target goals, then the other goals, then the look control. */
	public void m_8107_() {
		if (!this.m_9236_().f_46443_) {
			this.f_21346_.tick();
			this.f_21345_.tick();
			// Navigation is not ticked here. Minecraft ticks it between the goals and the look
			// control.
			this.lookControl.tick();
		}
		super.m_8107_();
	}
}
