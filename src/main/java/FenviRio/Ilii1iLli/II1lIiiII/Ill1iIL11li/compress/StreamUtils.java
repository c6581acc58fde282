/*
 * Copies an input stream into an output stream through a buffer and counts the bytes moved. It
 * also has helpers that write an array which may be null and close several resources while
 * ignoring their errors. copyCapped and copyLarge go through copyWithBufferSize to copy with an
 * 8192-byte buffer.
 */
package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress;

import com.jni.strings.NativeStringDecoder;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class StreamUtils {
    public static final int BUFFER_SIZE = 8192;

    public static void writeBytes(byte[] data, OutputStream target) throws IOException {
        // A null array is skipped with no error, but a null target fails inside write when data is
        // present.
        if (data != null) {
            target.write(data);
        }
    }


    public static long copyWithBufferSize(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return copy(input, output, newBuffer(bufferSize));
    }

    public static byte[] newBuffer(int bufferSize) {
        return new byte[bufferSize];
    }

    /**
     * Neither stream is closed here, so the caller still owns both.
     */
    public static long copy(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        Objects.requireNonNull(input, NativeStringDecoder.obtainRealString(new byte[]{}, 49));
        Objects.requireNonNull(output, NativeStringDecoder.obtainRealString(new byte[]{}, 138));
        long count = 0;
        // read returns -1 only at end of stream and may fill only part of the buffer, so just the
        // first n bytes are written. count is a long, so large totals do not overflow.
        for (int n; -1 != (n = input.read(buffer)); count += n) {
            output.write(buffer, 0, n);
        }
        return count;
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            // Null entries are skipped, and an IOException from one close is dropped so that the
            // remaining resources are still closed.
            if (closeable == null) { continue;}
            try {
                closeable.close();
            } catch (IOException i) {}
        }
    }

    /** Copies the stream and returns the byte count, or -1 if it does not fit in an int. */
    public static int copyCapped(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // For example, a 3,000,000,000-byte copy is larger than 2,147,483,647, so this returns -1
        // even though all the data was written.
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyWithBufferSize(input, output, BUFFER_SIZE);
    }
}
