/*
 * Only where m_9236_().f_46443_ is false, looks up a target by the UUID stored through setTarget
 * and caches a point halfway up its height. It then moves 0.6 toward that point on each m_8119_
 * call. It calls m_146870_ when within 0.4 of the point, or when the life countdown of 15 runs
 * out, whichever comes first. TARGET_UUID and TARGET_ID live in f_19804_ with defaults set in
 * m_8097_. m_8119_ reads only the UUID, and getTargetId just returns the stored id.
 */
package net.mcreator.withernb.entities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RedArcEntity extends Entity {
    private static final EntityDataAccessor<Optional<UUID>> TARGET_UUID = SynchedEntityData.m_135353_(RedArcEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.m_135353_(RedArcEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set once and never refreshed, so the arc heads for where the target was when first found,
     * even if the target later moves.
     */
    private Vec3 targetPos;
    /**
     * Counts down once per m_8119_ call on the side where the early return is not taken. It bounds
     * the lifetime even when no target is set or the target is never found.
     */
    private int life = 15;
    public RedArcEntity(EntityType<?> type, Level level) {
        super(type, level);
    }
    @Override protected void m_8097_() {
        this.f_19804_.m_135372_(TARGET_UUID, Optional.empty());
        this.f_19804_.m_135372_(TARGET_ID, -1);
    }
    /**
     * Sets both the UUID and the numeric id. Until this is called the UUID is empty, no target is
     * ever found, and the entity just waits out its life.
     */
    public void setTarget(UUID uuid, int id) {
        this.f_19804_.m_135381_(TARGET_UUID, Optional.of(uuid));
        this.f_19804_.m_135381_(TARGET_ID, id);
    }
    public Optional<UUID> getTargetUUID() { return this.f_19804_.m_135370_(TARGET_UUID); }
    public int getTargetId() { return this.f_19804_.m_135370_(TARGET_ID); }
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_7337_(Entity entity) { return false; }
    @Override public boolean m_5829_() { return false; }
    @Override public void m_7334_(Entity entity) {}
    @Override public void m_5997_(double x, double y, double z) {}
    @Override public void m_8119_() {
        super.m_8119_();
        // Everything below, including the life countdown and removal, runs only when f_46443_ is
        // false.
        if (m_9236_().f_46443_) return;
        if (targetPos == null) {
            Optional<UUID> uuid = getTargetUUID();
            // The lookup repeats on each call while targetPos is null, so a target not yet
            // returned by m_8791_ can still be picked up later.
            if (uuid.isPresent() && m_9236_() instanceof ServerLevel sl) {
                Entity target = sl.m_8791_(uuid.get());
                if (target != null) {
                    // The aim point is the target position raised by half of m_20206_, for example
                    // 0.9 above the base for a height of 1.8.
                    targetPos = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);
                }
            }
        }
        if (targetPos != null) {
            Vec3 pos = m_20182_();
            Vec3 diff = targetPos.m_82546_(pos);
            // The 0.4 threshold is smaller than the 0.6 step, so a final move can overshoot
            // slightly, and removal then follows on the next call.
            if (diff.m_82553_() < 0.4 || life <= 0) {
                this.m_146870_();
            } else {
                // Normalising and scaling gives a fixed 0.6 per call: from 3.0 away the arc makes
                // five moves to reach the point and is removed on the sixth call.
                Vec3 move = diff.m_82541_().m_82490_(0.6);
                m_6034_(pos.f_82479_ + move.f_82479_, pos.f_82480_ + move.f_82480_, pos.f_82481_ + move.f_82481_);
            }
        }
        // life starts at 15, so removal happens here on the 15th call at the latest.
        life--;
        if (life <= 0) m_146870_();
    }
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
}
