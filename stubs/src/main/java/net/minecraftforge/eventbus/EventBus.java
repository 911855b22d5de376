// Stand-in of the host (Forge 47): the event bus; listeners run in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Method method, Object target) {
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> owner = statics ? (Class<?>) target : target.getClass();
		for (Method m : owner.getDeclaredMethods()) {
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics && m.getParameterCount() == 1) {
				m.setAccessible(true);
				listeners.add(new Listener(m.getParameterTypes()[0], m, statics ? null : target));
			}
		}
	}

	/** A lambda listener (no method or type recorded: its own cast tells the events it takes). */
	public <T extends Event> void addListener(Consumer<T> listener) {
		listeners.add(new Listener(null, null, listener));
	}

	public void post(Event event) {
		// Listeners run only in registration order here; Forge also sorts them by EventPriority
		// and honours cancellation.
		for (Listener l : listeners) {
			if (l.method == null) {
				accept(l.target, event);
				continue;
			}
			if (!l.type.isInstance(event)) continue;
			try {
				l.method.invoke(l.target, event);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException r) throw r;
				if (e.getCause() instanceof Error r) throw r;
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** An event of another type fails the lambda's cast to its parameter before its method runs: then it is not for this listener. */
	@SuppressWarnings("unchecked")
	private static void accept(Object listener, Event event) {
		try {
			((Consumer<Event>) listener).accept(event);
		} catch (ClassCastException e) {
			if (!e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) throw e;
		}
	}
}
