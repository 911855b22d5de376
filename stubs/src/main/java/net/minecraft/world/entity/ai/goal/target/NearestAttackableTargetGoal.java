// Stand-in of the host (Minecraft 1.20.1): keep a target while it stays valid, else take the nearest valid one.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	private final Class<T> type;
	private final Predicate<LivingEntity> selector;

	/**
	 * The interval, sight and reach arguments are ignored here, while the game uses all three.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> type, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob);
		this.type = type;
		this.selector = selector;
	}

	public void tick() {
		if (canAttack(mob.m_5448_())) return;
		double range = mob.m_21133_(Attributes.FOLLOW_RANGE);
		mob.m_6710_(mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range), e -> selector.test(e) && canAttack(e)).stream()
				.min(Comparator.comparingDouble(e -> e.m_20270_(mob))).orElse(null));
	}
}
