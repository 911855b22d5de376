// Stand-in of the host (Mixin 0.8.5): the callback object an @Inject handler of a void method gets.
package org.spongepowered.asm.mixin.injection.callback;

import java.util.concurrent.CancellationException;

public class CallbackInfo {
	private final String name;
	private final boolean cancellable;
	private boolean cancelled;

	public CallbackInfo(String name, boolean cancellable) {
		this.name = name;
		this.cancellable = cancellable;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		if (!cancellable)
			throw new CancellationException("The call " + name + " is not cancellable.");
		cancelled = true;
	}
}
