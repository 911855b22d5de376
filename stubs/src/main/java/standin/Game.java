// Stand-in of the host: one game in this JVM: the server overworld with one player, the client with its copies, and the tick loop.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class Game {
	/** The frame after each tick is drawn at this partial tick (right at the tick). */
	public static final float FRAME_PARTIAL_TICK = 0.0F;
	private static Game current;
	public final ServerLevel level = new ServerLevel();
	public final ServerPlayer player = new ServerPlayer(level);
	public final Minecraft minecraft = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft();
	/** Server entity to its client copy, as the tracker keeps them. */
	private final Map<Entity, Entity> copies = new LinkedHashMap<>();
	private final Queue<Runnable> serverTasks = new ConcurrentLinkedQueue<>();
	private final Queue<Runnable> clientTasks = new ConcurrentLinkedQueue<>();

	private Game() {
		player.m_6034_(0.5D, level.floorY(), 0.5D);
		level.m_7967_(player);
		minecraft.f_91073_ = new ClientLevel();
		minecraft.bossOverlay.reset();
		minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
		minecraft.f_91074_.recreateFromPacket(new ClientboundAddEntityPacket(player));
		minecraft.f_91073_.m_7967_(minecraft.f_91074_);
		copies.put(player, minecraft.f_91074_);
		sync(player, minecraft.f_91074_);
	}

	/** Loads the mod (once per JVM) and opens a fresh world, which becomes the current game. */
	public static Game open() {
		Loader.load();
		current = new Game();
		return current;
	}

	public static Game current() {
		return current;
	}

	/** Makes an entity with its type's factory, places it and adds it to the server level; the client gets it next tick. */
	public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T entity = type.m_20615_(level);
		entity.m_6034_(x, y, z);
		level.m_7967_(entity);
		return entity;
	}

	/** The client's copy of a server entity, or null until a tick has sent it. */
	public Entity clientCopy(Entity serverEntity) {
		return copies.get(serverEntity);
	}

	/** Where messages to the server run their enqueued work. */
	public Executor serverSide() {
		return serverTasks::add;
	}

	/** Where messages to this player's client run their enqueued work; null for a player with no client. */
	public Executor clientOf(ServerPlayer to) {
		return to == player ? clientTasks::add : null;
	}

	/** The player presses use with that hand: the client uses its stack at once, the server when the packet arrives (next tick). */
	public void useItem(InteractionHand hand) {
		use(minecraft.f_91074_, hand);
		serverTasks.add(() -> use(player, hand));
	}

	private static void use(Player user, InteractionHand hand) {
		ItemStack stack = user.m_21120_(hand);
		if (!stack.m_41619_()) stack.m_41720_().m_7203_(user.m_9236_(), user, hand);
	}

	/** The player lets go of the use button: on the client at once, on the server next tick. */
	public void releaseUsingItem() {
		minecraft.f_91074_.releaseUsingItem();
		serverTasks.add(player::releaseUsingItem);
	}

	/** The player attacks a server entity: the client attacks its copy (if it has one) at once, the server next tick. */
	public void attack(Entity target) {
		Entity copy = copies.get(target);
		if (copy != null) minecraft.f_91074_.attack(copy);
		serverTasks.add(() -> player.attack(target));
	}

	public void run(int ticks) {
		for (int i = 0; i < ticks; i++) tick();
	}

	/** One game tick: the server's queued work and entities, the tracker's update to the client, the client tick, then one frame. */
	public void tick() {
		runAll(serverTasks);
		level.tickEntities();
		track();
		runAll(clientTasks);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		minecraft.f_91073_.tickEntities();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		// One frame per tick, always at partial tick 0; the game draws as many frames as it can at
		// partial ticks between 0 and 1.
		minecraft.f_91063_.m_109093_(FRAME_PARTIAL_TICK, System.nanoTime(), true);
	}

	private static void runAll(Queue<Runnable> tasks) {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
	}

	/** Mirrors removals, spawns new entities on the client from their spawn packet, and copies state to every copy. */
	private void track() {
		copies.entrySet().removeIf(pair -> {
			if (!pair.getKey().m_213877_()) return false;
			pair.getKey().m_6452_(player);
			pair.getValue().remove(Entity.RemovalReason.DISCARDED);
			return true;
		});
		// Every entity reaches the client and all its synced data is copied each tick, at any
		// range; the game's tracker limits range and sends changes at each type's update interval.
		for (Entity entity : level.entities()) {
			Entity copy = copies.get(entity);
			if (copy == null) {
				ClientboundAddEntityPacket spawn = (ClientboundAddEntityPacket) entity.m_5654_();
				copy = spawn.type.m_20615_(minecraft.f_91073_);
				if (copy == null) continue;
				copy.recreateFromPacket(spawn);
				minecraft.f_91073_.m_7967_(copy);
				copies.put(entity, copy);
				entity.m_6457_(player);
			}
			sync(entity, copy);
		}
	}

	/** Place, rotation (body and head yaw too), motion, synced data and worn items; not Forge persistent data. */
	private static void sync(Entity from, Entity to) {
		to.m_146884_(from.m_20182_());
		to.m_146922_(from.m_146908_());
		to.m_146926_(from.m_146909_());
		to.m_20256_(from.m_20184_());
		to.setOnGround(from.m_20096_());
		to.m_20242_(from.isNoGravity());
		to.getEntityData().assignValues(from.getEntityData());
		if (from instanceof LivingEntity living && to instanceof LivingEntity copy) {
			copy.f_20883_ = living.f_20883_;
			copy.f_20885_ = living.f_20885_;
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				ItemStack worn = living.m_6844_(slot);
				if (!ItemStack.m_41728_(worn, copy.m_6844_(slot))) copy.m_8061_(slot, worn.m_41777_());
			}
		}
	}
}
