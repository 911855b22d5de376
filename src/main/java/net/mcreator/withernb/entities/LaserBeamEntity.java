package net.mcreator.withernb.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Beam with no age limit in this class. Its length is synced to clients and also saved with the
 * entity.
 */
public class LaserBeamEntity extends Entity {
    /**
     * Registered against this class, so it must stay a static field created once per class.
     */
    private static final EntityDataAccessor<Float> LENGTH = SynchedEntityData.m_135353_(LaserBeamEntity.class, EntityDataSerializers.f_135029_);
    public LaserBeamEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }
    /**
     * Default length 5. The m_7378_ method keeps this value when the "Length" key is absent.
     */
    @Override protected void m_8097_() { this.f_19804_.m_135372_(LENGTH, 5.0F); }
    public float getLength() { return this.f_19804_.m_135370_(LENGTH); }
    /**
     * Writes through the synced data, so the new length reaches clients without a separate packet.
     */
    public void setLength(float len) { this.f_19804_.m_135381_(LENGTH, len); }

    /**
     * Server side, a beam lives while the helmet's armour tick keeps it each tick (WitherArmorItem).
     * That tick stops when the flag is cleared, the helmet comes off or the player goes, so the beam
     * removes itself once a tick passes without it being kept.
     */
    private int unkeptTicks;
    public void keep() { this.unkeptTicks = 0; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_ && ++this.unkeptTicks > 1) this.m_146870_();
    }

    @Override protected void m_7378_(CompoundTag nbt) {
        // The key check lets a tag with no length leave the current value unchanged.
        if (nbt.m_128441_("Length")) setLength(nbt.m_128457_("Length"));
    }
    @Override protected void m_7380_(CompoundTag nbt) { nbt.m_128350_("Length", getLength()); }

    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    @Override public boolean m_6783_(double distance) { return distance < 4096.0D; }
}
