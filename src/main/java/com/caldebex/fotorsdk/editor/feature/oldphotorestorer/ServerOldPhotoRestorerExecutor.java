/*
 * Restores an old photo through a remote service in one blocking call, restoreOldPhoto. The input
 * is size-checked and capped at 2000 px, saved to a private cache folder and shrunk toward a byte
 * limit, then uploaded with a PUT to a signed URL fetched beforehand. It is then submitted as a
 * restoration task and polled until a result URL appears, and the result is downloaded with Glide
 * and stretched to the input's size. The optional listener hears each stage as it ends, and any
 * Exception comes back as a failed OldPhotoRestorerResult carrying an error code. init must run
 * first because it supplies the context, cache folder and HTTP client; lastErrorCode is written by
 * queryTaskOnce and read by pollTaskResult, while onResult is a separate image-processor callback
 * that only fills the resultBitmap field.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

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
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurSignResp;
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurTaskResp;
import com.caldebex.fotorsdk.editor.feature.listener.FaceUnblurListener;
import com.caldebex.fotorsdk.editor.filter.SuperResolutionFilter;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ServerOldPhotoRestorerExecutor implements CGEImageProcessor.ResultListener, BaseFilter.FilterCallback {

    /**
     * Created in init and null until then; every network stage calls it synchronously on the
     * caller's thread.
     */
    private OkHttpClient httpClient;
    /**
     * Receives true from init through postValue, so observers see it later on the main thread.
     */
    protected final MutableLiveData<Boolean> loadedLiveData = new MutableLiveData<>();

    /**
     * Set in init; submitTask sends preview "0" when this is true and "1" when it is false.
     */
    private boolean previewMode;

    /**
     * Error code of the last failed poll: "999" for a parse failure or exception, otherwise the
     * server code. It stays unchanged on a net_error.
     */
    String lastErrorCode = "";
    /**
     * May be null; each callback site reads it into a local and checks it before calling.
     */
    private FaceUnblurListener listener;

    private Context context;
    private top.zibin.luban.c.a compressor;
    /**
     * Folder "face_unblur" under the external cache, created in init and emptied at the start of
     * every restore.
     */
    private File cacheDir;
    /**
     * Set by onResult and cleared by downloadResultBitmap; restoreOldPhoto returns its own local
     * result, not this field.
     */
    private Bitmap resultBitmap;


    /**
     * Only stores the listener; init must still be called before restoreOldPhoto.
     */
    public ServerOldPhotoRestorerExecutor(FaceUnblurListener listener){
        this.listener = listener;
    }

    /**
     * Re-encodes the file in place at quality 90 for as long as isFileOverLimit reports it at or
     * above the limit and each pass still makes it smaller.
     */
    private File compressToLimit(Bitmap.CompressFormat format,File file) throws FileNotFoundException {
        // Starting at Long.MAX_VALUE lets the first pass run whenever the file is over the limit.
        // The loop then stops once a pass fails to shrink the file, so it cannot spin forever. For
        // example, 7,000,000 bytes may become 6,500,000, which is still over the limit and
        // smaller, so another pass runs; if that pass also gives 6,500,000, the loop ends and the
        // file is returned still over the limit.
        long lastLength = Long.MAX_VALUE;
        while (isFileOverLimit(file) && file.length() < lastLength){
            lastLength = file.length();
            Bitmap bitmap = BitmapDecodeUtils.decodeFile(file.getAbsolutePath());
            Bitmap.CompressFormat finalFormat = format;
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(finalFormat, 90, out);
            } finally {
                // Recycling each pass's decoded copy in finally frees its pixels even if compress
                // throws.
                bitmap.recycle();
                closeQuietly(out);
            }
        }
        return file;
    }

    /**
     * Close failures are printed rather than thrown, so a stream error never aborts the save or
     * compress step.
     */
    private static void closeQuietly(FileOutputStream out) {
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the Glide download several times, then resizes the result to the dimensions of
     * originBitmap, which is the caller's unscaled input.
     */
    private Bitmap downloadResultBitmap(Bitmap originBitmap,String downloadUrl) throws Exception{
        // Counts failed attempts only; a successful attempt breaks out before it is incremented.
        int count = 0;
        Bitmap resultBitmap = null;
        while (true) {
            try {
                // Blocks until Glide finishes or its 10 s timeout passes; exceptions are swallowed
                // so the loop can retry.
                resultBitmap = Glide.with(context).asBitmap().load(downloadUrl).timeout(10000).submit().get();
                if (resultBitmap != null) break;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This finally block also runs after the success break, so the null check keeps
                // successful attempts from counting or sleeping.
                if (resultBitmap == null) {
                    Log.i("oldPhotoRestorer:","oldPhotoRestorer:下载失败失败： count: = " + count);
                    count++;
                    Thread.sleep(1000);
                }
            }

            // After the fourth failure (including its 1 s sleep) the loop ends, so there are at
            // most four attempts.
            if (count >= 4) {
                break;
            }
        }
        // A plain Exception is thrown here, which restoreOldPhoto turns into error code 0.
        if (resultBitmap == null) {
            Log.e("oldPhotoRestorer:","下载失败失败： 下载图片地址 = " + downloadUrl);
            AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"getResult_downloadImage");
            throw new Exception("dowanload image file failed! error : " + downloadUrl);
        }

        // Clears the field that onResult fills, not the local downloaded bitmap.
        this.resultBitmap = null;

        Log.i("oldPhotoRestorer:","oldPhotoRestorer:结果图下载" + count + "原图:" + "width:" + resultBitmap.getWidth() + " height:" + resultBitmap.getHeight());

        // creates a bitmap with size of original image
        Bitmap pipeBitmap = Bitmap.createScaledBitmap(resultBitmap, originBitmap.getWidth(),
                originBitmap.getHeight(), true);
        // The result has just been stretched to the original input's size, which may exceed 2000,
        // so it is capped again. For example, a 3000x1500 input gives 3000x1500, which
        // scaleDownBitmap reduces to 2000x1000.
        if (isBitmapOverMaxSize(pipeBitmap)) {
            pipeBitmap = scaleDownBitmap(pipeBitmap);
        }
        return pipeBitmap;
    }

    /**
     * Fetches the signed upload data (upUrl, fileUrl) with a blocking GET. A response whose
     * isSuccess is false is still returned after being reported; only thrown exceptions are
     * rethrown.
     */
    private FaceUnblurSignResp requestUploadSign() throws IOException {
        String urlStr = EditorApiUrls.getBaseUrl() + "/api/app/edit/icloud/sign/jpg?mimeType=image/jpeg";
        Log.i("oldPhotoRestorer:","oldPhotoRestorer:第一步，oss上传图片signed url:" + urlStr);
        Request req = new Request.Builder()
                .url(urlStr)
                .addHeader("x-app-id","YOUR_APP_ID")
                .get()
                .build();
        try {
            Response response = httpClient.newCall(req).execute();
            String b = response.body().string();

            FaceUnblurSignResp faceUnblurSignResp = GsonProvider.getGson().fromJson(b, FaceUnblurSignResp.class);
            Log.i("oldPhotoRestorer:","oldPhotoRestorer:获取URL成功："+ b);

            if(!faceUnblurSignResp.isSuccess()){
                AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"getUploadImageUrl_"+faceUnblurSignResp.getCode());
            }
            return faceUnblurSignResp;
        } catch (Exception e) {
            AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"getUploadImageUrl_"+AnalyticsHub.errorCodeOf(e));
            throw e;
        }
    }

    /**
     * The limit is in bytes and includes the boundary value, since the check is at or above.
     */
    private boolean isFileOverLimit(File f) {
        return (f.length() >= 6164480L) ;
    }

    /**
     * True when either side alone exceeds 2000 px.
     */
    private boolean isBitmapOverMaxSize(Bitmap bitmap) {
        return (bitmap.getHeight() > 2000 || bitmap.getWidth() > 2000);
    }

    /**
     * True when either side alone is under 32 px.
     */
    private boolean isBitmapTooSmall(Bitmap bitmap) {
        return bitmap.getHeight() < 32 || bitmap.getWidth() < 32;
    }

    /**
     * Maps each queryTaskOnce outcome to an action. A URL is returned. net_error or server_error
     * stops at once and throws a plain Exception. wait_error sleeps 1 s and retries up to 90
     * times, then throws code 999. An empty or null URL also throws code 999.
     */
    private String pollTaskResult(String taskId) throws Exception {
        // The task id is URL-encoded because it is placed in the path.
        String url = EditorApiUrls.getBaseUrl() + "/api/image/oldPhoto/restoration/" + URLEncoder.encode(taskId, "UTF-8");
        Log.i("oldPhotoRestorer:","oldPhotoRestorer:开始轮询： " + url);

        Request pollRequest = new Request.Builder()
                .url(url)
                .addHeader("x-app-id","YOUR_APP_ID")
                .get()
                .build();

        int count = 0;
        String serverExecutorResult;
        while(true) {
            serverExecutorResult = queryTaskOnce(pollRequest);
            Log.i("oldPhotoRestorer:","oldPhotoRestorer:count： " + count + "  serverExecutorResult:" + serverExecutorResult);
            if (TextUtils.equals(serverExecutorResult, "net_error") || TextUtils.equals(serverExecutorResult, "server_error")) {
                break;
            }
            if(TextUtils.equals(serverExecutorResult,"wait_error")){
                // 等待错误
                count ++;
                Thread.sleep(1000);
                // On the 90th wait this falls through to the check below, which matches wait_error
                // and throws the timeout error.
                if (count < 90) {
                    continue;
                }
            }
            if (TextUtils.isEmpty(serverExecutorResult) || TextUtils.equals(serverExecutorResult, "wait_error")) {
                Log.i("oldPhotoRestorer:","轮训完成进入失败： result = " + serverExecutorResult);
                AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"getResult_overtime");
                throw new OldPhotoRestorerException(999,"polling process file failed! error : " + serverExecutorResult);
            }
            // Any other non-empty string is taken as the result URL.
            return serverExecutorResult;
        }
        // The analytics label uses the lastErrorCode left by the failing queryTaskOnce call.
        AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"getResult_"+lastErrorCode);
        throw new Exception("polling process file failed! error : " + serverExecutorResult);
    }


    /**
     * Posts a JSON task with a two-stage pipe array, global restoration followed by faceEnhance,
     * and returns the server's task id. A limit error code becomes an ApiException carrying
     * nextAction; any other failure becomes a plain Exception.
     */
    private String submitTask(String url,Bitmap bitmap, boolean isFree) throws Exception {
        String submitUrl = EditorApiUrls.getBaseUrl() + "/api/image/oldPhoto/restoration";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image_url", url);
        JsonArray param = new JsonArray();
        jsonObject.add("pipe", param);
        jsonObject.addProperty("businessType", "oldPhotoRestorer");
        // isFree selects the "free" method; anything else is billed as "credits".
        if (isFree) {
            jsonObject.addProperty("method", "free");
        } else {
            jsonObject.addProperty("method", "credits");
        }
        jsonObject.addProperty("preview", previewMode ? "0" : "1");
        JsonObject globalParams = new JsonObject();
        globalParams.addProperty("type", "global");
        JsonObject params = new JsonObject();
        params.addProperty("with_scratch", true);
        // The kernel comes from the bitmap after validateAndScale, so sides are at most 2000; for
        // example, 1500x900 gives kernel 3.
        params.addProperty("kernel", calculateKernel(bitmap));
        params.addProperty("hr", true);
        globalParams.add("params", params);
        JsonObject faceParams = new JsonObject();
        faceParams.addProperty("type", "faceEnhance");
        JsonObject faceJson = new JsonObject();
        faceJson.addProperty("face_upsample", true);
        faceJson.addProperty("fidelity_weight", 0.75);
        faceJson.addProperty("upscale", 2);
        faceJson.addProperty("background_enhance", true);
        faceJson.addProperty("face_upsample", true);
        faceParams.add("params", faceJson);
        param.add(globalParams);
        param.add(faceParams);

        Log.i("oldPhotoRestorer:","oldPhotoRestorer:old photo url： " + submitUrl);
        Log.i("oldPhotoRestorer:","oldPhotoRestorer:提交old photo 参数： " + jsonObject.toString());
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Request postTaskRequest = new Request.Builder()
                .url(submitUrl)
                .addHeader("Content-Type","application/json")
                .addHeader("x-app-id","YOUR_APP_ID")
                .post(rb)
                .build();

        Response response = httpClient.newCall(postTaskRequest).execute();
        String s = response.body().string();

        Log.i("oldPhotoRestorer:", "oldPhotoRestorer:old photo 接口返回数据：" + s);

        FaceUnblurTaskResp taskResp = null;

        // A parse failure is only logged, leaving taskResp null for the failure check below.
        try {
            taskResp = GsonProvider.getGson().fromJson(s, FaceUnblurTaskResp.class);
        } catch (Exception e) {
            Log.e("oldPhotoRestorer:", "postTask: ", e);
        }

        // The limit check runs only when data is present, because the ApiException takes its
        // action from data.nextAction; parseAction is applied before the throw.
        if(taskResp != null && taskResp.data != null){
            if(ApiExceptionHelper.isLimitException(taskResp.code)){

                AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"submitTask_"+taskResp.code);
                ApiException apiException = new ApiException(taskResp.code,"",s);
                apiException.action = taskResp.data.nextAction;
                ApiExceptionHelper.INSTANCE.parseAction(apiException);
                throw apiException;
            }
        }

        // Also covers a parsed response with a non-success code that is not a limit code.
        if (taskResp == null || (!taskResp.isSuccess())) {
            AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"submitTask_"+(taskResp != null ? taskResp.code : null));
            throw new Exception("post post old photo task failed");
        }

        return taskResp.data.task_id;
    }

    /**
     * Runs one poll and reduces it to a string. On success with data it returns the target URL
     * (possibly null), "wait_error" for code 611, "net_error" for a non-2xx response or missing
     * body, and "server_error" for anything else.
     */
    private String queryTaskOnce(Request pollRequest) throws IOException {
        Response response = null;
        try {
            response = httpClient.newCall(pollRequest).execute();
            if (response.isSuccessful() && response.body() != null) {
                String taskJson = response.body().string();
                FaceUnblurTaskResp taskResp = GsonProvider.getGson().fromJson(taskJson, FaceUnblurTaskResp.class);
                Log.i("oldPhotoRestorer:","oldPhotoRestorer: 轮询查询结果：" + taskJson);

                if (taskResp == null) {
                    lastErrorCode = "999";
                    return "server_error";
                }
                // Code 611 is checked before isSuccess, so it is always retried by pollTaskResult
                // rather than treated as a failure.
                if(TextUtils.equals(taskResp.code,"611")){
                    return "wait_error";
                }
                if (taskResp.isSuccess() && taskResp.data != null) {
                    return taskResp.data.target_url;
                } else {
                    lastErrorCode = taskResp.code;
                    return "server_error";
                }
            } else {
                return "net_error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            lastErrorCode = "999";
            return "server_error";
        } finally {
            // Closing in finally releases the connection on every return path, including the early
            // ones.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The mime's subtype picks the file extension and format. "image/png" gives copy.png saved as
     * PNG; "jpg", which has no slash, gives copy.jpg saved as JPEG.
     */
    private File saveBitmapToFile(Bitmap bitmap,String mime) throws Exception {
        String fileMime;
        if(mime != null && mime.contains("/")) {
            fileMime = mime.split("/")[1];
        }else {
            fileMime = "jpg";
        }
        // The name is fixed, so each call replaces the previous copy after deleting it.
        File originImage = new File(cacheDir, "copy."+ fileMime);
        if (originImage.exists()) {
            LogUtils.d("delete file:", originImage.delete());
        }
        if (!originImage.createNewFile()) {
            throw new Exception("save old photo file to private path failed");
        }
        Bitmap.CompressFormat finalFormat = Bitmap.CompressFormat.JPEG;
        if (("png").equalsIgnoreCase(fileMime)) {
            finalFormat = Bitmap.CompressFormat.PNG;
        }
        FileOutputStream out = new FileOutputStream(originImage);
        try {
            bitmap.compress(finalFormat, 90, out);
        } finally {
            closeQuietly(out);
        }
        return compressToLimit(finalFormat,originImage);
    }

    /**
     * Throws code -919 when a side is under 32 px. Sides over 2000 are scaled down from a copy,
     * leaving the input intact; otherwise the input is returned as is.
     */
    private Bitmap validateAndScale(Bitmap source) throws Exception {
        if(isBitmapTooSmall(source)){
            throw new OldPhotoRestorerException("source bitmap width and height must bigger than 32px!");
        }
        if (isBitmapOverMaxSize(source)) {
            // The copy is needed because scaleDownBitmap recycles its argument; it keeps the
            // caller's bitmap usable for sizing the download and for error results.
            return scaleDownBitmap(source.copy(Bitmap.Config.ARGB_8888, false));
        }
        return source;
    }

    /**
     * Scales so the longer side becomes 2000 px while keeping the aspect ratio, truncating
     * fractions. For example, 4000x3000 uses min(0.5, 0.667) = 0.5 and gives 2000x1500. The input
     * is recycled, so callers must not use it afterwards.
     */
    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        float scale = Math.min(2000f/ bitmap.getWidth(), 2000f / bitmap.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * scale ), (int) (scale * bitmap.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), new Paint());
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * PUTs the saved file to the signed upUrl; any non-2xx status is reported and thrown, and the
     * body is read only for logging.
     */
    private void uploadFile(String mime,File fileToUpload,FaceUnblurSignResp faceUnblurSignResp) throws Exception {
        Log.i("oldPhotoRestorer:","oldPhotoRestorer:put 图片到服务器" + faceUnblurSignResp.data.upUrl);
        String id = faceUnblurSignResp.data.id;
        Request req2 = new Request.Builder()
                .url(faceUnblurSignResp.data.upUrl)
                .addHeader("Content-Type","image/jpeg")
                .put(RequestBody.create(MediaType.parse(mime), fileToUpload))
                .build();
        Response response = httpClient.newCall(req2).execute();
        String s = response.body().string();
        Log.i("oldPhotoRestorer:","oldPhotoRestorer:put 图片到服务器返回结果：" + s);

        if (!response.isSuccessful()) {
            AnalyticsHub.reportEditorFeatureResult("old_photo_restorer",false,"uploadImage");
            throw new Exception("upload old photo file failed! error code : " + response.code() + " message: " + response.message());
        }

    }

    /**
     * Order is fixed: validate, clear cache, save, sign, upload, onUploadFinished, submit,
     * onTaskSubmitted, poll, onDownloadStarted, download, onFinished. A later stage relies on the
     * output of the one before it. It blocks the caller and returns an error result instead of
     * throwing.
     */
    public OldPhotoRestorerResult restoreOldPhoto(Bitmap bitmap, boolean isFree) {

        try {
            Log.i("oldPhotoRestorer:","oldPhotoRestorer:原始图片Bitmap width = " + bitmap.getWidth() + "  height = " +  bitmap.getHeight());
            Bitmap cropBitmap = validateAndScale(bitmap);
            Log.i("oldPhotoRestorer:","oldPhotoRestorer:cropBitmap width = " + cropBitmap.getWidth() + "  height = " +  cropBitmap.getHeight());

            // Clearing first leaves only the current upload copy in the folder.
            FileUtils.deleteFilesInDir(cacheDir);

            String mime = "jpg";
            File fileToUpload = saveBitmapToFile(cropBitmap,mime);


            FaceUnblurSignResp faceUnblurSignResp = requestUploadSign();

            uploadFile(mime,fileToUpload,faceUnblurSignResp);

            FaceUnblurListener callback = listener;
            if(callback != null)callback.onUploadFinished();

            String taskId = submitTask(faceUnblurSignResp.data.fileUrl,cropBitmap, isFree);

            callback = listener;
            if(callback != null) callback.onTaskSubmitted();

            Log.i("oldPhotoRestorer:","oldPhotoRestorer:put 图片到服务器成功，开始轮训" );

            String resultUrl = pollTaskResult(taskId);

            Log.i("oldPhotoRestorer:","oldPhotoRestorer:开始下载结果图" );
            callback = listener;
            if(callback != null) callback.onDownloadStarted();
            // The original bitmap is passed, not cropBitmap, so the result is sized to the
            // caller's input (then capped at 2000).
            Bitmap resultImage = downloadResultBitmap(bitmap,resultUrl);

            Log.i("oldPhotoRestorer:","oldPhotoRestorer:结果图下载完毕:" + "width:" + resultImage.getWidth() + " height:" + resultImage.getHeight());

            callback = listener;
            if (callback != null) callback.onFinished();

            // A success result leaves sourceBitmap null and errorCode 0.
            OldPhotoRestorerResult result = new OldPhotoRestorerResult(true);
            result.resultBitmap = resultImage;
            result.progress = 1;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Error codes: OldPhotoRestorerException carries its own code (-919 too small, 999
            // poll timeout or empty URL). An ApiException gives its code parsed as an int plus
            // nextAction. A non-numeric ApiException code or any other Exception gives 0.
            if(e instanceof OldPhotoRestorerException){
                return buildErrorResult(bitmap,((OldPhotoRestorerException) e).getCode(),null);
            }
            if(e instanceof ApiException){
                try{
                    return buildErrorResult(bitmap,Integer.parseInt(((ApiException) e).getCode()),((ApiException) e).action);
                }catch (Exception ee){}
            }
            return buildErrorResult(bitmap,0,null);
        }
    }

    /**
     * A non-static inner class, so it can only be created through an executor instance.
     */
    public class OldPhotoRestorerException extends Exception{

        private int code;

        public OldPhotoRestorerException(int code,String message){
            super(message);
            this.code = code;
        }

        /**
         * Messages without a code get -919, the too-small-input case.
         */
        public OldPhotoRestorerException(String message){
            this(-919,message);
        }

        public int getCode(){
            return code;
        }
    }

    /**
     * Puts the input in both bitmap slots so a caller can keep showing the original; progress -1
     * marks the failure.
     */
    public OldPhotoRestorerResult buildErrorResult(Bitmap bitmap,int code,ApiLimitNextAction nextAction){
        OldPhotoRestorerResult result = new OldPhotoRestorerResult(false);
        result.sourceBitmap = bitmap;
        result.resultBitmap = bitmap;
        result.progress = -1;
        result.errorCode = code;
        result.nextAction = nextAction;
        return result;
    }

    /**
     * Both sides under 512 give 1, both under 1024 give 2, anything larger gives 3. For example,
     * 800x300 gives 2 and 1500x400 gives 3. A null bitmap or a zero-sized side throws.
     */
    public int calculateKernel(Bitmap bitmap) throws Exception {
        if(bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0){
            throw new Exception("post post old photo task failed");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if(width > 0 && height > 0 && width < 512 && height < 512){
            return 1;
        }
        if(width > 0 && height > 0 && width < 1024 && height < 1024){
            return 2;
        }
        return 3;
    }

    /**
     * Must run before restoreOldPhoto: it sets the context and cache folder (mkdir creates only
     * the last level), builds the compressor and HTTP client, signals loadedLiveData and stores
     * the preview flag.
     */
    public void init(Context context,boolean isPreviewParam) {
        this.context = context;
        cacheDir = new File(context.getExternalCacheDir(), "face_unblur");
        if(!cacheDir.exists()){
            cacheDir.mkdir();
        }
        compressor = top.zibin.luban.c.g(context)
                .j(true)
                .k(cacheDir.getAbsolutePath());
        httpClient = OkHttpFactory.create();
        loadedLiveData.postValue(true);
        previewMode = isPreviewParam;
    }

    @Override
    public Context getContext(){
        return context;
    }

    @Override
    public void onResult(Bitmap bitmap){
        if (!BitmapUtils2.isBrightnessBitmap2(bitmap)) {
            Bitmap fullSizeBitmap = BitmapUtils.copy(bitmap, bitmap.getConfig());
            TonyEnhanceParams params = new TonyEnhanceParams();
            params.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.MEDUIM);
            SuperResolutionFilter fullSizeFilter = new SuperResolutionFilter(this, bitmap, fullSizeBitmap, params);
            Bitmap fullSizeResultBitmap = fullSizeFilter.process();

            // Both the input and the copy are recycled, so the caller must not use the bitmap it
            // passed in after this returns.
            bitmap.recycle();
            fullSizeBitmap.recycle();

            resultBitmap = fullSizeResultBitmap;
        } else {
            resultBitmap = bitmap;
        }

    }
}
