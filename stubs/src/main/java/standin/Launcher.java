// Stand-in of the host: the game's start: loads the mod, opens the world, spawns a wither beside the player and runs the loop.
package standin;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.registries.ForgeRegistries;

public final class Launcher {
	/** Argument: how many ticks to run (default 400); prints once a second (20 ticks). */
	public static void main(String[] args) {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 400;
		Game game = Game.open();
		String modId = Loader.load();
		WitherBoss wither = game.spawn(EntityType.f_20496_, 0.5D, game.level.floorY(), 8.5D);
		System.out.println("Loaded " + modId + "; wither spawned 8 blocks from the player; running " + ticks + " ticks");
		for (int tick = 1; tick <= ticks; tick++) {
			game.tick();
			if (tick % 20 == 0) System.out.println(report(game, wither, modId, tick / 20));
		}
	}

	/** Health, target, the wither's skill keys that are on (set keys ending in "Active", the barrage's, the charge's), and how many of each mod entity type are alive. */
	private static String report(Game game, WitherBoss wither, String modId, int second) {
		CompoundTag data = wither.getPersistentData();
		String active = data.m_128431_().stream().filter(k -> (k.endsWith("Active") || k.matches("barrage(Charging|Firing)|charg(ePrepare|ing)Ticks")) && data.m_128451_(k) != 0).sorted().collect(Collectors.joining(", "));
		Map<String, Long> alive = new TreeMap<>();
		for (ResourceLocation key : ForgeRegistries.ENTITY_TYPES.getKeys()) {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(key);
			long count = game.level.entities().stream().filter(e -> e.m_6095_() == type).count();
			if (key.m_135827_().equals(modId) && count > 0) alive.put(key.m_135815_(), count);
		}
		return String.format("[%3ds] wither health %.1f/%.1f%s, target %s | player health %.1f | active: %s | mod entities: %s", second, wither.m_21223_(),
				wither.m_21233_(), wither.m_213877_() ? " (removed)" : "", wither.m_5448_() == game.player ? "the player" : wither.m_5448_(),
				game.player.m_21223_(), active.isEmpty() ? "none" : active, alive.isEmpty() ? "none" : alive);
	}
}
