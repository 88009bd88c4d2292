/*
 * Adapts a DataOutput sink to the OutputStream API so stream-based writers can feed it; each write
 * overload passes its bytes straight to the wrapped output, with no buffering or state of its own.
 */
package talvator.WASP;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream that writes everything through to a wrapped {@link DataOutput}.
 */
public class DataOutputAdapter extends OutputStream {

    protected final DataOutput output;

    public DataOutputAdapter(final DataOutput output) {
        this.output = output;
    }

    @Override
    public void write(final int b) throws IOException {
        output.write(b);
    }

    @Override
    public void write(final byte[] b) throws IOException {
        output.write(b, 0, b.length);
    }

    @Override
    public void write(final byte[] b, final int offset, final int length) throws IOException {
        output.write(b, offset, length);
    }

}
