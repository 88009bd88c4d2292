/*
 * Declares an empty final class with no fields or methods.
 */
package talvator.WASP;

public final class Placeholder {}
