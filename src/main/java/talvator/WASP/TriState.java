/*
 * Four certainty values, declared as ALWAYS, UNKNOWN, MAYBE, then NEVER.
 */
package talvator.WASP;

public enum TriState {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
