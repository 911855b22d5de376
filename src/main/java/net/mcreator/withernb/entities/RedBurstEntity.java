/*
 * Increments age on each m_8119_ call and calls m_146870_ once age exceeds maxAge (6). From the
 * clamped progress, the radius grows to maxRadius over the first 30% and then holds. Alpha holds
 * at startAlpha for half its life and then fades linearly to 0.
 */
package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RedBurstEntity extends Entity {
    private final int maxAge = 6;
    private int age = 0;
    private final float maxRadius = 4.0f;
    private final float startAlpha = 0.9f;
    public RedBurstEntity(EntityType<?> type, Level level) { super(type, level); this.f_19794_=true; this.f_19811_=true; }
    @Override public void m_8119_() { super.m_8119_(); age++; if(age>maxAge) this.m_146870_(); }
    public float getProgress(float pt) { return Math.min((age+pt)/(float)maxAge,1f);}
    /**
     * At t = 0.15 the radius is 2, and it holds at 4 from t = 0.3.
     */
    public float getCurrentRadius(float pt) { float t=getProgress(pt); return t<0.3f?(t/0.3f)*maxRadius:maxRadius; }
    /**
     * At t = 0.75 alpha is 0.9 × 0.5 = 0.45, reaching 0 at t = 1.
     */
    public float getCurrentAlpha(float pt) { float t=getProgress(pt); return t<0.5f?startAlpha:startAlpha*(1f-(t-0.5f)/0.5f); }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag nbt) {}
    @Override protected void m_7380_(CompoundTag nbt) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double d) { return d<4096.0D; }
}
