/*
 * Declares an empty final class with no members of any kind.
 */
package talvator.WASP;

public final class Helpers {}
