package talvator.WASP;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation that associates the annotated annotation type with the class given by the
 * applicableTo element.
 */
@Documented
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppliesTo {
    /**
     * Defaults to Object.class when omitted. Runtime retention lets reflection read this value.
     */
    Class<?> applicableTo() default Object.class;
}
