/*
 * Exposes the design screen's native operations to React Native JavaScript. These cover loading,
 * watermarking and saving images, saving base64 data-URL images, downloading and uploading files
 * with OkHttp, HMAC signing, analytics, login, subscription pages, sharing and scheme navigation.
 * Methods that take a Callback answer through it, mostly error-first with null or a message first
 * and the result second. UI work resolves the current Activity and posts to its UI thread,
 * returning early when none is attached. Shared state is limited to the pending image load, the
 * stored sync callback fired by onCloseConfirm, and a stored album-state callback.
 */
package com.caldebex.fotor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.BaseShareExecutor;
import com.caldebex.fotorsdk.share.executor.WechatShareExecutor;
import android.util.Base64;
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.ISyncToServerListener;
import com.caldebex.fotorsdk.utils.ImageSize;
import com.caldebex.fotorsdk.utils.LoadImageTask;
import com.caldebex.fotorsdk.utils.PopAdTestBHelper;
import com.caldebex.fotorsdk.utils.QFileUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.request.RequestOptions;
import com.tradplus.ads.AnalyticsHelper;
import com.tradplus.ads.NumberPreservingMapDeserializer;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.AppUserAgent;
import com.tradplus.ads.xa2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Registered with React Native under the name from getName. It also serves as the
 * ISyncToServerListener handed to the application's sync flow in changeEditorSyncOpen, which is
 * how onCloseConfirm can reach JavaScript.
 */
public class DesignBridgeManager extends ReactContextBaseJavaModule implements ISyncToServerListener {
    private static final String TAG = "DesignBridgeManager";
    /**
     * Holds the most recent load started by addWaterImage, so the next call can cancel it and only
     * one load from this module runs at a time.
     */
    private LoadImageTask imageTask;
    /**
     * Set only by changeEditorSyncOpen when ifOpen is not 1, and read by onCloseConfirm; while it
     * is null a confirm sends nothing.
     */
    private Callback syncPhotoCallback;

    OkHttpClient downloadOkhttpClient;
    Callback addAlbumStateNotification;

    public DesignBridgeManager(ReactApplicationContext reactAppContext) {
        super(reactAppContext);
    }

    /**
     * Cancelling the close sends nothing back, and the stored syncPhotoCallback stays as it is.
     */
    @Override
    public void onCloseCancel() {

    }

    @Override
    public void onCloseConfirm() {
        if (syncPhotoCallback != null) {
            // The result goes in the second argument with a null error, so JavaScript receives the
            // string "sureToClose" as a normal result.
            syncPhotoCallback.invoke(null, "sureToClose");
        }
    }

    @ReactMethod
    public void addAlbumStateNotification(Callback callback){
        // Keeps the JavaScript callback on the module; a later call replaces the earlier one.
        this.addAlbumStateNotification = callback;
    }


    /**
     * Loads the image at recommended preview size, watermarks it, saves it to the temporary
     * directory at quality 100, and answers "200" with the saved path. It answers "1004" for no
     * activity, a load error or a failed save.
     */
    @ReactMethod
    public void addWaterImage(String uriStr,Callback callback){
        LogUtils.d(TAG, "addWaterImage() called with: uriStr = [" + uriStr + "], callback = [" + callback + "]");
        // A new request cancels the previous load so a stale result cannot answer after a newer
        // call.
        if (imageTask != null) {
            imageTask.cancel(true);
        }

        // The format check is a case-sensitive suffix test on the raw string, so "a.PNG" or a
        // content URI with no extension is saved as JPG.
        boolean isPng = uriStr.endsWith(".png");


        Activity currentActivity = this.getCurrentActivity();

        if (currentActivity != null) {
            Uri uri = Uri.parse(uriStr);
            imageTask = new LoadImageTask(currentActivity,
                    uri,
                    DeviceUtils.getRecommendPreviewSize());
            imageTask.setOnLoadListener(new LoadImageTask.OnLoadImageListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadComplete(Bitmap bitmap, Drawable drawable, ImageSize imageSize) {

                    if(currentActivity == null){
                        callback.invoke("1004");
                    }else {
                        UtilsKt.addShareInsWaterMark(bitmap, currentActivity, bitmap);
                        String path;
                        boolean saveResult;
                        if (isPng) {
                            path = Utils.generatePNGFullPath(FotorCommonDirUtils.getTemporaryPath());
                            // The fourth argument selects PNG (true) or JPG (false), matching the
                            // generated file extension; quality 100 keeps the watermarked image at
                            // full quality.
                            saveResult =
                                Utils.saveBitmap2Path(path, bitmap, 100, true);
                        } else {
                            path = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
                            saveResult = Utils.saveBitmap2Path(path, bitmap, 100, false);
                        }

                        if (!saveResult) {
                            //保存失败
                            callback.invoke("1004");
                        } else {
                            callback.invoke("200",Uri.parse(path).toString());
                        }
                    }
                }

                @Override
                public void onLoadError(String message) {
                    callback.invoke("1004");
                }
            });
            // Starts the asynchronous load; every outcome reaches JavaScript only through the
            // listener above.
            imageTask.execute();
        } else {
            callback.invoke("1004");
        }


    }
    /**
     * Parses the JSON object string into a map with the shared Gson instance and hands it to
     * AnalyticsHub.dispatchValues under the given event name.
     */
    @ReactMethod
    public void androidAnalytics(String eventName, String params){
        Log.e("addAnalytics", "params = " + params);
        Gson gson = GsonProvider.getGson();
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        HashMap<String, Object> paramMap = gson.fromJson(params, type);
        AnalyticsHub.dispatchValues(eventName, paramMap);
    }

    /**
     * Same parsing as androidAnalytics, but on a freshly built Gson with
     * NumberPreservingMapDeserializer registered for Map<String, Object>, and the map goes to
     * dispatchEvent instead.
     */
    @ReactMethod
    public void androidSaAnalytics(String eventName, String params){
        Log.e("addAnalytics", "params = " + params);
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<Map<String, Object>>() {}.getType(),
                        new NumberPreservingMapDeserializer()
                )
                .create();
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        HashMap<String, Object> paramMap = gson.fromJson(params, type);
        AnalyticsHub.dispatchEvent(eventName, paramMap);
    }

    /**
     * ifOpen equal to 1 calls the application's d with dataStr. Any other value first stores the
     * callback, then calls o with this module as listener, so a later confirm can answer through
     * onCloseConfirm.
     */
    @ReactMethod
    public void changeEditorSyncOpen(int ifOpen, String dataStr, Callback callback){
        LogUtils.d(TAG, "changeEditorSyncOpen() called");

        final Activity currentActivity = this.getCurrentActivity();
        if (currentActivity==null){
            return;
        }

        // React Native runs @ReactMethod calls off the main thread, so the application calls are
        // posted to the UI thread. The Application must be an xa2 and the activity a
        // FragmentActivity, or the casts throw there.
        currentActivity.runOnUiThread(()->{
            xa2 tradPlusApplication = (xa2) currentActivity.getApplication();
            if (ifOpen==1) {
                tradPlusApplication.d((FragmentActivity) currentActivity, dataStr);
            } else {
                syncPhotoCallback = callback;
                tradPlusApplication.o((FragmentActivity) currentActivity, this, dataStr);
            }
        });
    }

    @ReactMethod
    public void dealScheme(String scheme){
        String host = Uri.parse(scheme).getAuthority();
        if (host.contains("design")) {
            LogUtils.d(TAG, "dealScheme() called with: scheme = [" + scheme + "]");
            // Schemes whose authority contains "design" are not opened here; they are parked in
            // MyRNActivity.pendingScheme, and every other scheme goes straight to JumpHelper.
            MyRNActivity.pendingScheme = scheme;
        }else {
            LogUtils.d(TAG, "dealScheme() called with: scheme = [" + scheme + "]");
            JumpHelper.jump((FragmentActivity) this.getCurrentActivity(), scheme);
        }
    }

    /**
     * Sets both MyRNActivity flags to true before opening the account screen for result with
     * request code 1000 and source "design_my_projects"; goLogin differs by leaving
     * skipFinishOnCancel false.
     */
    @ReactMethod
    public void doLogin(){
        MyRNActivity.rnReady = true;
        MyRNActivity.skipFinishOnCancel = true;
        AccountNavigator.startAccountEntranceForResult(this.getCurrentActivity(), true, null, 1000, "design_my_projects");
    }

    @ReactMethod
    public void downloadFile(String url, String type, final Callback callback) {
        LogUtils.d(TAG, "downloadFile() called with: url = [" + url + "], type = [" + type + "], callback = [" + callback + "]");
        // A prefix test, so both http and https pass; any other string answers "url error" without
        // a request.
        if (!url.startsWith("http")){
            callback.invoke("url error");
            LogUtils.d(TAG, "downloadFile() called with: url error]");
            return;
        }

        // Marked as soon as a download is requested, before it succeeds; enterCanvas and
        // isClickDownload set the other two markers.
        PreferenceUtils.markEditFeatureCompleted();
        // Each download builds its own Dispatcher and client, with up to 100 concurrent requests,
        // a 20 s connect timeout and 30 s read and write timeouts.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(100);

        OkHttpClient client = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // The type is used as the file extension, for example "pdf" gives ".pdf".
        String  suffix = "." + type;
        client.newCall(new Request.Builder()
                .url(url)
                .get()
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.invoke(e.getMessage());
                e.printStackTrace();
                LogUtils.d(TAG, "onFailure() called with: onFailure]");
            }

            @Override
            public void onResponse(Call call, Response response)throws IOException {
                // Only status 200 counts as success; other 2xx codes such as 204 fall through to
                // the error reply below.
                if (response.body() != null && response.code() == 200) {
                    // Case-sensitive comparison, so "JPG" or "jpeg" is saved through the generic
                    // file branch rather than as an image.
                    if (TextUtils.equals("jpg",type) || TextUtils.equals("png",type)){
                        ResponseBody body = response.body();
                        byte[] bitmapBytes = body.bytes();
                        String s = QFileUtils.saveBitmap(DesignBridgeManager.this.getCurrentActivity(), bitmapBytes, suffix);
                        if (!TextUtils.isEmpty(s)) {
                            // Success here uses an empty string, not null, as the first argument,
                            // so JavaScript must treat "" as no error.
                            callback.invoke("", s);
                            LogUtils.d(TAG, "onResponse() called with: success");
                        } else {
                            callback.invoke("savefailed");
                            LogUtils.d(TAG, "onResponse() called with: savefailed");
                        }
                    }else {
                        try {
                            String fileName = System.currentTimeMillis() + suffix;
                            ContentResolver contentResolver = getReactApplicationContext().getContentResolver();
                            // From Android 10 the file is inserted into MediaStore Downloads;
                            // older versions write into the public Documents directory instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                                Uri shareFileUri =
                                        contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                                contentValues);
                                if (shareFileUri != null) {
                                    String url = shareFileUri.toString();
                                    try (OutputStream outputStream = getReactApplicationContext()
                                                .getContentResolver().openOutputStream(shareFileUri)) {
                                        if (outputStream != null) {
                                            // The whole body is read into memory here, while the
                                            // pre-Android 10 branch streams it in 4 KB chunks.
                                            outputStream.write(response.body().bytes());
                                            outputStream.flush();
                                            outputStream.close();
                                            callback.invoke(null, url);
                                            LogUtils.d(TAG, "onResponse() called with: pdf success");
                                        }
                                    } catch (java.io.FileNotFoundException e) {
                                        //对文件的操作  ,不存在的话抛出异常
                                        e.printStackTrace();
                                        // FileNotFoundException is a subclass of IOException, so
                                        // it must be caught first; this branch answers "err"
                                        // without deleting the inserted row.
                                        callback.invoke("err");
                                        LogUtils.d("devtag", "文件么有找到");
                                    } catch (java.io.IOException e) {
                                        e.printStackTrace();
                                        // For other write errors the half-written MediaStore entry
                                        // is deleted so no empty download remains listed.
                                        contentResolver.delete(shareFileUri, null, null);
                                        callback.invoke("err");
                                        LogUtils.d("devtag", "流关闭异常");
                                    }
                                }
                            } else {
                                //文件夹路径
                                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                                //1下载的文件路径
                                File TestFloder = new File(file.getAbsolutePath(), fileName);
                                //2创建文件
                                if (!file.exists()) {
                                    file.mkdirs();// 创建文件夹
                                }
                                if (!TestFloder.exists()) {
                                    TestFloder.createNewFile();//不存在文件 , 创建文件
                                }
                                //3字节输入流
                                try (InputStream is = response.body().byteStream();
                                //4字节输出流
                                     FileOutputStream fileOutputStream = new FileOutputStream(TestFloder)) {
                                //5循环写入文件
                                byte[] bytes = new byte[1024 * 4];
                                int length;
                                // Copies in 4096-byte chunks until read returns -1 at end of
                                // stream, writing only the bytes actually read each time.
                                while ((length = is.read(bytes)) != -1) {
                                    fileOutputStream.write(bytes, 0, length);
                                }
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                is.close();
                                }

                                // On this branch JavaScript gets an absolute file path, unlike the
                                // content URI returned on Android 10 and later.
                                callback.invoke(null, TestFloder.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception in either storage branch, including from
                            // createNewFile, answers with this same message whatever the file
                            // type.
                            callback.invoke("pdf save failed");
                            LogUtils.d(TAG, "onResponse() called with: pdf failed");
                        }
                    }

                } else {
                    // Reached for any status other than 200 or a missing body; the full message
                    // string is the error.
                    callback.invoke("onResponse() called with: response.body()error");
                    LogUtils.d(TAG, "onResponse() called with: response.body()error");

                }
            }
        });

    }

    @ReactMethod
    public void downloadSandBoxFile(String url, Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String callbackStr = null;
                try {
                Future submit = Glide.with(getCurrentActivity()).asFile()
                        .load(url)
                        .apply(new RequestOptions().downsample(DownsampleStrategy.FIT_CENTER))
                        .submit();
                    File bitmap = (File) submit.get();
                    String absolutePath = bitmap.getAbsolutePath();

                    LogUtils.d(TAG, "absolutePath() [" + absolutePath+ "]");

                    File file = new File(absolutePath);
                    Uri uri = Uri.fromFile(file);

                    callbackStr =uri.toString();
                    callback.invoke(null, callbackStr);
                } catch (Exception e) {
                    callback.invoke("");
                }
            }
        }).start();
    }

    /**
     * Posts the application's f call to the UI thread under the same Application and
     * FragmentActivity cast requirements as changeEditorSyncOpen.
     */
    @ReactMethod
    public void editorSyncHelpClick() {
        LogUtils.d(TAG, "editorSyncHelpClick() called");

        final Activity currentActivity = this.getCurrentActivity();
        if (currentActivity==null){
            return;
        }

        currentActivity.runOnUiThread(()-> {
            xa2 tradPlusApplication = (xa2) currentActivity.getApplication();
            tradPlusApplication.f((FragmentActivity) currentActivity);
        });
    }


    /**
     * Records that the editor was entered, then after 200 ms may open the subscription page with
     * position "design_edit_open".
     */
    @ReactMethod
    public void enterCanvas() {
        LogUtils.d(TAG, "enterCanvas() called");
        PreferenceUtils.markEditFeatureEntered();
        ThreadUtils.runOnUiThreadDelayed(()->{
            // The activity is read again after the delay because it may have finished or been
            // replaced during those 200 ms.
            if (getCurrentActivity()!=null && !getCurrentActivity().isDestroyed() && !getCurrentActivity().isFinishing()){
                // Conditions short-circuit: PopAdTestBHelper.isShowSubscribe(5) is evaluated only
                // when the remote flag is on and the user is not pro.
                if (RemoteConfigManager.getInstance().isDesignOpenSubscribeEnabled()
                && !SubscriptionManager.getInstance().isProUser()
                && PopAdTestBHelper.INSTANCE.isShowSubscribe(5)) {
                    goProWithPosition(0, "design_edit_open");
                }
            }

        },200);
    }

    @ReactMethod
    public void exitDesign() {
        Log.d(TAG, "exitDesign() called with: from = []");
        // Without an attached activity this does nothing.
        if (getCurrentActivity()!=null){
            getCurrentActivity().finish();
        }
    }

    /**
     * Reads the media type between "image/" and the first ";". For "data:image/png;base64,"
     * startIndex is 5, endIndex 14 and substring(11, 14) is "png", giving ".png". Any other type,
     * such as "jpeg" or "webp", a missing marker, or a ";" before "image/" gives ".jpg".
     */
    private String getImageSuffix(String imageStr) {//data:image/jpeg;base64
        int startIndex = imageStr.indexOf("image/");
        int endIndex = imageStr.indexOf(";");
        String suffix =".jpg";
        if (startIndex>=0 && endIndex>=0 &&endIndex>=startIndex){
            int startOffset=startIndex+6;
            int endOffset=endIndex;
            final String type = imageStr.substring(startOffset, endOffset);
            String png="png";
            if (png.equalsIgnoreCase(type)){
                suffix =".png";
            }
        }
        return suffix;
    }



    /**
     * Computes an HMAC of BaseString, encoded with encodingType, using the key's bytes in the
     * platform default charset. The four listed errors are printed and turn into null; other
     * exceptions reach the caller, and signParams catches them.
     */
    public byte[] getHmacSign(String BaseString, String encodingType, String key, String algorithmType)
    {
        byte[] resultBytes = null;
        try
        {
            // get an hmac key from the raw key bytes
            SecretKeySpec
                    signingKey = new SecretKeySpec(key.getBytes(), algorithmType);
            // get a Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(algorithmType);
            // The Mac must be initialised with the key before doFinal, or doFinal throws
            // IllegalStateException.
            mac.init(signingKey);

            // compute the hmac on input data bytes
            resultBytes = mac.doFinal(BaseString.getBytes(encodingType));
        }
        catch (NoSuchAlgorithmException | InvalidKeyException | IllegalStateException | UnsupportedEncodingException e)
        {
            System.err.println(e.getMessage());
            resultBytes = null;
        }
        return resultBytes;
    }

    /**
     * JavaScript finds this module by this string, so changing TAG changes the module name seen by
     * the bridge.
     */
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void isClickDownload(){
        LogUtils.d(TAG, "isClickDownload() called");
        // The third of the editing markers, after entered in enterCanvas and completed in
        // downloadFile.
        PreferenceUtils.markEditFeatureDone();
    }

    @ReactMethod
    public void getUserAgent(Callback callback){
        String userAgent = AppUserAgent.build();
        LogUtils.d(TAG, "getUserAgent() called with: callback = [" + callback + "] userAgent= " + userAgent);
        // Error-first reply: null then the user agent built by AppUserAgent.
        callback.invoke(null,userAgent);
    }

    @ReactMethod
    public void goLogin(){
        MyRNActivity.rnReady = true;
        // Unlike doLogin, skipFinishOnCancel is false here, and login goes through
        // LoginHelper.sessionExpired with the current token and session. It is skipped when no
        // activity is attached.
        MyRNActivity.skipFinishOnCancel = false;
        if (this.getCurrentActivity()!=null) {
            LoginHelper.sessionExpired(
                    (FragmentActivity) this.getCurrentActivity(),
                    Session.tryToGetAccessToken(),
                    Session.getActiveSession(),
                    true,
                    null,
                    false);
        }
    }

    @ReactMethod
    public void goPro(int openType) {
        // An empty position is passed through, so the subscription page gets no source.
        goProWithPosition(openType,"");
    }

    @ReactMethod
    public void goProWithPosition(int openType,String position) {
        // openType 1 selects the "designplus" page and any other value an empty one. The current
        // activity is not null-checked, so an activity must be attached.
        final Intent intent = FOSubscribeHelper.genIntent(getCurrentActivity(), openType==1?"designplus":"", position);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void imageToBase64(String uriStr, Callback callback){
        LogUtils.d(TAG, "imageToBase64() called with: uriStr = [" + uriStr + "], callback = [" + callback + "]");
        String base64 = "";
        // An empty or null string answers with an error message before any decoding.
        if (TextUtils.isEmpty(uriStr)){
            callback.invoke("uriStr is Empty");
            return;
        }
        Activity currentActivity = this.getCurrentActivity();
        if (currentActivity != null) {
            // Conversion runs on the calling thread, and the reply is error-first with the base64
            // string second.
            base64= BitmapUtils.imageToBase64(Uri.parse(uriStr),currentActivity);
            callback.invoke(null, base64);
        }
    }

    /**
     * No-op on Android; calling it has no effect.
     */
    @ReactMethod
    public void iosDownload() {

    }

    @ReactMethod
    public void isShareWallpaper(Callback callback) {
        LogUtils.d(TAG, "isShareWallpaper() called with: callback = [" + callback + "]");
        boolean share = RemoteConfigManager.getInstance().isShareWallpaperEnabled();
        // Error-first reply carrying the remote-config boolean.
        callback.invoke(null, share);
    }

    @ReactMethod
    public void jumpScheme(String scheme){
        String host = Uri.parse(scheme).getAuthority();
        LogUtils.d(TAG, "dealScheme() called with: scheme = [" + scheme + "]");
        // Unlike dealScheme, this always jumps, has no "design" check, and uses the topmost
        // activity from ActivityUtils rather than React's current activity.
        JumpHelper.jump((FragmentActivity) ActivityUtils.getTopActivity(), scheme);
    }

    @ReactMethod
    public void logAdjustEvent(String eventToken) {
        AnalyticsHelper.logInfo(eventToken);
        // Case-insensitive, so "IMAGE_SAVE" also logs the extra "all_save" event, two events in
        // total.
        if("image_save".equalsIgnoreCase(eventToken)){
            AnalyticsHelper.logInfo("all_save");
        }
    }

    @ReactMethod
    public void needShowPermissionMoreBanner(Callback callback){
        Log.d("DesignBridgeManager", "needShowPermissionMoreBanner() called with: callback = [" + callback + "]");
        // The result is passed as the first argument, not after a null error as most replies here
        // are.
        callback.invoke(AndroidPermissionUtils.needShowPermissionMoreBanner( ( FragmentActivity ) this.getCurrentActivity(), false));
    }

    @ReactMethod
    public void openScheme(String scheme){
        LogUtils.d(TAG, "openScheme() called with: scheme = [" + scheme + "]");
        final Activity activity = getCurrentActivity();
        if (activity==null){
            return;
        }
        // dealScheme does no thread switch itself, so this wrapper moves it onto the UI thread
        // before any navigation starts.
        activity.runOnUiThread(()->{
            dealScheme(scheme);
        });



    }

    @ReactMethod
    public void openSchemeAndImg(String scheme, String filePath, String projectId, boolean forceNew){
        LogUtils.d(TAG, "openSchemeAndImg() called with: scheme = [" + scheme + "], filePath = [" + filePath + "], projectId = [" + projectId + "]");
        // The editor opens only when FastClickUtils.safeClick() returns true and filePath is not
        // empty; otherwise the call does nothing and sends no reply.
        if (FastClickUtils.safeClick()) {
            if (!TextUtils.isEmpty(filePath)) {
                // As DesignGoEditJumper opens a design: the pro flag is not known here.
                FotorEditorActivity.launchDesignProject(getCurrentActivity(), filePath, projectId, false);
            }
        }
    }

    @ReactMethod
    public void renewSubscript(){
        // Passes true to refreshAndShowState on the subscription manager.
        SubscriptionManager.getInstance().refreshAndShowState(true);
    }

    @ReactMethod
    public void requestMoreImagesPermission(){
        Log.d("DesignBridgeManager", "requestMoreImagesPermission() called");
        // The current activity is cast to FragmentActivity and passed with false, the same
        // argument needShowPermissionMoreBanner uses.
        AndroidPermissionUtils.requestMoreImagesPermission(( FragmentActivity ) this.getCurrentActivity(), false);
    }

    /**
     * Saves each data-URL string in order and stops at the first failure. With three images where
     * the second fails, the first stays saved, the third is never tried, and JavaScript gets
     * ("err", null); an empty array answers success.
     */
    @ReactMethod
    public void saveImage(ReadableArray imageDataList, Callback callback){
        ArrayList<Object> objects = imageDataList.toArrayList();
        boolean resultbooLean = true;
        for (int i=0;i<objects.size();i++){
            // Every element must be a String; any other element throws ClassCastException here.
            String imageData = (String) objects.get(i);
            resultbooLean = saveOneImage(imageData);
            if (!resultbooLean){
                callback.invoke("err",null);
                return;
            }
        }
        callback.invoke(null,"success");

    }

    @ReactMethod
    public void shareFile(String filePath) {
        Uri fileUri = Uri.parse(filePath);
        // The parsed URI is used for both ShareParams arguments, and ShareActivity opens with
        // source "design_save_work".
        ShareParams shareParams = new ShareParams(fileUri, fileUri);

        final Activity activity = getCurrentActivity();
        if (activity==null){
            return;
        }
        activity.runOnUiThread(()->{
            ShareActivity.launchWithSource(activity, shareParams, "design_save_work");
        });

    }

    @ReactMethod
    public void sharePdfWithUri(String filePath){
        Thread thread = Thread.currentThread();
        thread.getName();
        final Activity activity = getCurrentActivity();
        if (activity==null){
            return;
        }
        // Builds an ACTION_SEND intent for application/pdf with the URI as EXTRA_STREAM and shows
        // it in a chooser with an empty title.
        activity.runOnUiThread(()->{
            Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            textIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
            textIntent.setType("application/pdf");
            Intent chooser = Intent.createChooser(textIntent, "");
            // The inner intent is checked because the chooser itself always resolves; if no app
            // can receive a PDF, nothing is started. Request code 7690 identifies the result.
            if (textIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(chooser, 7690);
            }
        });
    }
    /**
     * "wechat" and "wechat_timeline" select the WeChat executor with the timeline flag false or
     * true. Any other non-empty value is loaded as a class name. The share is followed by an
     * analytics event with position and channel.
     */
    @ReactMethod
    public void shareWorkPicture(String shareType, String filePath, String position) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(shareType)) {
            return;
        }
        activity.runOnUiThread(()->{
            Uri uri = Uri.parse(filePath);
            try {
                BaseShareExecutor executor;
                switch (shareType) {
                    case "wechat":
                        executor = new WechatShareExecutor(activity, false);
                        break;
                    case "wechat_timeline":
                        executor = new WechatShareExecutor(activity, true);
                        break;
                    default:
                        // any other share type is the class name of an executor
                        executor = Class.forName(shareType, false, DesignBridgeManager.class.getClassLoader())
                                .asSubclass(BaseShareExecutor.class)
                                .getConstructor(Activity.class)
                                .newInstance(activity);
                        break;
                }
                ShareParams shareParams = new ShareParams(uri, uri);
                executor.share(shareParams, "design");

                // Reached only when share returned without exception; an empty position is
                // reported as "design_project".
                HashMap<String, Object> map = new HashMap<>();
                if (TextUtils.isEmpty(position)) {
                    map.put("position", "design_project");
                } else {
                    map.put("position", position);
                }
                map.put("type", executor.getChannel());
                AnalyticsHub.dispatchEvent("fotor_mobile$callback$share_features", map);

            } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
            }
        });
    }

    @ReactMethod
    public void showFullScreenAd() {
            final Activity activity = this.getCurrentActivity();
        if (activity==null){
            return;
        }
        activity.runOnUiThread(()->{
            // The activity is re-read on the UI thread and the ad is skipped if it is already
            // destroyed or finishing.
            if (!getCurrentActivity().isDestroyed()&&!getCurrentActivity().isFinishing()){
                FotorAdManager.getInstance().showFullAdIfReady(this.getCurrentActivity());
            }
        });

    }

    @ReactMethod
    public void showSharePlatform() {
        final Activity activity = this.getCurrentActivity();
        if (activity==null){
            return;
        }
        activity.runOnUiThread(()->{
            // Opens the share page with an empty URI and source "design".
            ShareActivity.launchWithSource(activity, new ShareParams(Uri.EMPTY), "design");
        });

    }

    @ReactMethod
    public void showToast(String toast){
        // Shows the text in a short toast through ToastUtils2.
        ToastUtils2.showShortText(toast);
    }

    @ReactMethod
    public void signParams(String signKey, String params, Callback callback) {
        try {
            // HMAC-SHA1 over the UTF-8 bytes of params. The 20-byte digest encodes as 28 Base64
            // characters with one "=" pad, and NO_WRAP keeps it on one line.
            byte[] hmacSign = getHmacSign(params, "UTF-8", signKey, "HmacSHA1");
            if (hmacSign != null) {
                callback.invoke(null, Base64.encodeToString(hmacSign, Base64.NO_WRAP));
                return;
            }
            // Both failure replies echo the original params as the second argument.
            callback.invoke("error", params);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(e.getLocalizedMessage(), params);
        }
    }

    /**
     * Uploads only images whose EXIF orientation needs rotating: the rotated copy is PUT to
     * data.upUrl. Replies are "1004" for a missing source, "js upload" when no rotation is needed,
     * (null, "success") on a 2xx reply, (message, "falied") otherwise, "fail" on network error,
     * and the exception message for anything thrown.
     */
    @ReactMethod
    public void uploadPicToServer(String uriStr, ReadableMap data, final Callback callback) {
        try {
            Log.e(TAG, "uploadPicToServer() called with: uriStr = [" + uriStr + "], data = [" + data + "], callback = [" + callback + "]");
            Uri uri = Uri.parse(uriStr);
            String uploadPath = Utils.Uri2Path(this.getCurrentActivity(), uri);
            LogUtils.d(TAG,"uploadPicToServer: uploadPath"+uploadPath);
            //获取文件旋转角度

            int exifOrientation = ExifUtils.getExifOrientation(uri);
            LogUtils.d(TAG,"uploadPicToServer: exifOrientation"+exifOrientation);
            File file = new File(uploadPath);
            if (!file.exists()) {
                callback.invoke("1004");
                return;
            }



            //如果旋转角度是0直接上传
            if (exifOrientation ==0 ){
                // Sent as the first argument, so JavaScript must recognise this string as a signal
                // to upload the original itself rather than as a failure.
                callback.invoke("js upload");
                return;
            }

            // From here uploadPath points at a new temporary JPG, so the rotated copy is uploaded,
            // never the original.
            uploadPath = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
            final Bitmap bitmap = BitmapDecodeUtils.decode(this.getCurrentActivity(), uri);
            final Bitmap rotateBitmap = BitmapUtils
                    .rotateBitmap(bitmap, exifOrientation, false, false);
            // The save result is not checked here; the existence check on uploadFile below catches
            // a file that was not written.
            Utils.saveBitmap2Path(uploadPath, rotateBitmap, 90, false);
            LogUtils.d(TAG,"旋转后uploadPicToServer: uploadPath"+uploadPath);


            String url = data.getString("upUrl");
            String contentType = data.getString("contentType");

            File uploadFile = new File(uploadPath);
            if (!uploadFile.exists()) {
                LogUtils.d(TAG, "uploadPicToServer() called with: 文件不存在");
                callback.invoke("文件不存在");
                return;
            }

            if (TextUtils.isEmpty(url)) {
                LogUtils.d(TAG, "uploadPicToServer() called with: 请求地址为空");
                // The reply is the same message as the log line: the request address is empty.
                callback.invoke("请求地址为空");
                return;
            }
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            // MediaType.parse returns null for a malformed content type, and the body is then sent
            // without a media type.
            MediaType mediaType = MediaType.parse(contentType);
            RequestBody body = RequestBody.create(mediaType, uploadFile);
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type",contentType);
            headerMap.put("x-oss-meta-author",Session.tryToGetUsingUid());
            // Headers.of rejects null values, so a null contentType or uid throws here and is
            // answered by the outer catch with the exception message.
            Headers headers = Headers.of(headerMap);

            // A PUT whose body streams the rotated file, with the caller's content type and the
            // user id in the x-oss-meta-author header.
            Request request = new Request.Builder().headers(headers)
                    .url(url)
                    .put(body)
                    .build();
            // Asynchronous; the callbacks below run on an OkHttp thread after this method has
            // returned.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.d(TAG, " uploadPicToServer onFailure() called with: call = [" + call + "], e = [" + e + "]");
                    callback.invoke("fail");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtils.d(TAG, "uploadPicToServer onResponse() called with: call = [" + call + "], response = [" + response + "]");
                    if (response.isSuccessful()) {
                        callback.invoke(null, "success");
                    } else {
                        callback.invoke(response.message(), "falied");
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.d(TAG, "uploadPicToServer() called with: uriStr = [" + uriStr + "], data = [" + data + "], callback = [" + callback + "]");
            e.printStackTrace();
            callback.invoke(e.getLocalizedMessage());
        }
    }

    @ReactMethod
    public void vibrate(){
        LogUtils.d(TAG, "vibrate() called");
        // Cancelling first means rapid calls restart a single 30 ms pulse instead of queueing
        // several.
        VibrateUtils.cancel();
        VibrateUtils.vibrate(30);
    }

    /**
     * Decodes the text after "base64," and saves it with a suffix from getImageSuffix. Returns
     * true only when QFileUtils.saveBitmap gives back a non-empty path; invalid base64 makes
     * Base64.decode throw IllegalArgumentException, giving false.
     */
    private boolean saveOneImage(String imageStr) {
        LogUtils.d(TAG, "saveOneImage() called with: s = [" + imageStr + "]");
        int position = imageStr.indexOf("base64,");
        // 7 is the length of "base64,", so the substring starts at the first payload character.
        String img = imageStr.substring(position+7);
        try {
            byte[]bytes = Base64.decode(img, Base64.DEFAULT);
            String imgSuffix =getImageSuffix(imageStr);
            String resultStr = QFileUtils.saveBitmap(
                    this.getCurrentActivity(),
                    bytes,
                    imgSuffix);
            boolean resultBoolean =true;
            if (TextUtils.isEmpty(resultStr)){
                resultBoolean=false;
            }
            return resultBoolean;
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        }
        return false;
    }
}
