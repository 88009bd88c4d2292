/*
 * Serializes an InetSocketAddress as one text of the form host:port. It prefers the host name and
 * falls back to the address literal when no name is known. The typed variant wraps that same text
 * between a type prefix and a type suffix, both obtained from the BeanProperty.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class InetSocketAddressSerializer
    extends BaseSerializer<InetSocketAddress>
{
    public InetSocketAddressSerializer() {
        super(InetSocketAddress.class);
    }

    @Override
    public void serialize(InetSocketAddress addr, JsonGenerator g,
                          SerializerProvider provider)
        throws IOException
    {
        String str;

        // A null address means the socket address was never resolved, so the host name is the only
        // text available.
        InetAddress address = addr.getAddress();
        if (address == null) { // unresolved:
            str = addr.getHostName();
        } else {
            str = address.toString().trim();
        }
        int ix = str.indexOf('/');
        if (ix >= 0) {
            if (ix == 0) { // missing hostname
                str = str.substring(1);
                // IPv6 literals contain colons, so brackets keep the appended port separable:
                // "/0:0:0:0:0:0:0:1" with port 80 ends as "[0:0:0:0:0:0:0:1]:80".
                if (address instanceof Inet6Address) { // add brackets
                    str = "[" + str + "]";
                }
            } else { // otherwise, keep only the host name
                str = str.substring(0, ix);
            }
        }
        str = str + ":" + addr.getPort();
        g.Y0(str);
    }

    @Override
    public void serializeWithType(InetSocketAddress addr, JsonGenerator g,
                                  SerializerProvider provider,
                                  BeanProperty property)
        throws IOException
    {
        // The type id is requested for a string-token value, matching the single text that
        // serialize produces between the prefix and the suffix.
        TypeIdState typeIdState = property.writeTypePrefix(g, property.typeId(addr, InetSocketAddress.class, JsonToken.VALUE_STRING));
        serialize(addr, g, provider);
        property.writeTypeSuffix(g, typeIdState);
    }
}
