package talvator.WASP;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.Serializable;

/**
 * {@link PrettyPrinter} that writes structural characters without added
 * white space, taking its separator characters from a {@link Separators} instance.
 */
public class DefaultPrettyPrinter implements PrettyPrinter,
    Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Separator written between root-level values; if null, none is written.
     */
    protected String rootSeparator;

    /**
     * Supplies the separator characters between entries and values.
     */
    protected Separators separators;

    public DefaultPrettyPrinter() {
        // The root separator defaults to the PrettyPrinter constant turned into a string.
        this(PrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR.toString());
    }

    /**
     * @param rootSeparator Separator to use between root values; if null,
     *   no separator is printed.
     */
    public DefaultPrettyPrinter(String rootSeparator) {
        this.rootSeparator = rootSeparator;
        // Starts with the shared default separators until withSeparators replaces them.
        this.separators = PrettyPrinter.DEFAULT_SEPARATORS;
    }

    public void setRootSeparator(String rootSep) {
        rootSeparator = rootSep;
    }

    /**
     * Changes this instance and returns it rather than a copy, so every holder of this printer
     * sees the new separators.
     */
    public DefaultPrettyPrinter withSeparators(Separators separators) {
        this.separators = separators;
        return this;
    }

    @Override
    public void writeRootValueSeparator(JsonGenerator g) throws IOException
    {
        if (rootSeparator != null) {
            g.H0(rootSeparator);
        }
    }

    @Override
    public void writeStartObject(JsonGenerator g) throws IOException {
        g.writeRaw('{');
    }
    
    /**
     * Adds no line break or indentation, so entries follow the brace directly.
     */
    @Override
    public void beforeObjectEntries(JsonGenerator g) throws IOException {
    }

    /**
     * Method called after an object field / value pair has been written but
     * before another is started.
     */
    @Override
    public void writeObjectEntrySeparator(JsonGenerator g)
        throws IOException
    {
        g.writeRaw(separators.objectEntry());
    }

    /**
     * Method called between an object field name and its value.
     */
    @Override
    public void writeObjectFieldValueSeparator(JsonGenerator g)
        throws IOException
    {
        g.writeRaw(separators.objectFieldValue());
    }

    @Override
    public void writeEndObject(JsonGenerator g, int nrOfEntries)
        throws IOException
    {
        // nrOfEntries is ignored. An empty object prints as "{}".
        g.writeRaw('}');
    }

    @Override
    public void writeStartArray(JsonGenerator g)
        throws IOException
    {
        g.writeRaw('[');
    }

    /**
     * Adds nothing before the first value, so values follow the bracket directly.
     */
    @Override
    public void beforeArrayValues(JsonGenerator g)
        throws IOException
    {
    }

    /**
     * Method called after an array value has been written but
     * before another is started.
     */
    @Override
    public void writeArrayValueSeparator(JsonGenerator g)
        throws IOException
    {
        g.writeRaw(separators.arrayValue());
    }

    @Override
    public void writeEndArray(JsonGenerator g, int nrOfValues)
        throws IOException
    {
        // nrOfValues is ignored. An empty array prints as "[]".
        g.writeRaw(']');
    }
}
