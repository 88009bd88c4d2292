package talvator.WASP;

import java.io.Serializable;

/**
 * Internal helper class used for figuring out whether specified class
 * is or is not one of classes matched; where matching may imply either
 * exact match, or being a subclass.
 */
public class ClassMatcher implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Matcher used when no classes are given; it matches nothing.
     */
    protected final static ClassMatcher ALL = new ClassMatcher();

    /**
     * Null or empty input returns the shared ALL instance, which matches nothing. The array is
     * kept as is, not copied, so later changes to it change matching.
     */
    public static ClassMatcher forClasses(Class<?>[] classes)
    {
        if (classes == null) {
            return ALL;
        }
        switch (classes.length) {
            case 0:
                return ALL;
            case 1:
                return new SingleClassMatcher(classes[0]);
        }
        return new ArrayClassMatcher(classes);
    }

    /**
     * The base implementation matches nothing, so ALL rejects every class.
     */
    public boolean matches(Class<?> clazz) {
        return false;
    }

    /**
     * Matcher implementation that is used when any type matches based
     * on filter list.
     */
    private final static class ArrayClassMatcher
            extends ClassMatcher
            implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private final Class<?>[] classes;

        public ArrayClassMatcher(Class<?>[] classes) {
            this.classes = classes;
        }

        @Override
        public boolean matches(Class<?> clazz) {
            for (int i = 0, len = classes.length; i < len; ++i) {
                Class<?> cls = classes[i];
                // isAssignableFrom also covers equality; the == test only returns early. A null
                // clazz or null entry throws NullPointerException.
                if (clazz == cls || cls.isAssignableFrom(clazz)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Matcher implementation that is used for matching against single type.
     *
     */
    private final static class SingleClassMatcher
            extends ClassMatcher
    {
        private static final long serialVersionUID = 1L;

        private final Class<?> type;

        public SingleClassMatcher(Class<?> cls) {
            type = cls;
        }

        @Override
        public boolean matches(Class<?> clazz) {
            // Matches the exact type or any subclass or implementor. A null clazz throws
            // NullPointerException.
            return (clazz == type) || type.isAssignableFrom(clazz);
        }
    }
}
