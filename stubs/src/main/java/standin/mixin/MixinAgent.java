// Stand-in of the host (Mixin 0.8.5): java agent that reads the mixin config named by its argument and weaves it.
package standin.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class MixinAgent {
	/** Reads the config and its refmap from the class path and registers the weaver for the mixins' targets. */
	public static void premain(String config, Instrumentation inst) throws IOException {
		ClassLoader loader = ClassLoader.getSystemClassLoader();
		JsonObject json = read(loader, config).getAsJsonObject();
		JsonObject refmap = json.has("refmap")
				? read(loader, json.get("refmap").getAsString()).getAsJsonObject().getAsJsonObject("mappings") : new JsonObject();
		String pkg = json.get("package").getAsString();
		// The "server" list is never read, unlike Mixin, which applies it on a dedicated server.
		Map<String, List<MixinWeaver.Mixin>> byTarget = new HashMap<>();
		// The stand-in runs server and client in one JVM, so both lists apply, in config order.
		for (String list : new String[] {"mixins", "client"}) {
			if (!json.has(list))
				continue;
			for (JsonElement entry : json.getAsJsonArray(list)) {
				String name = (pkg + "." + entry.getAsString()).replace('.', '/');
				byte[] bytes = bytes(loader, name + ".class");
				if (bytes == null) {
					System.err.println("Mixin: " + name + " is not on the class path, skipped");
					continue;
				}
				Map<String, String> refs = new HashMap<>();
				if (refmap.has(name))
					refmap.getAsJsonObject(name).entrySet().forEach(e -> refs.put(e.getKey(), e.getValue().getAsString()));
				MixinWeaver.Mixin mixin = new MixinWeaver.Mixin(name, bytes, refs);
				for (String target : targets(bytes, name))
					byTarget.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin);
			}
		}
		inst.addTransformer(new MixinWeaver(byTarget));
	}

	/** The classes named by the mixin's @Mixin annotation (read from its class file, the mixin is never loaded). */
	private static List<String> targets(byte[] bytes, String name) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
		AnnotationNode mixin = MixinWeaver.annotation("Lorg/spongepowered/asm/mixin/Mixin;", node.visibleAnnotations, node.invisibleAnnotations);
		if (mixin == null)
			throw new IllegalStateException(name + " has no @Mixin annotation");
		List<String> targets = new ArrayList<>();
		// Only value is read; the string targets attribute, which Mixin also accepts, is ignored
		// here.
		for (Object type : (List<?>) MixinWeaver.value(mixin, "value", List.of()))
			targets.add(((Type) type).getInternalName());
		return targets;
	}

	private static JsonElement read(ClassLoader loader, String resource) throws IOException {
		return JsonParser.parseString(new String(bytes(loader, resource), StandardCharsets.UTF_8));
	}

	private static byte[] bytes(ClassLoader loader, String resource) throws IOException {
		try (InputStream in = loader.getResourceAsStream(resource)) {
			return in == null ? null : in.readAllBytes();
		}
	}
}
