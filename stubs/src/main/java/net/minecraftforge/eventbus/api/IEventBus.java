// Stand-in of the host (Forge 47): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
	void register(Object target);

	/** Listens with a lambda or method reference for the event type it takes. */
	<T extends Event> void addListener(java.util.function.Consumer<T> listener);

	/** Calls the listeners whose parameter type the event is. */
	void post(Event event);
}
