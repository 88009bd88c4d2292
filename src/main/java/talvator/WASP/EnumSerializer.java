package talvator.WASP;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Set;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.SerializationConfig;

/**
 * Serializer for enum values.
 *<p>
 * Required type information is gathered using {@link EnumValues},
 * and actual serialization is through either enumeration index or String (serialized
 * name or <code>toString()</code>).
 */
@Indexed
public class EnumSerializer
        extends BaseSerializer<Enum<?>>
        implements ContextualSerializer {
    /**
     * Fixed serialization version; change it only when the serialized form of this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Supplies the enum class and each constant's serialized name; set once and never replaced.
     */
    protected final EnumValues enumValues;

    /**
     * Setting for whether Enums are to be serialized using their ordinal
     * index or not: if null, will be determined by
     * {@link SerializationFeature#WRITE_ENUMS_USING_INDEX}.
     */
    protected final Boolean writeIndex;

    /**
     * A null writeIndex leaves the choice to WRITE_ENUMS_USING_INDEX at write time, while TRUE or
     * FALSE fixes it for every value.
     */
    public EnumSerializer(EnumValues v,
                          Boolean writeIndex) {
        super(v.getEnumClass(), false);
        enumValues = v;
        this.writeIndex = writeIndex;
    }

    /**
     * Method called to resolve from the format shape whether values are to be
     * serialized as index: string shapes give false, numeric and array shapes
     * give true, unspecified shapes give the default, and other shapes are rejected.
     */
    protected static Boolean resolveShape(Class<?> enumType,
                                          FormatSpec.FormatOverride format,
                                          boolean isClass, Boolean defaultValue) {
        // A missing format is treated the same as a format with no shape.
        FormatSpec.FormatShape shape = (format == null) ? null : format.getShape();
        if (shape == null || shape == FormatSpec.FormatShape.ANY
                || shape == FormatSpec.FormatShape.SCALAR) {
            return defaultValue;
        }
        if (shape == FormatSpec.FormatShape.STRING
                || shape == FormatSpec.FormatShape.NATURAL) {
            return Boolean.FALSE;
        }
        if (shape.isNumeric() || shape == FormatSpec.FormatShape.ARRAY) {
            return Boolean.TRUE;
        }
        // The message says whether the bad shape came from a class or a property annotation, so
        // the source can be found.
        String s = String.format("Unsupported serialization shape (%s) for Enum %s, not supported as %s annotation",
                shape, enumType.getName(), isClass ? "class" : "property");
        throw new IllegalArgumentException(s);
    }

    /**
     * Factory method; the index setting is resolved from the class-level format.
     */
    public static EnumSerializer construct(Class<?> enumClass, SerializationConfig config,
                                           PropertyInfo property, FormatSpec.FormatOverride format)
    {
        EnumValues values = EnumValues.constructFor(config, (Class) enumClass);
        // Null default: with no class-level shape, the global feature decides at each call.
        Boolean serializeAsIndex = resolveShape(enumClass, format, true, null);
        return new EnumSerializer(values, serializeAsIndex);
    }

    /**
     * Method called to check whether the ordinal index is to be used for serialization.
     */
    protected final boolean usesIndex(ProviderContext provider) {
        // An explicit shape setting always wins over the global feature.
        if (writeIndex != null) {
            return writeIndex.booleanValue();
        }
        return provider.isEnabled(SerializationFeature.WRITE_ENUMS_USING_INDEX);
    }

    public EnumValues getEnumValues() {
        return enumValues;
    }

    @Override
    public final void serialize(Enum<?> en, JsonGenerator jg, ProviderContext provider)
            throws IOException
    {
        // Index beats toString, and toString beats the serialized name. For example, the first
        // declared constant is written as 0 when the index is used.
        if (usesIndex(provider)) {
            jg.m0(en.ordinal());
            return;
        }

        if (provider.isEnabled(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)) {
            jg.Y0(en.toString());
            return;
        }
        jg.W0(enumValues.serializedValue(en));
    }

    @Override
    public JsonSerializer<?> createContextual(ProviderContext prov,
                                              BeanPropertyRef property) throws SerializationError
    {
        // Property-level format is looked up for the handled enum type.
        FormatSpec.FormatOverride format = findFormatOverride(prov,
                property, handledType());
        if (format != null) {
            // A property may have property-annotation overrides
            Boolean serializeAsIndex = resolveShape(handledType(), format, false, writeIndex);
            // Reference comparison works because resolveShape returns either Boolean.TRUE,
            // Boolean.FALSE or the writeIndex reference itself. A new serializer is built only
            // when the property changes the setting.
            if (serializeAsIndex != writeIndex) {
                return new EnumSerializer(enumValues, serializeAsIndex);
            }
        }
        return this;
    }

    @Override
    public void describeEnumNames(FormatVisitorWrapper visitor, JavaType typeHint)
            throws SerializationError
    {
        ProviderContext prov = visitor.getProvider();
        // Must match serialize: when the index is used, the values are described as ints, not
        // names.
        if (usesIndex(prov)) {
            visitIntFormat(visitor, typeHint, JsonParser.NumberType.INT);
            return;
        }
        StringArrayVisitor stringV = visitor.expectStringFormat(typeHint);
        if (stringV != null) {
            // Keeps declaration order and drops duplicates, such as two constants with the same
            // toString().
            Set<String> enums = new LinkedHashSet<>();

            // With `SerializationFeature.WRITE_ENUMS_USING_TO_STRING` list the
            // `toString()` values, otherwise the serialized names
            if (prov != null && prov.isEnabled(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)) {
                for (Enum<?> e : enumValues.enums()) {
                    enums.add(e.toString());
                }
            } else {
                for (EnumValue v : enumValues.values()) {
                    enums.add(v.getValue());
                }
            }
            stringV.enumTypes(enums);
        }
    }

    @Override
    public SchemaNode getSchema(ProviderContext prov, Type typeHint)
    {
        // The schema type follows the same index check as serialize.
        if (usesIndex(prov)) {
            return createSchemaNode("integer", true);
        }
        SchemaObject schema = createSchemaNode("string", true);
        // we may know exact values; if so, include:
        if (typeHint != null) {
            JavaType type = prov.constructType(typeHint);
            if (type.isEnumType()) {
                SchemaArray enums = schema.putArray("enum");
                for (EnumValue en : enumValues.values()) {
                    enums.add(en.getValue());
                }
            }
        }
        return schema;
    }

}
