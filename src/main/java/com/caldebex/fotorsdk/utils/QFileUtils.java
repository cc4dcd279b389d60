/*
 * Saves images and videos into the shared gallery and into cache files, and returns a location
 * string, or "" when saving does not complete. On API 29 and above, each gallery save inserts a
 * MediaStore row under DCIM/Camera with IS_PENDING set to 1, streams the content into the returned
 * Uri, then sets IS_PENDING back to 0, and returns the Uri as a string. Below API 29 the target
 * path comes from generateFilePath, or from the DCIM directory for saveVideo; the file is written
 * with java.io or ImageUtils, and MediaScannerConnection is asked to index it. All methods are
 * static and share no state; the short overloads only fill in default arguments.
 */
package com.caldebex.fotorsdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.databinding.strings.EditorStringConstants;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.mbridge.msdk.splash.f.PWY.iGxWq;
import com.tradplus.ads.xa2;
import com.tencent.bugly.crashreport.CrashReport;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

/**
 * 内外部存储工具类
 */
public class QFileUtils {
    /**
     * Log tag passed to LogUtils.d in the MediaStore branches.
     */
    private static final String TAG = "QFileUtils";

    /**
     * Compared case-insensitively against the suffix argument to choose PNG over JPEG. Any other
     * suffix, including null or "png" without the dot, falls through to JPEG.
     */
    public static final String PNG_SUFFIX = ".png";

    /**
     * Puts the MP4 at tempVideoFile into the gallery and returns the content Uri string on API
     * 29+, or the new absolute path below it; "" means nothing was saved. On API 29+ the source is
     * copied and left in place, while below it the file is moved by renameTo, so the temp path no
     * longer exists after a successful move.
     */
    public static String saveMp4Video(Context context, String tempVideoFile) {
        String dstPath = "";

        if (Build .VERSION .SDK_INT >= Build.VERSION_CODES .Q )
        {
            try {
                File srcVideoFile= new File( tempVideoFile);
                // The size is read before the insert so the row carries the byte count; length()
                // gives 0 for a missing file, and the later Files.copy then throws into the catch,
                // leaving "".
                long videeSize = srcVideoFile .length();
                ContentValues contentValues = new ContentValues();
                // Title and display name each call currentTimeMillis separately, so the two
                // numbers can differ by a millisecond.
                contentValues.put(MediaStore.MediaColumns.TITLE, "fotor_" + System.currentTimeMillis() + ".mp4");
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "fotor_" + System.currentTimeMillis() + ".mp4");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.Video.Media.DESCRIPTION, "fotor_video" + System.currentTimeMillis());
                contentValues.put(MediaStore.Video.Media.SIZE, videeSize);
                //在保存图片的时候给 IS_PENDING 的标记置为 1，代表文件处于挂起状态，即只有文件所有者才能访问
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 1 );
                contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() );

                // A null context is replaced by the top activity before the resolver is needed. If
                // that is also null, getApplicationContext throws inside the try and the method
                // returns "".
                if (context == null) {
                    context = ActivityUtils.getTopActivity();
                }
                // RELATIVE_PATH is a MediaColumns constant reached through Audio.Media; the value
                // places the video under DCIM/Camera in shared storage.
                contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH , "DCIM/Camera" );
                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                // insert returns null when the provider refuses the row, which leads to the last
                // else branch and an empty result.
                final Uri insert = resolver .insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI , contentValues );
                if (insert != null) {
                    OutputStream outputStream = resolver.openOutputStream( insert );
                    if (outputStream != null) {
                        // Files.copy streams the whole source file into the provider stream; it
                        // needs API 26, which the Q check already guarantees.
                        try {
                            Files.copy(srcVideoFile.toPath(), outputStream);
                        } catch (IOException e) {
                            resolver.delete(insert, null, null);
                            throw e;
                        } finally {
                            outputStream.close();
                        }
                        //读取完成后将 IS_PENDING 修改回 0
                        contentValues.clear();
                        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
                        resolver.update(insert, contentValues, null, null);
                        //代表成功
                        dstPath = insert.toString();
                        LogUtils.d( TAG, "10 + 手机 真正的保存成功" );
                    } else {
                        // The exception is built and passed to CrashReport.postCatchedException, and dstPath stays "".
                        // Anything thrown from there is caught by the catch below, so the result
                        // is still "".
                        CrashReport.postCatchedException(new NullPointerException("保存图片失败，outputStream 为null"));
                    }
                } else {
                    CrashReport.postCatchedException(new NullPointerException("保存图片失败，insert 为null"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Below API 29 the path comes from generateFilePath with an .mp4 suffix, so it depends
            // on the context being an xa2 or a FragmentActivity. This call sits outside any try,
            // so an exception from it reaches the caller.
            final String dstFilePath = generateFilePath(context, ".mp4");
            final File srcFile = new File(tempVideoFile);
            final File dstFile = new File(dstFilePath);
            // renameTo moves the file rather than copying it. It returns false when the move
            // cannot be done, for example when the target's parent directory does not exist, since
            // none is created here. In that case dstPath stays "" and no scan runs.
            boolean x = srcFile.renameTo(dstFile);
            if (x) {
                dstPath = dstFilePath;
                MediaScannerConnection.scanFile(context,
                    new String[]{dstFile.getAbsolutePath()}, new String[]{"video/*"}, (path, uri) -> LogUtils
                        .d("file " + path + " was scanned seccessfully: " + uri));
            }
        }
        return dstPath;
    }


    /**
     * Takes the string returned by app.s(), reached either directly when the context is an xa2 or
     * through the activity's Application. Any other context, including null, yields "". For a
     * suffix other than .jpg, every ".jpg" in that string is replaced: "/x/a.jpg" with ".png"
     * becomes "/x/a.png". A string without ".jpg" is returned unchanged.
     */
    public static String generateFilePath(Context context, String suffix) {
        String path = "";
        if (context instanceof xa2) {
            xa2 app = (xa2)context;
            path = app.s();
        } else if (context instanceof FragmentActivity) {
            // The cast assumes the activity's Application is an xa2; otherwise a
            // ClassCastException is thrown. saveBitmap, saveImageFile and the byte overload call
            // this inside a try and so return "", while saveMp4Video does not catch it.
            xa2 app = (xa2)((FragmentActivity)context).getApplication();
            path = app.s();
        }

        // 非jpg时替换后缀
        boolean useJPGName = ".jpg".equalsIgnoreCase(suffix);
        // The equality test ignores case but replace matches case exactly. With suffix ".JPG" the
        // path is returned as is; with ".mp4", "/d/v.jpg" becomes "/d/v.mp4".
        return useJPGName ? path: path.replace(".jpg", suffix);
    }

    /**
     * Saves as JPEG and keeps the bitmap, through the three-argument overload.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, false);
    }

    /**
     * PNG variant that never recycles the bitmap.
     */
    public static String saveBitmapToPng(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, PNG_SUFFIX, false);
    }

    /**
     * Fixes the suffix at .jpg. recycle only takes effect below API 29, where it is passed to
     * ImageUtils.save; the MediaStore branch ignores it.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean recycle) {
        return saveBitmap(context, bitmap, ".jpg", recycle);
    }

    /**
     * Encodes bitmap as PNG when suffix equals .png (ignoring case) and as JPEG otherwise. Returns
     * the content Uri string on API 29+, the file path below it, or "" when the save fails. JPEG
     * quality is fixed at 90; for PNG, which is lossless, Bitmap.compress ignores the quality
     * value.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String suffix, boolean recycle) {
        String dstPath = "";
        if ( Build .VERSION .SDK_INT >= Build.VERSION_CODES .Q )
        {
            //api29
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "fotor_pic" + System.currentTimeMillis() );
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "fotor_" + System.currentTimeMillis() + suffix);
            // The same PNG test picks this MIME type and the CompressFormat below, so the row type
            // and the encoded bytes agree.
            boolean b = PNG_SUFFIX.equalsIgnoreCase(suffix);
            if (b) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            } else {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            }
            contentValues.put(MediaStore.MediaColumns.TITLE, "fotor_" + System.currentTimeMillis() + suffix);
            //在保存图片的时候给 IS_PENDING 的标记置为 1，代表文件处于挂起状态，即只有文件所有者才能访问
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH , "DCIM/Camera" );

            //这里会进行兼容，无法找到context 就进行一次获取
            if (context == null) {
                context = ActivityUtils.getTopActivity();
            }
            // This line and the insert come before the try, so an exception from them, for example
            // a context still null after the fallback, reaches the caller instead of producing "".
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            final Uri insert = resolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                LogUtils.d( TAG, "insert save() called with: dstPath = [" + insert + "]" );
                if (insert != null) {
                    OutputStream outputStream = resolver.openOutputStream( insert );
                    if (outputStream != null) {
                        //compress into the outputStream
                        Bitmap.CompressFormat compressType = PNG_SUFFIX.equalsIgnoreCase(suffix)?
                                Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG;
                        // When compress returns false, dstPath stays "", the stream is still
                        // closed and the row is deleted below.
                        boolean compress = bitmap.compress(compressType, 90, outputStream);
                        if (compress) {
                            //代表成功
                            dstPath = insert.toString();
                        } else {
                            CrashReport.postCatchedException(new NullPointerException("bitmap 写入失败了:" +
                                    "w=" + bitmap.getWidth() + "h=" + bitmap.getHeight() +
                                    "insert=" + insert.toString()));
                        }

                        outputStream.close();
                        // contentValues still holds every column from the insert, so this update
                        // writes them again together with IS_PENDING now 0.
                        if (compress) {
                            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                            resolver.update(insert, contentValues, null, null);
                        } else {
                            resolver.delete(insert, null, null);
                        }
                        LogUtils.d( TAG, "10 + 手机 真正的保存成功" );
                    } else {
                        CrashReport.postCatchedException(new NullPointerException("保存图片失败，outputStream 为null"));
                    }
                } else {
                    CrashReport.postCatchedException(new NullPointerException("保存图片失败，insert 为null"));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Log.d("dbg" , "流关闭异常");
                CrashReport.postCatchedException(new NullPointerException("保存图片失败," +
                        "发生异常" + e .getLocalizedMessage() ));
            }

        } else {
            try {
                // Below API 29 the suffix decides both the file name, through generateFilePath's
                // replace, and the compression format.
                final String filePath = generateFilePath(context, suffix);
                final File file = new File(filePath);

                // Any file already at the path is deleted first, so the save writes a fresh file;
                // the boolean result of delete is not checked.
                if (file.exists()) {
                    file.delete();
                }
                File dstDir = file.getParentFile();
                if (null != dstDir && !dstDir.exists()) {
                    dstDir.mkdirs();
                }

                Bitmap.CompressFormat compressFormat = PNG_SUFFIX.equalsIgnoreCase(suffix) ? Bitmap.CompressFormat.PNG :
                        Bitmap.CompressFormat.JPEG;
                // ImageUtils.save receives recycle, so with true the caller should not use the
                // bitmap afterwards.
                boolean bSaveFlag = ImageUtils.save(bitmap, filePath, compressFormat, recycle);
                if (bSaveFlag) {
                    dstPath = filePath;
                }

                // The scan runs even when the save failed. A null MIME type lets the scanner infer
                // the type from the file name. This branch has no top-activity fallback, so a null
                // context throws here and is caught, returning "".
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]
                                {file.getAbsolutePath()}, null,
                        (path, uri) -> LogUtils.d("file " + path +
                                " was scanned seccessfully: " + uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dstPath;
    }

    /**
     * Copies source to dest with one transferFrom of the source's full size, starting at position
     * 0. FileOutputStream creates dest or truncates an existing one. IOException goes to the
     * caller after both channels are closed in finally.
     */
    public static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            // If opening the source fails, neither channel exists. If opening dest fails, only the
            // input channel is set, and it is closed here.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    /**
     * Copies an existing image file into the gallery, choosing PNG or JPEG by its extension.
     * Returns the Uri string on API 29+, the copied file's path below it, or "" on failure. The
     * extension comes from FileUtil.getExtensionName and is compared with "png" without a dot,
     * unlike the ".png" constant used by the bitmap methods.
     */
    public static String saveImageFile(Context context, String targetFilePath) {
        String dstPath = "";
        String suffix = FileUtil .getExtensionName(targetFilePath);
        if ( Build .VERSION .SDK_INT >= Build.VERSION_CODES .Q )
        {
            //api29
            final String filePath = targetFilePath;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "fotor_pic" + System.currentTimeMillis() );
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "fotor_" + System.currentTimeMillis() + suffix);
            boolean b = "png".equalsIgnoreCase( suffix );
            if (b) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            } else {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            }
            contentValues.put(MediaStore.MediaColumns.TITLE, "fotor_" + System.currentTimeMillis() + suffix);
            //在保存图片的时候给 IS_PENDING 的标记置为 1，代表文件处于挂起状态，即只有文件所有者才能访问
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH , "DCIM/Camera" );

            //这里会进行兼容，无法找到context 就进行一次获取
            if (context == null) {
                context = ActivityUtils.getTopActivity();
            }
            // As in saveBitmap, a context still null after the fallback makes
            // getApplicationContext throw, and no try surrounds this branch.
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            final Uri insert = resolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                LogUtils.d( TAG, "insert save() called with: dstPath = [" + insert + "]" );
                if (insert != null) {
                    // The copy is delegated to FileUtil.copyFile with the context and the inserted
                    // Uri. Its boolean result decides dstPath and whether the row is published
                    // or deleted below.
                    boolean bSaveFlag = FileUtil.copyFile(context, filePath, insert);
                                    if (bSaveFlag) {
                        //代表成功
                        dstPath = insert.toString();
                    }

                    // The same contentValues, now with IS_PENDING 0, is written back, so the row
                    // becomes visible; a failed copy deletes the row instead.
                    if (bSaveFlag) {
                        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                        resolver.update(insert, contentValues, null, null);
                    } else {
                        resolver.delete(insert, null, null);
                    }
                    LogUtils.d( TAG, "10 + 手机 真正的保存成功" );
                                } else {
                    CrashReport.postCatchedException(new NullPointerException("保存图片失败，insert 为null"));
                }

        } else {
            try {

                // Below API 29 the extension from getExtensionName, with a dot prefixed, is handed
                // to generateFilePath, whose replace uses it for the new name.
                final String filePath = generateFilePath(context, "." + suffix);
                final File dstFile = new File(filePath );
                if (dstFile.exists()) {
                    dstFile.delete();
                }
                File dstDir = dstFile.getParentFile();
                if (null != dstDir && !dstDir.exists()) {
                    dstDir.mkdirs();
                }

                // The two-path FileUtil.copyFile overload is used here. dstPath is set only when
                // it returns true, but the scan below runs regardless.
                boolean bSaveFlag = FileUtil.copyFile(targetFilePath, dstFile .getPath());
                if (bSaveFlag) {
                    dstPath = dstFile .getPath();
                }

                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]
                                {dstFile.getAbsolutePath()}, null,
                        (path, uri) -> LogUtils.d("file " + path +
                                " was scanned seccessfully: " + uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dstPath;
    }

    /**
     * Writes bytes that are already encoded, unchanged, so suffix only names the file. A null
     * context falls back to ToastUtils2.context before either branch. In the Q branch the resolver
     * is taken from that context directly rather than from its application context.
     */
    public static String saveBitmap(Context context, byte[] data, String suffix) {

        String dstPath = "";
        if ( null == context )
        {
            context = ToastUtils2.context ;
        }

        if ( Build .VERSION .SDK_INT >= Build.VERSION_CODES .Q )
        {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "fotor_pic" + System.currentTimeMillis() );
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "fotor_" + System.currentTimeMillis() + suffix);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH , "DCIM/Camera" );
            contentValues.put(MediaStore.MediaColumns.TITLE, "fotor_" + System.currentTimeMillis() + suffix);

            ContentResolver resolver = context.getContentResolver();
            final Uri insert = resolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            LogUtils.d( TAG, "insert save() called with: dstPath = [" + insert + "]" );
            OutputStream os = null;
            if (insert != null) {
                try {
                    os = resolver.openOutputStream(insert);
                    if (os != null) {
                        // write, flush and close all run before dstPath is set, so an IOException
                        // from any of them leaves the result "" and deletes the pending row.
                        os.write(data);
                        os.flush();
                        os.close();
                        dstPath = insert.toString();
                        contentValues .put( MediaStore.Images.ImageColumns.IS_PENDING , 0 );
                        resolver.update( insert , contentValues , null , null );
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.d("dbg" , "文件么有找到");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("dbg" , "流关闭异常");
                    resolver.delete(insert, null, null);
                } finally {
                    FotorIOUtils.closeSilently(os);
                }
            }
        } else {
            try {
                final String filePath = generateFilePath(context, suffix);
                final File file = new File(filePath );

                File dstDir = file.getParentFile();
                if (null != dstDir && !dstDir.exists()) {
                    dstDir.mkdirs();
                }

                // FileOutputStream truncates an existing file on open, so an earlier file at this
                // path is overwritten, not appended to.
                if (!file.exists()) {
                    file.createNewFile();
                }

                OutputStream os = null;
                try {
                    os = new FileOutputStream(file);
                    os.write(data);
                    os.flush();
                    os.close();
                    dstPath = filePath;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.d("dbg" , "文件么有找到");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("dbg" , "流关闭异常");
                } finally {
                    FotorIOUtils.closeSilently(os);
                }

                // The scan runs even when the write failed, since it sits after the inner
                // try/catch.
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]
                                {file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri)
                            {
                                LogUtils.d("file " + path +
                                        " was scanned seccessfully: " + uri);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dstPath;
    }

    /**
     * Puts tmpVideoFile into the gallery. On API 29+ its bytes are copied into a MediaStore row
     * built by extractVideoValue; below it the file is copied into the public DCIM directory under
     * its own name. The source file is never deleted. Returns the Uri string or the absolute path,
     * or "" when the insert fails.
     */
    public static String saveVideo(Context context, File tmpVideoFile) {
        String dstPath = "";
        if ( Build .VERSION .SDK_INT >= Build.VERSION_CODES .Q )
        {
            ContentValues contentValues = extractVideoValue(tmpVideoFile);
            try {
                ContentResolver resolver = context.getContentResolver();
                final Uri insert = resolver
                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues );
                LogUtils.d( TAG, "insert save() called with: dstPath = [" + insert + "]" );
                if (insert != null) {
                    // dstPath takes the Uri only after the copy and the IS_PENDING reset succeed.
                    OutputStream os = null;
                    os = resolver.openOutputStream(insert);
                    if (os != null) {
                        try {
                            Files .copy( tmpVideoFile.toPath() , os );
                            os.flush();
                        } catch (IOException e) {
                            resolver.delete(insert, null, null);
                            throw e;
                        } finally {
                            os.close();
                        }
                        // contentValues is the full set from extractVideoValue with IS_PENDING now
                        // 0, so the update rewrites every column and publishes the row.
                        contentValues.put( MediaStore.Video.Media.IS_PENDING , 0 );
                        resolver.update( insert , contentValues , null , null );
                        dstPath = insert.toString();
                        // notifyChange tells observers registered on this Uri that the row
                        // changed.
                        context .getContentResolver() .notifyChange( insert , null );
                        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]
                                        {tmpVideoFile.getAbsolutePath()}, null,
                                (path , uri) -> LogUtils.d("file " + path +
                                        " was scanned seccessfully: " + uri));
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.d("dbg" , "文件么有找到");
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("dbg" , "流关闭异常");
            }
        } else {
            try {
                // Below API 29 the target is the root of the public DCIM directory, named after
                // the temp file, so a second save with the same name deletes and replaces the
                // earlier video.
                File videoDstDir = Environment
                        .getExternalStoragePublicDirectory(Environment .DIRECTORY_DCIM);
                File videoDstFile = new java.io.File(videoDstDir, tmpVideoFile.getName());

                //noinspection ResultOfMethodCallIgnored
                if (videoDstFile.exists()) {
                    videoDstFile.delete();
                }

                File dstDir = videoDstFile.getParentFile();
                if (null != dstDir && !dstDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    dstDir.mkdirs();
                }
                FileInputStream fileinputstream = null;
                BufferedOutputStream fileoutputstream = null;
                try {
                    fileinputstream = new FileInputStream(tmpVideoFile);
                    fileoutputstream = new BufferedOutputStream(new FileOutputStream(videoDstFile));
                    // Copies in 1024-byte chunks. read returns -1 at the end of the stream, and
                    // the > 0 test also stops on a zero-length read. A 2500-byte file takes writes
                    // of 1024, 1024 and 452.
                    byte[] buff = new byte[1024];
                    int read;
                    while ((read = fileinputstream.read(buff)) > 0) {
                        fileoutputstream.write(buff, 0, read);
                    }
                    dstPath = videoDstFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so an IOException from closing the
                    // input does not keep the buffered output from being flushed by its close.
                    if (null != fileinputstream) {
                        try {
                            fileinputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != fileoutputstream) {
                        try {
                            fileoutputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 复制失败时也会触发扫描
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]
                                {videoDstFile.getAbsolutePath()}, null,
                        (path, uri) -> LogUtils.d("file " + path +
                        " was scanned seccessfully: " + uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dstPath;
    }

    /**
     * Builds the starting row for saveVideo. The temp file's name serves as description, display
     * name and title, the date columns share one timestamp, and IS_PENDING starts at 1 until
     * saveVideo resets it. RELATIVE_PATH resolves to DCIM/Camera through
     * Environment.DIRECTORY_DCIM and File.separator.
     */
    private static ContentValues extractVideoValue(File tmpVideoFile) {
        ContentValues videoContentValues = new ContentValues();
        long nowTime = System.currentTimeMillis() ;
        videoContentValues.put( MediaStore.Video.Media.DESCRIPTION , tmpVideoFile.getName() );
        videoContentValues.put( MediaStore.MediaColumns.DISPLAY_NAME , tmpVideoFile.getName() );
        try
        {
            videoContentValues .put( MediaStore.MediaColumns.MIME_TYPE , "video/*" );
        } catch (Exception e)
        {
            e .printStackTrace() ;
            try
            {
                videoContentValues .put( MediaStore.MediaColumns.MIME_TYPE , "video/mp4" );
            } catch (Exception e2)
            {
                e2 .printStackTrace();
            }
        }

        videoContentValues.put(MediaStore.Audio.Media.RELATIVE_PATH , Environment.DIRECTORY_DCIM + File
                .separator + "Camera" );
        videoContentValues .put( MediaStore.MediaColumns.TITLE , tmpVideoFile .getName() );
        videoContentValues .put( MediaStore.MediaColumns.DATE_ADDED , nowTime );
        // The column keyed by iGxWq.lXpQmWTuhcW receives the same nowTime.
        videoContentValues .put( iGxWq.lXpQmWTuhcW , nowTime );
        videoContentValues .put( MediaStore.Video.Media.DATE_TAKEN , nowTime );
        videoContentValues .put( MediaStore.MediaColumns.IS_PENDING , 1 );
        return videoContentValues ;
    }

    /**
     * Passes a fixed type string, extensionType in the cacheFolder slot, and "" as the extension.
     * With an empty extension the PNG test fails, so the output is always JPEG.
     */
    public static String saveTempBitmap(Context context, Bitmap bitmap, String extensionType) {
        return saveTempBitmap(context, bitmap, false, "Fotor", extensionType, "");
    }

    /**
     * Here extensionType is passed as the extension and cacheFolder is empty, so a ".png" value
     * yields PNG output.
     */
    public static String saveTempBitmap(Context context, Bitmap bitmap, String extensionType, boolean bRecycleFlag) {
        return saveTempBitmap(context, bitmap, bRecycleFlag, "Fotor", "", extensionType);
    }

    /**
     * Encodes bitmap into a cache file from Utils and returns its absolute path, or "" when the
     * save returns false or any exception occurs. When type equals
     * EditorStringConstants.fotorHdName the file comes from createSavedCacheHDFile, otherwise from
     * createSavedCacheFile, both given cacheFolder and extensionType.
     */
    public static String saveTempBitmap(Context context, Bitmap bitmap, boolean recycle, String type, String cacheFolder, String extensionType) {
        String filePath = "";
        try {
            File file = TextUtils.equals(EditorStringConstants.fotorHdName, type) ? Utils.createSavedCacheHDFile(context, cacheFolder, extensionType) : Utils.createSavedCacheFile(context, cacheFolder, extensionType);
            // An existing cache file with the same name is removed, so the save always starts from
            // an empty file.
            if (file.exists()) {
                file.delete();
            }

            File dstDir = file.getParentFile();
            if (null != dstDir && !dstDir.exists()) {
                dstDir.mkdirs();
            }

            // Only ".png", ignoring case, selects PNG; "png" without the dot or "" gives JPEG.
            Bitmap.CompressFormat compressFormat = PNG_SUFFIX.equalsIgnoreCase(extensionType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // recycle is forwarded to ImageUtils.save, so with true the bitmap should not be used
            // after this call.
            boolean bSaveFlag = ImageUtils.save(bitmap, file.getAbsolutePath(), compressFormat, recycle);
            if (bSaveFlag) {
                filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePath;
    }

}
