/*
 * Mapping exception type built on DatabindException; every constructor forwards to a superclass
 * constructor and the overridden getters return the superclass result unchanged. withProcessor and
 * prependPath set a field on this same instance and return it.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.JsonParser;

public class WaspMappingException extends DatabindException
{
    private static final long serialVersionUID = 2L;

    /* /**********************************************************
     * /* Construction
     * /********************************************************** */

    @Deprecated
    public WaspMappingException(String msg, JsonLocation loc) {
        super(msg, loc, null);
    }

    @Deprecated
    public WaspMappingException(String msg, JsonLocation loc, Throwable problem) {
        super(msg, loc, problem);
    }

    public WaspMappingException(JsonParser p, String msg) {
        super(p, msg);
    }

    public WaspMappingException(JsonParser p, String msg, Throwable problem) {
        super(p, msg, problem);
    }

    public WaspMappingException(JsonParser p, String msg, JsonLocation loc) {
        super(p, msg, loc);
    }

    public WaspMappingException(JsonParser p, String msg, JsonLocation loc, Throwable problem) {
        super(msg, loc, problem);
    }

    @Override
    public JsonParser getProcessor() {
        return super.getProcessor();
    }

    @Override
    public Reference getPath() {
        return super.getPath();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public String getOriginalMessage() {
        return super.getOriginalMessage();
    }

    @Override
    public WaspMappingException withProcessor(JsonParser p) {
        // Mutates and returns this, so no new exception is created.
        processor = p;
        return this;
    }

    @Override
    public WaspMappingException prependPath(Reference src) {
        // Assigns src as the whole path, replacing any previous value instead of combining with
        // it.
        path = src;
        return this;
    }
}
