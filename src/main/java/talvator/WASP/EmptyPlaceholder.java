/*
 * Declares a final class with no members; only the implicit default constructor exists.
 */
package talvator.WASP;

public final class EmptyPlaceholder { }
