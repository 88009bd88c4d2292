/*
 * Declares an empty final class; it has no declared members or behavior.
 */
package talvator.WASP;

public final class PluginPlaceholder {
}
