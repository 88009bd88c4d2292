/*
 * Declares an empty final class; nothing inside, no behavior.
 */
package talvator.WASP;

public final class EmptyMarkerE { }
