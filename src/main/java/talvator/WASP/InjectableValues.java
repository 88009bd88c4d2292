/*
 * Maps ids to values for injection into a bean property. The abstract lookup receives the id, a
 * context, the property and the bean instance. The nested map-backed class accepts String ids and
 * answers from its map. That map is filled through chainable with-methods that key entries either
 * by a chosen name or by a class's fully qualified name.
 */
package talvator.WASP;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies values to inject, looked up by an id.
 */
public abstract class InjectableValues
{
    public abstract Object findInjectableValue(Object valueId, com.fasterxml.jackson.databind.b ctxt,
            BeanPropertyRef forProperty, Object beanInstance)
        throws SerializationError;
    
    /**
     * Implementation backed by a map from id to value.
     */
    public static class InjectableValuesStd extends InjectableValues
        implements Serializable
    {
        private static final long SERIAL_VERSION = 1L;

        /**
         * Single mutable store: entries added through withValue or withNamedValue go into this
         * same map.
         */
        protected final Map<String, Object> values;

        public InjectableValuesStd() {
            this(new HashMap<String, Object>());
        }

        /**
         * The given map is kept, not copied, so changes made through either reference are seen by
         * later lookups.
         */
        public InjectableValuesStd(Map<String, Object> v) {
            values = v;
        }
        
        @Override
        public Object findInjectableValue(Object valueId, com.fasterxml.jackson.databind.b ctxt,
                BeanPropertyRef forProperty, Object beanInstance) throws SerializationError
        {
            if (!(valueId instanceof String)) {
                ctxt.A(TypeNames.classOf(valueId),
                        String.format("Unrecognized inject value id type (%s), expecting String",
                                        TypeNames.classNameOf(valueId)));
            }
            String key = (String) valueId;
            Object ob = values.get(key);
            // a key mapped to null still counts as present
            if ((ob == null) && !values.containsKey(key)) {
                // Example: with {"a": null}, id "a" yields null while id "b" throws here;
                // forProperty must be non-null because its name goes into the message.
                throw new IllegalArgumentException("No injectable id with value '"
                        +key+"' found (for property '"+forProperty.getName()+"')");
            }
            return ob;
        }

        /**
         * Keys by Class.getName, so withValue(Foo.class, v) writes the same entry as
         * withNamedValue with Foo's fully qualified name; a later put under that key replaces the
         * value.
         */
        public InjectableValuesStd withValue(Class<?> classKey, Object value) {
            values.put(classKey.getName(), value);
            return this;
        }

        public InjectableValuesStd withNamedValue(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
