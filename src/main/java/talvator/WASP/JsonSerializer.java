package talvator.WASP;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;

/**
 * Base class for objects that serialize values of type {@code T}.
 */
public abstract class JsonSerializer<T>
        implements JsonFormatVisitable
{
    /**
     * Writes the given value to the generator.
     *
     * @param value Value to serialize
     * @param gen Generator used to output resulting content
     * @param serializers Provider for serializers of contained values
     */
    public abstract void serialize(T value, JsonGenerator gen, SerializerProvider serializers)
        throws IOException;

    /**
     * Writes the given value with type information. The default implementation
     * reports that type id handling is not implemented for this serializer.
     */
    public void serializeWithType(T value, JsonGenerator gen, SerializerProvider serializers,
            BeanProperty property)
        throws IOException
    {
        // handledType() takes precedence. If it is null and value is null too, getClass() throws
        // NullPointerException.
        Class<?> clazz = handledType();
        if (clazz == null) {
            clazz = value.getClass();
        }
        // The message names both the value type and this serializer's class.
        serializers.reportBadDefinition(clazz, String.format(
                "Type id handling not implemented for type %s (by serializer of type %s)",
                clazz.getName(), getClass().getName()));
    }

    /**
     * @return Type of values this serializer handles; null by default
     */
    public Class<T> handledType() { return null; }

    /**
     * Returns null by default, matching isUnwrappingSerializer() returning false.
     */
    public JsonSerializer<?> unwrappingSerializer() {
        return null;
    }

    /**
     * Not supported by default.
     */
    public JsonSerializer<T> replaceDelegate(JsonSerializer<?> deRef) {
        throw new UnsupportedOperationException();
    }

    /**
     * The default ignores the transformer and returns the same instance.
     */
    public JsonSerializer<T> withFilterId(NameTransformer transformer) { return this; }

    public boolean isUnwrappingSerializer() { return false; }

    /**
     * The argument is ignored and this instance is returned.
     */
    public JsonSerializer<?> withIgnored(Object instance) {
        return this;
    }

    public boolean usesObjectId() {
        return false;
    }

    public Iterator<PropertyWriter> properties() {
        return EmptyIterator.emptyIterator();
    }

    /**
     * By default only null counts as empty. The provider is unused, so the deprecated overload may
     * pass null.
     */
    public boolean isEmpty(SerializerProvider provider, T value) {
        return (value == null);
    }

    /**
     * Calls {@link #isEmpty(SerializerProvider, Object)} with a null provider.
     */
    @Deprecated
    public boolean isEmpty(T value) { return isEmpty(null, value); }

    /**
     * Adds nothing beyond fixing the handled type to Object.
     */
    public abstract static class DefaultTypedSerializer
        extends JsonSerializer<Object>
    {
    }

    /**
     * Default implementation accepts any format.
     */
    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor,
            JavaType typeHint)
        throws SerializationError
    {
        visitor.expectAnyFormat(typeHint);
    }
}
