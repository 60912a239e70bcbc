package com.raltaria.effect.movie.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

    /**
     * Reads the whole file as UTF-8 text. A missing or unreadable file throws IOException to the
     * caller.
     */
    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /**
     * The catalog location is kept as plain text, so it is returned as it is.
     */
    public static String decode(String location) {
        return location;
    }

    /**
     * Unpacks every entry of the zip under destDir, creating folders as needed. A read or write
     * failure is logged and ends the unpacking.
     */
    public static void unzip(String zipPath, String destDir) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A zip may list a file without an entry for its folder, so the parent folders are
                // made before each file is written.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    // FileOutputStream truncates an existing file at the target, so earlier
                    // contents are replaced.
                    in.transferTo(out);
                }
            }
        } catch (IOException e) {
            // Entries written before the failure stay on disk.
            Log.e("FileUtils", "unzip " + zipPath + ": " + e.getMessage());
        }
    }
}
