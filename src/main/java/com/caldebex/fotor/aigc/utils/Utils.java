/*
 * Gathers static helpers used across the app: files and folders for saves, caches, sandboxes,
 * shares and AI avatars; encoding, scaling and re-compressing bitmaps; view, dialog and unit
 * tweaks; mail intents; and small time and text checks. Path helpers derive names from the current
 * millisecond or a seconds time stamp, and many folder lookups go through getDir, which picks the
 * external cache or internal files folder and makes sure a folder, not a file, stands at the name.
 * Bitmap writes funnel through saveBitmap2Path, which creates parent folders and reports whether
 * compress succeeded. Many failures are printed and turned into false, null or empty results
 * instead of being thrown.
 */
package com.caldebex.fotor.aigc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.photoeffectstudio.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static final String MINT_DIR_NAME = "mint";
    public static final String SANDBOX_DIR = "sandbox";
    public static final String SANDBOX_HDR_DIR = "sandbox_hdr";
    private static final String SANDBOX_HDR_ORIGINAL_DIR = "sandbox_original_hdr";
    public static final String SAVE_FILE_PREFIX = "GoArt_";
    public static final String SAVE_DIR_NAME = "GoArt";
    public static final String SAVE_HD_DIR_NAME = SAVE_DIR_NAME + "_HD";
    public static final String SAVE_GALLERY_DIR_NAME = SAVE_DIR_NAME + "_gallery";
    private static final String TMP_MINT_IMG_FILE_NAME = "mint_temporary";
    private static final String TMP_HD_IMG_FILE_NAME = "hd_temporary";
    private static final String TMP_AI_IMG_FILE_NAME = "ai_temporary";
    private static final String TMP_AI_AVATAR_FILE_NAME = "ai_avatar_temporary";
    private static final String TMP_AI_AVATAR_FRONT_DIR = "ai_avatar_front";
    /**
     * Longest side, in pixels, that compressBitmapAndSave lets a decoded image keep.
     */
    private static final int COMPRESS_MAX_SIDE = 2048;
    private static final String SHARE_DIR_NAME = "share";
    private static final String AI_AVATAR_DIR = "ai_avatar";
    private static final String AI_AVATAR_TMP_DIR = "ai_avatar_tmp";
    private static final String TMP_AI_ART_FILE_NAME = "ai_art_temporary";
    private static final String TMP_AI_ART_HD_FILE_NAME = "ai_art_hd_temporary";


    private static LoggerFactory.Logger getLogger() {
        return logger;
    }

    /**
     * Console logger shared by every method here; static initialisation sets it when the class
     * loads, before any call to getLogger.
     */
    private static LoggerFactory.Logger logger = LoggerFactory.createLogger(Utils.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);


    //copy file
    public static boolean copyFile(String srFile, String dtFile){
        // Wraps both paths in File objects and defers to the File overload, so the same rules
        // apply.
        return copyFile(new File(srFile), new File(dtFile));
    }

    /**
     * Copy file
     * @param srcFile the source file
     * @param destFile the destination file
     * @return boolean Return true if success.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        // A missing source returns false before the destination is opened, so no empty destination
        // file is made.
        if (!srcFile.exists()) {
            return false;
        }
        // Opening the output truncates an existing destination; try-with-resources closes both
        // streams even when a read or write throws.
        try (FileInputStream in = new FileInputStream(srcFile);
             FileOutputStream out = new FileOutputStream(destFile)) {
            int byteread = 0; // 读取的字节数
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream; only the bytes read
            // each time are written.
            while ((byteread = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteread);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Any IO failure returns false, and a failure midway can leave a partly written
            // destination.
            return false;
        }
    }

    /**
     * 设置View和它的所有子View的可用性
     *
     * @param v 被设置的View
     * @param isEnable 设置的可用性值
     */
    public static void setViewAndChildrenEnabled(View v, boolean isEnable){
        v.setEnabled(isEnable);
        if(v instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup)v;
            for (int i = 0; i <viewGroup.getChildCount(); i++) {
                setViewAndChildrenEnabled(viewGroup.getChildAt(i), isEnable);
            }
        }
    }

    /**
     * 输出arg1与arg2相同的下标的像素值
     * @param number 打印count个像素值,当count=0时，打印完全部像素值
     */
    public static void printBitmapPixles(Bitmap arg1,Bitmap arg2,int number) {
        try {
            // Only two non-null bitmaps with the same config, width and height are compared;
            // otherwise nothing is printed.
            if (arg1 != null&&arg2!=null&&arg1.getConfig() == arg2.getConfig()&&arg1.getWidth()==arg2.getWidth()&&arg1.getHeight()==arg2.getHeight()) {
                int[]arg1Pixels = new int[arg1.getWidth()*arg1.getHeight()];
                arg1.getPixels(arg1Pixels, 0, arg1.getWidth(), 0, 0, arg1.getWidth(), arg1.getHeight());
                int[] arg2Pixels = new int[arg2.getWidth()*arg2.getHeight()];
                arg2.getPixels(arg2Pixels, 0, arg2.getWidth(), 0, 0, arg2.getWidth(), arg2.getHeight());
                // A number of 0 prints every pixel; any other number is used as it is, and an
                // index past the end throws inside the try and is printed.
                int count = number==0?arg2Pixels.length:number;
                for (int i = 0; i < count; i++) {
                    // Each pixel is printed as a packed ARGB int in hex, one line per bitmap per
                    // index.
                    System.out.println("arg1 pixels:" + Integer.toHexString(arg1Pixels[i]));
                    System.out.println("arg2 pixels:" + Integer.toHexString(arg2Pixels[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sleep(int millisec) {
        try {
            // An interrupt ends the sleep early; the exception is printed and the thread's
            // interrupt flag stays cleared.
            Thread.sleep(millisec);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(Collection<?> c) {
        // Null and empty collections both count as empty.
        return c == null || c.size() == 0;
    }

    public static int adjustAlpha(int color, float factor) {
        // Only alpha is scaled, rounded to the nearest int: alpha 200 with factor 0.5 gives 100,
        // while red, green and blue stay as they are.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Synchronized on the class, but the scan itself runs asynchronously and this returns at once;
     * the callback only logs the uri the scanner reports.
     */
    public static final synchronized void notifyScan(Context context, String path) {
        File file = new File(path);
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { file.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener(){

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Utils.getLogger().debug("file " + path + " was scanned seccessfully: " + uri);
            }
        });
    }

    public static boolean isSDCardAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount or absent storage gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The root of shared external storage, where the album folders stand.
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getSDPath(Context context) {
        // The argument is the type of a subfolder of the app-specific external files folder, so
        // the path returned is that subfolder, not the storage root.
        File file = context.getExternalFilesDir("unmounted");
        return file.getAbsolutePath();
    }

    /**
     * Resolves dirName under the external cache folder, falling back to internal files when
     * external storage is unavailable.
     */
    public static File getDir(Context context, String dirName) {
        File topDir = context.getExternalCacheDir();
        if (topDir == null) {
            topDir = context.getFilesDir();
        }

        File dir = new File(topDir, dirName);
        // A plain file occupying the name is deleted so the folder can be made there.
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            // The result of mkdirs is not checked; callers get the File either way.
            dir.mkdirs();
        }

        return dir;
    }

    private static File createFileInternal(Context context, String dirName) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.ENGLISH).format(new Date());
        // The name is SAVE_FILE_PREFIX plus a seconds time stamp; createTempFile appends random
        // digits, so two calls in the same second still get distinct files.
        String imageFileName = SAVE_FILE_PREFIX + timeStamp + "_";
        File storageDir = getDir(context, dirName);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the file could not be created.
        return image;
    }

    private static File createSaveFileInternal(String dirName, boolean isPNG) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
            Locale.ENGLISH).format(new Date());
        String imageFileName = SAVE_FILE_PREFIX + timeStamp + "_";
        // Saves go to a subfolder of the shared public Pictures folder, unlike the cache variants,
        // which stay in app storage.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            File dir = new File(storageDir, dirName);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }
            // isPNG only picks the extension; the caller still has to encode the matching format.
            image = File.createTempFile(imageFileName, isPNG ? ".png" : ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private static File createSaveCacheFileInternal(Context context, String dirName) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
            Locale.ENGLISH).format(new Date());
        String imageFileName = SAVE_FILE_PREFIX + timeStamp + "_";
        // Uses the internal cache folder directly, not getDir, so the external cache is never
        // chosen here.
        File storageDir = context.getCacheDir();
        File image = null;
        try {

            File dir = new File(storageDir, dirName);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }
            image = File.createTempFile(imageFileName, ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static File createSavedGalleryFile(Context context) {
        // Goes through getDir, so it lands in the external cache or internal files folder, not in
        // public Pictures.
        return createFileInternal(context, SAVE_GALLERY_DIR_NAME);
    }

    public static File createSavedFile() {
        return createSavedFile(false);
    }

    public static File createSavedFile(boolean isPNG) {
        return createSaveFileInternal(SAVE_DIR_NAME, isPNG);
    }

    public static File createSavedHDFile() {
        return createSavedHDFile(false);
    }

    public static File createSavedHDFile(boolean isPNG) {
        return createSaveFileInternal(SAVE_HD_DIR_NAME, isPNG);
    }

    public static File createSavedCacheFile(Context context) {
        return createSaveCacheFileInternal(context, SAVE_DIR_NAME);
    }

    public static File createSavedCacheHDFile(Context context) {
        return createSaveCacheFileInternal(context, SAVE_HD_DIR_NAME);
    }

    public static File createCameraFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.ENGLISH).format(new Date());
        // Camera files use an IMG_ prefix and sit in the app-specific Pictures folder of external
        // files; the empty file is created now, and null comes back if that fails.
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static void makeNomedia(File dir) {
        File nomedia = new File(dir, ".nomedia");
        if (!nomedia.exists()) {
            nomedia.mkdir();
        }
    }

    public static boolean hasGingerbread() {
        return true;
    }

    public static boolean hasHoneycomb() {
        return true;
    }

    public static boolean hasHoneycombMR1() {
        return true;
    }

    public static boolean hasKitKat() {
        return true;
    }

    public static boolean hasJellyBean() {
        return true;
    }

    /**
     * Throws if called from the main thread.
     */
    public static void throwIfNonUiThread(Context context) {
        if(isUIThread(context)) {
            throw new IllegalThreadStateException("Called from wrong thread!");
        }
    }

    public static boolean isUIThread(Context context) {
        // Compares the current thread with the thread of the context's main looper.
        return Thread.currentThread() == context.getMainLooper().getThread();
    }

    public static String generatePNGFullPath(String dir) {
        return dir + File.separator + generateFileName("png");
    }

    public static String generateJPGFullPath(String dir) {
        return dir + File.separator + generateFileName("jpg");
    }

    public static String generateFileName(String suffix) {
        // Two calls in the same millisecond give the same name, so the later write replaces the
        // earlier file.
        return System.currentTimeMillis() + "." + suffix;
    }

    public static String generateSandboxPath(Context context) {
        // The empty file is created eagerly; any IOException from creating it is ignored and the
        // path is returned either way.
        String sandboxPath = context.getFilesDir().getAbsolutePath() + File.separator + SANDBOX_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(sandboxPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // ignore
            }
        }
        return sandboxPath;
    }

    public static String generateHDRPath(Context context) {
        String sandboxHdrPath = context.getFilesDir().getAbsolutePath() + File.separator + SANDBOX_HDR_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        // The local named directory holds the target file path itself, not a folder; it is created
        // like the sandbox file, with errors ignored.
        File directory = new File(sandboxHdrPath);
        try {
            if (!directory.exists()) {
                directory.createNewFile();
            }
        } catch (IOException e) {
            // ignore
        }
        return sandboxHdrPath;
    }

    public static String generateHDROriginalPath(Context context) {
        String sandboxHdrPath = context.getFilesDir().getAbsolutePath() + File.separator + SANDBOX_HDR_ORIGINAL_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        // Same steps as generateHDRPath, under the folder for original HDR images.
        File directory = new File(sandboxHdrPath);
        try {
            if (!directory.exists()) {
                directory.createNewFile();
            }
        } catch (IOException e) {
            // ignore
        }
        return sandboxHdrPath;
    }

    public static String generateMintPath(Context context, boolean isPNG) {
        // The millisecond time after the fixed name gives each call its own path.
        return generateTempFilePath(context, TMP_MINT_IMG_FILE_NAME + System.currentTimeMillis(), isPNG);
    }

    public static String generateHDTempPath(Context context, boolean isPNG) {
        // No time stamp: every call with the same format returns the same path, so each HD temp
        // image replaces the last.
        return generateTempFilePath(context, TMP_HD_IMG_FILE_NAME, isPNG);
    }

    public static String generateAiTempPath(Context context, boolean isPNG) {
        // Here the time stamp comes before the fixed name.
        return generateTempFilePath(context, System.currentTimeMillis() + TMP_AI_IMG_FILE_NAME, isPNG);
    }

    public static String generateAIAvatarFrontDir() {
        // Takes the top activity as its context, so an activity must be showing.
        return getDir(ActivityUtils.getTopActivity(), TMP_AI_AVATAR_FRONT_DIR).getAbsolutePath();
    }

    public static String generateAIAvatarFrontPath() {
        return generateAIAvatarFrontDir() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public static String generateTempFilePath(Context context, String fileName, boolean isPNG) {
        if (isPNG) {
            // The File from getDir becomes its path through string concatenation; every temp
            // image, mint or not, goes into the MINT_DIR_NAME folder, giving for example
            // <cache>/mint/hd_temporary.jpg.
            return getDir(context, MINT_DIR_NAME) + File.separator + fileName + ".png";
        } else {
            return getDir(context, MINT_DIR_NAME) + File.separator + fileName + ".jpg";
        }
    }

    public static Bitmap getBitmapFromUri(Uri uri) {
        try {
            // Decodes at full resolution through the top activity's content resolver; any failure,
            // including no activity, is printed and gives null.
            return MediaStore.Images.Media.getBitmap(ActivityUtils.getTopActivity().getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setDialogWidth(Dialog dialog) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int width = ScreenUtils.getScreenWidth();
                // 86% of the screen width, truncated: 1080 px gives 928.8, so 928. A null dialog
                // or window is skipped.
                lp.width = (int) (width * 0.86f);
                dialogWindow.setAttributes(lp);
            }
        }
    }

    public static String readStringFromInputStream(InputStream is) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            // readLine drops line breaks and the lines are joined with nothing between them, so
            // two lines "a" and "b" come back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            // Any read failure gives null, never a partial string.
            return null;
        }
    }

    public static boolean saveBitmap2Path(String path, Bitmap bitmap, int quality) {
        // Writes JPEG.
        return saveBitmap2Path(path, bitmap, quality, false);
    }

    public static boolean saveBitmap2Path(String path, Bitmap bitmap, int quality, boolean isPNG) {
        logger.info(">>>>>saveBitmap2Path>>>>>:" + path);
        boolean saveErrorFlag = false;
        try {
            File dirF = new File(path);
            // Creates missing parent folders first; a bare file name has no parent, so new
            // File(null) throws and the catch leaves the result false.
            File dirParent = new File(dirF.getParent());
            if (!dirParent.exists()) {
                dirParent.mkdirs();
            }
            // Try-with-resources closes the stream whether or not compress succeeds.
            try (FileOutputStream outputStream = new FileOutputStream(path)) {
                if (isPNG) {
                    // The PNG encoder ignores the quality value, since PNG is lossless.
                    saveErrorFlag = bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                } else {
                    saveErrorFlag = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                }
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.info("<<<<<<saveBitmap2Path<<<<<<");
        // True only when compress reported success and nothing threw.
        return saveErrorFlag;
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params take margins are changed; others are left alone.
        // requestLayout applies the new margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static Bitmap scaleBitmapToMin(Bitmap bitmap, int minSize) {
        // Runs only when both sides are at least minSize; a smaller bitmap is returned unchanged.
        if (bitmap.getWidth() >= minSize && bitmap.getHeight() >= minSize) {
            // Scales by width alone, keeping the aspect ratio: 2000x1000 with minSize 500 gives
            // scale 0.25 and 500x250, so the height may end below minSize.
            final float scale = minSize * 1f / bitmap.getWidth();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // CREATE A MATRIX FOR THE MANIPULATION
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scale, scale);

            // "RECREATE" THE NEW BITMAP
            Bitmap recreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
            // When the result is narrower than minSize, a second pass scales it up to that width.
            if (recreateBitmap.getWidth() < minSize) {
                float scale2 = minSize * 1f / recreateBitmap.getWidth();
                Matrix matrix2 = new Matrix();
                // RESIZE THE BIT MAP
                matrix2.postScale(scale2, scale2);
                recreateBitmap = Bitmap.createBitmap(recreateBitmap, 0, 0, recreateBitmap.getWidth(),
                        recreateBitmap.getHeight(), matrix2, true);
            }
            // The input bitmap is not recycled here; the caller still owns it.
            return recreateBitmap;
        }
        return bitmap;
    }
    
    public static Bitmap scaleBitmapToAiAvatar(Bitmap bitmap) {
        // Fits inside 1024 x 1024.
        return scaleBitmapToAiAvatar(bitmap, 1024);
    }

    /** The same, fitting inside maxSize x maxSize. */
    public static Bitmap scaleBitmapToAiAvatar(Bitmap bitmap, int maxSize) {
        // Runs when either side reaches maxSize; a bitmap with both sides below it is returned as
        // it is.
        if (bitmap.getWidth() >= maxSize || bitmap.getHeight() >= maxSize) {
            float size = maxSize * 1f;
            // The smaller ratio keeps both sides in the box: 2048x1536 with maxSize 1024 gives
            // scale 0.5 and 1024x768. A side of exactly maxSize still redraws at scale 1.
            float scale = Math.min(size / bitmap.getWidth(), size / bitmap.getHeight());
            int newWidth = (int) (bitmap.getWidth() * scale);
            int newHeight = (int) (bitmap.getHeight() * scale);
            Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, newWidth, newHeight), new Paint());
            // The input is recycled once drawn, so after scaling, callers may use only the
            // returned bitmap.
            bitmap.recycle();
            return scaledBitmap;
        }
        return bitmap;
    }
    
    /**
     * Counts whole 24-hour periods from savedTime to now, truncated: 36 hours ago gives 1. A
     * future time gives zero or a negative count, and null gives 0.
     */
    public static long diffrentDay(Date savedTime){
        if (savedTime == null) {
            return 0;
        }
        logger.debug("before day:" + savedTime);
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(savedTime);

        Calendar todayCalendar = Calendar.getInstance();
        logger.debug("today:" + todayCalendar.getTime());
        long beforeTimestamp = beforeCalendar.getTimeInMillis();
        long currentTimestamp = todayCalendar.getTimeInMillis();
        long diffDay = (currentTimestamp - beforeTimestamp) / (1000 * 60 * 60 * 24);
        logger.debug("diff day:" + diffDay);
        return diffDay;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Logs the Java heap in use against its limit, and the native heap, through this class's logger.
     */
    public static void printMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        long maxKb = runtime.maxMemory() / 1024;
        long nativeKb = Debug.getNativeHeapAllocatedSize() / 1024;
        logger.debug("memory: java heap " + usedKb + "KB of " + maxKb + "KB, native heap " + nativeKb + "KB");
    }

    public static void feedbackByEmail(Context context) {
        feedbackByEmail(context, false);
    }

    /**
     * Opens a mail app with a feedback subject and the app version and device in the body; the
     * user picks the recipient. Without a mail app a toast says so.
     */
    public static void feedbackByEmail(Context context, boolean fromRateUs) {
        String subject = AppUtils.getAppName() + (fromRateUs ? " Rate Us Feedback" : " Feedback");
        String body = "\n\n\nApp version: " + AppUtils.getAppVersionName()
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nLanguage: " + Locale.getDefault();
        sendEmail(context, subject, body);
    }

    public static void deleteAccountEmail(Context context, int titleRes, int contentRes) {
        // A null context does nothing; subject and body both come from string resources.
        if (context == null) {
            return;
        }
        sendEmail(context, context.getString(titleRes), context.getString(contentRes));
    }

    private static void sendEmail(Context context, String subject, String body) {
        // A mailto uri with no address reaches only mail apps and leaves the recipient blank.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity first avoids the exception startActivity throws when no app
        // handles the intent; the toast shows instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort(R.string.email_not_install);
        }
    }

    /**
     * Writes PNG when the path ends with .png, else JPEG at full quality.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        // The extension test ignores case, so a .PNG path also writes PNG.
        return saveBitmap2Path(path, bitmap, 100, path.toLowerCase(Locale.ENGLISH).endsWith(".png"));
    }

    /**
     * Re-encodes the image at path in place, scaled down so its longer side is at most
     * COMPRESS_MAX_SIDE, at quality 85 (PNG stays PNG). Returns false when it can't be read or
     * written.
     */
    public static boolean compressBitmapAndSave(String path) {
        // Null or a path that is not a regular file fails at once.
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Dimensions of zero or less mean the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // Doubles the sample until the longer side fits: 5000x3000 gives 5000, then 2500, then
        // 1250 at sample 4, which is under 2048.
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        boolean isPNG = path.toLowerCase(Locale.ENGLISH).endsWith(".png");
        // Overwrites the source file with the smaller image, then recycles the bitmap, which
        // nothing else here holds.
        boolean saved = saveBitmap2Path(path, bitmap, 85, isPNG);
        bitmap.recycle();
        return saved;
    }

    private static Context app() {
        // The application context from the utility library, used where no caller context is
        // passed.
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /**
     * A file in the share directory of the app's cache; the directory is created.
     */
    public static String generateSharePath(String fileName) {
        return getDir(app(), SHARE_DIR_NAME).getAbsolutePath() + File.separator + fileName;
    }

    public static String generateShareTmpImgPath() {
        return generateSharePath("share_" + System.currentTimeMillis() + ".jpg");
    }

    public static String generateShareTmpVideoPath() {
        return generateSharePath("share_" + System.currentTimeMillis() + ".mp4");
    }

    /**
     * The extra string goes into the file name, before the time stamp.
     */
    public static String generateShareTmpVideoPath(String extra) {
        return generateSharePath("share_" + extra + "_" + System.currentTimeMillis() + ".mp4");
    }

    /**
     * The directory that holds the checked AI avatar pictures. getDir replaces a plain file
     * standing at that name.
     */
    public static String generateAIAvatarPath() {
        return getDir(app(), AI_AVATAR_DIR).getAbsolutePath();
    }

    public static String generateAIAvatarPathJpg() {
        return generateAIAvatarPath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public static String generateAIAvatarTmpPath() {
        // Stored in the mint temp folder like the other temp images, with the millisecond time
        // after the name.
        return generateTempFilePath(app(), TMP_AI_AVATAR_FILE_NAME + System.currentTimeMillis(), false);
    }

    /**
     * Fixed name: each archive replaces the last.
     */
    public static String generateAIAvatarTmpZip() {
        return getDir(app(), AI_AVATAR_TMP_DIR).getAbsolutePath() + File.separator + "ai_avatar.zip";
    }

    public static String generateFeedBackTmpZip() {
        // Fixed name in the share folder, so each feedback archive replaces the one before.
        return getDir(app(), SHARE_DIR_NAME).getAbsolutePath() + File.separator + "feed_back.zip";
    }

    public static String generateAiArtTempPath(Context context) {
        // Time stamp first, then the fixed name, always as JPEG.
        return generateTempFilePath(context, System.currentTimeMillis() + TMP_AI_ART_FILE_NAME, false);
    }

    public static String generateAiArtHDTempPath(Context context) {
        return generateTempFilePath(context, System.currentTimeMillis() + TMP_AI_ART_HD_FILE_NAME, false);
    }

    public static boolean isAndroid13() {
        // True on API 33 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * True when the text is not empty and every character is a CJK unified ideograph.
     */
    public static boolean isAllChinese(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * The file path behind a uri (content uris are resolved or copied by UriUtils); empty when
     * there is none.
     */
    public static String Uri2Path(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        File file = UriUtils.uri2File(uri);
        return file == null ? "" : file.getAbsolutePath();
    }
}
