package com.eltavel.yxhz.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Lets finally blocks close a stream that may never have been opened.
 */
public class IOCloseUtils {

    /**
     * Closes c if it was opened; a null c is skipped.
     */
    public static void close(Closeable c) throws IOException {
        if (c != null) {
            c.close();
        }
    }
}
