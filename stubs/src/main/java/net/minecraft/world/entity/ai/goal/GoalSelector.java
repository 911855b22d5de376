// Stand-in of the host (Minecraft 1.20.1): a mob's goals with their priorities.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class GoalSelector {
	private final Map<Goal, Integer> goals = new LinkedHashMap<>();

	public void m_25352_(int priority, Goal goal) {
		goals.put(goal, priority);
	}

	/** Every goal, lowest priority number first. */
	public void tick() {
		// No canUse checks, unlike the game.
		goals.entrySet().stream().sorted(Entry.comparingByValue()).forEach(goal -> goal.getKey().tick());
	}

	/** The goals with their priorities, in the order added (read-only). */
	public Map<Goal, Integer> goals() {
		return Collections.unmodifiableMap(goals);
	}
}
