// Stand-in of the host (Mixin 0.8.5): the callback object of a method with a return value (float and boolean here).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	private R returnValue;

	public CallbackInfoReturnable(String name, boolean cancellable) {
		super(name, cancellable);
	}

	@SuppressWarnings("unchecked")
	public CallbackInfoReturnable(String name, boolean cancellable, float value) {
		this(name, cancellable);
		returnValue = (R) Float.valueOf(value);
	}

	@SuppressWarnings("unchecked")
	public CallbackInfoReturnable(String name, boolean cancellable, boolean value) {
		this(name, cancellable);
		returnValue = (R) Boolean.valueOf(value);
	}

	public void setReturnValue(R returnValue) {
		cancel();
		this.returnValue = returnValue;
	}

	public R getReturnValue() {
		return returnValue;
	}

	public float getReturnValueF() {
		return returnValue == null ? 0.0F : (Float) returnValue;
	}

	public boolean getReturnValueZ() {
		return returnValue != null && (Boolean) returnValue;
	}
}
