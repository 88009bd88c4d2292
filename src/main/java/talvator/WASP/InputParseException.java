/*
 * Exception type that passes its first argument, message and cause unchanged to
 * WaspMappingException, adding no state.
 */
package talvator.WASP;

public class InputParseException
    extends WaspMappingException
{
    private static final long serialVersionUID3 = 1L;

    public InputParseException(com.fasterxml.jackson.core.c p,
            String msg, Exception cause) {
        super(p, msg, cause);
    }
}
