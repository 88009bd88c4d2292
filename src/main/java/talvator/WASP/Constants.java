/*
 * Declares an empty final class that has no fields or methods.
 */
package talvator.WASP;

public final class Constants {}
