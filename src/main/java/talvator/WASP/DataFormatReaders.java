package talvator.WASP;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Simple container that aggregates
 * {@link ObjectReader} instances
 * and tries to detect data format being used by doing possible
 * matching.
 */
public class DataFormatReaders
{
    /**
     * Order matters: on equal strength the earlier reader wins, since a later one replaces the
     * best only with a strictly stronger level.
     */
    protected final ObjectReader[] readers;

    /**
     * A reader reaching this level ends the search at once.
     */
    protected final MatchLevel fullMatchStrength;

    /**
     * Levels below this are ignored even when nothing better exists.
     */
    protected final MatchLevel minMatchStrength;

    protected final int maxInputLookahead;

    /**
     * Bytes buffered from a stream for detection; input beyond this many bytes is never examined.
     */
    public final static int DEFAULT_MAX_INPUT_LOOKAHEAD = 64;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public DataFormatReaders(ObjectReader... readers) {
        // Defaults: stop at a solid match, accept anything from a weak match upward.
        this(readers, MatchLevel.SOLID_MATCH, MatchLevel.WEAK_MATCH, DEFAULT_MAX_INPUT_LOOKAHEAD);
    }

    public DataFormatReaders(Collection<ObjectReader> detectors) {
        // Copies the collection into an array, so later changes to the collection are not seen.
        this(detectors.toArray(new ObjectReader[detectors.size()]));
    }

    private DataFormatReaders(ObjectReader[] r, MatchLevel full, MatchLevel minimal, int maxInputLookahead)
    {
        readers = r;
        fullMatchStrength = full;
        minMatchStrength = minimal;
        this.maxInputLookahead = maxInputLookahead;
    }

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    /**
     * Method for locating best matching {@link ObjectReader}
     * for given input stream, buffering up to the configured
     * lookahead amount of bytes.
     *
     * @return Match result; has no reader if none matched.
     *
     * @throws IOException If reading data fails
     */
    public MatchResult findReaderByWeakMatch(final InputStream in) throws IOException
    {
        // Detection reads up to the lookahead size; those bytes stay in the result so the whole
        // document can still be parsed from MatchResult.
        return _findReaderBySolidMatch(new InputAccessor(in, new byte[maxInputLookahead]));
    }
    
    /**
     * Method for locating best matching {@link ObjectReader}
     * for given input document.
     *
     * @return Match result; has no reader if none matched.
     *
     * @throws IOException If reading data fails (will not occur for in-memory source content like byte arrays)
     */
    public MatchResult findReaderByWeakMatch(byte[]  fullInputDoc) throws IOException
    {
        // The whole array is available, so no stream is read.
        return _findReaderBySolidMatch(new InputAccessor(fullInputDoc));
    }

    /**
     * Method for locating best matching {@link ObjectReader}
     * for given part of the input document.
     *
     * @return Match result; has no reader if none matched.
     *
     * @throws IOException If reading data fails (will not occur for in-memory source content like byte arrays)
     */
    public MatchResult findReaderByWeakMatch(byte[] fullInputDoc, int offset, int length) throws IOException
    {
        return _findReaderBySolidMatch(new InputAccessor(fullInputDoc, offset, length));
    }

    /**
     * Returns this when unchanged; otherwise a new instance, since all fields are final.
     */
    public DataFormatReaders withMaxInputLookahead(int lookaheadBytes) {
        if (lookaheadBytes == maxInputLookahead) {
            return this;
        }
        return new DataFormatReaders(readers, fullMatchStrength, minMatchStrength, lookaheadBytes);
    }

    /**
     * Method that will create a new instance that uses specified minimum
     * match strength for succesful match; or if none reaches it, best
     * available weak match (if any).
     */
    public DataFormatReaders withMinimalMatch(MatchLevel minMatch) {
        if (minMatch == minMatchStrength) {
            return this;
        }
        return new DataFormatReaders(readers, fullMatchStrength, minMatch, maxInputLookahead);
    }

    /**
     * Method that will create a new instance that uses specified
     * match strength as the optimal match; match attempts will be stopped
     * if such a match is found.
     */
    public DataFormatReaders withOptimalMatch(MatchLevel optimalMatch) {
        if (optimalMatch == fullMatchStrength) {
            return this;
        }
        return new DataFormatReaders(readers, optimalMatch, minMatchStrength, maxInputLookahead);
    }

    public DataFormatReaders withConfig(DeserializationConfig config) {
        final int len = readers.length;
        ObjectReader[] r2 = new ObjectReader[len];
        for (int i = 0; i < len; ++i) {
            // Each reader is reconfigured into a new array; the original instance is left intact.
            r2[i] = readers[i].with(config);
        }
        return new DataFormatReaders(r2, fullMatchStrength, minMatchStrength,
                maxInputLookahead);
    }

    /**
     * The given array is used as is, not copied.
     */
    public DataFormatReaders withReaders(ObjectReader[] readers) {
        return new DataFormatReaders(readers, fullMatchStrength, minMatchStrength,
                maxInputLookahead);
    }

    public DataFormatReaders withContext(JavaType valueType) {
        final int len = readers.length;
        ObjectReader[] r2 = new ObjectReader[len];
        for (int i = 0; i < len; ++i) {
            r2[i] = readers[i].forType(valueType);
        }
        return new DataFormatReaders(r2, fullMatchStrength, minMatchStrength,
                maxInputLookahead);
    }

    /*
    /**********************************************************************
    /* Internal methods
    /**********************************************************************
     */

    private MatchResult _findReaderBySolidMatch(InputAccessor acc) throws IOException
    {
        ObjectReader bestMatch = null;
        MatchLevel bestMatchLevel = null;

        for (ObjectReader f : readers) {
            // Every reader probes from the start of the same buffered data.
            acc.reset();
            MatchLevel matchLevel = f.getFactory().hasFormat(acc);
            // Comparisons use enum ordinals, so MatchLevel constants must be declared from weakest
            // to strongest.
            if (matchLevel != null && matchLevel.ordinal() >= minMatchStrength.ordinal()) {
                // Strictly stronger only, so the first reader wins a tie.
                if (bestMatch == null || bestMatchLevel.ordinal() < matchLevel.ordinal()) {
                    bestMatch = f;
                    bestMatchLevel = matchLevel;
                    
                    // stop at the first match that is good enough
                    if (matchLevel.ordinal() >= fullMatchStrength.ordinal()) {
                        break;
                    }
                }
            }
        }
        // When no reader qualifies both are null; the result then reports no match and
        // INCONCLUSIVE strength.
        return acc.createMatch(bestMatch, bestMatchLevel);
    }

    /*
    /**********************************************************************
    /* Std object methods
    /**********************************************************************
     */
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0, len = readers.length; i < len; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(readers[i].getFactory().getFormatName());
        }
        sb.append(']');
        return sb.toString();
    }

    /*
    /**********************************************************************
    /* Helper classes
    /**********************************************************************
     */

    /**
     * Value class used for returning the best match made, along with
     * the data that was read while matching.
     */
    public static class MatchResult
    {
        /**
         * Underlying stream that is used for accessing data to match, if any;
         * {@code null} for cases where a byte array was used.
         */
        protected final InputStream inputStream;

        /**
         * Byte array for data being scanned.
         */
        protected final byte[] buffer;

        /**
         * Pointer of the first relevant byte in {@link #buffer}.
         */
        protected final int offset;

        /**
         * Number of relevant bytes available in {@link #buffer}, starting at
         * {@link #offset}.
         */
        protected final int length;
        
        /**
         * Data format that matched
         */
        protected final ObjectReader factory;
        
        /**
         * Strength of the match
         */
        protected final MatchLevel matchStrength;

        protected MatchResult(InputStream in, byte[] buffer, int offset, int length,
                ObjectReader f, MatchLevel strength)
        {
            this.inputStream = in;
            this.buffer = buffer;
            this.offset = offset;
            this.length = length;
            factory = f;
            matchStrength = strength;
        }

        /**
         * Accessor for {@link JsonParser} instance for reading document
         * content if match found.
         */
        public JsonParser createParser() throws IOException
        {
            // With no match this returns null rather than throwing.
            if (factory == null) {
                return null;
            }
            JsonFactory jf = factory.getFactory();
            if (inputStream == null) {
                // Array source: parses straight from the buffered slice.
                return jf.createParser(buffer, offset, length);
            }
            return jf.createParser(asInputStream());
        }

        public InputStream asInputStream() {
            if (inputStream == null) {
                return new ByteArrayInputStream(buffer, offset, length);
            }
            // Combines the bytes already read during detection with the rest of the stream, so
            // nothing read while matching is lost.
            return new MergedStream(null, inputStream, buffer, offset, length);
        }

        public MatchLevel getMatchStrength() {
            return (matchStrength == null) ? MatchLevel.INCONCLUSIVE : matchStrength;
        }

        /**
         * Accessor for currently best matching format detected
         * 
         * @return Name of the format that detector best matched
         */
        public String getFormatName2() {
            // Throws NullPointerException when nothing matched; check hasMatch first.
            return factory.getFactory().getFormatName();
        }

        /**
         * Accessor for currently best matching format detected
         *
         * @return Data format (reader) that detector best matched with input
         */
        public ObjectReader getFactory2() {
            return factory;
        }

        /**
         * Convenience method for checking whether match was done
         * or not.
         * 
         * @return True if there was a match; false if not
         */
        public boolean hasMatch() {
            return (factory != null);
        }
    }

    /**
     * Helper class used for encapsulating access, caching of accessed content.
     */
    protected class InputAccessor extends FormatInputAccessor.Std
    {
        public InputAccessor(InputStream in, byte[] buffer) {
            super(in, buffer);
        }
        
        public InputAccessor(byte[] buffer) {
            super(buffer);
        }

        public InputAccessor(byte[] buffer, int start, int end) {
            super(buffer, start, end);
        }

        public MatchResult createMatch(ObjectReader match, MatchLevel strength)
        {
            // Length is end minus start of the buffered region, e.g. start 0 and end 64 give 64.
            return new MatchResult(_in, _buffer, _bufferedStart, _bufferedEnd - _bufferedStart, match, strength);
        }
    }
}
