package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain file helpers: create, copy, delete and split files, and write bitmaps.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The extension after the last dot, without the dot; "" when there is none. */
    public static String getExtensionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        if (dot < 0 || dot < slash || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /** The folder that holds the file at path, or null. */
    public static String getFileDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path).getParent();
    }

    public static boolean createDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the file and its folders; true when it exists afterwards. */
    public static boolean createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDir(file);
        }
        return file.delete();
    }

    /** Deletes everything inside dir and keeps dir itself. */
    public static void clearDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteFile(f);
        }
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        try (InputStream in = new FileInputStream(srcPath)) {
            return copy(in, dstPath);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(Context context, Uri uri, String dstPath) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && copy(in, dstPath);
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** Copies the file at srcPath into the content uri (a new MediaStore entry); true on success. */
    public static boolean copyFile(Context context, String srcPath, Uri dstUri) {
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = context.getContentResolver().openOutputStream(dstUri)) {
            if (out == null) {
                return false;
            }
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    private static boolean copy(InputStream in, String dstPath) throws IOException {
        File dst = new File(dstPath);
        createFile(dst);
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return true;
    }

    /** Writes the bitmap as PNG when the path ends in .png, else as JPEG; true on success. */
    public static boolean writeBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        createFile(file);
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(getExtensionName(path))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 95, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Cuts the file at path into chunks of at most chunkSize bytes, written in order into dir as
     * name + separator + index. Returns the chunk files in order, or null on failure.
     */
    public static List<File> splitVideo(String path, File dir, String separator, int chunkSize) {
        File src = new File(path);
        if (!src.isFile() || chunkSize <= 0) {
            return null;
        }
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        createDir(dir);
        List<File> chunks = new ArrayList<>();
        byte[] buf = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src)) {
            int index = 0;
            int n = 0;
            while (n >= 0) {
                File chunk = new File(dir, src.getName() + separator + index);
                long written = 0;
                try (OutputStream out = new FileOutputStream(chunk)) {
                    while (written < chunkSize
                            && (n = in.read(buf, 0, (int) Math.min(buf.length, chunkSize - written))) > 0) {
                        out.write(buf, 0, n);
                        written += n;
                    }
                }
                if (written == 0) {
                    chunk.delete();
                    break;
                }
                chunks.add(chunk);
                index++;
            }
        } catch (IOException e) {
            return null;
        }
        return chunks;
    }
}
