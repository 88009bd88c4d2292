/*
 * Annotation kept at runtime for reflection, placed on annotation types, methods or fields; its
 * one flag, enabled, defaults to true.
 */
package talvator.WASP;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Enableable
 */
@MetaAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE, ElementType.METHOD, ElementType.FIELD })
public @interface Enableable {
  boolean enabled() default true;
}
