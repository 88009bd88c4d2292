/*
 * A final class with no fields or methods beyond its implicit constructor.
 */
package talvator.WASP;

public final class EmptyHolderThree {
}
