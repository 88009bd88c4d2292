/*
 * Writes a value taken from a bean through a delegate serializer, which is either fixed at
 * construction or found for the value's runtime class and kept in a per-instance cache.
 * Contextualization in b() derives a copy bound to a property, choosing the delegate, the type
 * serializer and the suppression rules from that property's inclusion setting. h() then reads
 * those rules to decide emptiness, while m() and n() write the value or a null. Subclasses supply
 * value access and the with...() factories, which b() and o() call to produce changed copies;
 * apart from the cache, the fields are final.
 */
package talvator.WASP;

import java.io.IOException;

/**
 * Base serializer for values that wrap a referenced value, which is written
 * by a delegate serializer known statically or located at runtime.
 */
public abstract class PropertySerializerBase<T>
        extends z20<T>
        implements b8
{
    private static final long serialVersionUID = 1L;

    /**
     * Sentinel stored in suppressableValue; h() compares against it by identity and then asks the
     * delegate serializer whether the value is empty instead of calling equals().
     */
    public final static Object nonEmptyMarker = yh.a.NON_EMPTY;

    /**
     * Static type declaration for the value.
     */
    protected final qg type;

    /**
     * Property this serializer was contextualized for; null for root values.
     */
    protected final z2 property;

    /**
     * Type information serializer for the referenced value, if any.
     */
    protected final d70 typeSerializer;

    /**
     * Value serializer, if known statically; null if it has to be located
     * for the runtime type of the value.
     */
    protected final jj<Object> serializer;

    /**
     * Name transformer to apply, if any (null if none).
     */
    protected final zo unwrapper;

    // // // Value suppression configuration

    /**
     * Value that indicates which referenced values are excluded from
     * serialization: if null, none besides null values; if nonEmptyMarker,
     * values the serializer considers empty; otherwise values that are
     * "equals" to it.
     */
    protected final Object suppressableValue;

    /**
     * Whether a null referenced value counts as empty.
     */
    protected final boolean suppressNulls;

    /**
     * Serializers located for runtime value types.
     */
    protected transient jx dynamicSerializers;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
       */

    public PropertySerializerBase(iy src,
            boolean known, d70 typeSer, jj<Object> ser)
    {
        // Root-level constructor: the declared type comes from src.i(), no property is bound, only
        // defaults apply to suppression, and the runtime cache starts from jx.c(); b() later
        // derives property-bound copies.
        super(src);
        type = src.i();
        property = null;
        typeSerializer = typeSer;
        serializer = ser;

        unwrapper = null;
        suppressableValue = null;
        suppressNulls = false;

        dynamicSerializers = jx.c();
    }

    /*
    /**********************************************************
    /* Helper methods
    /**********************************************************
       */

    private final jj<Object> findCachedSerializer(b10 provider,
            Class<?> type) throws fi {
        // Cache keyed by the value's runtime class; a hit skips all lookup below, so a given class
        // is resolved once per instance.
        jj<Object> ser = dynamicSerializers.n(type);
        if (ser == null) {
            // When the declared type's j() holds, the runtime class is first combined with the
            // declared type through provider.k and lookup uses that combined type; otherwise the
            // raw class goes to b0.
            if (this.type.j()) {
                qg t = provider.k(this.type, type);
                ser = provider.a0(t, property);
            } else {
                ser = provider.b0(type, property);
            }
            // The unwrapper is applied before caching, so cached serializers already carry the
            // name transformation.
            if (unwrapper != null) {
                ser = ser.o(unwrapper);
            }
            // The field takes m()'s return value; later lookups on this instance see the new
            // entry.
            dynamicSerializers = dynamicSerializers.m(type, ser);
        }
        return ser;
    }

    /**
     * Looks up a serializer for the declared type and property without touching the runtime cache;
     * used by b() and c().
     */
    private final jj<Object> findSerializer(b10 provider,
            qg type, z2 property) throws fi {
        jj<Object> ser = provider.a0(type, property);
        return ser;
    }

    /**
     * Decides whether a serializer can be chosen from the declared type alone; the checks run in a
     * fixed order, so X() returning true forces per-value lookup even when later checks or
     * annotations would say static.
     */
    protected boolean useStaticTyping(b10 provider,
            z2 property, qg serializationType)
    {
        if (serializationType.X()) {
            return false;
        }
        // r() or b0() on the type also settles it as static before any annotation is read.
        if (serializationType.r()) {
            return true;
        }
        if (serializationType.b0()) {
            return true;
        }
        // Otherwise check the annotations of the property, if any:
        final b0 config = provider.o();
        // Annotation lookup needs config, a property and its member; root values with no property,
        // and annotation results other than STATIC or DYNAMIC, fall through to the
        // USE_STATIC_TYPING feature.
        if ((config != null) && (property != null) && (property.getMember() != null)) {
            ij.b t = config.k0(property.getMember());
            if (t == ij.b.STATIC) {
                return true;
            } else if (t == ij.b.DYNAMIC) {
                return false;
            }
        }
        // If no annotations, just use the feature
        return provider.w(am.USE_STATIC_TYPING);
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
       */

    public qg getType() { return type; }

    /*
    /**********************************************************
    /* Contextualization
    /**********************************************************
       */

    @Override
    public jj<?> b(b10 provider,
            z2 property)
            throws fi
    {
        // The type serializer is rebound to the property first, since both the reuse check and the
        // copy below use the rebound instance.
        d70 typeSer = typeSerializer;
        if (typeSer != null) {
            typeSer = typeSer.b(property);
        }
        // A serializer from v() takes precedence; otherwise the existing one is passed through
        // provider.r0 with the property, or, when there is none, one is found for the declared
        // type only if useStaticTyping allows, else it stays null and is located per value at
        // write time.
        jj<?> newSer = v(provider, property);
        if (newSer == null) {
            newSer = serializer;
            if (newSer == null) {
                // No serializer yet: locate one now if the type may be used statically
                if (useStaticTyping(provider, property, type)) {
                    newSer = findSerializer(provider, type, property);
                }
            } else {
                newSer = provider.r0(newSer, property);
            }
        }
        PropertySerializerBase<T> ps;
        // Identity comparison: when property, type serializer and serializer are all unchanged,
        // this instance is reused instead of copied.
        if ((this.property == property) && (typeSerializer == typeSer)
                && (serializer == newSer)) {
            ps = this;
        } else {
            ps = withSerializer(property, typeSer, newSer, unwrapper);
        }

        // Root values have no property, so their suppression settings come only from the
        // constructor used.
        if (property != null) {
            // Inclusion settings of the property decide which values are suppressed
            yh.b inclV = property.f(
                    provider.q(), g());
            if (inclV != null) {
                yh.a incl = inclV.g();
                // USE_DEFAULTS keeps whatever suppression ps already carries.
                if (incl != yh.a.USE_DEFAULTS) {
                    Object valueToSuppress;
                    boolean suppressNulls;

                    switch (incl) {
                    // NON_DEFAULT suppresses nulls and values equal to j3.a's result for the
                    // declared type; an array result is passed through b1.b first, since an
                    // array's own equals() matches only itself.
                    case NON_DEFAULT:
                        valueToSuppress = j3.a(type);
                        suppressNulls = true;
                        if (valueToSuppress != null) {
                            if (valueToSuppress.getClass().isArray()) {
                                valueToSuppress = b1.b(valueToSuppress);
                            }
                        }
                        break;
                    case NON_ABSENT:
                        suppressNulls = true;
                        // NON_ABSENT picks the empty-check marker only when type.v() holds;
                        // otherwise just nulls are dropped.
                        valueToSuppress = type.v() ? nonEmptyMarker : null;
                        break;
                    // Example: NON_EMPTY gives (nonEmptyMarker, true), so h() reports a null as
                    // empty and asks the delegate serializer about any other value.
                    case NON_EMPTY:
                        suppressNulls = true;
                        valueToSuppress = nonEmptyMarker;
                        break;
                    case CUSTOM:
                        // CUSTOM builds the filter object from inclV.f(); a null filter only
                        // suppresses nulls, otherwise provider.v0 decides whether nulls are
                        // dropped too.
                        valueToSuppress = provider.u0(null, inclV.f());
                        if (valueToSuppress == null) {
                            suppressNulls = true;
                        } else {
                            suppressNulls = provider.v0(valueToSuppress);
                        }
                        break;
                    case NON_NULL:
                        valueToSuppress = null;
                        suppressNulls = true;
                        break;
                    // Any other inclusion suppresses nothing, not even nulls.
                    default:
                        valueToSuppress = null;
                        suppressNulls = false;
                        break;
                    }
                    // Compared with this instance's settings by identity, so an equal but distinct
                    // CUSTOM filter object still yields a new copy.
                    if ((suppressableValue != valueToSuppress)
                            || (this.suppressNulls != suppressNulls)) {
                        ps = ps.withSuppressableValue(valueToSuppress, suppressNulls);
                    }
                }
            }
        }
        return ps;
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
       */

    protected abstract Object getSerializedValue(T bean);

    /**
     * getSerializedValue feeds the emptiness test in h(), while this one supplies the value
     * actually written by m() and n().
     */
    protected abstract Object getPropertyValue(T bean);

    /**
     * Returning false makes h() report empty before any null or suppression check.
     */
    protected abstract boolean hasPropertyValue(T bean);

    /**
     * Forwards visiting to the delegate serializer with the declared type; typeHint is not used.
     * Without a fixed serializer, one is looked up for the declared type on each call, bypassing
     * the runtime cache.
     */
    @Override
    public void c(oh visitor,
            qg typeHint) throws fi
    {
        jj<Object> ser = serializer;
        if (ser == null) {
            ser = findSerializer(visitor.e(), type, property);
            if (unwrapper != null) {
                ser = ser.o(unwrapper);
            }
        }
        ser.c(visitor, type);
    }

    /*
    /**********************************************************
    /* Extended API
    /**********************************************************
       */

    public abstract PropertySerializerBase<T> withSuppressableValue(Object value,
            boolean suppressNulls);

    /**
     * Implementations return an instance with the given property, type serializer, serializer and
     * unwrapper; b() and o() call it only when one of these differs.
     */
    protected abstract PropertySerializerBase<T> withSerializer(z2 prop,
            d70 ts, jj<?> ser, zo unwrapper);

    /**
     * Emptiness test, in order: no value at all, null (decided by suppressNulls), no filter (never
     * empty), the empty-check marker, then equals(). Example: with suppressableValue Integer 0, a
     * value of 0 is empty and 5 is not.
     */
    @Override
    public boolean h(b10 provider, T bean)
    {
        if (!hasPropertyValue(bean)) {
            return true;
        }
        Object value = getSerializedValue(bean);
        if (value == null) {
            return suppressNulls; // is null suppressed?
        }
        if (suppressableValue == null) {
            return false;
        }
        jj<Object> ser = serializer;
        if (ser == null) {

            try {
                ser = findCachedSerializer(provider, value.getClass());
            } catch (fi e) { // checked exception cannot be passed on here
                throw new wz(e);
            }
        }
        if (suppressableValue == nonEmptyMarker) {
            return ser.h(provider, value);
        }
        return suppressableValue.equals(value);
    }

    /**
     * True exactly when an unwrapper is set.
     */
    @Override
    public boolean j() {
        return unwrapper != null;
    }

    /**
     * Writes the property value; a null is written through provider.R unless an unwrapper is set,
     * in which case nothing is written at all.
     */
    @Override
    public void m(T bean, com.fasterxml.jackson.core.JsonGenerator jgen,
            b10 provider) throws IOException
    {
        Object propValue = getPropertyValue(bean);
        // Null handling is bit different, check that first
        if (propValue == null) {
            if (unwrapper == null) {
                provider.R(jgen);
            }
            return;
        }
        jj<Object> ser = serializer;
        if (ser == null) { // Not passed yet? Need to fetch type, find serializer...
            ser = findCachedSerializer(provider, propValue.getClass());
        }
        // A stored type serializer routes writing through the delegate's n() so type information
        // is written with the value.
        if (typeSerializer != null) {
            ser.n(propValue, jgen, provider, typeSerializer);
        } else {
            ser.m(propValue, jgen, provider);
        }
    }

    /**
     * Same flow as m(), but always writes with the typeSer argument and ignores the stored
     * typeSerializer.
     */
    @Override
    public void n(T bean, com.fasterxml.jackson.core.JsonGenerator jgen,
            b10 provider, d70 typeSer)
            throws IOException
    {
        Object propValue = getPropertyValue(bean);
        // Null handling is bit different, check that first
        if (propValue == null) {
            if (unwrapper == null) {
                provider.R(jgen);
            }
            return;
        }
        jj<Object> ser = serializer;
        if (ser == null) {
            ser = findCachedSerializer(provider, propValue.getClass());
        }
        ser.n(propValue, jgen, provider, typeSer);
    }

    /**
     * Adds a name transformer: if the fixed serializer returns itself from o(), this instance is
     * returned unchanged; otherwise the transformer is combined with any existing unwrapper
     * through zo.a and a copy is made.
     */
    @SuppressWarnings("unchecked")
    @Override
    public jj<T> o(zo transformer)
    {
        jj<Object> ser = serializer;
        if (ser != null) {
            ser = (jj<Object>) ser.o(transformer);
            if (ser == serializer) {
                return this;
            }
        }
        // Chain with an existing unwrapper, if any
        zo chain = (unwrapper == null) ? transformer
                : zo.a(transformer, unwrapper);
        // With no fixed serializer, ser stays null and the copy differs only by its combined
        // unwrapper.
        if ((serializer != ser) || (unwrapper != chain)) {
            return (PropertySerializerBase<T>)
                    withSerializer(property, typeSerializer, ser, chain);
        }
        return this;
    }

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
       */

    /**
     * Copy constructor to use for deriving serializers for properties
     */
    protected PropertySerializerBase(PropertySerializerBase<?> src,
            z2 property, d70 typeSer,
            jj<?> ser, zo unwrapper,
            Object suppressableValue, boolean suppressNulls)
    {
        // Used by the with...() factories; the declared type is taken from src, while the runtime
        // cache restarts from jx.c(), so copies never share the cache of src, whose entries had
        // its unwrapper applied.
        super(src);
        type = src.type;
        dynamicSerializers = jx.c();

        this.property = property;
        typeSerializer = typeSer;
        serializer = (jj<Object>) ser;
        this.unwrapper = unwrapper;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }
}
