/*
 * Collects characters written through the standard Writer API into a Jackson TextBuffer whose
 * segments come from the BufferRecycler given at construction, and hands the accumulated text back
 * as one String when drain is called.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.util.BufferRecycler;
import com.fasterxml.jackson.core.util.TextBuffer;

import java.io.Writer;

public final class BufferedStringWriter extends Writer {
    private final TextBuffer buffer;

    public BufferedStringWriter(BufferRecycler persistence) {
        buffer = new TextBuffer(persistence);
    }

    /**
     * The text is read out before releaseBuffers runs, because releasing resets the buffer and
     * returns its segments to the recycler, after which the content can no longer be read.
     */
    public String drain() {
        String sb = buffer.contentsAsString();
        buffer.releaseBuffers();
        return sb;
    }

    /**
     * All text lives in the buffer, so close and flush do nothing and the text stays available for
     * drain.
     */
    @Override
    public void close() {}

    @Override
    public void flush() {}

    @Override
    public void write(char[] caa) {
        buffer.append(caa, 0, caa.length);
    }

    @Override
    public void write(char[] caa, int start, int len) {
        buffer.append(caa, start, len);
    }

    @Override
    public void write(int c) {
        buffer.append((char)c);
    }

    @Override
    public Writer append(char c) {
        write(c);
        return this;
    }

    @Override
    public void write(String str) {
        buffer.append(str, 0, str.length());
    }

    @Override
    public Writer append(CharSequence csq) {
        final String str = csq.toString();
        buffer.append(str, 0, str.length());
        return this;
    }

    @Override
    public void write(String str, int offset, int len) {
        buffer.append(str, offset, len);
    }

    @Override
    public Writer append(CharSequence csq, int start, int end) {
        final String str = csq.subSequence(start, end).toString();
        buffer.append(str, 0, str.length());
        return this;
    }
}
