package talvator.WASP;

/** @noinspection EmptyMethod*/
public final class EmptyUtils {
	/**
	 * The body is empty, so a call has no effect and returns at once.
	 */
	public static void doNothing() {
		// nothing here!
	}
}
