/*
 * Downloads the images of one double-exposure pack into a local folder and shows simulated
 * progress through LiveData while doing so. The constructor picks the target folder, using a
 * pack-id subfolder only when the item asks for one, and prepares an animator running from 0 to
 * 90. onPreExecute marks the item in progress and starts the animator. doInBackground fetches and
 * saves the files, and onPostExecute ends the animator and writes the success or failure state.
 * The animator and the callbacks all update one shared BaseData object, and only its final state
 * reflects the real outcome.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure

import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiUrls
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorAsyncTask
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class DoubleExposureDownloadTask(
    exposureInfo: DoubleExposurePackInfo.DoubleExposureInfo,
    baseDir: File?,
    initProgress: Int,
    mContext: Context
) : FotorAsyncTask<Void?, Void?, Boolean>() {
    private val context: Context

    private val packInfo: DoubleExposurePackInfo.DoubleExposureInfo

    /**
     * Target folder for every saved image, fixed once in the constructor.
     */
    private val packDir: File

    /**
     * One instance mutated by both the animator and the task callbacks, then re-published so
     * observers always get the latest state.
     */
    private val progressData: BaseData<Int>
    private val liveProgress: MutableLiveData<BaseData<Int>>
    private val progressAnimator: ValueAnimator

    init {
        packInfo = exposureInfo
        context = mContext
        // baseDir must be non-null when needCreatePkgDir is false, or the !! below throws a
        // NullPointerException.
        var dir = baseDir
        if (packInfo.needCreatePkgDir()) {
            dir = File(dir, packInfo.getPackID().toString())
        }
        packDir = dir!!
        // mkdir creates only the last level, so the parent folder must already exist.
        if (!packDir.exists()) {
            packDir.mkdir()
        }
        // Starts in loading state holding the caller's initProgress, which observers see until the
        // animator's first frame.
        progressData = BaseData.loading<Int>()
        progressData.setData(initProgress)
        liveProgress = MutableLiveData(progressData)
        // Linear 0 to 90 over 1500 ms, so at 750 ms the value is 45. It never reaches 100;
        // completion is shown only by onPostExecute.
        progressAnimator = ValueAnimator.ofInt(0, 90)
        progressAnimator.setDuration(1500)
        progressAnimator.setInterpolator(LinearInterpolator())
        progressAnimator.addUpdateListener(DoubleExposureAnimationListener(this))
        progressAnimator.setStartDelay(50)
    }

    private fun saveBitmap(path: String, bitmap: Bitmap) {
        // The name is the uri's last path segment, e.g. "a/b/pic.png" gives "pic.png"; a path with
        // no segment falls back to the whole string.
        var fileName = Uri.parse(path).lastPathSegment ?: path
        val file = File(packDir, fileName)
        // createNewFile returns false when the file already exists, so an existing image is kept
        // and nothing is written.
        if (file.createNewFile()) {
            // Names ending in .png are written as PNG; any other name becomes JPEG at quality 100.
            val isPng = fileName.endsWith(".png")
            val out: FileOutputStream? = FileOutputStream(file)
            bitmap.compress(
                if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                100,
                out
            )
            out!!.flush()
            out.close()
            // The bitmap is recycled after writing, so callers must not use it after this call.
            bitmap.recycle()
        }
    }

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            LogUtils.i("执行task ====>>> ", packInfo.uniqueId)
            val pluginRef = packInfo.pluginRef
            // Avatar packs download a back image and an optional front image by name. All other
            // packs load their original image through Glide.
            if (pluginRef != null && pluginRef.getType() == PluginType.AVATAR.getTypeIntValue()) {
                val request = Request.Builder()
                    .url("${EnvironmentSwitch.getApiBaseUrl("https://dl.assets.example/")}store/v1/matting/resources/${packInfo.backItem}")
                    .get()
                    .build()
                // A failed response or missing body ends the task with false; use closes the
                // response on both paths.
                httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful && response.body != null) {
                    val rawStream = response.body!!.byteStream()
                    val original = BitmapFactory.decodeStream(rawStream)
                    val path = packInfo.backItem
                    saveBitmap(path!!, original!!)
                } else {
                    return false
                }
                }
                // A null or empty frontItem skips the second request.
                if (!packInfo.frontItem.isNullOrEmpty()) {
                    val request1 = Request.Builder()
                        .url("${EnvironmentSwitch.getApiBaseUrl("https://dl.assets.example/")}store/v1/matting/resources/${packInfo.frontItem}")
                        .get()
                        .build()
                    httpClient.newCall(request1).execute().use { back ->
                    if (back.isSuccessful && back.body != null) {
                        val rawStream = back.body!!.byteStream()
                        val original = BitmapFactory.decodeStream(rawStream)
                        val path = packInfo.frontItem
                        saveBitmap(path!!, original!!)
                    } else {
                        return false
                    }
                    }
                }
            } else {
                // Background-removed items come from the static host; the others come from the
                // matting resources endpoint.
                val originalUri: String = if (packInfo.isBgRemove) {
                    "${ApiUrls.getStaticHost()}${packInfo.originalPath}"
                } else {
                    "${EnvironmentSwitch.getApiBaseUrl("https://dl.assets.example/")}store/v1/matting/resources/${packInfo.originalPath}"
                }
                // get() blocks until Glide has the bitmap or throws, and the catch below turns a
                // throw into false.
                val originalBitmap =
                    Glide.with(context).asBitmap().load(originalUri).submit()
                        .get()
                val previewBitmap = BitmapUtils.createScaleBitmap(originalBitmap, 0.5f, 0.5f, true)
                saveBitmap(packInfo.previewPath, previewBitmap)
                saveBitmap(packInfo.originalPath, originalBitmap)
            }
        } catch (e: Exception) {
            // Any exception, including a network error or the !! on a bitmap that failed to
            // decode, reports failure instead of propagating.
            e.printStackTrace()
            return false
        }

        return true
    }

    fun getProgressLiveData(): LiveData<BaseData<Int>> {
        return liveProgress
    }

    /**
     * Only true counts as success; null goes to the failure branch.
     */
    override fun onPostExecute(aBoolean: Boolean?) {
        super.onPostExecute(aBoolean)
        // end() fires one last animator update that sets state 1 on the shared object, so the
        // final state must be set after it.
        progressAnimator.end()
        if (aBoolean == true) {
            packInfo.isInstalled = true
            packInfo.isProgress = false
            progressData.setState(3)
        } else {
            packInfo.isProgress = false
            progressData.setState(2)
        }
        liveProgress.setValue(progressData)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // This resets the item's own progress field; progressData keeps initProgress until the
        // first animator frame.
        packInfo.isProgress = true
        packInfo.progress = 0
        liveProgress.setValue(progressData)
        // Updates begin after the 50 ms start delay and arrive through
        // DoubleExposureAnimationListener.
        progressAnimator.start()
    }

    companion object {
        /**
         * Publishes the simulated download progress while the task runs (one animator frame,
         * passed on by DoubleExposureAnimationListener).
         */
        @JvmStatic
        fun updateProgressFromAnimator(task: DoubleExposureDownloadTask, animation: ValueAnimator) {
            // Always an Int, because the animator is built with ofInt.
            val progress = animation.getAnimatedValue() as Int
            task.progressData.setState(1)
            task.progressData.setProgress(progress)
            // postValue can be called from any thread; several quick posts may merge into the last
            // one.
            task.liveProgress.postValue(task.progressData)
        }

        /**
         * One client shared by all tasks; only the write timeout is raised to 60 s, and the other
         * timeouts keep OkHttp's defaults.
         */
        private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
