/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package talvator.WASP;

public final class ReservedMarkerB {
}
