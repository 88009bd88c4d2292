/*
 * Declares an empty final class with no members of its own.
 */
package talvator.WASP;

public final class EmptyHolder {}
