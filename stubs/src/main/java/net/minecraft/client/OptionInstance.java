// Stand-in of the host (Minecraft 1.20.1): one option's value; a value outside its range stores the initial one instead.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {
	private final T initialValue;
	private final Predicate<T> valid;
	private T value;

	public OptionInstance(T initialValue, Predicate<T> valid) {
		this.initialValue = initialValue;
		this.valid = valid;
		this.value = initialValue;
	}

	public T m_231551_() {
		return value;
	}

	/** The game logs "Illegal option value" for a refused value; the log is not kept here. */
	public void m_231514_(T value) {
		this.value = valid.test(value) ? value : initialValue;
	}
}
