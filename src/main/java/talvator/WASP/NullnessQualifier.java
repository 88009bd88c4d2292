/*
 * Kept at runtime and allowed only on annotation types, so the rule can be read by reflection.
 */
package talvator.WASP;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation that says when the annotated qualifier allows a value to be null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface NullnessQualifier {
    /**
     * Omitted, it is ALWAYS.
     */
    TriState when() default TriState.ALWAYS;
}
