package com.eltavel.yxhz.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Reads the comment of a zip file (an APK) from its end-of-central-directory record, where the
 * channel of a build is written.
 */
public class ZipStream {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private final String comment;

    public ZipStream(RandomAccessFile file) throws IOException {
        try {
            long length = file.length();
            // The record is the last 22 bytes plus a comment of at most 65535 bytes.
            int tail = (int) Math.min(length, EOCD_SIZE + 0xffff);
            byte[] buf = new byte[tail];
            // For a file shorter than the window, the whole file is read from offset 0.
            file.seek(length - tail);
            file.readFully(buf);
            String found = "";
            // Scans backwards from the last offset where a full record fits, so records nearer the
            // end are tried first.
            for (int i = tail - EOCD_SIZE; i >= 0; i--) {
                if (readInt(buf, i) == EOCD_SIGNATURE) {
                    // Bytes 20 and 21 of the record hold the comment length, little-endian.
                    int commentLength = (buf[i + 20] & 0xff) | ((buf[i + 21] & 0xff) << 8);
                    // A match counts only if its comment reaches exactly the end of the file, so
                    // the same four bytes inside data or a comment are skipped.
                    if (i + EOCD_SIZE + commentLength == tail) {
                        found = new String(buf, i + EOCD_SIZE, commentLength, Charset.forName("UTF-8"));
                        break;
                    }
                }
            }
            comment = found;
        } finally {
            // The file is closed even on failure, so the caller must not use it afterwards.
            file.close();
        }
    }

    private static int readInt(byte[] b, int i) {
        // Little-endian, as zip stores its integers.
        return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8) | ((b[i + 2] & 0xff) << 16) | ((b[i + 3] & 0xff) << 24);
    }

    /**
     * The zip comment, "" when there is none.
     */
    public String getComment() {
        return comment;
    }
}
