/*
 * Declares an empty final class with no fields, methods, behavior.
 */
package talvator.WASP;

public final class EmptyMarkerF { }
