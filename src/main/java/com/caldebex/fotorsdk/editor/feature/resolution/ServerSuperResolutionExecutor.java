/*
 * Runs server-side super resolution on a bitmap in one blocking call. superResolve checks and
 * downsizes the image, writes it as a JPEG under the cache dir, fetches an upload sign, PUTs the
 * file, submits an upscale task, polls for the result URL, downloads it with Glide and passes it
 * through a clarity filter. The filter's output comes back through onResult, which stores it in
 * the volatile resultBitmap that downloadResult waits on. initWithClient has to run first, since
 * it sets the cacheDir and httpClient that every step uses. Failures come back as an error
 * SuperResolutionResult rather than as a thrown exception.
 */
package com.caldebex.fotorsdk.editor.feature.resolution;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS;
import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2;
import com.caldebex.fotorsdk.editor.api.EditorApiUrls;
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurSignResp;
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurTaskResp;
import com.caldebex.fotorsdk.filter.AdjustFilter;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.BaseFilter2;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.MockInterceptor;
import com.caldebex.fotorsdk.utils.OkHttpFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.HttpException;

/**
 * 超分算法执行器
 */
public class ServerSuperResolutionExecutor implements CGEImageProcessor.ResultListener, BaseFilter.FilterCallback {

    private static final String TAG = "ServerSuperResolutionEx";
    /**
     * Size in bytes (3,698,688, i.e. 3612 KiB) at or above which compressUnderLimit re-encodes the
     * saved file.
     */
    private static final long COMPRESS_FILE_LIMIT_SIZE = 3698688L;//文件限制大小
    private static final String DEFAULT_SAVE_FILE_FORMAT = "jpg";
    /**
     * A bitmap with either side above this is shrunk before upload so that its longest side
     * becomes 2000 px.
     */
    private static final int SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT = 2000;//默认服务器能够处理的图片最大边是2000
    /**
     * preprocess rejects a bitmap if either of its sides is below this.
     */
    private static final int SUPER_RESOLUTION_INPUT_SIDE_MIN_LIMIT = 32;//fotor基础图片像素大小限制

    /**
     * Set to true at the end of initWithClient through postValue, which may be called from any
     * thread.
     */
    protected final MutableLiveData<Boolean> readyState = new MutableLiveData<>();

    private Context context;
    private File cacheDir;
    /**
     * Written by onResult and read by the wait loop in downloadResult, which may run on different
     * threads, so it is volatile. It is cleared before each clarity pass so that a bitmap from an
     * earlier call is not returned.
     */
    private volatile Bitmap resultBitmap;

    private top.zibin.luban.c.a compressor;
    private OkHttpClient httpClient;
    /**
     * Together with previewMode, this decides the "preview" value that submitTask sends and
     * whether downloadResult scales the result back to the source size.
     */
    private boolean isPreview;
    public boolean previewMode = false;//用来给缩略图使用超清算法
    public boolean retryOnWait = true;

    /**
     * Last server error code recorded by queryResult ("999" when the response could not be read).
     * pollResult uses it as the analytics label when polling fails.
     */
    String errorCode = "";
    private SuperResolutionCallback callback;

    /**
     * Progress hooks. superResolve calls onUploadDone, onTaskSubmitted, onResultReady and
     * onDownloadDone in that order, on the thread that runs superResolve.
     */
    public interface SuperResolutionCallback {

        void onUploadDone();

        void onTaskSubmitted();

        void onError(int code, ApiLimitNextAction nexAction);

        void onStart();

        void onResultReady();

        void onDownloadDone();

    }

    public ServerSuperResolutionExecutor(SuperResolutionCallback callback) {
        this.callback = callback;
    }

    public void init(Context context, boolean isPreview) {
        initWithClient(context, isPreview, null);
    }

    /**
     * A null client falls back to OkHttpFactory.create(). In debug builds
     * (EnvironmentSwitch.isDebug) the client is replaced by one using MockInterceptor, even when a
     * client was passed in.
     */
    public void initWithClient(Context context, boolean isPreview, OkHttpClient okHttpClient) {
        this.context = context;
        this.cacheDir = getSuperResolutionCacheDir(context);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        compressor = top.zibin.luban.c.g(context)
                .j(true)
                .k(cacheDir.getAbsolutePath());
        this.httpClient = okHttpClient;
        if (this.httpClient == null) {
            this.httpClient = OkHttpFactory.create();
        }

        if (EnvironmentSwitch.isDebug()) {
            this.httpClient = new OkHttpClient.Builder().addInterceptor(new MockInterceptor()).build();
        }
        readyState.postValue(true);
        this.isPreview = isPreview;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 保存到缓存路径
     *
     * @param bitmap   输出图片
     * @param fileType 输出类型 "jpg""png"
     * @return file
     * @throws Exception 异常信息
     */
    private File saveToFile(Bitmap bitmap, String fileType) throws Exception {
        // The extension is the part after "/" in a MIME-style type, so "image/png" gives png and
        // PNG encoding. A plain "jpg", the only value superResolve passes, keeps the jpg default
        // and JPEG encoding.
        String extension = DEFAULT_SAVE_FILE_FORMAT;//默认后缀为jpg
        if (fileType != null && fileType.contains("/")) {
            extension = fileType.split("/")[1];
        }
        // A random UUID name keeps each call's file distinct inside the shared cache directory.
        File file = new File(cacheDir, UUID.randomUUID().toString() + "." + extension);
        if (file.exists()) {
            LogUtils.d("delete file:", file.delete());
        }
        if (!file.createNewFile()) {
            throw new Exception("save super resolution file to private path failed");
        }

        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if ("png".equalsIgnoreCase(extension)) {
            compressFormat = Bitmap.CompressFormat.PNG;
        }

        // Encodes at quality 90. The try-with-resources closes the stream before
        // compressUnderLimit reads the file back.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, 90, out);
        }
        file = compressUnderLimit(compressFormat, file);
        return file;
    }

    private File compressUnderLimit(Bitmap.CompressFormat compressFormat, File file) throws FileNotFoundException {
        // Re-encodes while the file is at or above COMPRESS_FILE_LIMIT_SIZE and a pass still
        // shrinks it.
        long previousLength = Long.MAX_VALUE;
        // The length check ends the loop once a pass stops shrinking the file. A 5,000,000-byte
        // file that re-encodes to 4,000,000 gets another pass; one that stays at 4,000,000 ends
        // the loop still above the limit. previousLength starts at Long.MAX_VALUE, so an oversized
        // file always gets at least one pass.
        while (isFileTooLarge(file) && file.length() < previousLength) {
            previousLength = file.length();
            // Each pass decodes the current file and overwrites it in place at quality 90 in the
            // same format.
            Bitmap bitmap = BitmapDecodeUtils.decodeFile(file.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(compressFormat, 90, out);
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }


    /**
     * Folder photo_enhancer_ai inside the app's external cache dir. Every executor instance uses
     * this same folder, and superResolve with clearCache empties it.
     */
    public static File getSuperResolutionCacheDir(Context context) {
        return new File(context.getExternalCacheDir(), "photo_enhancer_ai");
    }

    /**
     * True when either side exceeds 2000 px. downloadResult also calls this on the original source
     * to tell whether the upload was rotated.
     */
    private boolean isOversize(Bitmap bitmap) {
        return bitmap.getHeight() > SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT || bitmap.getWidth() > SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT;
    }

    /**
     * Input that is too small fails with SuperResolutionException (code -919), which superResolve
     * turns into that error code. Oversized input is rotated and scaled; any other input is
     * returned unchanged.
     */
    private Bitmap preprocess(Bitmap bitmap) throws Exception {
        //判断是否需要缩放
        if (isTooSmall(bitmap)) {
            //最小边小于32px直接提示直接返回异常
            throw new SuperResolutionException("source bitmap width and height must bigger than 32px!");
        }
        //进行缩放
        Bitmap result = bitmap;
        if (isOversize(result)) {
            result = resizeForUpload(result);
        }
        return result;
    }

    private boolean isTooSmall(Bitmap bitmap) {
        return (bitmap.getHeight() < SUPER_RESOLUTION_INPUT_SIDE_MIN_LIMIT) || (bitmap.getWidth() < SUPER_RESOLUTION_INPUT_SIDE_MIN_LIMIT);
    }

    /**
     * 将原始图片缩小到服务器能够处理的范围内，并返回
     *
     * @param sourceBitmap 原始图片
     * @return 目标图片
     */
    private Bitmap resizeForUpload(Bitmap sourceBitmap) {
        // Portrait images are turned to landscape first. For example, 1500x3000 becomes 3000x1500,
        // the ratio is 2000/3000 ≈ 0.667, and the upload is 2000x1000.
        Bitmap targetBitmap = sourceBitmap;
        if (isPortrait(targetBitmap)) {
            targetBitmap = rotateRight(targetBitmap);
        }
        float scaleRate = getScaleRatio(targetBitmap);
        // The int cast truncates, so a side can end up one pixel below the exact scaled value.
        return Bitmap.createScaledBitmap(targetBitmap, (int) (targetBitmap.getWidth()
                * scaleRate), (int) (targetBitmap.getHeight() * scaleRate), true);
    }

    /**
     * 根据最大边计算缩放倍数
     */
    private float getScaleRatio(Bitmap sourceBitmap) {
        // When both sides exceed 2000, the smaller ratio wins so the longer side lands on 2000:
        // 4000x3000 gives min(0.5, 0.667) = 0.5, so 2000x1500. Otherwise only one side is scaled,
        // and min(..., 1f) never enlarges it.
        if (sourceBitmap.getHeight() > SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT && sourceBitmap.getWidth() > SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT) {
            return Math.min(
                    SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT / (float) sourceBitmap.getWidth(),
                    SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT / (float) sourceBitmap.getHeight()
            );
        } else if (sourceBitmap.getHeight() > SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT) {
            return Math.min(SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT / (float) sourceBitmap.getHeight(), 1f);
        } else {
            return Math.min(SUPER_RESOLUTION_OUTPUT_SIDE_DEFAULT_LIMIT / (float) sourceBitmap.getWidth(), 1f);
        }
    }

    private boolean isPortrait(Bitmap bitmap) {
        // Float division avoids integer truncation. A square image does not count as portrait and
        // is not rotated.
        return ((1f * bitmap.getWidth()) / bitmap.getHeight()) < 1.0f;
    }

    /**
     * 向右旋转
     *
     * @param sourceBitmap 旋转
     * @return 旋转图片
     */
    private Bitmap rotateRight(Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        // createBitmap applies the matrix, so the returned bitmap has its width and height
        // swapped.
        matrix.postRotate(90f, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * 向左旋转
     *
     * @param sourceBitmap 旋转
     * @return 旋转图片
     */
    private Bitmap rotateLeft(Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-90f, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * 获取上传地址
     *
     * @return 上传地址
     * @throws IOException
     */
    private FaceUnblurSignResp requestUploadSign() throws IOException {
        // Asks the server for a signed upload target. The response's data carries id, upUrl and
        // fileUrl, which uploadImage and submitTask use.
        String signedUrl = EditorApiUrls.getBaseUrl() + "/api/app/edit/icloud/sign/jpg?mimeType=image/jpeg";
        Log.i(TAG, "ServerSuperResolutionEx" + "第一步，oss上传图片signed url:" + signedUrl);

        Request request = new Request.Builder()
                .url(signedUrl)
                .addHeader("x-app-id", "app-fotor-android")
                .get()
                .build();


        try {
            Response response = httpClient.newCall(request).execute();
            String resultString = response.body().string();
            FaceUnblurSignResp faceUnblurSignResp = GsonProvider.getGson().fromJson(resultString, FaceUnblurSignResp.class);
            // An unsuccessful sign response is reported to analytics and still returned to the
            // caller.
            if (!faceUnblurSignResp.isSuccess()) {
                AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "getUploadImageUrl_" + faceUnblurSignResp.code);
            }
            Log.i(TAG, "ServerSuperResolutionEx" + "获取URL成功：" + resultString);
            return faceUnblurSignResp;
        } catch (Exception e) {
            // Network and parse failures are reported using AnalyticsHub.errorCodeOf and rethrown;
            // superResolve then ends with error code 0.
            AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "getUploadImageUrl_" + AnalyticsHub.errorCodeOf(e));
            throw e;
        }

    }

    /**
     * 上传文件
     *
     * @param imageFormat     文件格式
     * @param imgFile         图片
     * @param faceUnblurSign  上传签名
     * @return 获取上传key
     */
    private String uploadImage(String imageFormat, File imgFile,FaceUnblurSignResp faceUnblurSign,int mReuploadCount) throws Exception {
        LogUtils.i("put 图片到服务器" + faceUnblurSign.data.upUrl);

        // The returned key is the sign's id, not anything taken from the PUT response.
        String key = faceUnblurSign.data.id;
        Request request = new Request.Builder()
                .url(faceUnblurSign.data.upUrl)
                .addHeader("Content-Type", "image/jpeg")
                .put(RequestBody.create(MediaType.parse(imageFormat), imgFile))
                .build();

        Response response;
        // Retries by recursion on mReuploadCount. Starting from 0, each failure adds one and the
        // call throws once the count passes 3, so 0→1→2→3→4 allows four attempts in all. Network
        // exceptions and non-2xx responses share the same counter.
        try {
            response = httpClient.newCall(request).execute();
        } catch (Exception e) {
            //重试
            mReuploadCount++;
            LogUtils.i("重试:" + mReuploadCount);
            AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "uploadImage");

            if (mReuploadCount > 3) {
                throw e;
            }

            return uploadImage(imageFormat, imgFile, faceUnblurSign,mReuploadCount);
        }
        // Only the status is needed, so the response is closed before it is checked.
        response.close();
        if (response.isSuccessful()) {
            return key;
        }
        //重试
        mReuploadCount++;
        AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "uploadImage");
        if (mReuploadCount > 3) {
            throw new Exception("upload super resolution file failed! error code : " + response.code() + " message: " + response.message());
        }
        return uploadImage(imageFormat, imgFile, faceUnblurSign,mReuploadCount);
    }


    /**
     * Builds a JSON task with the uploaded image URL and a pipe array of processing steps, posts
     * it, and returns the server's task_id. ad comes from superResolve's vip flag and selects
     * "free" versus "credits".
     */
    private String submitTask(String fileUrl, Bitmap bitmap, boolean ad) throws Exception {
        String url = EditorApiUrls.getBaseUrl() + "/api/image/oldPhoto/restoration";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image_url", fileUrl);

        JsonArray pipe = new JsonArray();
        jsonObject.add("pipe", pipe);
        jsonObject.addProperty("businessType", "aiUpscaler");
        if (ad) {
            jsonObject.addProperty("method", "free");
        } else {
            jsonObject.addProperty("method", "credits");
        }


        // Sends "0" only when isPreview is set and previewMode is not; every other combination
        // sends "1".
        jsonObject.addProperty("preview", (isPreview && !previewMode) ? "0" : "1");

        //脸部增强参数放在超分参数之前
        if (useFaceEnhance) {
            JsonObject enhancedFaceJSON = new JsonObject();
            enhancedFaceJSON.addProperty("type", "faceEnhance");
            JsonObject faceParams = new JsonObject();
            faceParams.addProperty("fidelity_weight", 0.75);
            faceParams.addProperty("upscale", 1);
            faceParams.addProperty("background_enhance", true);
            faceParams.addProperty("face_upsample", true);
            enhancedFaceJSON.add("params", faceParams);

            pipe.add(enhancedFaceJSON);
        }
        //超分的默认参数
        JsonObject superParams = new JsonObject();
        superParams.addProperty("type", "upscale");

        JsonObject superResolution = new JsonObject();
        superResolution.addProperty("upscaler", "R-ESRGAN 4x+");
        // Fixed upscale settings: a 2x resize capped at 2048 px per side, processed in 512 px
        // tiles.
        superResolution.addProperty("upscaling_resize", 2f);
        superResolution.addProperty("max_image_width", 2048);
        superResolution.addProperty("max_image_height", 2048);
        superResolution.addProperty("tile", 512);
        superResolution.addProperty(QqriQnS.ghnDCCfEi, 48);
        superParams.add("params", superResolution);

        pipe.add(superParams);


        Log.i(TAG, "ServerSuperResolutionEx" + "old photo url： " + url);
        Log.i(TAG, "ServerSuperResolutionEx" + "提交old photo 参数： " + jsonObject.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("x-app-id", "app-fotor-android")
                .post(requestBody);

        Request request = requestBuilder.build();
        Response response = httpClient.newCall(request).execute();
        // HTTP 429 becomes an ApiException with code "429" and a queue action, which superResolve
        // maps to error code 429 with that action. Any other HTTP failure becomes a plain
        // Exception and error code 0.
        if (!response.isSuccessful()) {
            response.close();
            if (response.code() == 429) {
                createErrorResult(null, 429, new ApiLimitNextAction("ACTION_QUEUE_429"));
                ApiException apiException = new ApiException("429", "");
                apiException.action = new ApiLimitNextAction("ACTION_QUEUE_429");
                throw apiException;
            } else {
                throw new Exception("post old photo task failed");
            }
        } else {
            String respBody = response.body().string();
            Log.i(TAG, "ServerSuperResolutionEx" + "old photo 接口返回数据：" + respBody);

            FaceUnblurTaskResp superResolutionResp = null;
            // A malformed body is logged and left null, so it falls into the generic failure
            // branch below.
            try {
                superResolutionResp = GsonProvider.getGson().fromJson(respBody, FaceUnblurTaskResp.class);
            } catch (Exception e) {
                Log.e(TAG, "postSuperResolutionTask: ", e);
            }
            // Limit codes recognised by ApiExceptionHelper are thrown as an ApiException carrying
            // the server's nextAction, after parseAction has processed it.
            if (superResolutionResp != null && superResolutionResp.data != null && ApiExceptionHelper.isLimitException(superResolutionResp.code)) {
                AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "submitTask_" + superResolutionResp.code);
                ApiException apiException = new ApiException(superResolutionResp.code, "");
                apiException.action = superResolutionResp.data.nextAction;
                ApiExceptionHelper.INSTANCE.parseAction(apiException);
                throw apiException;
            } else if (superResolutionResp == null || !superResolutionResp.isSuccess()) {

                AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "submitTask_" + (superResolutionResp != null ? superResolutionResp.code : null));

                throw new Exception("post old photo task failed");
            }
            return superResolutionResp.data.task_id;
        }
    }

    /**
     * bitmap is the original source, used to undo the upload rotation and restore the source size.
     * url is the result URL from pollResult.
     */
    private Bitmap downloadResult(Bitmap bitmap, String url) throws Exception {
        Bitmap retBitmap = null;
        int count = 0; //重试次数
        // 最多尝试4次
        do {
            // Makes up to four Glide loads with a 10 s timeout each. Each failed load is logged
            // and followed by a 1 s sleep, so a total failure takes four attempts plus about 4 s
            // of sleep.
            try {
                retBitmap = (Bitmap) ((RequestBuilder) Glide.with(context).asBitmap().load(url).timeout(10000)).submit().get();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (retBitmap == null) {
                    Log.i(TAG, "ServerSuperResolutionEx" + "下载失败失败： count: = " + count);
                    count++;
                    Thread.sleep(1000);
                }
            }
        } while (retBitmap == null && count < 4);

        // Cleared before the clarity pass so that the wait loop below only sees a bitmap delivered
        // during this call.
        resultBitmap = null;

        //上传前旋转过的竖图需要旋转回来
        if (isOversize(bitmap) && isPortrait(bitmap)) {
            retBitmap = rotateLeft(retBitmap);
        }
        //非预览时缩放回原始尺寸
        if (!isPreview) {
            retBitmap = Bitmap.createScaledBitmap(retBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        }

        if (retBitmap != null) {
            enhanceClarity(retBitmap);
            // 等待清晰度处理回调返回结果，最多约30秒
            int waits = 0;
            do {
                Thread.sleep(50);
                retBitmap = resultBitmap;
            } while (retBitmap == null && ++waits < 600);
            if (retBitmap == null) {
                throw new Exception("enhance clarity time out");
            }
        }

        return retBitmap;
    }

    /**
     * Runs an AdjustFilter with clarity 50 from bitmap into a copy of it. This executor is passed
     * as both the filter callback and the result listener; downloadResult then waits for the
     * output to arrive through onResult.
     */
    private void enhanceClarity(Bitmap bitmap) {
        AdjustParams adjustParams = new AdjustParams();
        Bitmap bitmapDst = BitmapUtils.copy(bitmap, bitmap.getConfig());
        AdjustFilter baseFilter;
        baseFilter = new AdjustFilter(this, bitmap, bitmapDst, adjustParams, this);
        adjustParams.setClarity(50);
        baseFilter.process();
    }


    /**
     * Polls the task URL until queryResult gives a result URL. net_error or server_error ends the
     * poll at once. wait_error sleeps for pollingInterval and retries while fewer than 90 waits
     * have passed and retryOnWait is true. With enhance's 1000 ms that is about 90 s; with
     * retryOnWait false, the first wait ends the poll after one sleep.
     */
    private String pollResult(String taskId, final long pollingInterval) throws Exception {
        // The task id is URL-encoded because it is used as a path segment.
        String url = EditorApiUrls.getBaseUrl() + "/api/image/oldPhoto/restoration/" + URLEncoder.encode(taskId, "UTF-8");
        Log.i(TAG, "ServerSuperResolutionEx" + "开始轮询： " + url);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("x-app-id", "app-fotor-android")
                .get()
                .build();

        int i = 0;
        String serverExecutorResult;
        while (true) {
            serverExecutorResult = queryResult(request);
            Log.i(TAG, "ServerSuperResolutionEx" + "count： " + i + "  serverExecutorResult:" + serverExecutorResult);
            if (TextUtils.equals(serverExecutorResult, "net_error") || TextUtils.equals(serverExecutorResult, "server_error")) {
                AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "getResult_" + errorCode);
                throw new Exception("polling process file failed! error : " + serverExecutorResult);
            }
            if (TextUtils.equals(serverExecutorResult, "wait_error")) {
                i++;
                Thread.sleep(pollingInterval);
                if (i < 90 && retryOnWait) {
                    continue;
                }
            }

            // Reached when the waits run out, or when the server reported success with an empty or
            // null target_url. Both cases end as a time-out error.
            if (TextUtils.isEmpty(serverExecutorResult) || TextUtils.equals(serverExecutorResult, "wait_error")) {
                Log.i(TAG, "轮训完成进入失败： result = " + serverExecutorResult);
                AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "getResult_overtime");
                throw new IllegalStateException("time out");
            }

            return serverExecutorResult;
        }
    }


    /**
     * @param request 请求体
     * @return 异常信息or url
     */
    private String queryResult(Request request) {
        // Maps one poll response to a string. HTTP failure or no body gives "net_error".
        // Unreadable JSON or any exception gives "server_error" with errorCode "999". Code "611"
        // gives "wait_error". Success with data gives target_url. Any other code is stored in
        // errorCode and gives "server_error".
        try {
            Response response = httpClient.newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return "net_error";
            }
            String respBody = response.body().string();
            FaceUnblurTaskResp superResolutionTaskResp = GsonProvider.getGson().fromJson(respBody, FaceUnblurTaskResp.class);
            Log.i(TAG, "ServerSuperResolutionEx" + " 轮询查询结果：" + respBody);

            if (superResolutionTaskResp == null) {
                errorCode = "999";
                return "server_error";
            } else if (TextUtils.equals(superResolutionTaskResp.code, "611")) {
                return "wait_error";
            } else if (superResolutionTaskResp.isSuccess() && superResolutionTaskResp.data != null) {

                return superResolutionTaskResp.data.target_url;
            }
            errorCode = superResolutionTaskResp.code;
            return "server_error";
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorCode = "999";
        return "server_error";
    }

    /**
     * Error results keep the source as both bitmaps and use scale -1. The last parameter is the
     * next action handed on to the caller.
     */
    public SuperResolutionResult createErrorResult(Bitmap bitmap, int errorCode, ApiLimitNextAction expireInMilliseconds) {
        SuperResolutionResult superResolutionResult = new SuperResolutionResult(false);
        superResolutionResult.sourceBitmap = bitmap;
        superResolutionResult.resultBitmap = bitmap;
        superResolutionResult.scale = -1f;
        superResolutionResult.errorCode = errorCode;
        superResolutionResult.nextAction = expireInMilliseconds;
        return superResolutionResult;
    }

    /**
     * Convenience entry that clears the cache and polls every 1000 ms.
     */
    public SuperResolutionResult enhance(Bitmap source,boolean isVip) {
        return superResolve(source, true, 1000L, isVip);
    }

    /**
     * Performs network calls, sleeps and blocking Glide loads on the calling thread, so Android
     * requires calling it off the main thread.
     */
    public SuperResolutionResult superResolve(Bitmap source, boolean clearCache, long pollingInterval, boolean vip) {
        //进入耗时操作
        try {
            //裁剪出来再走超分算法
            Bitmap cropBitmap = preprocess(source);
            LogUtils.i("cropBitmap width = " + cropBitmap.getWidth() + "  height = " + cropBitmap.getHeight());

            //清除缓存数据
            if (clearCache) {
                // Deletes every file left in photo_enhancer_ai by earlier calls before the new
                // upload file is written.
                FileUtils.deleteFilesInDir(cacheDir);
            }

            //将裁剪的位图存成文件
            File file = saveToFile(cropBitmap, DEFAULT_SAVE_FILE_FORMAT);
            //进行上传，获取必要的上传路径上传路径
            FaceUnblurSignResp signResp = requestUploadSign();
            //上传到oss
            uploadImage(DEFAULT_SAVE_FILE_FORMAT, file, signResp,0);

            if (callback!=null){
                callback.onUploadDone();
            }
            //提交超分处理任务
            String taskId = submitTask(signResp.data.fileUrl, cropBitmap, vip);
            if (callback!=null){
                callback.onTaskSubmitted();
            }

            //put 图片到服务器成功
            LogUtils.i("put 图片到服务器成功，开始轮训");
            //超分处理操作
            LogUtils.i("提交超分处理任务");
            String resultUrl = pollResult(taskId, pollingInterval);
            //处理结果成功
            LogUtils.i("开始下载结果图" + resultUrl);
            if (callback!=null){
                callback.onResultReady();
            }
            //下载处理结果
            Bitmap resultBitmap;
            try {
                // The original source, not the downsized cropBitmap, is passed so the result can
                // be rotated back and resized to match it.
                resultBitmap = downloadResult(source, resultUrl);
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsHub.reportEditorFeatureResult("photo_enhancer_ai", false, "getResult_downloadImage");
                throw e;
            }
            LogUtils.i("结果图下载完毕");
            if (callback!=null){
                callback.onDownloadDone();
            }
            //下载结果成功
            SuperResolutionResult superResolutionResult = new SuperResolutionResult(true);
            superResolutionResult.resultBitmap = resultBitmap;
            // Successful results leave sourceBitmap null and errorCode 0.
            superResolutionResult.scale = 1.0f;
            return superResolutionResult;
        } catch (Exception e) {
            e.printStackTrace();
            // Maps failures to error codes. SuperResolutionException uses its own code. An
            // ApiException with a numeric code uses that code and its action. An HTTP 429 gets the
            // queue action. Non-numeric ApiException codes and all other failures fall through to
            // 0.
            if (e instanceof SuperResolutionException) {
                return createErrorResult(source, ((SuperResolutionException) e).getCode(), null);
            } else if (e instanceof ApiException) {
                try {
                    return createErrorResult(source, Integer.parseInt(((ApiException) e).getCode()), ((ApiException) e).action);
                } catch (Exception ex) {
                }
            } else if (e instanceof HttpException) {
                if (((HttpException) e).code() == 429) {
                    return createErrorResult(source, ((HttpException) e).code(), new ApiLimitNextAction("ACTION_QUEUE_429"));
                }
            }
            return createErrorResult(source, 0, null);
        }
    }


    /**
     * The check is inclusive, so a file of exactly 3,698,688 bytes counts as too large.
     */
    private boolean isFileTooLarge(File imgFile) {
        return imgFile.length() >= COMPRESS_FILE_LIMIT_SIZE;
    }

    /**
     * code defaults to ERROR_CODE_DEFAULT (-919) when only a message is given, as in preprocess.
     */
    public class SuperResolutionException extends Exception {

        public static final int ERROR_CODE_DEFAULT = -919;


        private int code;

        public SuperResolutionException(int code, String detailMessage) {
            super(detailMessage);
            this.code = code;
        }

        public SuperResolutionException(String message) {
            this(ERROR_CODE_DEFAULT, message);
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Read by submitTask to add a faceEnhance step ahead of upscale.
     */
    public boolean useFaceEnhance;

    /**
     * Stores the delivered bitmap in resultBitmap whatever isBrightnessBitmap2 returns, which ends
     * the wait loop in downloadResult.
     */
    @Override
    public void onResult(final Bitmap bitmap) {

        if (BitmapUtils2.isBrightnessBitmap2(bitmap)) {
            resultBitmap = bitmap;
        } else {
            resultBitmap = bitmap;
        }


    }
}
