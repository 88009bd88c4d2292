/*
 * Runs an action on each element of any Iterable, in iteration order.
 */
package talvator.WASP;

import java.util.function.Consumer;

public final class CollectionUtils {

    public static <T> void forEach(Iterable<T> items, Consumer<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }
}
