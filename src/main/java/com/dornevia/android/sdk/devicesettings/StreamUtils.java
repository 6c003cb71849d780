/*
 * Stream helpers: quiet, null-tolerant closing and reading a whole input stream into a byte array.
 */
package com.dornevia.android.sdk.devicesettings;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void closeInput(InputStream stream) {
        closeSafely(stream);
    }

    public static void closeOutput(OutputStream stream) {
        closeSafely(stream);
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed, so callers never see
     * close failures.
     */
    private static void closeSafely(Closeable closeable) {
        //noinspection EmptyCatchBlock
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                /*ignore*/
            }
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; the stream is closed in finally even when a
     * read throws, and the IOException still propagates.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int curLen;
            while ((curLen = inputStream.read(buffer)) > -1) {
                bo.write(buffer, 0, curLen);
            }
            bo.flush();
            return bo.toByteArray();
        } finally {
            closeInput(inputStream);
        }
    }
}
