/*
 * Stores two render values per wither, a scale and a whiteness, in static maps keyed by the UUID
 * from m_20148_, so that one caller can set a value and another can read it back for the same
 * wither.
 */
package net.mcreator.withernb.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.boss.wither.WitherBoss;

public class ClientRenderData {
    private static final Map<UUID, Float> SCALE_MAP = new HashMap<>();
    private static final Map<UUID, Float> WHITENESS_MAP = new HashMap<>();
    
    public static void setScale(WitherBoss wither, float scale) {
        SCALE_MAP.put(wither.m_20148_(), scale);
    }
    
    /**
     * A wither that was never set, or was removed, reads as scale 1.0; getWhiteness falls back to
     * 0.0.
     */
    public static float getScale(WitherBoss wither) {
        return SCALE_MAP.getOrDefault(wither.m_20148_(), 1.0f);
    }
    
    public static void setWhiteness(WitherBoss wither, float whiteness) {
        WHITENESS_MAP.put(wither.m_20148_(), whiteness);
    }
    
    public static float getWhiteness(WitherBoss wither) {
        return WHITENESS_MAP.getOrDefault(wither.m_20148_(), 0.0f);
    }
    
    /**
     * Clears both maps at once; without this, entries stay for as long as the class is loaded.
     */
    public static void remove(WitherBoss wither) {
        SCALE_MAP.remove(wither.m_20148_());
        WHITENESS_MAP.remove(wither.m_20148_());
    }
}
