// Stand-in of the host (Mixin 0.8.5): replaces the target method of the same name and descriptor.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mixin's Overwrite also has constraints and aliases.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Overwrite {
	boolean remap() default true;
}
