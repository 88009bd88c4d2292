/*
 * Declares an empty final class that has no members at all.
 */
package talvator.WASP;

public final class Sentinel {}
