/*
 * Writes deserialized JSON values straight into one reflected Field of a target object. Each
 * deserialize method first checks the current token: a JSON null, or a null result from the plain
 * value deserializer, is either skipped or replaced by the null provider's value, while a type
 * deserializer, when present, routes parsing through deserializeWithType. None of the with*
 * methods mutate this instance; they return it or build a copy through a protected constructor
 * that shares the source's annotated member and Field. Failures from the reflective write are
 * handed to the inherited _throwAsIOE helpers.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * A simple concrete implementation of property introspected
 * by a {@link AnnotatedField}.
 */
public final class FieldProperty
        extends SettableProperty
{
    private static final long serialVersionUID = 1L;

    /**
     * Annotated field being used as the mutator (setter)
     */
    protected final AnnotatedField annotatedMember;

    /**
     * Being transient, it is skipped by Java serialization; the single-argument copy constructor
     * reads it again from annotatedMember.
     */
    protected final transient Field field;

    /**
     * When true, a null input returns without touching the field, so the field keeps whatever
     * value the instance already had.
     */
    protected final boolean skipNulls;

    /*
    /**********************************************************************
    /* Construction
    /**********************************************************************
     */

    public FieldProperty(BeanPropertyDefinition propDef,
                         JavaType type, TypeDeserializer typeDeser,
                         Annotations contextAnnotations,
                         AnnotatedField field)
    {
        super(propDef, type, typeDeser, contextAnnotations);
        annotatedMember = field;
        this.field = annotatedMember.getAnnotated();
        // Derived from the inherited nullProvider field, which is why it follows the super call.
        skipNulls = NullsConstantProvider.isSkipper(nullProvider);

    }

    /**
     * Used when the value reader or null provider changes, so skipNulls is recomputed from the new
     * provider rather than copied.
     */
    protected FieldProperty(FieldProperty src, ValueReader<?> valueReader, NullProvider nullProvider)
    {
        super(src, valueReader, nullProvider);
        annotatedMember = src.annotatedMember;
        field = src.field;
        skipNulls = NullsConstantProvider.isSkipper(nullProvider);
    }

    /**
     * A rename leaves null handling alone, so skipNulls is copied as is.
     */
    protected FieldProperty(FieldProperty src, PropertyName newName)
    {
        super(src, newName);
        annotatedMember = src.annotatedMember;
        field = src.field;
        skipNulls = src.skipNulls;
    }

    protected FieldProperty(FieldProperty src)
    {
        super(src);
        annotatedMember = src.annotatedMember;
        Field f = annotatedMember.getAnnotated();
        // sanity check
        if (f == null) {
            throw new IllegalArgumentException("Missing field (broken JDK (de)serialization?)");
        }
        field = f;
        skipNulls = src.skipNulls;
    }

    @Override
    public void set(Object instance, Object value) throws IOException {
        try {
            // Any exception from Field.set, such as IllegalAccessException or an
            // IllegalArgumentException for a value of the wrong type, is passed to _throwAsIOE
            // together with the value.
            field.set(instance, value);
        } catch (Exception e) {
            _throwAsIOE(e, value);
        }
    }

    @Override
    public Object setAndReturn(Object instance, Object value) throws IOException {
        try {
            field.set(instance, value);
        } catch (Exception e) {
            _throwAsIOE(e, value);
        }
        // Returns the target, not the value, so callers keep working with the same instance.
        return instance;
    }

    @Override
    public SettableProperty withName(PropertyName newName) {
        return new FieldProperty(this, newName);
    }

    @Override
    public SettableProperty withNullProvider(NullProvider nva) {
        return new FieldProperty(this, valueDeserializer, nva);
    }

    @Override
    public SettableProperty withValueReader(ValueReader<?> deser) {
        // Same reader by identity: no copy is needed, so this is returned unchanged.
        if (valueDeserializer == deser) {
            return this;
        }
        // keep the null provider in sync with the value deserializer if they were the same
        NullProvider nvp = (valueDeserializer == nullProvider)
                ? deser : nullProvider;
        // For example, if one object served as both reader and null provider, the copy gets deser
        // for both; otherwise only the reader changes.
        return new FieldProperty(this, deser, nvp);
    }

    // creates a copy that looks up the field again
    Object copy() {
        return new FieldProperty(this);
    }

    /*
    /**********************************************************************
    /* BeanProperty impl
    /**********************************************************************
     */

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> acls)
    {
        // Returns null when there is no annotated member instead of throwing.
        return (annotatedMember == null) ? null : annotatedMember.getAnnotation(acls);
    }

    @Override
    public AnnotatedMember getMember() { return annotatedMember; }

    /*
    /**********************************************************************
    /* Deserialization
    /**********************************************************************
     */

    @Override
    public void deserializeAndSet(JsonParser p, DeserializationContext ctxt,
                                  Object instance) throws IOException
    {
        Object value;
        // A JSON null never reaches the value deserializer; it goes straight to the
        // skip-or-substitute rule.
        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNulls) {
                return;
            }
            value = nullProvider.getNullValue(ctxt);
        } else if (typeDeserializer != null) {
            value = valueDeserializer.deserializeWithType(p, ctxt, typeDeserializer);
        } else {
            value = valueDeserializer.deserialize(p, ctxt);
            // A plain deserializer may also produce null for a non-null token; that case follows
            // the same rule as a JSON null token.
            if (value == null) {
                if (skipNulls) {
                    return;
                }
                value = nullProvider.getNullValue(ctxt);
            }
        }
        try {
            field.set(instance, value);
        } catch (Exception e) {
            // Write failures go through the parser-aware helper, which receives p along with the
            // exception and the value.
            _throwAsIOEWithParser(p, e, value);
        }
    }

    @Override
    public Object deserializeSetAndReturn(JsonParser p,
                                          DeserializationContext ctxt, Object instance) throws IOException
    {
        // Same steps as deserializeAndSet, except that every exit, skipped nulls included, returns
        // the instance.
        Object value;
        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNulls) {
                return instance;
            }
            value = nullProvider.getNullValue(ctxt);
        } else if (typeDeserializer != null) {
            value = valueDeserializer.deserializeWithType(p, ctxt, typeDeserializer);
        } else {
            value = valueDeserializer.deserialize(p, ctxt);
            if (value == null) {
                if (skipNulls) {
                    return instance;
                }
                value = nullProvider.getNullValue(ctxt);
            }
        }
        try {
            field.set(instance, value);
        } catch (Exception e) {
            _throwAsIOEWithParser(p, e, value);
        }
        return instance;
    }

    @Override
    public void fixAccess(DeserializationConfig config) {
        // Delegates accessibility handling for the field to ClassUtil.checkAndFixAccess, passing
        // whether OVERRIDE_PUBLIC_ACCESS_MODIFIERS is enabled in the given config.
        ClassUtil.checkAndFixAccess(field,
                config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));

    }
}
