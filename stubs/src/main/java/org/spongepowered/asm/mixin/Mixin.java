// Stand-in of the host (Mixin 0.8.5): marks a mixin class and names its target classes.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Forge's Mixin also has targets, priority and remap.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Mixin {
	Class<?>[] value() default {};
}
