// Stand-in of the host (Forge 47): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
	void register(Object target);

	/** Calls the listeners whose parameter type the event is; true if it ended cancelled. */
	boolean post(Event event);
}
