/*
 * Declares an empty final class containing no fields or methods.
 */
package talvator.WASP;

public final class EmptyMarkerC { }
