/*
 * Writes Boolean and boolean values as JSON booleans, with a nested variant that writes them as
 * numbers. The primitive flag picks Boolean.TYPE or Boolean.class as the handled type.
 * createContextual reads the property's format override: a numeric shape swaps this serializer for
 * BooleanAsIntSerializer, and that variant swaps back when the shape is not numeric. Both
 * constructors take the same primitive flag, so switching keeps the wrapper-or-primitive
 * distinction.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Serializer for {@link Boolean} values and primitive {@code boolean}s,
 * written as JSON boolean values.
 */
@Indexed
public final class BooleanSerializer extends BaseSerializer<Object>
    implements ContextualSerializer
{
    private static final long serialVersionUID = 1L;
    
    /**
     * True when this instance handles primitive boolean. It picks the handled type and decides the
     * nullability flag given to the schema.
     */
    protected final boolean primitive;

    public BooleanSerializer(boolean primitive) {
        super(primitive ? Boolean.TYPE : Boolean.class, false);
        this.primitive = primitive;
    }

    /*
    /**********************************************************************
    /* Contextualization (support for property annotations)
    /**********************************************************************
     */

    /**
     * Switches to the as-number variant when the property's format
     * asks for a numeric shape.
     */
    @Override
    public TypedSerializer<?> createContextual(ProviderContext serializers,
            BeanPropertyRef property) throws SerializationError
    {
        // The override is looked up against Boolean.class for both the wrapper and the primitive
        // form, so one format rule covers both.
        final FormatSpec.FormatOverride format = findFormatOverrides(serializers, property,
                Boolean.class);
        if (format != null) {
            if (format.getShape().isNumeric()) {
                return new BooleanAsIntSerializer(primitive);
            }
        }
        // With no override, or a shape that is not numeric, the existing instance is reused as is.
        return this;
    }

    /*
    /**********************************************************************
    /* JsonSerializer implementation
    /**********************************************************************
     */

    @Override
    public void acceptJsonFormatVisitor(FormatVisitorWrapper visitor, JavaType typeHint)
            throws SerializationError {
        visitor.expectBooleanFormat(typeHint);
    }

    @Override
    public SchemaNode getSchema(ProviderContext provider, Type typeHint) 
    {
        // Passes !primitive, so the wrapper form gets true and primitive boolean gets false.
        return createSchemaNode("boolean", !primitive);
    }

    @Override
    public void serialize(Object value, JsonGenerator g, ProviderContext provider)
        throws IOException
    {
        // Boolean.TRUE.equals is false for null and for any non-Boolean object, so those values
        // write false rather than throwing.
        g.writeBoolean(Boolean.TRUE.equals(value));
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g, ProviderContext provider,
            BeanProperty property)
        throws IOException
    {
        // Writes the same bare boolean as serialize, with no type id added.
        g.writeBoolean(Boolean.TRUE.equals(value));
    }

    /**
     * Numeric shape of the boolean serializer, chosen by createContextual when the property format
     * asks for a number.
     */
    static final class BooleanAsIntSerializer extends BaseSerializer<Object>
        implements ContextualSerializer
    {
        private static final long serialVersionUID = 1L;

        protected final boolean primitive;

        public BooleanAsIntSerializer(boolean primitive) {
            super(primitive ? Boolean.TYPE : Boolean.class, false);
            this.primitive = primitive;
        }

        @Override
        public TypedSerializer<?> createContextual(ProviderContext serializers,
                BeanPropertyRef property) throws SerializationError
        {
            final FormatSpec.FormatOverride format = findFormatOverrides(serializers, property, Boolean.class);
            if (format != null) {
                // Only a shape that is not numeric switches back. With no override, this instance
                // stays in use.
                if (!format.getShape().isNumeric()) {
                    return new BooleanSerializer(primitive);
                }
            }
            return this;
        }

        @Override
        public void acceptJsonFormatVisitor(FormatVisitorWrapper visitor, JavaType typeHint)
                throws SerializationError {
            // Reports an int number type to format visitors, matching the 0 and 1 this variant
            // writes.
            visitIntFormat(visitor, typeHint, JsonParser.NumberType.INT);
        }

        @Override
        public void serialize(Object value, JsonGenerator g, ProviderContext provider)
            throws IOException
        {
            // Boolean.FALSE becomes 0 and Boolean.TRUE becomes 1.
            g.writeNumber(Boolean.FALSE.equals(value) ? 0 : 1);
        }

        @Override
        public final void serializeWithType(Object value, JsonGenerator g, ProviderContext provider,
                BeanProperty property)
            throws IOException
        {
            g.writeBoolean(Boolean.TRUE.equals(value));
        }
    }
}
