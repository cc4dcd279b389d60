package com.caldebex.fotorsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Unpacks zip archives (resource packs, effect configs, the APK's native libraries). */
public final class FotorZipUtils {

    private FotorZipUtils() {
    }

    /** Same as {@link #UnzipStream(String, ZipInputStream, boolean)} replacing files that exist. */
    public static int UnzipStream(String outDir, ZipInputStream zin) {
        return UnzipStream(outDir, zin, true);
    }

    /**
     * Unpacks every entry of the stream under outDir and closes the stream. With overwrite false,
     * files that already exist are kept. Returns 0 on success and -1 on failure. Entries whose
     * path would leave outDir are skipped.
     */
    public static int UnzipStream(String outDir, ZipInputStream zin, boolean overwrite) {
        try {
            File root = new File(outDir);
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (overwrite || !target.exists()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zin, out);
                    }
                }
                zin.closeEntry();
            }
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            FotorIOUtils.closeSilently(zin);
        }
    }

    /** Unpacks the zip file at zipPath under outDir; a failure throws. */
    public static void unzip(String zipPath, String outDir) throws IOException {
        if (UnzipStream(outDir, new ZipInputStream(new FileInputStream(zipPath))) != 0) {
            throw new IOException("unzip failed: " + zipPath);
        }
    }

    /**
     * Copies the entries of the zip file whose names start with prefix into outDir, each under
     * its own file name (the folders of the archive are dropped).
     */
    public static void extractFile(String zipPath, String prefix, String outDir) throws IOException {
        File dir = new File(outDir);
        dir.mkdirs();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || !entry.getName().startsWith(prefix)) {
                    continue;
                }
                File target = new File(dir, new File(entry.getName()).getName());
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
