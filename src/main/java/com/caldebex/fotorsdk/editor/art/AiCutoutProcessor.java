/*
 * Turns a bitmap into a cut-out subject plus a mask using a remote service, and falls back to
 * processWithoutCutout when a step fails. runCutout writes a downsized copy into the cache
 * directory that init sets up and passes it through the compressor. It then gets an upload target
 * (unless one is passed in), PUTs the file through uploadImage, polls queryResult until it yields
 * an image URL, loads that mask with Glide and merges it into the original pixels. The listener
 * hears the stages in order: upload started, poll started, download finished, merge finished.
 * isAsyncAllowed returns true, which ArtProcessTask reads before calling processBitmapWithUri from
 * its background work.
 */
package com.caldebex.fotorsdk.editor.art;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.api.EditorApiUrls;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.OkHttpFactory;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AiCutoutProcessor extends BaseArtProcessor {

    private CutoutListener listener;
    private OkHttpClient httpClient;
    private top.zibin.luban.c.a compressor;
    private File cacheDir;
    /**
     * queryResult sets this when a poll fails: "999" for an empty or unsuccessful reply, the
     * server's code, or an exception message. runCutout reads it for the failure report.
     */
    String errorCode = "";
    Context context;

    //上传过程监听
    public interface CutoutListener {
        void onUploadStarted();
        void onPollStart();
        void onDownloadFinished();
        void onMergeFinished();
    }

    public AiCutoutProcessor(CutoutListener l) {
        listener = l;
    }

    @Override
    public void init(Context context, boolean saveOriginInfo, boolean isArtCutout) {
        init(context, saveOriginInfo, isArtCutout, null);
    }

    /**
     * A null client makes init build one with OkHttpFactory.create(). The cache directory is
     * created if absent (only its last level, via mkdir) and becomes the compressor's output path.
     */
    public void init(Context context, boolean saveOriginInfo, boolean isArtCutout, OkHttpClient client) {
        super.init(context, saveOriginInfo, isArtCutout);
        File cacheDir = getCompressDir(context);
        this.cacheDir = cacheDir;
        this.context = context;

        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        compressor = top.zibin.luban.c.g(context).j(true).k(cacheDir.getAbsolutePath());

        httpClient = client;
        if (httpClient == null) {
            httpClient = OkHttpFactory.create();
        }
        cutoutEnabled.postValue(true);
    }

    @Override
    public void reset() {
        //当前没有要重置的缓存
    }

    @Override
    public boolean isCutoutEnabled() {
        // A value that has not been set yet (null) counts as disabled.
        return cutoutEnabled.getValue() != null && cutoutEnabled.getValue();
    }

    @Override
    public boolean isAsyncAllowed() {
        return true;
    }

    @Override
    public void release() {
        //释放引用
        this.compressor = null;
        this.listener = null;
    }

    @Override
    public ArtProcessResult processBitmap(Bitmap bitmap) {
        return processBitmapWithUri(bitmap, null);
    }

    @Override
    public ArtProcessResult processBitmapWithUri(Bitmap bitmap, Uri uri) {
        // Default path: it clears the cache directory, fetches a fresh upload target and waits
        // 1000 ms between polls.
        return runCutout(bitmap, uri, null,true,1000);
    }

    /**
     * Blocks the calling thread for up to 90 polls, each followed by requestDelay, plus the
     * download waits. A non-null signResp skips the upload-target request, and delFlag empties
     * cacheDir first.
     */
    public ArtProcessResult runCutout(Bitmap bitmap, Uri uri, ServerSignResp signResp, boolean delFlag, long requestDelay) {
        try {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            Bitmap originBitmap = bitmap;
            //压缩到文件
            //clear folder
            if(delFlag) {
                FileUtils.deleteFilesInDir(cacheDir);
            }

            String cacheImgSuffix = "jpg";
            // The cache file takes its extension from the Uri's MIME subtype, e.g. "image/png"
            // gives "png" and PNG encoding. With no Uri, or no slash in the type, it stays "jpg"
            // and JPEG.
            String mimeType = uri != null ? ToastUtils2.context.getContentResolver().getType(uri) : null;
            if (mimeType != null && mimeType.contains("/")) {
                cacheImgSuffix = mimeType.split("/")[1];
            }
            File cacheImgFile = new File(cacheDir, UUID.randomUUID().toString() + "." + cacheImgSuffix);
            if (cacheImgFile.exists()) {
                LogUtils.d("delete file:", cacheImgFile.delete());
            }
            // If the file can't be created, the call drops straight to the no-cutout result.
            if (!cacheImgFile.createNewFile()) {
                return processWithoutCutout(bitmap, uri);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            if ("png".equalsIgnoreCase(cacheImgSuffix)) {
                format = Bitmap.CompressFormat.PNG;
            }

            // Caps the longer side at 2000 px and keeps the aspect ratio. A 4000x3000 bitmap gives
            // scales 0.5 and 0.667; the smaller, 0.5, goes to BitmapUtils.scaleBitmap. originWidth
            // and originHeight keep the full size for the final result.
            if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                float widthScale = 2000f / bitmap.getWidth();
                float heightScale = 2000f / bitmap.getHeight();
                float scale = Math.min(widthScale, heightScale);
                bitmap = BitmapUtils.scaleBitmap(bitmap, scale);
            }

            try (FileOutputStream cacheOut = new FileOutputStream(cacheImgFile)) {
                bitmap.compress(format, 100, cacheOut);
            }
            // Only the first file of the compressor's output is uploaded; a null or empty list
            // means no cutout.
            List<File> processFiles = compressor.i(cacheImgFile).h();
            if (processFiles == null || processFiles.isEmpty()) {
                return processWithoutCutout(bitmap, uri);
            }
            File processImgFile = processFiles.get(0);
            //2.获得拓图上传的路径
            LogUtils.i("第一步，获取商上传url");
            // Without a pre-fetched sign response, a GET to the upload-img endpoint supplies the
            // upload URL and taskId. A network exception, a missing body or unparsable JSON leaves
            // signResp null and falls back.
            if (signResp == null) {
                String host = EditorApiUrls.getBaseUrl();
                Request signRequest = new Request.Builder()
                        .url(host + "/api/app/cutout/upload-img?action=SegmentCommonImage&&mimeType=" + mimeType)
                        .addHeader("x-app-id", "YOUR_APP_ID")//业务ID
                        .get()
                        .build();
                Response signResponse = null;
                try {
                    signResponse = httpClient.newCall(signRequest).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsHub.reportEditorFeatureFailure("ai_cutout", false, "getUploadImageUrl_" + AnalyticsHub.errorCodeOf(e));
                }
                if (signResponse == null || signResponse.body() == null) {
                    return processWithoutCutout(bitmap, uri);
                }

                String jsonString = signResponse.body().string();
                try {
                    signResp = GsonProvider.getGson().fromJson(jsonString, ServerSignResp.class);
                } catch (Exception e) {
                    AnalyticsHub.reportEditorFeatureFailure("ai_cutout", false, "getUploadImageUrl_" + AnalyticsHub.errorCodeOf(e));
                    e.printStackTrace();
                }
            }
            if (signResp == null) {
                return processWithoutCutout(bitmap, uri);
            }
            // The response must report success and carry data, because both uploadUrl and taskId
            // are read from it.
            if (!signResp.isSuccess() || signResp.data == null) {
                return processWithoutCutout(bitmap, uri);
            }
            if(listener != null) {
                listener.onUploadStarted();
            }

            //3.把图片put到服务器
            String taskId = signResp.data.taskId;
            // uploadImage returns false after four rejected PUTs. A fourth exception instead
            // propagates to the outer catch.
            if (!uploadImage(signResp, mimeType, processImgFile, 0)) {
                return processWithoutCutout(bitmap, uri);
            }
            LogUtils.i("put 图片到服务器成功，开始轮训");
            if(listener != null) {
                listener.onPollStart();
            }

            //4.轮训获取抠图结果
            Request queryRequest = new Request.Builder()
                    .url(EditorApiUrls.getBaseUrl() + "/api/app/cutout/result/" + taskId)
                    .get()
                    .build();

            // Polls at most 90 times. "net_error" and "server_error" stop at once, "wait_error"
            // sleeps requestDelay and retries, and anything else is taken as the mask URL. With
            // the default 1000 ms this sleeps about 90 s before reporting overtime.
            int tryTimes = 0;
            String result;
            do {
                result = queryResult(queryRequest);
                LogUtils.i(tryTimes, result);
                if(result.equals("net_error")||result.equals("server_error"))
                {
                    AnalyticsHub.reportEditorFeatureResult("ai_cutout",false,"getResult_"+errorCode);
                    return processWithoutCutout(bitmap, uri);
                }

                if (!TextUtils.equals(result, "wait_error")) {
                    break;
                }
                tryTimes++;
                Thread.sleep(requestDelay);
            } while (tryTimes < 90);
            if (TextUtils.isEmpty(result) || TextUtils.equals(result, "wait_error")) {
                LogUtils.i("轮训完成进入失败： result = ", result);
                AnalyticsHub.reportEditorFeatureResult("ai_cutout", false, "getResult_overtime");
                return processWithoutCutout(bitmap, uri);
            }

            //5.交给glide下载结果图
            LogUtils.i("开始下载抠图结果图");
            // After a fixed 1.5 s pause, Glide gets up to four attempts, each with a 10 s timeout
            // and a 1 s sleep after a failure. A mask that never loads costs 4 s of sleeps plus
            // the time spent in the attempts.
            Thread.sleep(1500);
            Bitmap cutout = null;
            int retryCount = 0;
            do {
                try {
                    cutout = Glide.with(context)
                            .asBitmap()
                            .load(result)
                            .timeout(10000)
                            .submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // 下载失败时等待一秒再重试
                    if (cutout == null) {
                        retryCount++;
                        Thread.sleep(1000);
                    }
                }
            } while (cutout == null && retryCount < 4);
            if (cutout == null) {
                AnalyticsHub.reportEditorFeatureResult("ai_cutout", false, "getResult_downloadImage");
            }
            if (cutout == null) {
                return processWithoutCutout(bitmap, uri);
            }
            // Resized back to the pre-downscale size, so the mask lines up pixel for pixel with
            // originBitmap.
            cutout = Bitmap.createScaledBitmap(cutout, originWidth, originHeight, true);

            //6.黑白图下载完成
            LogUtils.i("黑白图下载完毕，开始合成");
            if(listener != null) {
                listener.onDownloadFinished();
            }

            // The merge: the picture where the mask is white, transparent where it is black.
            Bitmap person = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[person.getWidth() * person.getHeight()], mask = new int[pixels.length];
            person.getPixels(pixels, 0, person.getWidth(), 0, 0, person.getWidth(), person.getHeight());
            Bitmap.createScaledBitmap(cutout, person.getWidth(), person.getHeight(), true)
                    .getPixels(mask, 0, person.getWidth(), 0, 0, person.getWidth(), person.getHeight());
            // Each pixel's alpha becomes the mask's red channel. A mask pixel 0xFF808080 gives
            // 0x80, so a photo pixel 0xFF112233 becomes 0x80112233 and the mask pixel becomes
            // 0x80FFFFFF. Black mask areas turn fully transparent and white ones fully opaque.
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = (pixels[i] & 0xffffff) | ((mask[i] >> 16 & 0xff) << 24);
                mask[i] = 0xffffff | ((mask[i] >> 16 & 0xff) << 24);
            }
            person.setPixels(pixels, 0, person.getWidth(), 0, 0, person.getWidth(), person.getHeight());
            // The mask handed on is white kept by its alpha, as the person painter and the canvases read a mask.
            cutout = Bitmap.createBitmap(mask, person.getWidth(), person.getHeight(), Bitmap.Config.ARGB_8888);
            LogUtils.i("合成完成：", cutout.getWidth(), cutout.getHeight());

            if(listener != null) {
                listener.onMergeFinished();
            }

            ArtProcessResult dstResult = new ArtProcessResult(true);
            // originInfo is composed from bitmap, which at this point is the downscaled copy when
            // the source was over 2000 px.
            if (saveOriginInfo) {
                if (composer == null) {
                    composer = new ResultComposer();
                }
                dstResult.originInfo = composer.compose(bitmap, uri).originInfo;
            }

            dstResult.maskBitmap = cutout;
            dstResult.bitmap = person;
            dstResult.percent = 100;//有抠图时，默认100
            dstResult.ratio = 1.0f;//有抠图时，默认100%
            return dstResult;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from any step ends in the base class's processBitmapWithUri, not in
            // processWithoutCutout.
            return super.processBitmapWithUri(bitmap, uri);
        }
    }

    /**
     * Retries by recursion, with tryTimes counting the attempts already made. It starts at 0, and
     * each non-2xx reply or exception increments it and retries until it passes 3, so there are
     * four PUTs at most. After the fourth, a rejected reply returns false and an exception is
     * rethrown. A null mimeType sends the body with no content type.
     */
    private boolean uploadImage(ServerSignResp signResp, String mimeType, File processImgFile, int tryTimes) throws IOException {
        LogUtils.i("put 图片到服务器");
        if (tryTimes > 0) {
            LogUtils.i("重试:" + tryTimes + "次");
        }
        try {
            Request putRequest = new Request.Builder()
                    .url(signResp.data.uploadUrl)
                    .put(RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, processImgFile))
                    .build();
            Response putResPonse = httpClient.newCall(putRequest).execute();
            boolean putSuccess = putResPonse.isSuccessful();
            // Closed before the retry decision, so a recursive attempt does not keep the previous
            // response open.
            putResPonse.close();
            if (!putSuccess) {
                AnalyticsHub.reportEditorFeatureResult("ai_cutout", false, "uploadImage");
                tryTimes++;
                if (tryTimes > 3) {
                    return false;
                } else {
                    return uploadImage(signResp, mimeType, processImgFile, tryTimes);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHub.reportEditorFeatureResult("ai_cutout", false, "uploadImage");
            tryTimes++;
            if (tryTimes > 3) {
                throw e;
            } else {
                return uploadImage(signResp, mimeType, processImgFile, tryTimes);
            }
        }
    }

    /**
     * Maps one poll to a sentinel or the result URL. A non-2xx reply or missing body gives
     * "net_error". An unsuccessful or empty payload, status 3, or any exception gives
     * "server_error". Status 2 with a non-empty imgUrl gives that URL, and anything else gives
     * "wait_error". The response is closed in finally.
     */
    private String queryResult(Request queryRequest) throws IOException {
        Response queryResponse = null;
        try {
            queryResponse = httpClient.newCall(queryRequest).execute();
            if (!queryResponse.isSuccessful() || queryResponse.body() == null) {
                return "net_error";
            }
            String resultResp = queryResponse.body().string();
            ServerQueryResp queryResp = GsonProvider.getGson().fromJson(resultResp, ServerQueryResp.class);
            if(queryResp == null || !queryResp.isSuccess() || queryResp.data==null){
                LogUtils.i("data is null");
                errorCode = "999";
                return "server_error";
            }
            if (queryResp.data.status == 3) {
                errorCode = queryResp.code;
                LogUtils.i("data is :", queryResp.data.status);
                return "server_error";
            }
            if (queryResp.data.status == 2 && !TextUtils.isEmpty(queryResp.data.imgUrl)) {
                return queryResp.data.imgUrl;
            } else {
                return "wait_error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = e.getMessage();
            return "server_error";
        } finally {
            // A failing close is ignored, so it cannot replace the value being returned.
            if (queryResponse != null) {
                try {
                    queryResponse.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Both init and runCutout work in this folder under the external cache directory, and
     * runCutout may empty it.
     */
    public static File getCompressDir(Context context) {
        return new File(context.getExternalCacheDir(), "art_compress");
    }

}
