/*
 * Runs a server-side skin retouch on a bitmap. It checks the bitmap and scales it down if needed,
 * then writes it as a JPEG under a size cap in a private cache folder. Next it asks the server for
 * an upload URL, PUTs the file, submits a retouch task and polls until a result key arrives.
 * Finally it downloads that result with Glide. init must run first, because it sets the cache
 * folder, context and HTTP client that every step uses. Every network call blocks and the loops
 * sleep, so processSkin belongs on a background thread. It turns exceptions into an error result
 * instead of throwing them.
 */
package com.caldebex.fotorsdk.editor.feature.aiskin;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.RequestBuilder;
import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.editor.api.EditorApiUrls;
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurTaskResp;
import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionResp;
import com.caldebex.fotorsdk.editor.feature.resolution.SuperResolutionResult;
import com.caldebex.fotorsdk.editor.feature.resolution.SuperResolutionSignResp;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.OkHttpFactory;
import com.google.gson.JsonObject;
import com.mbridge.msdk.splash.f.PWY.iGxWq;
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

import retrofit2.HttpException;

public class AiSkinProcessor {
    private File cacheDir;
    private OkHttpClient httpClient;
    /**
     * init sets this to true with postValue, so observers receive the value on the main thread
     * even though init may be called from elsewhere.
     */
    protected final MutableLiveData<Boolean> readyState = new MutableLiveData<>();
    Context context;
    private AiSkinCallback callback;
    /**
     * queryStatus writes this and pollResult reads it, which lets a failed poll's analytics label
     * carry the last server or network error code.
     */
    String lastErrorCode = "";
    /**
     * Set from init's isDetail. When true, submitTask sends preview "0" and the downloaded result
     * keeps the server's size; when false, preview is "1" and the result is scaled to the source
     * size.
     */
    private boolean previewMode;

    /**
     * processSkin calls these in this order: onFinished after upload, onUploaded after task
     * submission, onDownloading before the download and onTaskSubmitted after it. This class never
     * calls onError.
     */
    public interface AiSkinCallback {
        void onDownloading();

        void onError(int code, ApiLimitNextAction apiLimitNextAction);

        void onFinished();

        void onTaskSubmitted();

        void onUploaded();
    }

    public AiSkinProcessor(AiSkinCallback callback) {
        this.callback = callback;
    }

    /**
     * A side of 128 pixels or less counts as too small, so a 129 x 128 bitmap is rejected.
     */
    private boolean isTooSmall(Bitmap src) {
        return src.getHeight() <= 128 || src.getWidth() <= 128;
    }

    private boolean isTooLarge(Bitmap src) {
        return ((float) src.getHeight()) > 4990.0f || ((float) src.getWidth()) > 4990.0f;
    }

    /**
     * Both sides are multiplied by the same factor and truncated to int, so the aspect ratio is
     * kept within a pixel.
     */
    private Bitmap scaleDown(Bitmap src) {
        float scale = computeScale(src);
        return Bitmap.createScaledBitmap(src, (int) (src.getWidth() * scale), (int) (src.getHeight() * scale), true);
    }

    /**
     * Only reached when a side exceeds 4990. A 9980 x 3000 (width x height) bitmap takes the last
     * branch, 4990 / 9980 = 0.5, giving 4990 x 1500. A 9980 x 5988 bitmap takes the first branch,
     * min(0.5, 0.833) = 0.5, giving 4990 x 2994.
     */
    private float computeScale(Bitmap src) {
        if (src.getHeight() > 4990.0f && src.getWidth() > 4990.0f) {
            float scaleH = 4990.0f / src.getWidth();
            float scaleW = 4990.0f / src.getHeight();
            return Math.min(scaleH, scaleW);
        } else if (src.getHeight() > 4990.0f) {
            return Math.min(4990.0f / src.getHeight(), 1.0f);
        } else {
            return Math.min(4990.0f / src.getWidth(), 1.0f);
        }
    }

    /**
     * Each pass decodes the file and rewrites it at quality 90, and the loop runs until the file
     * is under the limit or a pass no longer shrinks it.
     */
    private File compressToLimit(Bitmap.CompressFormat format, File file) throws FileNotFoundException {
        // Starting at Long.MAX_VALUE guarantees a first pass whenever the file is too large. The
        // shrink check stops the loop once a pass no longer helps, so the file can end up still at
        // or over the limit.
        long previousLength = Long.MAX_VALUE;
        while (isFileTooLarge(file) && file.length() < previousLength) {
            previousLength = file.length();
            Bitmap decodeFile = BitmapDecodeUtils.decodeFile(file.getAbsolutePath());
            // The file must be decoded before this line, because opening the stream truncates the
            // file that is being re-encoded.
            FileOutputStream out = new FileOutputStream(file);
            try {
                decodeFile.compress(format, 90, out);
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

    private boolean isFileTooLarge(File file) {
        // The limit is inclusive: a file of exactly 7397376 bytes still counts as too large.
        return file.length() >= 7397376;
    }

    /**
     * The suffix is whatever follows the slash, so "image/png" gives png and PNG encoding. A value
     * without a slash, such as the "jpg" processSkin passes, gives jpg and JPEG. Every call writes
     * to the same copy.<suffix> name in the cache folder.
     */
    private File saveTempFile(Bitmap bitmap, String mimeType) throws Exception {
        String suffix;
        if (mimeType != null && mimeType.contains("/")) {
            String[] mimeSplit = mimeType.split("/");
            suffix = mimeSplit[1];
        } else {
            suffix = "jpg";
        }
        File path = new File(this.cacheDir, "copy." + suffix);
        // createNewFile returns false if the file already exists, so a leftover copy is deleted
        // first to keep the next check from throwing.
        if (path.exists()) {
            boolean delete = path.delete();
            LogUtils.d("delete file:", Boolean.valueOf(delete));
        }
        boolean res = path.createNewFile();
        if (!res) {
            throw new Exception("save super resolution file to private path failed");
        }
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if ("png".equalsIgnoreCase(suffix)) {
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        // The stream is closed before compressToLimit runs, so the length it checks reflects the
        // whole encoded file.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(compressFormat, 90, out);
        }
        File path2 = compressToLimit(compressFormat, path);
        return path2;
    }

    /**
     * The call is synchronous. A response the server marks unsuccessful is reported but still
     * returned. An exception is reported with its derived code and rethrown so that processSkin's
     * error mapping handles it.
     */
    private SuperResolutionSignResp requestUploadUrl(String mimeType) throws IOException {
        LogUtils.i("第一步，获取商上传url");
        String baseUrl = EditorApiUrls.getBaseUrl();
        Request request = new Request.Builder().url(baseUrl + "/api/image/skin/upload/url?mimeType=" + mimeType).addHeader("x-app-id", "YOUR_APP_ID").get().build();
        try {
            Response response = this.httpClient.newCall(request).execute();
            String data = response.body().string();
            LogUtils.i("获取URL成功：", data);
            SuperResolutionSignResp signResp = GsonProvider.getGson().fromJson(data, SuperResolutionSignResp.class);
            if (!signResp.isSuccess()) {
                AnalyticsHub.reportEditorFeatureFailure("ai_retouch", false, "getUploadImageUrl_" + signResp.code);
            }
            return signResp;
        } catch (Exception e) {
            e.printStackTrace();
            String failedUeryCode = AnalyticsHub.errorCodeOf(e);
            AnalyticsHub.reportEditorFeatureFailure("ai_retouch", false, "getUploadImageUrl_" + failedUeryCode);
            throw e;
        }
    }

    /**
     * Starts with retry 0 and recurses while retry is 3 or less, so up to five PUTs go to the same
     * signed URL before the last error is thrown. On success it returns the key from the sign
     * response.
     */
    private String uploadImage(String mimeType, File file, SuperResolutionSignResp signResp, int retry) throws Exception {
        LogUtils.i("put 图片到服务器");
        String key = signResp.data.key;
        if (!signResp.isSuccess()) {
            AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "getUploadImageUrl_" + signResp.code);
        }
        Request request = new Request.Builder().url(signResp.data.uploadUrl).addHeader("Content-Type", "image/jpeg").put(RequestBody.create(MediaType.parse(mimeType), file)).build();
        Response response;
        try {
            response = this.httpClient.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "uploadImage");
            if (retry <= 3) {
                return uploadImage(mimeType, file, signResp, ++retry);
            }
            throw e;
        }
        // Closing here is fine because the status code and message come from the response line,
        // not from the body.
        response.close();
        if (response.isSuccessful()) {
            return key;
        }
        AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "uploadImage");
        if (retry <= 3) {
            return uploadImage(mimeType, file, signResp, ++retry);
        }
        throw new Exception("upload super resolution file failed! error code : " + response.code() + " message: " + response.message());
    }

    /**
     * The JSON fixes both degrees at 1.0 and picks the method from isPaid. A limit code in the
     * reply becomes an ApiException with the server's next action; any other non-2xx reply throws
     * a plain Exception.
     */
    private void submitTask(String key, boolean isPaid) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        body.addProperty("retouchDegree", Float.valueOf(1.0f));
        body.addProperty("whiteningDegree", Float.valueOf(1.0f));
        if (isPaid) {
            body.addProperty("method", iGxWq.VTKQFBgvOKkmkR);
        } else {
            body.addProperty("method", "credits");
        }
        body.addProperty("preview", this.previewMode ? "0" : "1");
        if (EnvironmentSwitch.isDebug()) {
            Log.d(AiSkinProcessor.class.getSimpleName(), "postSuperResolutionTask: " + body.toString());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        String baseUrl = EditorApiUrls.getBaseUrl();
        Request request = new Request.Builder().url(baseUrl + "/api/image/skin/task").addHeader("Content-Type", "application/json").addHeader("x-app-id", "YOUR_APP_ID").post(requestBody).build();
        Response response;
        try {
            response = this.httpClient.newCall(request).execute();
        } catch (Exception e3) {
            String failedUeryCode = AnalyticsHub.errorCodeOf(e3);
            AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "submitTask_" + failedUeryCode);
            throw e3;
        }
        // The body is read only once. With no body the string stays empty, and Gson then yields
        // null, so the checks below treat the reply as unparsed.
        String result = "";
        if (response.body() != null) {
            result = response.body().string();
        }
        FaceUnblurTaskResp responsebody = null;
        try {
            responsebody = GsonProvider.getGson().fromJson(result, FaceUnblurTaskResp.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "postTask: ", e);
        }
        // Limit codes are checked before the HTTP status, so an error response that carries a
        // limit code still produces an ApiException with its next action.
        if (responsebody != null && responsebody.data != null && ApiExceptionHelper.isLimitException(responsebody.code)) {
            AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "submitTask_" + responsebody.code);
            ApiException e2 = new ApiException(responsebody.code, "", result);
            e2.action = responsebody.data.nextAction;
            ApiExceptionHelper.INSTANCE.parseAction(e2);
            throw e2;
        } else if (!response.isSuccessful()) {
            // the body may not be parseable on a failed response
            AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "submitTask_" + (responsebody != null ? responsebody.code : String.valueOf(response.code())));
            throw new Exception("post super resolution task failed");
        }
    }

    /**
     * Polls the result endpoint with the URL-encoded key. net_error and server_error throw a plain
     * Exception, and no_face throws AiSkinException code 4. Any other value is returned as the
     * result key.
     */
    private String pollResult(String key) throws Exception {
        String baseUrl = EditorApiUrls.getBaseUrl();
        Request pollTask = new Request.Builder().url(baseUrl + "/api/image/skin/result?key=" + URLEncoder.encode(key, "UTF-8")).addHeader("x-app-id", "YOUR_APP_ID").get().build();
        int retry = 0;
        while (true) {
            String res = queryStatus(pollTask);
            LogUtils.i(Integer.valueOf(retry), res);
            if (res.equals("net_error") || res.equals("server_error")) {
                AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "getResult_" + this.lastErrorCode);
                throw new Exception("polling process file failed! error : " + res);
            }
            if (res.equals("no_face")) {
                AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "getResult_" + this.lastErrorCode);
                throw new AiSkinException(4, "can't find person face in the picture! error : " + res);
            }
            // Each wait sleeps one second. After the 90th wait_error the loop falls through to the
            // timeout below, so polling gives up after roughly 90 seconds plus request time.
            if (TextUtils.equals(res, "wait_error")) {
                retry++;
                Thread.sleep(1000L);
                if (retry < 90) {
                    continue;
                }
            }
            // Both an empty result and the 90th wait_error end here with AiSkinException code 999.
            if (TextUtils.isEmpty(res) || TextUtils.equals(res, "wait_error")) {
                LogUtils.i("轮训完成进入失败： result = ", res);
                AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "getResult_overtime");
                throw new AiSkinException(999, "retouch skin the picture time out! error : " + res);
            }
            return res;
        }
    }

    /**
     * Maps one poll to a token. Status 4 gives no_face. Status 3 gives no_face when its message
     * contains "404" and server_error otherwise. Status 2 with a non-empty s3Key gives that key.
     * Any other state gives wait_error.
     */
    private String queryStatus(Request pollTask) {
        ServerSuperResolutionResp status;
        Response resp = null;
        try {
            try {
                resp = this.httpClient.newCall(pollTask).execute();
                if (resp.isSuccessful() && resp.body() != null) {
                    String json = resp.body().string();
                    status = GsonProvider.getGson().fromJson(json, ServerSuperResolutionResp.class);
                    // An unparseable, unsuccessful or data-less body is recorded as error code
                    // "999".
                    if (status == null || !status.isSuccess() || status.data == null) {
                        LogUtils.i("data is null");
                        this.lastErrorCode = "999";
                        return "server_error";
                    } else {
                        LogUtils.i("data is :", status.data.status);
                        int i = status.data.status;
                        if (i != 4) {
                            if (i != 3) {
                                if (i != 2 || TextUtils.isEmpty(status.data.s3Key)) {
                                    return "wait_error";
                                }
                                String str = status.data.s3Key;
                                return str;
                            } else if (TextUtils.isEmpty(status.data.msg) || !status.data.msg.contains("404")) {
                                this.lastErrorCode = status.code;
                                return "server_error";
                            } else {
                                return "no_face";
                            }
                        } else {
                            this.lastErrorCode = status.code;
                            return "no_face";
                        }
                    }
                }
                // A non-2xx reply or a missing body leaves lastErrorCode unchanged, so the
                // analytics label reuses the previous code, which starts out empty.
                return "net_error";
            } catch (Exception e) {
                e.printStackTrace();
                this.lastErrorCode = AnalyticsHub.errorCodeOf(e);
                return "net_error";
            }
        } finally {
            // The response is closed whichever return path was taken; errors from closing it are
            // ignored.
            if (resp != null) {
                try {
                    resp.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Glide's submit().get() blocks the calling thread, and each attempt has a 10000 ms timeout.
     */
    private Bitmap downloadResultBitmap(Bitmap source, String result) throws Exception {
        int retry = 0;
        Bitmap out = null;
        // up to four attempts, one second apart
        while (true) {
            try {
                out = (Bitmap) ((RequestBuilder) Glide.with(this.context).asBitmap().load(result).timeout(10000)).submit().get();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // out is still null after an exception, so each failed attempt counts toward the
                // limit and waits one second. A successful attempt skips the sleep.
                if (out == null) {
                    retry++;
                    Thread.sleep(1000L);
                }
            }
            if (out != null || retry >= 4) {
                break;
            }
        }
        // processSkin passes the original bitmap, not the scaled-down copy. A 9980 x 3000 image is
        // uploaded as 4990 x 1500, and outside preview mode the result is scaled back to 9980 x
        // 3000.
        if (!this.previewMode && out != null) {
            out = Bitmap.createScaledBitmap(out, source.getWidth(), source.getHeight(), true);
        }
        return out;
    }

    public void init(Context context, boolean isDetail) {
        // mkdir creates only this one folder level inside the external cache directory.
        this.cacheDir = new File(context.getExternalCacheDir(), "AI_SKIN");
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdir();
        }
        this.context = context;
        this.httpClient = OkHttpFactory.create();
        this.readyState.postValue(true);
        this.previewMode = isDetail;
    }

    /**
     * The order is fixed: each step needs the previous step's output, whether the file, the upload
     * key, the result key or the bitmap. Any exception is caught below and turned into an error
     * result, so callers always receive a SuperResolutionResult.
     */
    public SuperResolutionResult processSkin(Bitmap original, boolean isPaid) {
        try {
            Bitmap source = prepareBitmap(original);
            // The cache folder is cleared before the temp file is written, so files from earlier
            // runs do not pile up.
            FileUtils.deleteFilesInDir(this.cacheDir);
            String mimeType = "jpg";
            File tempFile = saveTempFile(source, "jpg");
            SuperResolutionSignResp uploadUrlResp = requestUploadUrl("jpg");
            String key2 = uploadImage(mimeType, tempFile, uploadUrlResp, 0);
            AiSkinCallback aiSkinCallback = this.callback;
            if (aiSkinCallback != null) {
                aiSkinCallback.onFinished();
            }
            submitTask(key2, isPaid);
            AiSkinCallback aiSkinCallback2 = this.callback;
            if (aiSkinCallback2 != null) {
                aiSkinCallback2.onUploaded();
            }
            LogUtils.i("put 图片到服务器成功，开始轮训");
            LogUtils.i("提交智能美肤处理任务");
            String resultUrl = pollResult(key2);
            LogUtils.i("开始下载结果图");
            AiSkinCallback aiSkinCallback3 = this.callback;
            if (aiSkinCallback3 != null) {
                aiSkinCallback3.onDownloading();
            }
            Bitmap newBitmap;
            try {
                newBitmap = downloadResultBitmap(original, resultUrl);
            } catch (Exception ex) {
                AnalyticsHub.reportEditorFeatureResult("ai_retouch", false, "getResult_downloadImage");
                throw ex;
            }
            LogUtils.i("结果图下载完毕");
            AiSkinCallback aiSkinCallback4 = this.callback;
            if (aiSkinCallback4 != null) {
                aiSkinCallback4.onTaskSubmitted();
            }
            // Success depends only on whether the download produced a bitmap. After four failed
            // download attempts the result is unsuccessful and its bitmap is null.
            SuperResolutionResult result = new SuperResolutionResult(newBitmap != null);
            result.resultBitmap = newBitmap;
            result.scale = 1.0f;
            return result;
        } catch (Exception ex2) {
            ex2.printStackTrace();
            // AiSkinException codes are 4 for no face, 999 for a poll timeout and -919 for a
            // bitmap that is too small.
            if (ex2 instanceof AiSkinException) {
                int code = ((AiSkinException) ex2).getCode();
                return buildErrorResult(original, code, null);
            } else if (ex2 instanceof ApiException) {
                try {
                    // If the ApiException's code is not a number, the exception is swallowed and
                    // the code falls through to the generic error code 0.
                    int code2 = Integer.parseInt(((ApiException) ex2).getCode());
                    return buildErrorResult(original, code2, ((ApiException) ex2).action);
                } catch (Exception e) {
                }
            } else if (ex2 instanceof HttpException) {
                HttpException httpException = (HttpException) ex2;
                // An HTTP 429 gets the ACTION_QUEUE_429 next action; any other status code falls
                // through to code 0.
                if (httpException.code() == 429) {
                    return buildErrorResult(original, httpException.code(), new ApiLimitNextAction("ACTION_QUEUE_429"));
                }
            }
            return buildErrorResult(original, 0, null);
        }
    }

    /**
     * A bitmap that is too small throws AiSkinException with the default code -919, and a bitmap
     * that is too large is returned scaled down. Otherwise the bitmap comes back unchanged.
     */
    private Bitmap prepareBitmap(Bitmap src) throws Exception {
        if (isTooSmall(src)) {
            throw new AiSkinException("source bitmap width and height must bigger than 32!");
        }
        if (isTooLarge(src)) {
            src = scaleDown(src);
        }
        return src;
    }

    /**
     * Both bitmaps are set to the source so a caller can keep showing the input. A scale of -1
     * marks the failure, in contrast to the 1.0 of a success.
     */
    public SuperResolutionResult buildErrorResult(Bitmap srcBitmap, int code, ApiLimitNextAction action) {
        SuperResolutionResult srcBitResult = new SuperResolutionResult(false);
        srcBitResult.sourceBitmap = srcBitmap;
        srcBitResult.resultBitmap = srcBitmap;
        srcBitResult.scale = -1.0f;
        srcBitResult.errorCode = code;
        srcBitResult.nextAction = action;
        return srcBitResult;
    }
}
