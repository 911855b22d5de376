// Stand-in of the host (Minecraft 1.20.1): a mob's goals with their priorities.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
	private final Map<Goal, Integer> goals = new LinkedHashMap<>();

	public void m_25352_(int priority, Goal goal) {
		goals.put(goal, priority);
	}

	/** The goals with their priorities, in the order added (read-only). */
	public Map<Goal, Integer> goals() {
		return Collections.unmodifiableMap(goals);
	}
}
