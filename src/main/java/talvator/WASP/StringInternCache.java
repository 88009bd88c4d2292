package talvator.WASP;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Caching accelerator for {@link String#intern}.
 */
public final class StringInternCache extends ConcurrentHashMap<String, String> {
    /**
     * Once this many entries exist, the next miss clears the whole cache.
     */
    private static final int maxSize = 180;

    private static final long serialVersionUID = 1L;

    /**
     * Singleton instance
     */
    public static final StringInternCache INSTANCE = new StringInternCache();

    private final Object lock = new Object();

    private StringInternCache() {
        // We have enough hash buckets for all possible entries
        super(maxSize, 0.8f, 4);
    }

    /**
     * Like {@link String#intern}, but cached; the cache is cleared once it is full
     */
    public String intern(String input) {
        String result = get(input);
        if (result != null) {
            return result;
        }

        // Checked again under the lock so that only one of several racing threads clears.
        if (size() >= maxSize) {
            synchronized (lock) {
                if (size() >= maxSize) {
                    clear();
                }
            }
        }

        // The interned copy is the stored key and value, so equal inputs later return the same
        // instance.
        result = input.intern();
        put(result, result);

        return result;
    }
}
