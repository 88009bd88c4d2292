/*
 * Runtime-retained annotation, itself marked with MetaAnnotation, for annotation types and
 * methods, carrying one string defaulting to empty.
 */
package talvator.WASP;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD})
public @interface ElementAlias {

    String value() default "";
}
