// Stand-in of the host (Mixin 0.8.5): passes a local variable through the handler and stores its result.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModifyVariable {
	String[] method() default {};

	At at();

	int ordinal() default -1;

	boolean argsOnly() default false;
}
