/*
 * Declares an empty final class that has no fields and no methods.
 */
package talvator.WASP;

public final class BindingStubB {
}
