/*
 * Declares a final class with no members, state or behavior.
 */
package talvator.WASP;

public final class EmptyMarkerB2 {
}
