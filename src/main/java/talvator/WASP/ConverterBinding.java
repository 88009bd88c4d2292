package talvator.WASP;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the {@link ConverterBase} class to use for the annotated type, or for
 * annotation types that carry this annotation.
 */
@MetaAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE, ElementType.TYPE })
public @interface ConverterBinding
{
    /**
     * @return the {@link ConverterBase} class to use; defaults to
     *     {@link ConverterBase} itself
     */
    public Class<? extends ConverterBase> value() default ConverterBase.class;
}
