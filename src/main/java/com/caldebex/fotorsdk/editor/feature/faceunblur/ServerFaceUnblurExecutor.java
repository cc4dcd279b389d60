/*
 * Runs face unblurring through a remote service and returns the outcome as a FaceUnblurResult.
 * executeFaceUnblur drives the whole path: it size-checks the bitmap and scales it to fit 2000 px
 * if needed, writes it as a JPEG in the face_unblur cache folder, PUTs it to a URL from the sign
 * endpoint, submits a restoration task, polls once a second for a result URL and downloads the
 * result with Glide. The download is resized to the source and run through a clarity and
 * sharpening filter. Its output arrives asynchronously in onResult, and downloadResult waits for
 * it on the shared volatile resultBitmap. init must run first, and every step blocks the calling
 * thread. Failures come back as error results rather than thrown exceptions.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2;
import com.caldebex.fotorsdk.editor.api.EditorApiUrls;
import com.caldebex.fotorsdk.editor.feature.listener.FaceUnblurListener;
import com.caldebex.fotorsdk.editor.filter.SuperResolutionFilter;
import com.caldebex.fotorsdk.filter.AdjustFilter;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.OkHttpFactory;
import com.google.gson.JsonObject;
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ServerFaceUnblurExecutor implements CGEImageProcessor.ResultListener,
        BaseFilter.FilterCallback {

    private static final String TAG = "FaceUnblur:";

    /**
     * Set by init and returned by getContext; null until init runs.
     */
    private Context context;
    /**
     * Created by init; every OkHttp request here goes through it, so no request can be made before
     * init.
     */
    private OkHttpClient httpClient;
    /**
     * face_unblur folder under the external cache. executeFaceUnblur empties it, and saveToCache
     * writes copy.<ext> there.
     */
    private File cacheDir;
    /**
     * Posted true at the end of init, so observers can tell that init has completed.
     */
    protected final MutableLiveData<Boolean> readyState = new MutableLiveData<>();
    private top.zibin.luban.c.a compressor;
    /**
     * Last server code recorded by queryTaskResult, or "999" when the body does not parse or the
     * call throws. pollResult reports it when polling fails.
     */
    String lastErrorCode = "";
    /**
     * Set by init; submitTask derives the preview parameter from it.
     */
    private boolean previewMode = false;
    /**
     * onResult writes this and downloadResult waits on it. downloadResult clears it first
     * so an older bitmap is not taken as the new result.
     */
    private volatile Bitmap resultBitmap;
    /**
     * Optional progress observer; each notification is skipped when it is null.
     */
    private FaceUnblurListener callback;

    public ServerFaceUnblurExecutor(FaceUnblurListener listener) {
        this.callback = listener;
    }

    /**
     * Returns the context given to init, or null before init.
     */
    @Override
    public Context getContext() {
        return this.context;
    }

    /**
     * Handles the filtered bitmap from the AdjustFilter started in applyClaritySharpen. When
     * BitmapUtils2.isBrightnessBitmap2 returns false, the bitmap gets a medium
     * SuperResolutionFilter pass using a copy, both inputs are recycled and the filter output is
     * published. Otherwise the bitmap itself is published. Writing resultBitmap is what releases
     * the wait loop in downloadResult.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        if (!BitmapUtils2.isBrightnessBitmap2(bitmap)) {
            Bitmap mutableBmp = BitmapUtils.copy(bitmap, bitmap.getConfig());
            TonyEnhanceParams params = new TonyEnhanceParams();
            params.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.MEDUIM);
            SuperResolutionFilter enhanceFilter = new SuperResolutionFilter(this, bitmap, mutableBmp, params);
            Bitmap result = enhanceFilter.process();
            // process() has already returned its output, so both inputs can be recycled here.
            bitmap.recycle();
            mutableBmp.recycle();
            this.resultBitmap = result;
        } else {
            this.resultBitmap = bitmap;
        }

    }

    /**
     * Carries a numeric code that executeFaceUnblur copies into the error result. The one-argument
     * form uses -919, as prepareBitmap's size rejection does, and pollResult's timeout uses 999.
     */
    public class FaceUnblurException extends Exception {

        private int code;

        public FaceUnblurException(String message) {
            this(-919, message);
        }

        public FaceUnblurException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Blocking GET to the sign endpoint. The parsed response supplies the PUT URL (upUrl) and the
     * fileUrl later passed to submitTask. A response reporting failure is sent to analytics and
     * still returned. An IOException is reported with its error code and rethrown.
     */
    private FaceUnblurSignResp requestUploadSign() throws IOException {
        // The JPEG MIME type in the query matches what saveToCache writes for the "jpg" suffix.
        String uri = EditorApiUrls.getBaseUrl() + "/api/app/edit/icloud/sign/jpg?mimeType=image/jpeg";
        Log.i(TAG, "FaceUnblur:第一步，oss上传图片signed url:" + uri);

        Request request = new Request.Builder()
                .url(uri)
                .addHeader("x-app-id", "YOUR_APP_ID")
                .get()
                .build();

        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            String jsonStr = response.body().string();
            FaceUnblurSignResp resp = GsonProvider.getGson().fromJson(jsonStr, FaceUnblurSignResp.class);
            if (!resp.isSuccess()) {
                AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "getUploadImageUrl_"+resp.code);
            }
            Log.i(TAG, "FaceUnblur:获取URL成功：" + jsonStr);
            return resp;
        } catch (IOException e) {
            AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "getUploadImageUrl_"+AnalyticsHub.errorCodeOf(e));
            throw e;
        }
    }


    /**
     * PUTs the cached file to the signed upUrl with an image/jpeg header. The body is read before
     * the status check so it can be logged. A non-2xx status is reported and thrown with the HTTP
     * code and message.
     */
    private void uploadImage(String suffix, File cachedFile, FaceUnblurSignResp resp) throws Exception {
        Log.i(TAG, "FaceUnblur:put 图片到服务器" + resp.data.upUrl);
        String id = resp.data.id;
        Request request = new Request.Builder()
                .url(resp.data.upUrl)
                .addHeader("Content-Type", "image/jpeg")
                .put(RequestBody.create(MediaType.parse(suffix), cachedFile))
                .build();

        Response response = httpClient.newCall(request).execute();
        String body = response.body().string();
        Log.i(TAG, "FaceUnblur:put 图片到服务器返回结果：" + body);
        if (!response.isSuccessful()) {
            AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "uploadImage");
            throw new Exception("upload face unblur file failed! error code : " + response.code() + " message: " + response.message());
        }
    }

    /**
     * Re-encodes the file in place at quality 90 while it is at or above FILE_MAX_SIZE_LIMIT and a
     * pass still shrinks it, and returns the same File.
     */
    private File compressToLimit(Bitmap.CompressFormat format, File cachedFile) throws FileNotFoundException {
        File processFile = cachedFile;
        long previousLength = Long.MAX_VALUE;
        // The length check ends the loop once a pass stops shrinking the file, so a file that
        // cannot get under the limit at quality 90 does not loop forever. Example: 7,000,000 then
        // 6,500,000 then 6,000,000 bytes stops below 6,164,480. A second pass that still gives
        // 7,000,000 also stops.
        while (isFileTooLarge(processFile) && processFile.length() < previousLength) {
            previousLength = processFile.length();
            Bitmap bitmap = BitmapDecodeUtils.decodeFile(processFile.getAbsolutePath());
            // Opening the stream truncates the file, so the bitmap must be decoded before this
            // line.
            FileOutputStream out = new FileOutputStream(processFile);
            try {
                bitmap.compress(format, 90, out);
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processFile;
    }

    /**
     * Takes the extension from a MIME-like suffix. "image/png" gives png and PNG encoding, while
     * "jpg" has no slash and keeps the jpg default with JPEG. The file is recreated as copy.<ext>
     * or the method throws, so a leftover file is never uploaded.
     */
    private File saveToCache(Bitmap source, String suffix) throws Exception {
        String extName = "jpg";
        if (suffix != null && suffix.contains("/")) {
            extName = suffix.split("/")[1];
        }
        File cachedFile = new File(cacheDir, "copy." + extName);
        if (cachedFile.exists()) {
            LogUtils.d("delete file:", cachedFile.delete());
        }
        // createNewFile returns false if the old file could not be deleted, which ends the run
        // here.
        if (!cachedFile.createNewFile()) {
            throw new Exception("save face unblur file to private path failed");
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if ("png".equalsIgnoreCase(extName)) {
            format = Bitmap.CompressFormat.PNG;
        }
        try (FileOutputStream out = new FileOutputStream(cachedFile)) {
            source.compress(format, 90, out);
        }
        cachedFile = compressToLimit(format, cachedFile);
        return cachedFile;
    }


    /**
     * 5 MiB plus 900 KiB is 6,164,480 bytes; isFileTooLarge counts a file of exactly this size as
     * too large.
     */
    private final static long FILE_MAX_SIZE_LIMIT = 5 * 1024 * 1024 + 900 * 1024;

    private boolean isFileTooLarge(File file) {
        return file.length() >= FILE_MAX_SIZE_LIMIT;
    }

    /**
     * GETs the task status using the URL-encoded id. "wait_error" sleeps one second and retries,
     * up to 90 times, which is about 90 s plus request time. "net_error" or "server_error" fail at
     * once and report lastErrorCode. Any other value is taken as the result URL.
     */
    private String pollResult(String task_id) throws Exception {
        String uri = EditorApiUrls.getBaseUrl() + "/api/image/face/restoration/" + URLEncoder.encode(task_id, "UTF-8");

        Log.i(TAG, "FaceUnblur:开始轮询： " + uri);
        Request request = new Request.Builder()
                .url(uri)
                .addHeader("x-app-id", "YOUR_APP_ID")
                .get()
                .build();

        String serverExecutorResult;
        int count = 0;
        do {
            serverExecutorResult = queryTaskResult(request);
            Log.i(TAG, "FaceUnblur:count： " + count + "  serverExecutorResult:" + serverExecutorResult);
            if (TextUtils.equals(serverExecutorResult, "net_error") || TextUtils.equals(serverExecutorResult, "server_error")) {
                AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "getResult_" + lastErrorCode);
                throw new Exception("polling process file failed! error : " + serverExecutorResult);
            }
            if (TextUtils.equals(serverExecutorResult, "wait_error")) {
                count++;
                Thread.sleep(1000);
            }
        } while ((count < 90) && TextUtils.equals(serverExecutorResult, "wait_error"));

        //超过轮询次数处理
        if (TextUtils.isEmpty(serverExecutorResult) || TextUtils.equals(serverExecutorResult, "wait_error")) {
            // Reached after 90 waits that were still in progress, or when a successful response
            // carried an empty or null URL. Both cases end with code 999.
            Log.i(TAG, "轮训完成进入失败： result = " + serverExecutorResult);
            AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "getResult_overtime");
            throw new FaceUnblurException(999, "polling process file failed! error : " + serverExecutorResult);
        }
        return serverExecutorResult;
    }

    /**
     * Maps one status request to a string the poller understands. Code "611" means still
     * processing and gives "wait_error". A failed or data-less body gives "server_error" and
     * records its code. A non-2xx or bodiless response gives "net_error". A null parse or any
     * exception records "999" and falls through to "server_error". finally closes the response on
     * every path.
     */
    private String queryTaskResult(Request request) throws IOException {
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            if (response.isSuccessful() && (response.body() != null)) {
                String jsonStr = response.body().string();
                FaceUnblurTaskResp resp = GsonProvider.getGson().fromJson(jsonStr, FaceUnblurTaskResp.class);
                Log.i(TAG, "FaceUnblur: 轮询查询结果：" + jsonStr);

                if (resp != null) {
                    if (TextUtils.equals(resp.code, "611")) {
                        //continue process
                        return "wait_error";
                    } else if (!resp.isSuccess()) {
                        lastErrorCode = resp.code;
                        return "server_error";
                    } else if (resp.data == null) {
                        lastErrorCode = resp.code;
                        return "server_error";
                    } else {
                        return resp.data.target_url;
                    }
                } else {
                    this.lastErrorCode = "999";
                }
            } else {
                return "net_error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.lastErrorCode = "999";
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {

                }
            }
        }
        return "server_error";
    }

    /**
     * Rejects images with a side under 32 px. Images with a side over 2000 px are scaled down to
     * fit 2000 from a copy, so the source bitmap stays usable.
     */
    private Bitmap prepareBitmap(Bitmap source) throws Exception {
        Bitmap result = source;

        if (isTooSmall(result)) {
            throw new FaceUnblurException("source bitmap width and height must bigger than 32px!");
        }
        if (isOversized(result)) {
            // scaleDownBitmap recycles its input, hence the copy. Example: 4000x3000 gives ratio
            // min(0.5, 0.667) = 0.5 and a 2000x1500 result.
            result = scaleDownBitmap(BitmapUtils.copy(result, result.getConfig()));
        }
        return result;
    }

    private boolean isTooSmall(Bitmap source) {
        return source.getHeight() < 32 || source.getWidth() < 32;
    }

    /**
     * Either side above 2000 counts; a side of exactly 2000 does not.
     */
    private boolean isOversized(Bitmap source) {
        return source.getHeight() > 2000 || source.getWidth() > 2000;
    }

    /**
     * POSTs the restoration request for the uploaded image URL with fixed options (face and
     * background enhancement, upscale 2, fidelity 0.5) and returns the task id. The quota-limit
     * check comes first: a limit code with data becomes an ApiException carrying the server's next
     * action, after ApiExceptionHelper parses it. After that, a non-2xx status or an unsuccessful
     * body throws a plain exception.
     */
    private String submitTask(String url, boolean useCredits) throws Exception {
        String serverUrl = EditorApiUrls.getBaseUrl() + "/api/image/face/restoration";
        JsonObject params = new JsonObject();
        params.addProperty("image_url", url);
        params.addProperty("face_upsample", true);
        params.addProperty("background_enhance", true);
        params.addProperty("upscale", 2);
        params.addProperty("fidelity_weight", 0.5);
        if (useCredits) {
            params.addProperty("method", "free");
        } else {
            params.addProperty("method", "credits");
        }
        params.addProperty("preview", previewMode ? "0" : "1");

        Request request;
        if (EnvironmentSwitch.isDebug()) {
            Log.d(TAG, "提交人脸 url： " + serverUrl + "参数: " + params);
        }
        RequestBody searchRequestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        request = new Request.Builder()
                .url(serverUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("x-app-id", "YOUR_APP_ID")
                .post(searchRequestBody)
                .build();

        Response response = httpClient.newCall(request).execute();

        boolean isSuccess = response.isSuccessful();
        String jsonStr = response.body().string();
        Log.i(TAG, "FaceUnblur:提交人脸 接口返回数据：" + jsonStr);
        FaceUnblurTaskResp resp = null;
        // A parse error is logged and leaves resp null instead of propagating.
        try {
            resp = GsonProvider.getGson().fromJson(jsonStr, FaceUnblurTaskResp.class);
        } catch (Exception e) {
            Log.e(TAG, "postFaceUnblurTask: ", e);
        }
        // 请求额度超额
        if (resp != null && resp.data != null && ApiExceptionHelper.isLimitException(resp.code)) {
            AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "submitTask_"+resp.code);
            ApiException apiException = new ApiException(resp.code, "", jsonStr);
            apiException.action = resp.data.nextAction;
            ApiExceptionHelper.INSTANCE.parseAction(apiException);
            throw apiException;
        }
        if (!isSuccess || (resp != null && !resp.isSuccess())) {
            AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "submitTask_"+resp.code);
            throw new Exception("post face unblur task failed");
        }

        return resp.data.task_id;
    }


    /**
     * Applies clarity 50 and sharpening 25 using a copy of the bitmap. Nothing is returned here;
     * downloadResult waits until resultBitmap is set, which onResult does.
     */
    private void applyClaritySharpen(Bitmap source) {
        Bitmap mutableBmp = BitmapUtils.copy(source, source.getConfig());
        AdjustParams adjustParams = new AdjustParams();

        // The executor fills both callback positions because it implements both FilterCallback and
        // ResultListener.
        AdjustFilter adjustFilter = new AdjustFilter(this, source, mutableBmp, adjustParams, this);
        adjustParams.setClarity(50F);
        adjustParams.setSharpening(25F);
        // ----------apply Clarity and Sharpening start ----------

        adjustFilter.process();
    }

    /**
     * Downloads the result with Glide, blocking the thread. It makes up to four attempts with a 10
     * s timeout each and a one-second pause after each failure. The bitmap is resized to the
     * original source's size, then scaled to fit 2000 when that source is oversized, matching the
     * uploaded copy. Example: a 3000x2400 source ends at 2000x1600. The sharpened bitmap from
     * onResult is what gets returned.
     */
    private Bitmap downloadResult(Bitmap originBitmap, String url) throws Exception {
        Bitmap result = null;

        int count = 0;
        while (count < 4 && result == null) {
            try {
                result = (Bitmap) ((RequestBuilder) Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .timeout(10000))
                        .submit()
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (result == null) {
                    Log.i(TAG, "FaceUnblur:下载失败失败： count: = " + count);
                    count++;
                    Thread.sleep(1000);
                }
            }
        }

        if (result == null) {
            AnalyticsHub.reportEditorFeatureResult("face_unblur", false, "getResult_downloadImage");
            Log.e(TAG, "下载失败失败： 下载图片地址 = " + url);
            throw new Exception("dowanload image file failed! error : " + url);
        }

        resultBitmap = null;

        Log.i(TAG, "FaceUnblur:结果图下载" + count + "原图:" + "width:" + result.getWidth() + " height:" + result.getHeight());

        result = Bitmap.createScaledBitmap(result, originBitmap.getWidth(), originBitmap.getHeight(), true);



        if (isOversized(originBitmap)) {
            result = scaleDownBitmap(result);
        }

        if (result != null) {
            applyClaritySharpen(result);
            // Checks every 50 ms for about 30 s at most, and leaves once resultBitmap is set.
            int waits = 0;
            while (true) {
                Thread.sleep(50);
                if (resultBitmap != null) {
                    result = resultBitmap;
                    break;
                }
                if (++waits >= 600) {
                    throw new Exception("sharpen time out");
                }
            }
        }
        return result;
    }

    /**
     * Runs every step in order on the calling thread. callback fires after upload, submission, a
     * ready URL and the download. The upload uses the prepared, possibly scaled, copy, while
     * downloadResult gets the original source so the output matches its size. FaceUnblurException
     * keeps its code, and ApiException keeps its numeric code and next action. A non-numeric
     * ApiException code, or any other exception, gives 0.
     */
    public FaceUnblurResult executeFaceUnblur(Bitmap source, boolean useCredits) {
        try {

            Log.i(TAG, "FaceUnblur:原始图片Bitmap width = " + source.getWidth() + "  height = " + source.getHeight());

            Bitmap cropBitmap = prepareBitmap(source);
            Log.i(TAG, "FaceUnblur:cropBitmap width = " + cropBitmap.getWidth() + "  height = " + cropBitmap.getHeight());
            // Clears files from earlier runs before saveToCache writes the new copy.
            FileUtils.deleteFilesInDir(cacheDir);
            File cachedFile = saveToCache(cropBitmap, "jpg");


            FaceUnblurSignResp faceUnblurSignResp = requestUploadSign();
            uploadImage("jpg", cachedFile, faceUnblurSignResp);
            if (callback != null) {
                callback.onImageUploaded();
            }
            String taskId = submitTask(faceUnblurSignResp.data.fileUrl, useCredits);
            if (callback != null) {
                callback.onTaskSubmitted();
            }
            Log.i(TAG, "FaceUnblur:put 图片到服务器成功，开始轮训");
            String url = pollResult(taskId);
            Log.i(TAG, "FaceUnblur:开始下载结果图");

            if (callback != null) {
                callback.onResultReady();
            }
            Bitmap result = downloadResult(source, url);
            Log.i(TAG, "FaceUnblur:结果图下载完毕:" + "width:" + result.getWidth() + " height:" + result.getHeight());

            if (callback != null) {
                callback.onResultDownloaded();
            }

            FaceUnblurResult executeResult = new FaceUnblurResult(true);
            executeResult.resultBitmap = result;
            // Success uses scale 1; buildErrorResult marks failures with -1.
            executeResult.scale = 1F;
            return executeResult;

        } catch (Exception e) {
            Log.e(TAG, "execute: ", e);
            if (e instanceof FaceUnblurException) {
                return buildErrorResult(source, ((FaceUnblurException) e).getCode(), null);
            }
            if (e instanceof ApiException) {
                try {
                    return buildErrorResult(source, Integer.parseInt(((ApiException) e).getCode()), ((ApiException) e).action);
                } catch (Exception ex) {
                }
            }
            return buildErrorResult(source, 0, null);
        }
    }

    /**
     * Puts the source in both bitmap slots, so reading resultBitmap on failure still gives the
     * unchanged image. Scale -1 marks the failure.
     */
    public FaceUnblurResult buildErrorResult(Bitmap source, int errorCode, ApiLimitNextAction nextAction) {
        FaceUnblurResult executeResult = new FaceUnblurResult(false);
        executeResult.sourceBitmap = source;
        executeResult.resultBitmap = source;
        executeResult.scale = -1F;
        executeResult.errorCode = errorCode;
        executeResult.nextAction = nextAction;
        return executeResult;
    }



    /**
     * Must run before executeFaceUnblur. It stores the context, creates the face_unblur folder
     * under the external cache if missing, builds the HTTP client, posts true to readyState and
     * then records previewMode.
     */
    public void init(Context context, boolean previewMode) {
        this.context = context;
        cacheDir = new File(context.getExternalCacheDir(), "face_unblur");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        compressor = top.zibin.luban.c.g(context)
                .j(true)
                .k(cacheDir.getAbsolutePath());


        httpClient = OkHttpFactory.create();
        readyState.postValue(true);
        this.previewMode = previewMode;
    }

    /**
     * Scales the image so it fits within 2000x2000 with the aspect ratio kept, drawing into a new
     * ARGB_8888 bitmap. The input is recycled, so callers must not use it afterwards. Sizes are
     * truncated: 3000x2001 gives ratio 0.6667 and 2000x1334. Smaller images would be enlarged,
     * which is why both callers check isOversized first.
     */
    public static Bitmap scaleDownBitmap(Bitmap source) {
        float ratio = Math.min(2000 / (float) source.getWidth(), 2000 / (float) source.getHeight());
        int scaleWidth = (int) (source.getWidth() * ratio);
        int scaleHeight = (int) (source.getHeight() * ratio);
        Bitmap resultBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(source,
                new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()),
                new Paint());
        source.recycle();
        return resultBitmap;
    }
}
