/*
 * Declares an annotation with no members that is kept at runtime and shown in generated
 * documentation.
 */
package talvator.WASP;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Documented2 {}
