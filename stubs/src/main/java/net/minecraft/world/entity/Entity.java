// Stand-in of the host (Minecraft 1.20.1 + Forge): base of every entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private final Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	protected final SynchedEntityData f_19804_ = new SynchedEntityData();
	public boolean f_19794_;
	public boolean f_19811_;
	public int f_19797_;
	public int f_19802_;
	public float f_19859_;
	public float f_19860_;
	public boolean f_19864_;
	protected float eyeHeight;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private AABB bb;
	private float yRot;
	private float xRot;
	private boolean onGround;
	private boolean noGravity;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private final RandomSource random = RandomSource.m_216327_();

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.eyeHeight = type.height * 0.85F;
		this.m_6034_(0.0D, 0.0D, 0.0D);
		this.m_8097_();
	}

	protected abstract void m_8097_();

	protected abstract void m_7378_(CompoundTag tag);

	protected abstract void m_7380_(CompoundTag tag);

	public abstract Packet<ClientGamePacketListener> m_5654_();

	public Level m_9236_() {
		return level;
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public int m_19879_() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public RandomSource m_217043_() {
		return random;
	}

	public SynchedEntityData getEntityData() {
		return f_19804_;
	}

	/** Forge: the entity's own tag, same instance every call, never synced. */
	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	/** Forge: the entity's save (no position: the stand-in saves no chunks): UUID, Forge data, then the type's own data. */
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		tag.m_128362_("UUID", uuid);
		if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
		this.m_7380_(tag);
		return tag;
	}

	/** Forge: loads a save into this entity, as Entity.load does. */
	public void deserializeNBT(CompoundTag tag) {
		if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
		if (tag.m_128425_("ForgeData", 10)) this.persistentData = tag.getCompound("ForgeData");
		this.m_7378_(tag);
	}

	/** The client's copy takes id, UUID, place and motion from the spawn packet. */
	public void recreateFromPacket(ClientboundAddEntityPacket packet) {
		this.id = packet.id;
		this.uuid = packet.uuid;
		this.m_146884_(packet.pos);
		this.m_20256_(packet.motion);
		this.m_146922_(packet.yRot);
		this.m_146926_(packet.xRot);
		this.setOldPosAndRot();
	}

	public double m_20185_() {
		return position.f_82479_;
	}

	public double m_20186_() {
		return position.f_82480_;
	}

	public double m_20189_() {
		return position.f_82481_;
	}

	public double m_20188_() {
		return position.f_82480_ + eyeHeight;
	}

	public Vec3 m_20182_() {
		return position;
	}

	public Vec3 m_146892_() {
		return new Vec3(m_20185_(), m_20188_(), m_20189_());
	}

	public float m_5675_(float partialTick) {
		return this.f_19859_ + partialTick * (this.yRot - this.f_19859_);
	}

	public float m_5686_(float partialTick) {
		return this.f_19860_ + partialTick * (this.xRot - this.f_19860_);
	}

	/** The tracker starts (and stops) sending this entity to the player's client. */
	public void m_6457_(ServerPlayer player) {
	}

	public void m_6452_(ServerPlayer player) {
	}

	public void m_6034_(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
		float w = type.width / 2.0F;
		this.bb = new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
	}

	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
	}

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(position.m_82557_(other.m_20182_()));
	}

	public void m_146884_(Vec3 pos) {
		m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	public AABB m_20191_() {
		return bb;
	}

	public float m_20206_() {
		return type.height;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	public void m_246865_(Vec3 add) {
		m_20256_(deltaMovement.m_82549_(add));
	}

	public float m_146908_() {
		return yRot;
	}

	public void m_146922_(float yRot) {
		if (Float.isFinite(yRot)) this.yRot = yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146926_(float xRot) {
		if (Float.isFinite(xRot)) this.xRot = xRot;
	}

	/** Unit view vector from pitch and yaw. */
	public Vec3 m_20154_() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public void setOldPosAndRot() {
		this.f_19859_ = yRot;
		this.f_19860_ = xRot;
	}

	/** Moves by d; unless noPhysics, solid blocks stop it, that part of the motion is zeroed, and a stop going down sets onGround. */
	protected void move(Vec3 d) {
		Vec3 done = f_19794_ ? d : level.collide(bb, d);
		this.onGround = d.f_82480_ < 0.0D && done.f_82480_ != d.f_82480_;
		m_6034_(m_20185_() + done.f_82479_, m_20186_() + done.f_82480_, m_20189_() + done.f_82481_);
		m_20256_(new Vec3(done.f_82479_ != d.f_82479_ ? 0.0D : deltaMovement.f_82479_, done.f_82480_ != d.f_82480_ ? 0.0D : deltaMovement.f_82480_,
				done.f_82481_ != d.f_82481_ ? 0.0D : deltaMovement.f_82481_));
	}

	public void m_8119_() {
		this.baseTick();
	}

	protected void baseTick() {
	}

	public void m_146870_() {
		remove(RemovalReason.DISCARDED);
	}

	public void remove(RemovalReason reason) {
		if (removalReason == null) removalReason = reason;
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	/** Only living entities take damage here. */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public boolean m_5833_() {
		return false;
	}

	public boolean m_6087_() {
		return false;
	}

	public boolean m_6094_() {
		return false;
	}

	public boolean m_7337_(Entity other) {
		return other.m_5829_();
	}

	public boolean m_5829_() {
		return false;
	}

	/** Pushes this and the other entity apart horizontally. */
	public void m_7334_(Entity other) {
		Vec3 apart = new Vec3(other.m_20185_() - m_20185_(), 0.0D, other.m_20189_() - m_20189_()).m_82541_().m_82490_(0.05D);
		this.m_5997_(-apart.f_82479_, 0.0D, -apart.f_82481_);
		other.m_5997_(apart.f_82479_, 0.0D, apart.f_82481_);
	}

	public void m_5997_(double x, double y, double z) {
		m_20256_(deltaMovement.m_82520_(x, y, z));
	}

	public boolean m_7306_(Entity other) {
		return other == this;
	}

	/** Sounds are accepted and dropped. */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
	}

	public DamageSources m_269291_() {
		return level.m_269111_();
	}

	public boolean m_214076_(ServerLevel level, LivingEntity victim) {
		return true;
	}

	public boolean m_6783_(double distanceSqr) {
		double d = bb.size() * 64.0D;
		return distanceSqr < d * d;
	}

	public enum RemovalReason {
		KILLED, DISCARDED
	}
}
