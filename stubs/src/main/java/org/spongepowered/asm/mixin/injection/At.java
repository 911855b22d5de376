// Stand-in of the host (Mixin 0.8.5): an injection point (HEAD, RETURN, TAIL or INVOKE of a target).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
	String value();

	String target() default "";
}
