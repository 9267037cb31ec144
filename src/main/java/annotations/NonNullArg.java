/*
 * Declares a marker for parameters only; lacking @Retention, it stays in class files but is not
 * visible at runtime.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NonNullArg {
}
