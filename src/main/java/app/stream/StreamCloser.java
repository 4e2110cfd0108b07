/*
 * Adapts a Stream to Closeable so it can be used in try-with-resources; wrap replaces a null
 * argument with Stream.empty(), so a wrapper it returns never holds null.
 */
package app.stream;

import java.io.Closeable;
import java.util.stream.BaseStream;
import java.util.stream.Stream;

public final class StreamCloser implements Closeable {

    public final BaseStream stream;

    public StreamCloser(Stream stream) {this.stream = stream;}

    public static StreamCloser wrap(Stream streamSupplier) {
        if (streamSupplier != null) {
            return new StreamCloser(streamSupplier);
        }
        return StreamCloser.wrap(Stream.empty());
    }

    @Override
    public final void close() {
        this.stream.close();
    }
}
