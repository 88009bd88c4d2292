/*
 * Writes one Map.Entry: a key serializer writes the key and a value serializer then writes the
 * value, unless the value is suppressed by the content-inclusion settings. createContextual builds
 * the configured instance: it takes key and content serializers from annotations on the property
 * when present, otherwise falls back to held or provider-found serializers, then derives
 * suppressNulls and suppressableValue from the property's inclusion rule and returns a new
 * instance through withResolved. When no value serializer is fixed, serializers are looked up per
 * runtime value class and cached in dynamicSerializers, which is replaced whenever a lookup yields
 * a new map.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Map;

/**
 * Serializer for {@link java.util.Map.Entry} types.
 */
@Indexed
public class MapEntrySerializer
        extends ContainerSerializer<Map.Entry<?, ?>>
        implements ContextualSerializer {

    /**
     * Sentinel compared by identity: when suppressableValue is this object, values are suppressed
     * if their serializer reports them empty rather than by equals.
     */
    public final static Object nonEmptyMarker = JsonInclude.Include.NON_EMPTY;

    /**
     * Declared type of the whole entry, also passed to the superclass by the public constructor.
     */
    protected final JavaType mapType;

    /**
     * Type of the entry values.
     */
    protected final JavaType valueType;

    /**
     * Declared key type, used to find the key serializer and the serializer for null keys.
     */
    protected final JavaType keyType;

    /**
     * Whether the value type is statically known
     */
    protected final boolean staticValueType;

    /**
     * Value serializer to use, if known
     */
    protected TypedSerializer<Object> valueSerializer;

    /**
     * Cache of value serializers keyed by runtime class; it starts empty in every constructor and
     * is swapped for the updated map that lookups return.
     */
    protected PropertySerializerMap dynamicSerializers;

    /**
     * Key serializer to use, if known
     */
    protected TypedSerializer<Object> keySerializer;

    /**
     * When non-null, values are written with type information through it
     */
    protected final BeanProperty property;

    /**
     * This is the information that indicates whether values contained in
     * this map instance suppressed or not, and how.
     */
    protected final Object suppressableValue;

    /**
     * Whether null values are suppressed
     */
    protected final boolean suppressNulls;

    /**
     * Property context used for serializer lookups
     */
    protected final BeanPropertyRef valueTypeSerializer;

    /*
    /**********************************************************
    /* Factory
    /**********************************************************
     */

    @Deprecated
    protected MapEntrySerializer(MapEntrySerializer src,
                                 BeanPropertyRef vts, BeanProperty property,
                                 TypedSerializer<?> keySerializer, TypedSerializer<?> valueSerializer) {
        // Carries over the source's suppressableValue and suppressNulls into the copy.
        this(src, vts, property, keySerializer, valueSerializer, src.suppressableValue, src.suppressNulls);
    }

    public MapEntrySerializer(JavaType mapType, JavaType keyType, JavaType valueType,
                              boolean staticValueType, BeanProperty property,
                              BeanPropertyRef vts) {
        super(mapType);
        this.mapType = mapType;
        this.keyType = keyType;
        this.valueType = valueType;
        this.staticValueType = staticValueType;
        this.property = property;
        valueTypeSerializer = vts;
        dynamicSerializers = PropertySerializerMap.emptyForProperties();

        // No content suppression at first; withContentInclusion or createContextual set it on a
        // new instance.
        suppressableValue = null;
        suppressNulls = false;
    }

    // the property and type serializer of the source are kept; the given ones are ignored
    protected MapEntrySerializer(MapEntrySerializer src, BeanPropertyRef vts,
                                 BeanProperty property, TypedSerializer<?> keySerializer,
                                 TypedSerializer<?> valueSerializer, Object suppressableValue, boolean suppressNulls) {
        super(Map.class, false);
        mapType = src.mapType;
        keyType = src.keyType;
        valueType = src.valueType;
        staticValueType = src.staticValueType;
        this.property = src.property;
        this.keySerializer = (TypedSerializer<Object>) keySerializer;
        this.valueSerializer = (TypedSerializer<Object>) valueSerializer;
        // A copy starts with an empty cache instead of the source's cached serializers, since its
        // value serializer may differ.
        dynamicSerializers = PropertySerializerMap.emptyForProperties();
        valueTypeSerializer = src.valueTypeSerializer;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    /*
    /**********************************************************
    /* Life cycle
    /**********************************************************
     */

    @Override
    public ContainerSerializer<?> withProperty(BeanProperty typeSer) {
        return new MapEntrySerializer(this,
                valueTypeSerializer, typeSer,
                keySerializer, valueSerializer,
                suppressableValue, suppressNulls);
    }

    /*
    /**********************************************************
    /* Extended API
    /**********************************************************
     */

    @Override
    public TypedSerializer<?> getContentSerializer() {
        return valueSerializer;
    }

    @Override
    public JavaType getContentType() {
        return valueType;
    }

    /*
    /**********************************************************
    /* Actual serialization
    /**********************************************************
     */

    /**
     * Helper method used for locating the primary serializer to use
     * for specified map.
     */
    protected final TypedSerializer<Object> resolveAndCacheSerializer(PropertySerializerMap serializers,
                                                                      JavaType type, ProviderContext provider) throws SerializationError {
        // The lookup returns the serializer together with a map that may include it; the cache
        // field is replaced only when that map is a different object.
        PropertySerializerMap.SerializerAndMapResult result = serializers.findAndAddPrimarySerializer(
                type, provider, valueTypeSerializer);
        if (serializers != result.map) {
            dynamicSerializers = result.map;
        }
        return result.serializer;
    }

    /**
     * Same caching as resolveAndCacheSerializer, but keyed by raw runtime class rather than a full
     * JavaType.
     */
    protected final TypedSerializer<Object> lookupDynamicSerializer(PropertySerializerMap serializers,
                                                                    Class<?> type, ProviderContext provider) throws SerializationError {
        PropertySerializerMap.SerializerAndMapResult result = serializers.findAndAddSecondarySerializer(
                type, provider, valueTypeSerializer);
        if (serializers != result.map) {
            dynamicSerializers = result.map;
        }
        return result.serializer;
    }

    @Override
    public boolean hasSingleElement(Map.Entry<?, ?> value) {
        // An entry always holds exactly one key and one value.
        return true;
    }

    @Override
    public boolean isEmpty(ProviderContext prov, Map.Entry<?, ?> value) {
        // Emptiness depends on the value alone. Example: with suppressNulls true a null value
        // counts as empty; with suppressableValue an Integer 0, a value of 0 counts as empty and 1
        // does not.
        Object v = value.getValue();
        if (v == null) {
            return suppressNulls;
        }
        // Without a suppressable value, any non-null value counts as non-empty.
        if (suppressableValue == null) {
            return false;
        }
        TypedSerializer<Object> ser = valueSerializer;
        // No fixed value serializer: use the cached one for the runtime class, or look it up and
        // cache it.
        if (ser == null) {
            Class<?> prvClass = v.getClass();

            ser = dynamicSerializers.serializerFor(prvClass);
            if (ser == null) {
                try {
                    ser = lookupDynamicSerializer(dynamicSerializers, prvClass, prov);
                } catch (SerializationError e) {
                    // A failed lookup is reported as non-empty rather than thrown, so the entry is
                    // kept.
                    return false;
                }
            }
        }
        // Identity check against the sentinel; any other object is compared by equals below.
        if (suppressableValue == nonEmptyMarker) {
            return ser.isEmpty(prov, v);
        }
        return suppressableValue.equals(v);
    }

    @Override
    public void serialize(Map.Entry<?, ?> value, JsonGenerator jgen,
                          ProviderContext provider) throws IOException {
        jgen.U0(value);
        serializeFields(value, jgen, provider);
        jgen.e0();
    }

    protected void serializeFields(Map.Entry<?, ?> value, JsonGenerator jgen,
                                   ProviderContext provider) throws IOException {
        final BeanProperty property = this.property;

        Object keyElem = value.getKey();
        // A null key uses the provider's null-key serializer; any other key uses keySerializer,
        // which createContextual resolves.
        TypedSerializer<Object> keySer = (keyElem == null) ? provider.findNullKeySerializer(keyType, valueTypeSerializer)
                : keySerializer;

        Object valueElem = value.getValue();
        TypedSerializer<Object> valueSer;
        // With suppressNulls set, a null value drops the whole entry: the return comes before the
        // key is written.
        if (valueElem == null) {
            if (suppressNulls) {
                return;
            }
            valueSer = provider.getDefaultNullValueSerializer();
        } else {
            valueSer = valueSerializer;
            if (valueSer == null) {
                Class<?> prvClass = valueElem.getClass();

                valueSer = dynamicSerializers.serializerFor(prvClass);
                if (valueSer == null) {
                    // Generic value types are specialized with the runtime class so type
                    // parameters survive; for example a declared List<String> holding an ArrayList
                    // becomes ArrayList<String>.
                    if (valueType.hasGenericTypes()) {
                        valueSer = resolveAndCacheSerializer(dynamicSerializers,
                                provider.constructSpecializedType(valueType, prvClass), provider);
                    } else {
                        valueSer = lookupDynamicSerializer(dynamicSerializers, prvClass, provider);
                    }
                }
            }
            // non-null; but should we suppress it?
            if (suppressableValue != null
                    && (suppressableValue == nonEmptyMarker && valueSer.isEmpty(provider, valueElem)
                    || suppressableValue.equals(valueElem))) {
                // Reached when suppressableValue is set and either it is the sentinel and the
                // serializer reports the value empty, or it equals the value; && binds tighter
                // than ||, which gives that grouping.
                return;
            }
        }
        // First, serialize key
        keySer.serialize(keyElem, jgen, provider);

        // The key is written only after the value has passed the suppression checks, so a
        // suppressed entry leaves no key behind.
        try {
            // And then value
            if (property == null) {
                valueSer.serialize(valueElem, jgen, provider);
            } else {
                // With a property set, the value goes through serializeWithType, which receives
                // that property for type information.
                valueSer.serializeWithType(valueElem, jgen, provider, property);
            }
        } catch (Exception e) {
            // The key's string form, "null" for a null key, identifies the failing entry in the
            // wrapped exception.
            wrapAndThrow(provider, e, value, "" + keyElem);
        }
    }

    @Override
    public void serializeWithType(Map.Entry<?, ?> value, JsonGenerator jgen,
                                  ProviderContext provider, BeanProperty typeSer) throws IOException {
        jgen.I(value);
        // The type prefix must be written before the fields and the suffix after them; the type id
        // is built for a START_OBJECT token.
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(jgen, typeSer.typeId(value, JsonToken.START_OBJECT));
        serializeFields(value, jgen, provider);
        typeSer.writeTypeSuffix(jgen, typeIdDef);
    }

    public MapEntrySerializer withContentInclusion(Object suppressableValue, boolean suppressNulls) {
        // Reference comparison: an equal but distinct suppressableValue still produces a new
        // instance.
        if ((this.suppressableValue == suppressableValue)
                && (this.suppressNulls == suppressNulls)) {
            return this;
        }
        return new MapEntrySerializer(this,
                valueTypeSerializer, property,
                keySerializer, valueSerializer,
                suppressableValue, suppressNulls);
    }

    public MapEntrySerializer withResolved(BeanPropertyRef vts,
                                           TypedSerializer<?> keySerializer, TypedSerializer<?> valueSerializer,
                                           Object suppressableValue, boolean suppressNulls) {
        // Always builds a new instance, even when nothing changes.
        return new MapEntrySerializer(this, vts, property, keySerializer, valueSerializer,
                suppressableValue, suppressNulls);
    }

    @Override
    public TypedSerializer<?> createContextual(ProviderContext provider,
                                               BeanPropertyRef property)
            throws SerializationError {
        AnnotationIntrospector intr = provider.getAnnotationIntrospector();
        Object newSuppressableValue = null;
        AnnotatedMember propertyAcc = (property == null) ? null : property.getMember();
        TypedSerializer<Object> keySer;
        TypedSerializer<Object> vSer;

        // Annotation lookups need both an introspector and an annotated member; without either,
        // both serializers start as null.
        if (propertyAcc != null && intr != null) {
            // serializers given by annotations on the property
            Object serDef = intr.findKeySerializer(propertyAcc);
            if (serDef != null) {
                keySer = provider.serializerInstance(propertyAcc, serDef);
            } else {
                keySer = null;
            }
            Object serDef2 = intr.findContentSerializer(propertyAcc);
            if (serDef2 != null) {
                vSer = provider.serializerInstance(propertyAcc, serDef2);
            } else {
                vSer = null;
            }
        } else {
            vSer = null;
            keySer = null;
        }
        // A content serializer from annotations takes precedence over the held valueSerializer;
        // the chosen one is then passed to findContextualConvertingSerializer.
        TypedSerializer<?> valueSer = findContextualConvertingSerializer(provider, property,
                vSer == null ? valueSerializer : vSer);
        // If still none, a statically typed value type other than Object gets its serializer now;
        // otherwise it stays null and serializeFields resolves one per runtime class.
        if (valueSer == null && staticValueType && !valueType.isJavaLangObject()) {
            valueSer = provider.findValueSerializer(valueType, property);
        }
        // Key precedence mirrors the value: annotation first, then the held keySerializer.
        if (keySer == null) {
            keySer = keySerializer;
        }
        // With no key serializer yet, one is found for keyType; an existing one is contextualized
        // for this property instead.
        TypedSerializer<?> resolvedKeySer = (keySer == null)
                ? provider.findKeySerializer(keyType, property)
                : provider.handleSecondaryContextualization(keySer, property);

        // Starts from the current setting; it survives only when the property gives no explicit
        // content inclusion.
        boolean newSuppressNulls = suppressNulls;
        JsonInclude.Value incl;
        JsonInclude.Include incV;
        if (property != null
                && (incl = property.findPropertyInclusion(provider.getConfig(), null)) != null
                && (incV = incl.getContentInclusion()) != JsonInclude.Include.USE_DEFAULTS) {
            // Any explicit content inclusion suppresses nulls by default; the cases below narrow
            // or replace that.
            newSuppressNulls = true;

            switch (incV) {
                case NON_DEFAULT:
                    // NON_DEFAULT suppresses values equal to the value type's default; array
                    // defaults are passed through ArrayUtil.copyArray.
                    newSuppressableValue = BeanUtil.getDefaultValue(valueType);
                    if (newSuppressableValue != null && newSuppressableValue.getClass().isArray()) {
                        newSuppressableValue = ArrayUtil.copyArray(newSuppressableValue);
                    }
                    break;
                case NON_ABSENT:
                    // NON_ABSENT uses the emptiness sentinel only for reference types; for other
                    // types only nulls are suppressed.
                    if (valueType.isReferenceType()) {
                        newSuppressableValue = nonEmptyMarker;
                    }
                    break;
                case NON_EMPTY:
                    newSuppressableValue = nonEmptyMarker;
                    break;
                case CUSTOM:
                    // CUSTOM uses the filter object itself as suppressableValue, so its equals
                    // decides suppression; if no filter is produced, only nulls are suppressed.
                    newSuppressableValue = provider.includeFilterInstance(null, incl.getFilterId());
                    if (newSuppressableValue == null) {
                        break;
                    }
                    // The filter also decides whether nulls are suppressed, overriding the true
                    // set above.
                    newSuppressNulls = provider.includeFilterSuppressNulls(newSuppressableValue);
                    break;
                case NON_NULL:
                    break;
                default:
                    // Any other inclusion, such as ALWAYS, turns null suppression off and leaves
                    // no suppressable value.
                    newSuppressNulls = false;
                    break;
            }
        } else {
            // No explicit content inclusion: keep the current suppressable value along with the
            // current suppressNulls.
            newSuppressableValue = suppressableValue;
        }
        return withResolved(property, resolvedKeySer, valueSer, newSuppressableValue, newSuppressNulls);
    }
}
