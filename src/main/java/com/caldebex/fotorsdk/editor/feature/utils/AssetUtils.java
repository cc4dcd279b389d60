/*
 * Copies a tree of bundled asset files into a directory on disk, and reads asset or stream
 * contents as text. The copy lists each asset folder and mirrors every sub-folder under the output
 * directory by recursing into it. Files that already exist are either skipped or overwritten,
 * depending on a flag. Text reading wraps any InputStream in a line reader, and the asset reader
 * opens the file through the AssetManager and passes the stream to it. Failures are logged or
 * printed and end as an early return or a null result instead of being thrown.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 跟Asset资源相关的工具方法
 */

public class AssetUtils {

    private AssetUtils() {}

    /**
     * 复制assets文件夹下的文件及子文件夹(包含子子文件夹)
     */
    public static void copyAssets(Context context, String assetsPath, String outDir) {
        // Existing output files are kept, so calling this again copies only the files that are
        // missing from outDir.
        copyAssetsRecursive(context, assetsPath, outDir, false);
    }

    /**
     * Passing cleanCache true deletes and rewrites files already present in outDir. E.g.
     * assetsPath "fonts" holding "a.ttf" with outDir "/data/x" writes /data/x/a.ttf.
     */
    public static void copyAssetsRecursive(Context context, String assetsPath, String outDir, boolean cleanCache) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(assetsPath);
        } catch (IOException e) {
            Log.e(AssetUtils.class.getSimpleName(), "copyAssets: ", e);
        }

        // An unreadable or empty listing ends the call before any directory is created; a path
        // naming a file also lists as empty, which stops recursion there.
        if (files == null || files.length == 0) {
            return;
        }

        InputStream in = null;
        OutputStream out = null;
        File outputDir = new File(outDir);
        // A failed mkdirs is only logged; the later file writes then fail and are logged one by
        // one.
        if (!outputDir.exists()) {
            boolean mkdirs = outputDir.mkdirs();
            if (!mkdirs) {
                Log.e(AssetUtils.class.getSimpleName(), "copyAssets: cannot create out directory");
            }
        }

        for (String filename : files) {
            File partial = null;
            try {
                // The dot decides folder versus file: a name without "." is recursed into as a
                // sub-folder, so a dotless asset file is never copied as a file.
                if (!filename.contains(".")) {
                    // Puts exactly one slash between outDir and the sub-folder name, e.g. "out"
                    // plus "img" gives "out/img/", and "out/" plus "img" gives the same.
                    final String outputSubDir = outDir.endsWith("/") ? outDir + filename + "/" : outDir + "/" + filename + "/";
                    // At the root the empty assetsPath must not be prefixed, or the child asset
                    // path would begin with "/".
                    if (assetsPath.length() == 0) {
                        copyAssetsRecursive(context, filename, outputSubDir, cleanCache);
                    } else {
                        copyAssetsRecursive(context, assetsPath + "/" + filename, outputSubDir, cleanCache);
                    }
                } else {

                    final File outFile = new File(outputDir, filename);
                    final boolean exists = outFile.exists();
                    // Without cleanCache an existing file is left as it is and treated as already
                    // copied.
                    if (exists) {
                        if (cleanCache) {
                            outFile.delete();
                        } else {
                            continue;
                        }
                    }

                    if (!assetsPath.isEmpty()) {
                        in = assetManager.open(assetsPath + "/" + filename);
                    } else {
                        in = assetManager.open(filename);
                    }

                    out = new FileOutputStream(outFile);
                    // Marks the file as partly written so the catch block deletes it if copying
                    // fails midway; it is cleared once the last chunk is written.
                    partial = outFile;

                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    partial = null;
                }
            } catch (Exception e) {
                Log.e(AssetUtils.class.getSimpleName(), "copyAssets: ", e);
                if (partial != null) {
                    partial.delete();
                }
            } finally {
                // Close errors are swallowed so one bad stream does not stop the remaining
                // entries.
                try {
                    if (out != null) {
                        out.close();
                    }

                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    // NOOP
                }
            }
        }
    }

    /**
     * 从给定的InputStream中读取文本
     */
    public static String readStream(InputStream inputStream) {
        // Null input gives null. Each line gets "\n" appended, including the last, so "a\r\nb"
        // becomes "a\nb\n". The given stream is closed in every case, and a read error yields
        // null.
        if (inputStream == null) {
            return null;
        }
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {

            // Decodes with the platform default charset.
            isr = new InputStreamReader(inputStream);
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 从assets文件夹下读取文本文件
     *
     * @param filepath 相对路径
     */
    public static String readAssetText(Context context, String filepath) {
        // Returns null when the asset cannot be opened or read.
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        String result = null;
        try {
            inputStream = assetManager.open(filepath);
            result = readStream(inputStream);
        } catch (IOException e) {
            // 找不到文件
            e.printStackTrace();
        }

        return result;
    }

}
