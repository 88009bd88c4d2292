/*
 * Declares an empty final class with no members at all.
 */
package talvator.WASP;

public final class EmptyMarkerD { }
