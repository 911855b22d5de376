// Stand-in of the host (Mixin 0.8.5): calls the handler with a CallbackInfo at the injection points.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mixin's Inject also has locals, require and slice.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
	String[] method() default {};

	At[] at();

	boolean cancellable() default false;
}
