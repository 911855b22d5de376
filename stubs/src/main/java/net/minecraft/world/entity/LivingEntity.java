// Stand-in of the host (Minecraft 1.20.1 + Forge): entity with health, attributes, equipment and effects.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	public int f_20916_;
	public int f_20917_;
	public int f_20919_;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private DamageSource lastDamageSource;
	private long lastDamageStamp;
	protected boolean f_20890_;
	protected float f_20898_;
	public float f_20883_;
	public float f_20885_;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		DefaultAttributes.getSupplier(type).forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
		this.m_21153_(this.m_21233_());
	}

	protected void m_8097_() {
		this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
	}

	/** Attribute base values and effects in the save are put over the ones held (as loading does), then health is set. */
	protected void m_7378_(CompoundTag tag) {
		for (int i = 0; i < tag.m_128437_("Attributes", 10).size(); i++) {
			CompoundTag saved = tag.m_128437_("Attributes", 10).m_128728_(i);
			attributes.forEach((attribute, instance) -> {
				if (attribute.name.equals(saved.m_128461_("Name"))) instance.m_22100_(saved.m_128459_("Base"));
			});
		}
		for (int i = 0; i < tag.m_128437_("ActiveEffects", 10).size(); i++) {
			MobEffectInstance effect = MobEffectInstance.load(tag.m_128437_("ActiveEffects", 10).m_128728_(i));
			if (effect != null) activeEffects.put(effect.getEffect(), effect);
		}
		if (tag.m_128425_("Health", 99)) this.m_21153_(tag.m_128457_("Health"));
	}

	protected void m_7380_(CompoundTag tag) {
		tag.m_128350_("Health", this.m_21223_());
		ListTag saved = new ListTag();
		attributes.forEach((attribute, instance) -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128359_("Name", attribute.name);
			entry.m_128347_("Base", instance.m_22115_());
			saved.add(entry);
		});
		tag.m_128365_("Attributes", saved);
		if (!activeEffects.isEmpty()) {
			ListTag effects = new ListTag();
			activeEffects.values().forEach(effect -> effects.add(effect.save(new CompoundTag())));
			tag.m_128365_("ActiveEffects", effects);
		}
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return new ClientboundAddEntityPacket(this);
	}

	public float m_21223_() {
		return this.f_19804_.m_135370_(DATA_HEALTH_ID);
	}

	public void m_21153_(float health) {
		this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, this.m_21233_())));
	}

	public final float m_21233_() {
		return (float) this.m_21133_(Attributes.f_22276_);
	}

	public void m_5634_(float amount) {
		float health = this.m_21223_();
		if (health > 0.0F) {
			this.m_21153_(health + amount);
		}
	}

	public boolean m_21224_() {
		return this.m_21223_() <= 0.0F;
	}

	public boolean m_6084_() {
		return !this.m_213877_() && this.m_21223_() > 0.0F;
	}

	public boolean m_6087_() {
		return !this.m_213877_();
	}

	/** Server only; a second hit inside the invulnerability frames deals only what exceeds the last one. */
	public boolean m_6469_(DamageSource source, float amount) {
		if (this.m_9236_().f_46443_) {
			return false;
		}
		if (this.m_21224_()) {
			return false;
		}
		// The attacker is recorded even when the invulnerability frames then absorb the hit;
		// Minecraft records it only after the damage step.
		if (source.m_7639_() instanceof LivingEntity attacker) {
			this.lastHurtByMob = attacker;
			this.lastHurtByMobTimestamp = this.f_19797_;
		}
		// No shield blocking, knockback, hurt sound or Forge attack event here; Minecraft's hurt
		// has all of them.
		if ((float) this.f_19802_ > 10.0F) {
			if (amount <= this.f_20898_) {
				return false;
			}
			this.actuallyHurt(source, amount - this.f_20898_);
			this.f_20898_ = amount;
		} else {
			this.f_20898_ = amount;
			this.f_19802_ = 20;
			this.actuallyHurt(source, amount);
			this.f_20917_ = 10;
			this.f_20916_ = this.f_20917_;
		}
		this.lastDamageSource = source;
		this.lastDamageStamp = this.m_9236_().m_46467_();
		if (this.m_21224_()) {
			this.m_6667_(source);
		}
		return true;
	}

	/** Armour (toughness 0) and Resistance reduce the amount, then health drops by it. */
	protected void actuallyHurt(DamageSource source, float amount) {
		if (!source.bypassesArmor()) {
			float armor = (float) this.m_21133_(Attributes.f_22284_);
			amount *= 1.0F - Math.min(20.0F, Math.max(armor * 0.2F, armor - amount / 2.0F)) / 25.0F;
		}
		MobEffectInstance resistance = this.m_21124_(MobEffects.f_19606_);
		if (resistance != null) {
			amount *= Math.max(0, 25 - (resistance.m_19564_() + 1) * 5) / 25.0F;
		}
		// No absorption hearts, protection enchantments, armour wear or Forge hurt and damage
		// events here, all of which Minecraft applies.
		if (amount > 0.0F) {
			this.m_21153_(this.m_21223_() - amount);
		}
	}

	/** Does not look at health; removal follows 20 ticks later (tickDeath). */
	public void m_6667_(DamageSource source) {
		// No Forge death event, loot, kill score or death animation event here; Minecraft's die
		// has them.
		if (!this.m_213877_() && !this.f_20890_) {
			Entity killer = source.m_7639_();
			this.f_20890_ = true;
			if (killer != null && this.m_9236_() instanceof ServerLevel level) {
				killer.m_214076_(level, this);
			}
		}
	}

	/** Forge posts LivingTickEvent first. */
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
		super.m_8119_();
		this.updatingUsingItem();
		this.m_8107_();
	}

	protected void baseTick() {
		super.baseTick();
		if (!this.m_9236_().f_46443_) {
			for (Entry<MobEffect, MobEffectInstance> effect : Map.copyOf(activeEffects).entrySet()) {
				if (!effect.getValue().tick(this)) activeEffects.remove(effect.getKey(), effect.getValue());
			}
		}
		if (this.f_20916_ > 0) this.f_20916_--;
		if (this.f_19802_ > 0) this.f_19802_--;
		if (this.m_21224_() && ++this.f_20919_ >= 20 && !this.m_9236_().f_46443_) this.remove(RemovalReason.KILLED);
	}

	/** The stand-in's server moves every living entity; client copies take the server's place each tick. */
	public void m_8107_() {
		if (!this.m_9236_().f_46443_) {
			this.travel();
		}
	}

	protected void travel() {
		this.move(this.m_20184_());
		Vec3 v = this.m_20184_();
		// Fixed default slipperiness: 0.546 is 0.6 times 0.91; Minecraft reads the friction of the
		// block below and also handles input, water, lava and flying.
		double friction = this.m_20096_() ? 0.546D : 0.91D;
		this.m_20256_(new Vec3(v.f_82479_ * friction, (v.f_82480_ - (this.isNoGravity() ? 0.0D : 0.08D)) * 0.98D, v.f_82481_ * friction));
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	/** Base value; ARMOR also counts the armour worn in its slots. */
	public double m_21133_(Attribute attribute) {
		double value = this.m_21051_(attribute).m_22115_();
		if (attribute == Attributes.f_22284_) {
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				if (this.m_6844_(slot).m_41720_() instanceof ArmorItem armor && armor.getEquipmentSlot() == slot) value += armor.getDefense();
			}
		}
		return value;
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	/** Replaces the held instance of that effect, unless this entity cannot have it. */
	public boolean addEffect(MobEffectInstance effect, Entity source) {
		if (!this.canBeAffected(effect)) return false;
		// Minecraft instead keeps the stronger or longer of the old and new instances, and posts
		// Forge effect events.
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean canBeAffected(MobEffectInstance effect) {
		// Every effect is accepted; Minecraft refuses regeneration and poison for undead mobs, and
		// Forge lets an event deny effects.
		return true;
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	/** The source of the last hit that went through, for 40 ticks after it. */
	public DamageSource m_21225_() {
		return this.m_9236_().m_46467_() - lastDamageStamp > 40L ? null : lastDamageSource;
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_6672_(InteractionHand hand) {
		ItemStack stack = this.m_21120_(hand);
		if (!stack.m_41619_() && this.useItem.m_41619_()) {
			this.useItem = stack;
			this.useItemRemaining = stack.m_41720_().m_8105_(stack);
			this.usedHand = hand;
		}
	}

	public ItemStack m_21211_() {
		return useItem;
	}

	/** Using a blocking item (a shield) for 5 ticks or more. */
	public boolean m_21254_() {
		return !useItem.m_41619_() && useItem.m_41720_().m_6164_(useItem) == UseAnim.BLOCK
				&& useItem.m_41720_().m_8105_(useItem) - useItemRemaining >= 5;
	}

	/** The break particles and sound: dropped. */
	public void m_21166_(EquipmentSlot slot) {
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	/** Releasing the use button stops using the item. */
	public void releaseUsingItem() {
		// The item's releaseUsing is not called; Minecraft calls it first, which is how a bow
		// shoots.
		this.useItem = ItemStack.f_41583_;
	}

	/** While the same item is in use and still in hand (the stack may be a fresh copy), its onUseTick runs each tick with the remaining count. */
	private void updatingUsingItem() {
		if (this.useItem.m_41619_()) return;
		if (this.m_21120_(this.usedHand).m_41720_() != this.useItem.m_41720_()) {
			this.useItem = ItemStack.f_41583_;
			return;
		}
		this.useItem = this.m_21120_(this.usedHand);
		this.useItem.m_41720_().m_5929_(this.m_9236_(), this, this.useItem, this.useItemRemaining);
		// Running out only clears the item; Minecraft then finishes the use, as when food is
		// eaten.
		if (--this.useItemRemaining <= 0) this.useItem = ItemStack.f_41583_;
	}

	/** Break particles and sound: dropped. */
	public void m_21190_(InteractionHand hand) {
	}

	public float m_6100_() {
		return (this.m_9236_().f_46441_.m_188501_() - this.m_9236_().f_46441_.m_188501_()) * 0.2F + 1.0F;
	}
}
