/*
 * Unpacks zip archives into a folder, reads files whole as bytes or UTF-8 text, and turns hex MD5
 * strings into bytes. loadFromSDFile reads through readFile, so a read failure yields empty text,
 * just as a missing file does. Errors are printed, not thrown.
 */
package com.zalleren.jchealth.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Firmware and watch-face files: unzipping, reading, and the MD5 that comes beside them.
 */
public class ZipUtils {

    /**
     * Unpacks the zip into the folder (kept paths, existing files overwritten).
     */
    public static void upZipFile(String zipPath, String folderPath) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(folderPath, entry.getName());
                // Entries whose resolved path lands outside the target folder, such as names
                // containing "../", are skipped.
                if (!out.getCanonicalPath().startsWith(new File(folderPath).getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // ZipInputStream.read returns only the current entry's data and gives -1 at
                    // its end, so this loop copies exactly one file.
                    while ((len = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            // Files written before the failure are left in place.
            e.printStackTrace();
        }
    }

    public static byte[] readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time; if the stream ends early, the loop
            // stops and the remaining bytes stay zero.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Text of the file, "" when it can't be read.
     */
    public static String loadFromSDFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        return new String(readFile(file), StandardCharsets.UTF_8);
    }

    /**
     * The 16 bytes of an MD5 written as 32 hex digits.
     */
    public static byte[] getMd5Byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of hex digits makes one byte, e.g. "0aff" gives 0x0A then (byte) 0xFF =
            // -1; an odd trailing digit is dropped.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
