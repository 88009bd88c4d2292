/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package talvator.WASP;

public final class BlankPlaceholder {}
