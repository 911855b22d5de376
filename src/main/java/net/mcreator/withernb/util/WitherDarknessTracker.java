package net.mcreator.withernb.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the client's overworld holds a wither: ClientLevelMixin sets it from its periodic scan,
 * GameRendererMixin reads it each frame.
 */
public class WitherDarknessTracker {
    /**
     * An AtomicBoolean, so a value set by the scan is seen by the per-frame reader without a lock.
     */
    public static final AtomicBoolean OVERWORLD_HAS_WITHER = new AtomicBoolean(false);

    /**
     * This class holds only the flag and has no instances.
     */
    private WitherDarknessTracker() {
    }
}
