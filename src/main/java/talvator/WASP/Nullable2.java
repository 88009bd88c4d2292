package talvator.WASP;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value that may be {@code null}.
 */
@NullnessQualifier(when = TriState.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierNickname
public @interface Nullable2
{
}
