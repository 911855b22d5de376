// Stand-in of the host (Mixin 0.8.5): rewrites each target class as it loads with the features of Mixin the mod uses.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.MultiANewArrayInsnNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class MixinWeaver implements ClassFileTransformer, Opcodes {
	private static final String PKG = "Lorg/spongepowered/asm/mixin/", SHADOW = PKG + "Shadow;", OVERWRITE = PKG + "Overwrite;";
	private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", CIR = CI + "Returnable";
	/** Injector annotations and the prefix their handler gets when copied, as Mixin renames handlers. */
	private static final Map<String, String> INJECTORS = Map.of(PKG + "injection/Inject;", "handler",
			PKG + "injection/ModifyVariable;", "localvar", PKG + "injection/Redirect;", "redirect");

	/** A mixin class: internal name, class file and its refmap section (annotation string to SRG member). */
	public record Mixin(String name, byte[] bytes, Map<String, String> refs) {
	}

	private record Injector(Mixin mixin, String kind, AnnotationNode annotation, MethodNode handler, String where) {
	}

	private final Map<String, List<Mixin>> mixins;

	public MixinWeaver(Map<String, List<Mixin>> mixins) {
		this.mixins = mixins;
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		List<Mixin> list = name == null ? null : mixins.get(name);
		if (list == null)
			return null;
		try {
			ClassNode target = new ClassNode();
			new ClassReader(bytes).accept(target, ClassReader.SKIP_FRAMES);
			weave(target, list);
			ClassWriter writer = new Writer(loader);
			target.accept(writer);
			return writer.toByteArray();
		} catch (Throwable t) {
			// Mixin stops the game on a mixin it cannot apply; an exception here would only leave the class unwoven.
			System.err.println("Mixin: cannot apply mixins to " + name);
			t.printStackTrace();
			Runtime.getRuntime().halt(1);
			return null;
		}
	}

	/** Merges every mixin, then finds all injection points on the merged code, then injects, in config order. */
	private void weave(ClassNode target, List<Mixin> list) {
		// Mixins are applied in config order only, because @Mixin's priority is never read here;
		// Mixin itself sorts the mixins of one target by their priority.
		List<Injector> injectors = new ArrayList<>();
		for (Mixin mixin : list)
			merge(target, mixin, injectors);
		List<Runnable> injections = new ArrayList<>();
		for (Injector injector : injectors)
			prepare(target, injector, injections);
		injections.forEach(Runnable::run);
	}

	private void merge(ClassNode target, Mixin mixin, List<Injector> injectors) {
		ClassNode source = new ClassNode();
		new ClassReader(mixin.bytes).accept(source, ClassReader.SKIP_FRAMES);
		String simpleName = mixin.name.substring(mixin.name.lastIndexOf('/') + 1);
		Map<String, String> renames = new HashMap<>();
		for (MethodNode m : source.methods)
			for (AnnotationNode a : list(m.visibleAnnotations, m.invisibleAnnotations))
				if (INJECTORS.containsKey(a.desc))
					renames.put(m.name + m.desc, INJECTORS.get(a.desc) + "$" + simpleName + "$" + m.name);
		// The interfaces that the mixin class declares are never added to the target here, while
		// Mixin adds each of them to the target class.
		Remap remap = new Remap(mixin.name, target.name, renames);
		for (FieldNode f : source.fields) {
			f.desc = remap.desc(f.desc);
			boolean shadow = annotation(SHADOW, f.visibleAnnotations, f.invisibleAnnotations) != null;
			boolean declared = target.fields.stream().anyMatch(t -> t.name.equals(f.name) && (!shadow || t.desc.equals(f.desc)));
			check(shadow == declared, (shadow ? "@Shadow field not in target: " : "field already in target: ") + f.name);
			f.signature = null;
			f.visibleAnnotations = f.invisibleAnnotations = null;
			if (!shadow)
				target.fields.add(f);
		}
		for (MethodNode m : source.methods) {
			String where = simpleName + "." + m.name;
			List<AnnotationNode> annotations = list(m.visibleAnnotations, m.invisibleAnnotations);
			remap.method(m);
			if (m.name.equals("<init>")) {
				initialisers(target, m);
				continue;
			}
			int existing = indexOf(target, m.name, m.desc);
			AnnotationNode injector = annotations.stream().filter(a -> INJECTORS.containsKey(a.desc)).findFirst().orElse(null);
			if (annotation(SHADOW, annotations) != null) {
				check(existing >= 0, "@Shadow method not in target: " + where);
			} else if (annotation(OVERWRITE, annotations) != null) {
				check(existing >= 0, "@Overwrite target not found: " + where);
				target.methods.set(existing, m);
			} else {
				// @Unique and plain methods, and handlers under their new names, are added; a clash is an error here.
				check(existing < 0, "method already in target: " + where + m.desc);
				target.methods.add(m);
				if (injector != null)
					injectors.add(new Injector(mixin, simple(injector.desc), injector, m, where));
			}
		}
	}

	/** Field initialisers of the mixin's constructor go right after the super() call of each constructor not calling this(). */
	private static void initialisers(ClassNode target, MethodNode mixinInit) {
		List<AbstractInsnNode> code = new ArrayList<>();
		for (AbstractInsnNode i = superCall(mixinInit).getNext(); i.getOpcode() != RETURN; i = i.getNext())
			if (!(i instanceof LineNumberNode))
				code.add(i);
		if (code.stream().allMatch(i -> i.getOpcode() < 0))
			return;
		for (MethodNode ctor : target.methods) {
			if (!ctor.name.equals("<init>"))
				continue;
			MethodInsnNode call = superCall(ctor);
			if (call.owner.equals(target.name))
				continue;
			Map<LabelNode, LabelNode> labels = new IdentityHashMap<>();
			code.stream().filter(i -> i instanceof LabelNode).forEach(l -> labels.put((LabelNode) l, new LabelNode()));
			InsnList copy = new InsnList();
			code.forEach(i -> copy.add(i.clone(labels)));
			ctor.instructions.insert(call, copy);
		}
	}

	/** The this()/super() call of a constructor: the first <init> call not matched by an earlier NEW. */
	private static MethodInsnNode superCall(MethodNode ctor) {
		int pending = 0;
		for (AbstractInsnNode i : ctor.instructions) {
			if (i.getOpcode() == NEW)
				pending++;
			else if (i.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) i).name.equals("<init>") && pending-- == 0)
				return (MethodInsnNode) i;
		}
		throw new IllegalStateException("no super() call in a constructor");
	}

	/** Finds the injector's target methods and points; an injector without a target is skipped (Mixin's require = 0). */
	private void prepare(ClassNode target, Injector injector, List<Runnable> injections) {
		Object at = value(injector.annotation, "at", null);
		for (Object ref : (List<?>) value(injector.annotation, "method", List.of())) {
			String[] member = member(injector.mixin.refs.getOrDefault((String) ref, (String) ref));
			MethodNode method = target.methods.stream()
					.filter(m -> m.name.equals(member[1]) && (member[2] == null || m.desc.equals(member[2])))
					.findFirst().orElse(null);
			if (method == null) {
				warn(injector, "no method " + member[1] + (member[2] == null ? "" : member[2]) + " in " + target.name);
				continue;
			}
			for (Object a : at instanceof List<?> ats ? ats : List.of(at)) {
				List<AbstractInsnNode> points = points(method, (AnnotationNode) a, injector);
				if (points.isEmpty())
					warn(injector, "no injection point in " + target.name + "." + method.name);
				for (AbstractInsnNode point : points)
					injections.add(() -> inject(target, method, point, injector));
			}
		}
	}

	private static List<AbstractInsnNode> points(MethodNode method, AnnotationNode at, Injector injector) {
		String value = (String) value(at, "value", "");
		// Only these @At values pass and any other value throws, while Mixin also accepts points
		// such as FIELD or NEW, and accepts INVOKE for @Inject as well.
		check(switch (injector.kind) {
			case "Inject" -> value.equals("HEAD") || value.equals("RETURN") || value.equals("TAIL");
			case "ModifyVariable" -> value.equals("HEAD");
			default -> value.equals("INVOKE");
		}, "unsupported @At(\"" + value + "\") on " + injector.where);
		if (value.equals("HEAD"))
			return List.of(method.instructions.getFirst());
		// @At's ordinal, shift and slice are never read, so every matching instruction becomes a
		// point, while Mixin can narrow the match to one occurrence, move it after the call, or
		// limit it to a slice.
		String target = (String) value(at, "target", "");
		String[] call = value.equals("INVOKE") ? member(injector.mixin.refs.getOrDefault(target, target)) : null;
		int returnOpcode = Type.getReturnType(method.desc).getOpcode(IRETURN);
		List<AbstractInsnNode> points = new ArrayList<>();
		for (AbstractInsnNode i : method.instructions)
			if (call == null ? i.getOpcode() == returnOpcode : i instanceof MethodInsnNode m && m.owner.equals(call[0])
					&& m.name.equals(call[1]) && m.desc.equals(call[2]))
				points.add(i);
		// RETURN is every return of the method, TAIL the last one, INVOKE every matching call.
		return value.equals("TAIL") && !points.isEmpty() ? List.of(points.get(points.size() - 1)) : points;
	}

	private static void inject(ClassNode target, MethodNode method, AbstractInsnNode point, Injector injector) {
		InsnList code = new InsnList();
		MethodNode handler = injector.handler;
		Type[] args = Type.getArgumentTypes(method.desc), handlerArgs = Type.getArgumentTypes(handler.desc);
		if (injector.kind.equals("Inject")) {
			callback(target, method, point, injector, code, args, handlerArgs);
			method.instructions.insertBefore(point, code);
		} else if (injector.kind.equals("ModifyVariable")) {
			// argsOnly at HEAD: the handler gets the chosen argument, then optionally the target's first arguments.
			Type type = Type.getReturnType(handler.desc);
			// Only argsOnly at HEAD passes this check, while Mixin's @ModifyVariable can also
			// target local variables and use other injection points.
			check(Boolean.TRUE.equals(value(injector.annotation, "argsOnly", false)) && handlerArgs.length > 0 && handlerArgs[0].equals(type)
					&& prefix(args, handlerArgs, 1, handlerArgs.length - 1), "unsupported @ModifyVariable " + injector.where);
			List<Integer> slots = new ArrayList<>();
			for (int i = 0, slot = 1; i < args.length; slot += args[i++].getSize())
				if (args[i].equals(type))
					slots.add(slot);
			int ordinal = (Integer) value(injector.annotation, "ordinal", -1);
			check(ordinal < 0 ? slots.size() == 1 : ordinal < slots.size(), "no single variable for " + injector.where);
			int slot = slots.get(Math.max(ordinal, 0));
			code.add(new VarInsnNode(ALOAD, 0));
			code.add(new VarInsnNode(type.getOpcode(ILOAD), slot));
			loadArgs(code, args, handlerArgs.length - 1);
			code.add(invoke(target, handler));
			code.add(new VarInsnNode(type.getOpcode(ISTORE), slot));
			method.instructions.insertBefore(point, code);
		} else {
			// Redirect: the call's receiver and arguments are kept in new locals and passed to the handler instead.
			MethodInsnNode call = (MethodInsnNode) point;
			boolean isStatic = call.getOpcode() == INVOKESTATIC;
			Type[] callArgs = Type.getArgumentTypes(isStatic ? call.desc : "(L" + call.owner + ";" + call.desc.substring(1));
			// The handler must take exactly the receiver and the call's arguments, while Mixin
			// also lets a redirect handler take the target method's own arguments after them.
			check(handler.desc.equals(Type.getMethodDescriptor(Type.getReturnType(call.desc), callArgs)), "handler does not match the call: " + injector.where);
			int[] slots = new int[callArgs.length];
			for (int i = callArgs.length - 1; i >= 0; i--)
				code.add(new VarInsnNode(callArgs[i].getOpcode(ISTORE), slots[i] = local(method, callArgs[i].getSize())));
			code.add(new VarInsnNode(ALOAD, 0));
			for (int i = 0; i < callArgs.length; i++)
				code.add(new VarInsnNode(callArgs[i].getOpcode(ILOAD), slots[i]));
			code.add(invoke(target, handler));
			method.instructions.insertBefore(call, code);
			method.instructions.remove(call);
		}
	}

	/** @Inject: a new CallbackInfo(Returnable) per call, the handler, then the early return when it was cancelled. */
	private static void callback(ClassNode target, MethodNode method, AbstractInsnNode point, Injector injector,
			InsnList code, Type[] args, Type[] handlerArgs) {
		Type type = Type.getReturnType(method.desc);
		String info = type.getSort() == Type.VOID ? CI : CIR;
		boolean cancellable = Boolean.TRUE.equals(value(injector.annotation, "cancellable", false));
		boolean returning = type.getSort() != Type.VOID && point.getOpcode() == type.getOpcode(IRETURN);
		// A handler that captures locals after the callback, as Mixin's LocalCapture allows, fails
		// this check, because only the callback, alone or after all the target's arguments, is
		// accepted.
		check(handlerArgs.length > 0 && handlerArgs[handlerArgs.length - 1].getInternalName().equals(info)
				&& (handlerArgs.length == 1 || handlerArgs.length == args.length + 1 && prefix(args, handlerArgs, 0, args.length)), "handler arguments do not match: " + injector.where);
		String valueDesc = type.getSort() >= Type.ARRAY ? "Ljava/lang/Object;" : type.getDescriptor();
		int value = returning ? local(method, type.getSize()) : -1, ci = local(method, 1);
		if (returning) {
			// At a return the CallbackInfoReturnable holds the value about to be returned.
			code.add(new InsnNode(type.getSize() == 2 ? DUP2 : DUP));
			code.add(new VarInsnNode(type.getOpcode(ISTORE), value));
		}
		code.add(new TypeInsnNode(NEW, info));
		code.add(new InsnNode(DUP));
		code.add(new LdcInsnNode(method.name));
		code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
		if (returning)
			code.add(new VarInsnNode(type.getOpcode(ILOAD), value));
		code.add(new MethodInsnNode(INVOKESPECIAL, info, "<init>", "(Ljava/lang/String;Z" + (returning ? valueDesc : "") + ")V"));
		code.add(new VarInsnNode(ASTORE, ci));
		code.add(new VarInsnNode(ALOAD, 0));
		loadArgs(code, args, handlerArgs.length - 1);
		code.add(new VarInsnNode(ALOAD, ci));
		code.add(invoke(target, injector.handler));
		if (!cancellable)
			return;
		LabelNode proceed = new LabelNode();
		code.add(new VarInsnNode(ALOAD, ci));
		code.add(new MethodInsnNode(INVOKEVIRTUAL, info, "isCancelled", "()Z"));
		code.add(new JumpInsnNode(IFEQ, proceed));
		if (type.getSort() != Type.VOID) {
			code.add(new VarInsnNode(ALOAD, ci));
			boolean primitive = type.getSort() < Type.ARRAY;
			code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, primitive ? "getReturnValue" + valueDesc : "getReturnValue", "()" + valueDesc));
			if (!primitive)
				code.add(new TypeInsnNode(CHECKCAST, type.getInternalName()));
		}
		code.add(new InsnNode(type.getOpcode(IRETURN)));
		code.add(proceed);
	}

	/** True when {@code count} handler arguments from {@code from} on are the target's first arguments. */
	private static boolean prefix(Type[] args, Type[] handlerArgs, int from, int count) {
		for (int i = 0; i < count; i++)
			if (i >= args.length || !args[i].equals(handlerArgs[from + i]))
				return false;
		return true;
	}

	private static String simple(String desc) {
		return desc.substring(desc.lastIndexOf('/') + 1, desc.length() - 1);
	}

	private static void loadArgs(InsnList code, Type[] args, int count) {
		for (int i = 0, slot = 1; i < count; slot += args[i++].getSize())
			code.add(new VarInsnNode(args[i].getOpcode(ILOAD), slot));
	}

	private static MethodInsnNode invoke(ClassNode target, MethodNode handler) {
		int opcode = (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
		return new MethodInsnNode(opcode, target.name, handler.name, handler.desc, false);
	}

	private static int local(MethodNode method, int size) {
		method.maxLocals += size;
		return method.maxLocals - size;
	}

	private static int indexOf(ClassNode target, String name, String desc) {
		for (int i = 0; i < target.methods.size(); i++)
			if (target.methods.get(i).name.equals(name) && target.methods.get(i).desc.equals(desc))
				return i;
		return -1;
	}

	/** Splits "Lowner;name(desc)", "name(desc)" or "name" into owner, name and descriptor (null when absent). */
	private static String[] member(String ref) {
		int semi = ref.startsWith("L") ? ref.indexOf(';') : -1, paren = ref.indexOf('(');
		String owner = semi < 0 ? null : ref.substring(1, semi);
		return new String[] {owner, ref.substring(semi + 1, paren < 0 ? ref.length() : paren), paren < 0 ? null : ref.substring(paren)};
	}

	private static void warn(Injector injector, String why) {
		System.err.println("Mixin: @" + injector.kind + " " + injector.where + " skipped: " + why);
	}

	private static void check(boolean ok, String message) {
		if (!ok)
			throw new IllegalStateException(message);
	}

	@SafeVarargs
	private static List<AnnotationNode> list(List<AnnotationNode>... lists) {
		List<AnnotationNode> all = new ArrayList<>();
		for (List<AnnotationNode> l : lists)
			if (l != null)
				all.addAll(l);
		return all;
	}

	@SafeVarargs
	static AnnotationNode annotation(String desc, List<AnnotationNode>... lists) {
		return list(lists).stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
	}

	/** An annotation value as the class file holds it; unset values are absent there, so the default applies. */
	static Object value(AnnotationNode annotation, String key, Object unset) {
		for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2)
			if (annotation.values.get(i).equals(key))
				return annotation.values.get(i + 1);
		return unset;
	}

	/** Moves mixin code into the target: the mixin's own name becomes the target's, handlers get their new names. */
	private record Remap(String from, String to, Map<String, String> renames) {
		String name(String name) {
			return name.equals(from) ? to : name;
		}

		String desc(String desc) {
			return desc.replace("L" + from + ";", "L" + to + ";");
		}

		String method(String owner, String name, String desc) {
			return owner.equals(from) ? renames.getOrDefault(name + desc, name) : name;
		}

		Object constant(Object c) {
			if (c instanceof Type t)
				return Type.getType(desc(t.getDescriptor()));
			if (c instanceof Handle h)
				return new Handle(h.getTag(), name(h.getOwner()), method(h.getOwner(), h.getName(), h.getDesc()), desc(h.getDesc()), h.isInterface());
			return c;
		}

		void method(MethodNode m) {
			m.name = method(from, m.name, m.desc);
			m.desc = desc(m.desc);
			m.signature = null;
			m.visibleAnnotations = m.invisibleAnnotations = null;
			for (AbstractInsnNode i : m.instructions) {
				if (i instanceof FieldInsnNode f) {
					f.owner = name(f.owner);
					f.desc = desc(f.desc);
				} else if (i instanceof MethodInsnNode c) {
					c.name = method(c.owner, c.name, c.desc);
					c.owner = name(c.owner);
					c.desc = desc(c.desc);
				} else if (i instanceof TypeInsnNode t) {
					t.desc = desc(name(t.desc));
				} else if (i instanceof LdcInsnNode l) {
					l.cst = constant(l.cst);
				} else if (i instanceof InvokeDynamicInsnNode d) {
					d.desc = desc(d.desc);
					d.bsm = (Handle) constant(d.bsm);
					for (int k = 0; k < d.bsmArgs.length; k++)
						d.bsmArgs[k] = constant(d.bsmArgs[k]);
				} else if (i instanceof MultiANewArrayInsnNode a) {
					a.desc = desc(a.desc);
				}
			}
			if (m.localVariables != null)
				for (LocalVariableNode v : m.localVariables) {
					v.desc = desc(v.desc);
					v.signature = null;
				}
		}
	}

	/** Computes frames with a common superclass found from class files read as resources, never by loading classes. */
	private static final class Writer extends ClassWriter {
		private final ClassLoader loader;

		Writer(ClassLoader loader) {
			super(COMPUTE_FRAMES);
			this.loader = loader != null ? loader : ClassLoader.getSystemClassLoader();
		}

		@Override
		protected String getCommonSuperClass(String a, String b) {
			Set<String> supers = new HashSet<>();
			for (String t = a; t != null; t = superName(t))
				supers.add(t);
			for (String t = b; t != null; t = superName(t))
				if (supers.contains(t))
					return t;
			return "java/lang/Object";
		}

		private String superName(String type) {
			try (InputStream in = loader.getResourceAsStream(type + ".class")) {
				return in == null ? null : new ClassReader(in).getSuperName();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
