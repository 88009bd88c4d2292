/*
 * Declares an empty final class; it has no members or behavior.
 */
package talvator.WASP;

public final class EmptyMarkerB { }
