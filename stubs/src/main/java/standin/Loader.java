// Stand-in of the host (Forge's mod loading): finds the mod from META-INF/mods.toml, constructs it and posts its loading events.
package standin;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
	/** The stand-in is a physical client (with an integrated server), so client subscribers are registered too. */
	public static final Dist DIST = Dist.CLIENT;
	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static String modId;

	/** Loads the mod once per JVM; returns its id. */
	public static synchronized String load() {
		if (modId != null) return modId;
		try {
			ClassLoader classes = Thread.currentThread().getContextClassLoader();
			URL toml = classes.getResource("META-INF/mods.toml");
			if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
			// Only the first modId in mods.toml is read, so unlike Forge a file listing several
			// mods loads just that one, and exactly one @Mod class must carry its id.
			Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
			if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
			List<String> mods = new ArrayList<>();
			List<String> subscribers = new ArrayList<>();
			try (Stream<Path> files = Files.walk(rootOf(toml.toURI()))) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					scan(Files.readAllBytes(file), id.group(1), mods, subscribers);
				}
			}
			if (mods.size() != 1) throw new IllegalStateException("Expected one @Mod(\"" + id.group(1) + "\") class, found " + mods);
			IEventBus modBus = new EventBus();
			new FMLJavaModLoadingContext(modBus);
			Class.forName(mods.get(0), true, classes).getConstructor().newInstance();
			for (String name : subscribers) {
				Class<?> subscriber = Class.forName(name, true, classes);
				Mod.EventBusSubscriber on = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
				if ((on.modid().isEmpty() || on.modid().equals(id.group(1))) && Arrays.asList(on.value()).contains(DIST)) {
					(on.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
				}
			}
			// Forge fires a RegisterEvent for every registry, but this stub fires one only for the
			// three in ForgeRegistries.ALL, so a DeferredRegister for any other registry never
			// fills its RegistryObjects.
			for (IForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
			// Common setup: the mod listens to no FMLCommonSetupEvent, so none is posted.
			// Client setup, in Forge's order: RegisterKeyMappingsEvent, EntityRenderersEvent.RegisterLayerDefinitions,
			// .RegisterRenderers, the reload that makes the renderers, .AddLayers, then FMLClientSetupEvent and its queued work.
			Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft();
			modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
			Map<ModelLayerLocation, LayerDefinition> layers = LayerDefinitions.createRoots();
			modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
			mc.entityRenderDispatcher.reload(layers);
			modBus.post(new EntityRenderersEvent.AddLayers(mc.entityRenderDispatcher.renderers, mc.entityRenderDispatcher.playerRenderers));
			FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
			modBus.post(clientSetup);
			clientSetup.runWork();
			modId = id.group(1);
			return modId;
		} catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
	}

	/** The classpath root (folder or jar) that holds META-INF/mods.toml. */
	private static Path rootOf(URI toml) throws java.io.IOException {
		if ("jar".equals(toml.getScheme())) {
			try {
				FileSystems.newFileSystem(toml, Map.of());
			} catch (FileSystemAlreadyExistsException alreadyOpen) {
				// opened by an earlier look
			}
		}
		return Path.of(toml).getParent().getParent();
	}

	/** Reads a class's annotations without loading it, as Forge's scan does. */
	private static void scan(byte[] bytes, String modId, List<String> mods, List<String> subscribers) {
		ClassReader reader = new ClassReader(bytes);
		String name = reader.getClassName().replace('/', '.');
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (descriptor.equals(SUBSCRIBER)) subscribers.add(name);
				return !descriptor.equals(MOD) ? null : new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visit(String key, Object value) {
						if (key.equals("value") && value.equals(modId)) mods.add(name);
					}
				};
			}
		}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
	}
}
