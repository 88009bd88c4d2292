/*
 * Writes an InetAddress as a single JSON string, either the numeric address or the host part of
 * InetAddress.toString(). The mode is fixed per instance: createContextual reads the format shape
 * for the property and returns a new serializer when the wanted mode differs. serializeWithType
 * wraps the plain serialize call between two TypeSerializer calls, using a type id built with
 * VALUE_STRING as the token.
 */
package talvator.WASP;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Serializer for {@link InetAddress} values.
 */
public class InetAddressSerializer
    extends BaseSerializer<InetAddress>
    implements ContextualSerializer
{
    /**
     * Whether the numeric host address is written instead of the host part
     * of what {@link InetAddress#toString()} returns.
     */
    protected final boolean _asNumeric;

    /**
     * The no-argument form writes the textual host part, not the numeric address.
     */
    public InetAddressSerializer() {
        this(false);
    }

    public InetAddressSerializer(boolean asNumeric)
    {
        super(InetAddress.class);
        _asNumeric = asNumeric;
    }

    @Override
    public void serialize(InetAddress value, com.fasterxml.jackson.core.b g, SerializerProvider provider)
        throws IOException
    {
        String str;
        if (_asNumeric) {
            str = value.getHostAddress();
        } else {
            str = value.toString().trim();
            int ix = str.indexOf('/');
            if (ix >= 0) {
                if (ix == 0) { // missing hostname
                    str = str.substring(1);
                } else { // otherwise let's just truncate
                    str = str.substring(0, ix);
                }
            }
        }
        g.Y0(str);
    }

    @Override
    public void serializeWithType(InetAddress value, com.fasterxml.jackson.core.b g,
            SerializerProvider ctxt, TypeSerializer typeSer)
        throws IOException
    {
        WritableTypeId typeIdDef = typeSer.o(g,
                typeSer.h(value, InetAddress.class, JsonToken.VALUE_STRING));
        serialize(value, g, ctxt);
        typeSer.v(g, typeIdDef);
    }

    /**
     * Uses the numeric form when the format shape is numeric or ARRAY,
     * the textual form otherwise.
     */
    @Override
    public JsonSerializer<?> createContextual(SerializerProvider serializers,
            BeanProperty property)
        throws JsonMappingException
    {
        FormatSpec.FormatOverride format = findFormatOverrides(serializers,
                property, handledType());
        boolean asNumeric = false;
        if (format != null) {
            FormatSpec.FormatShape shape = format.getShape();
            asNumeric = shape.isNumeric()
                    || (shape == FormatSpec.FormatShape.ARRAY);
        }
        // The current instance is reused when its flag already matches, so a new serializer is
        // created only when the mode changes.
        if (asNumeric != _asNumeric) {
            return new InetAddressSerializer(asNumeric);
        }
        return this;
    }
}
