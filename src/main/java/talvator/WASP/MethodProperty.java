/*
 * A deserialized bean property that stores each value by invoking a setter Method through
 * reflection. Each deserialize call reads a value from the parser. An explicit null token, or a
 * null result from an untyped deserializer, is either skipped or replaced by the null provider's
 * value before the setter runs. The with* methods build copies instead of changing this object.
 * Because the Method is transient, readResolve rebuilds the property from the annotated member
 * after Java deserialization. The "AndReturn" variants return the setter's non-null result in
 * place of the instance.
 */
package talvator.WASP;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * {@link SettableProperty} implementation that is based on
 * a setter method.
 */
public final class MethodProperty
    extends SettableProperty
{
    private static final long serialVersionUID = 1L; // as per serializable

    /**
     * Original annotated setter method that this property was based on.
     */
    protected final AnnotatedMethod _annotated;

    /**
     * Reference to the setter which is to be called.
     */
    protected final transient Method _setterMethod;

    /**
     * True if null values are skipped instead of being set.
     */
    protected final boolean _skipNulls;

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public MethodProperty(PropertyDefinition acc, JavaType type,
            TypeInfoReader typeDeser, AnnotationSet annotations,
            AnnotatedMethod annotated)
    {
        super(acc, type, typeDeser, annotations);
        _annotated = annotated;
        _setterMethod = annotated.c();
        // This must follow the super call, because _nullProvider is only available once the
        // superclass constructor has run.
        _skipNulls = NullProviders.skipsNulls(_nullProvider);
    }

    protected MethodProperty(MethodProperty src, ValueReader<?> deser,
            NullProvider nva) {
        super(src, deser, nva);
        _annotated = src._annotated;
        _setterMethod = src._setterMethod;
        // The flag is recomputed from the new provider, because it may skip nulls differently from
        // the source property's provider.
        _skipNulls = NullProviders.skipsNulls(nva);
    }

    protected MethodProperty(MethodProperty src, PropertyName newName) {
        super(src, newName);
        _annotated = src._annotated;
        _setterMethod = src._setterMethod;
        // Renaming keeps the deserializer and null provider, so the source's flag still applies.
        _skipNulls = src._skipNulls;
    }

    /**
     * Used by readResolve: everything is copied from the source except the setter, which is
     * supplied directly.
     */
    protected MethodProperty(MethodProperty src, Method m) {
        super(src);
        _annotated = src._annotated;
        _setterMethod = m;
        _skipNulls = src._skipNulls;
    }

    @Override
    public SettableProperty withName(PropertyName newName) {
        return new MethodProperty(this, newName);
    }

    @Override
    public SettableProperty withValueDeserializer(ValueReader<?> deser) {
        // Returning the same object when nothing changes avoids a needless copy.
        if (_valueDeserializer == deser) { return this; }
        // the null provider follows the value deserializer when both were the same
        NullProvider nvp = (_nullProvider == _valueDeserializer)
                ? deser
                : _nullProvider;
        return new MethodProperty(this, deser, nvp);
    }

    @Override
    public SettableProperty withNullProvider(NullProvider nva) {
        // Unlike withValueDeserializer, this always builds a new copy, even when the provider is
        // unchanged.
        return new MethodProperty(this, _valueDeserializer, nva);
    }

    @Override
    public void fixAccess(com.fasterxml.jackson.databind.a config) {
        _annotated.l(config.S(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /*
    /**********************************************************
    /* BeanProperty impl
    /**********************************************************
     */

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> acls) {
        // Returns null when no annotated member is held, instead of calling through it.
        return (_annotated == null) ? null : _annotated.d(acls);
    }

    @Override
    public AnnotatedMember getMember() {
        return _annotated;
    }

    /**
     * Called by Java deserialization: a copy of this property whose transient setter is taken
     * again from the annotated method.
     */
    Object readResolve() { return new MethodProperty(this, _annotated.c()); }

    /*
    /**********************************************************
    /* Setting values
    /**********************************************************
     */

    @Override
    public final void set(Object instance, Object value)
        throws IOException
    {
        try {
            // Any exception thrown by invoke, including a wrapped exception from the setter
            // itself, is passed to handleSetFailure together with the value.
            _setterMethod.invoke(instance, value);
        } catch (Exception e) {
            handleSetFailure(e, value);
        }
    }

    @Override
    public Object setAndReturn(Object instance, Object value)
            throws IOException
    {
        try {
            Object result = _setterMethod.invoke(instance, value);
            // A void setter makes invoke return null, so the instance is returned. A setter that
            // returns another object hands that object back to the caller instead.
            return (result == null) ? instance : result;
        } catch (Exception e) {
            handleSetFailure(e, value);
            // This is reached only when handleSetFailure returns without throwing.
            return null;
        }
    }

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public void deserializeAndSet(com.fasterxml.jackson.core.c p, com.fasterxml.jackson.databind.b ctxt,
            Object instance)
        throws IOException
    {
        Object value;

        // The VALUE_NULL branch never calls the value deserializer. The value is either dropped
        // entirely or replaced by the null provider's value.
        if (p.o0(JsonToken.VALUE_NULL)) {
            if (_skipNulls) {
                return;
            }
            value = _nullProvider.getNullValue(ctxt);
        } else if (_valueTypeDeserializer != null) {
            // The typed path does not check for a null result, so a null from deserializeWithType
            // goes to the setter as it is.
            value = _valueDeserializer.deserializeWithType(p, ctxt, _valueTypeDeserializer);
        } else {
            value = _valueDeserializer.deserialize(p, ctxt);
            // A null from the untyped deserializer is treated like a null token: it is skipped or
            // replaced.
            if (value == null) {
                if (_skipNulls) {
                    return;
                }
                value = _nullProvider.getNullValue(ctxt);
            }
        }
        try {
            _setterMethod.invoke(instance, value);
        } catch (Exception e) {
            // The parser is passed along with the exception and the value, so the failure handler
            // can report the input position.
            handleDeserializeFailure(p, e, value);
        }
    }

    @Override
    public Object deserializeSetAndReturn(com.fasterxml.jackson.core.c p,
            com.fasterxml.jackson.databind.b ctxt, Object instance)
        throws IOException
    {
        // NOTE: code duplication with `deserializeAndSet`, change there, check here
        Object value;

        // The same steps as deserializeAndSet, except that the typed and untyped branches are
        // tested in the opposite order and a skipped null returns the instance unchanged.
        if (p.o0(JsonToken.VALUE_NULL)) {
            if (_skipNulls) {
                return instance;
            }
            value = _nullProvider.getNullValue(ctxt);
        } else if (_valueTypeDeserializer == null) {
            value = _valueDeserializer.deserialize(p, ctxt);
            if (value == null) {
                if (_skipNulls) {
                    return instance;
                }
                value = _nullProvider.getNullValue(ctxt);
            }
        } else {
            value = _valueDeserializer.deserializeWithType(p, ctxt, _valueTypeDeserializer);
        }
        try {
            Object result = _setterMethod.invoke(instance, value);
            // As in setAndReturn, a null result from the setter falls back to the instance.
            return (result == null) ? instance : result;
        } catch (Exception e) {
            handleDeserializeFailure(p, e, value);
            return null;
        }
    }
}
