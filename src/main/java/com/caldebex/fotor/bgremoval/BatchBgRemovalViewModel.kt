/*
 * Removes image backgrounds in a batch, then applies one chosen background style to every cutout.
 * executeTaskAsync cuts out each image and caches the result in resultUri. executeTask then either
 * reports the task or, when params are already pending, queues it. applyParams refills
 * pendingTasks with the succeeded tasks, and runTaskApplyParams renders them one at a time on the
 * main dispatcher through the shared view and painter from ViewProvider. Callbacks waiting on the
 * queue all run once it is empty.
 */
package com.caldebex.fotor.bgremoval

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.caldebex.fotor.upscaler.AbsBatchViewModel
import com.caldebex.fotorsdk.editor.art.AiCutoutProcessor
import com.caldebex.fotorsdk.editor.art.PersonPainter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.filter.BackgroundRemoverFilter
import com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedList

class BatchBgRemovalViewModel(app: Application) : AbsBatchViewModel<BgRemovalTask>(app) {

    private val logTag = BatchBgRemovalViewModel::class.java.simpleName

    /**
     * 是否处于空闲状态，即没有非添加项的任务在运行中
     */
    val idleLiveData = MutableLiveData<Boolean>()

    /**
     * Tasks still waiting for pendingParams, taken from the front; applyParams replaces the
     * contents and enqueueTask appends.
     */
    private val pendingTasks = LinkedList<BgRemovalTask>()

    /**
     * runTaskApplyParams starts a job only while this is 0, so queued tasks use the shared view
     * and painter one after another.
     */
    private var runningCount = 0

    // onFinish callbacks of calls that found a task running; all run once the queue drains.
    private val finishCallbacks = ArrayList<Runnable>()

    override fun createAddTask(): BgRemovalTask {
        return BgRemovalTask(0, 0, "")
    }

    override fun createTask(imageUri: String): BgRemovalTask {
        return BgRemovalTask(1, 0, imageUri)
    }

    override suspend fun executeTaskAsync(task: BgRemovalTask): Int {
        // get() blocks until Glide decodes a fresh bitmap, skipping the memory cache.
        val bitmap: Bitmap? = Glide.with(getApplication<Application>()).asBitmap()
            .skipMemoryCache(true)
            .load(task.originalUri)
            .submit()
            .get()
        if (bitmap == null || bitmap.isRecycled) {
            return 4
        }
        // Size is recorded before the source bitmap is recycled below.
        task.width = bitmap.width
        task.height = bitmap.height
        val processor = AiCutoutProcessor(null)
        processor.init(getApplication<Application>(), true, false, httpClient)
        val result = processor.runCutout(bitmap, Uri.parse(task.originalUri), null,
                false, 2000L)
        // The source is recycled whether the cutout succeeded or not.
        bitmap.recycle()
        if (result.success) {
            val outBitmap = result.bitmap
            if (null != outBitmap && !outBitmap.isRecycled) {
                // The cutout's cache path becomes resultUri, which taskApplyParams loads later.
                val file = createCacheImageFile(true)
                FileUtil.writeBitmapToFile(outBitmap, file.path)
                outBitmap.recycle()
                task.resultUri = file.path
                return 1
            }
        }
        return 4
    }

    override suspend fun executeTask(task: BgRemovalTask) {
        // A success that arrives after a style was applied is marked 3 and sent through the apply
        // queue. Its postPosition runs among the queue's finish callbacks, so it waits until
        // pendingTasks drains, not just until this task is done.
        if (task.isSuccess && null != pendingParams) {
            task.status = 3
            withContext(Dispatchers.Main) {
                enqueueTask(task) {
                    postPosition(task)
                    refreshIdleState()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                postPosition(task)
                refreshIdleState()
            }
        }
    }

    /**
     * Each call does one of three things: it flushes the callbacks when the queue is empty,
     * returns while a job runs, or pops one task and launches it. The job calls back here with
     * null. Example: with queue [A, B] and onFinish F, F is stored, A runs, then B, and the empty
     * check runs F once.
     */
    private fun runTaskApplyParams(onFinish: Runnable?) {
        // With no params, onFinish is neither stored nor run.
        if (pendingParams == null) {
            return
        }
        onFinish?.let { finishCallbacks.add(it) }
        if (pendingTasks.isEmpty()) {
            Log.d(logTag, "runTaskApplyParams: queue is empty")
            // The list is copied and cleared first, so a callback that re-enters here starts with
            // an empty list.
            val callbacks = ArrayList(finishCallbacks)
            finishCallbacks.clear()
            callbacks.forEach { it.run() }
            return
        }
        if (runningCount > 0) {
            //正在等待任务执行完成
            return
        }
        val task: BgRemovalTask = pendingTasks.removeFirstOrNull() ?: return
        runningCount++
        netWorkScope.launch(Dispatchers.Main) {
            try {
                readyTaskApplyParams(task)
            } finally {
                runningCount--
            }
            runTaskApplyParams(null)
        }
    }

    /**
     * Replaces the waiting queue, so a queued task not in list is dropped.
     */
    private fun setQueueAndRun(list: ArrayList<BgRemovalTask>, onFinish: Runnable?) {
        pendingTasks.clear()
        pendingTasks.addAll(list)
        runTaskApplyParams(onFinish)
    }

    /**
     * Takes the first task in taskQueue that has expandData, ratioInfo or contourItem and copies
     * all five fields from it; with no match the task keeps its own values.
     */
    private fun inheritSettings(task: BgRemovalTask) {
        val inherited = taskQueue.firstOrNull {
            it.expandData != null || it.ratioInfo != null || it.contourItem != null
        } ?: return
        task.expandData = inherited.expandData
        task.ratioInfo = inherited.ratioInfo
        task.contourItem = inherited.contourItem
        task.contourColor = inherited.contourColor
        task.contourSize = inherited.contourSize
    }

    private suspend fun readyTaskApplyParams(task: BgRemovalTask) {
        // pendingParams is read when the task runs, so a later applyParams call affects tasks
        // still queued.
        val params = pendingParams
        if (params == null || params.artInfo == null) {
            Log.e(logTag, "applyParams: illegal params")
            return
        }
        val view = viewProvider?.canvasView
        val painter = viewProvider?.painter
        // A missing view or painter, as after onCleared, leaves the task's status unchanged.
        if (view == null || painter == null) {
            Log.e(logTag, "applyParams: No params view")
            return
        }
        try {
            taskApplyParams(task, params, view, painter)
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "applyParams: ", e)
            // The exception is caught here, so the launched job goes on to pull the next task.
            task.status = 4
        }
    }

    private suspend fun taskApplyParams(
        task: BgRemovalTask,
        params: BackgroundRemoverParams,
        view: BgRemoverCanvasView,
        painter: PersonPainter
    ) {
        if (EnvironmentSwitch.isDebug()) {
            Log.d(logTag, "taskApplyParams: ${task.originalUri}")
        }

        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            Glide.with(getApplication<Application>()).asBitmap()
                .skipMemoryCache(true)
                .load(task.resultUri)
                .submit()
                .get()
        }
        if (bitmap == null || bitmap.isRecycled) {
            task.status = 4
            return
        }

        // The shared view and painter are loaded with this task's cutout before the person is
        // extracted.
        view.setTargetScale(1.0f)
        view.setTargetBitmap(bitmap)
        painter.setPreView(bitmap)
        painter.initBitmap(bitmap, bitmap, 1.0f)

        //在后台线程中提取人像及其边界
        var personBitmap: Bitmap? = null
        var rectF: RectF? = null
        withContext(Dispatchers.IO) {
            try {
                personBitmap = painter.getPersonBitmap(true, true)
                rectF = StickerCropUtils.getContentBounds(personBitmap)
            } catch (e: Exception) {
                Log.e(logTag, "taskApplyParams: ", e)
            }
        }
        if (personBitmap == null || personBitmap!!.isRecycled || rectF == null) {
            task.status = 4
            return
        }

        view.setTargetBitmap(personBitmap!!)
        view.setPersonRectF(rectF!!)
        view.resetTargetMatrix()
        // Without ratioInfo the view gets -1.0f.
        view.setRatio(task.ratioInfo?.ratio?.ratio ?: -1.0f)

        val artInfo = params.artInfo
        // itemType 4 uses the origin-shape background, 5 uses the color pack item's color string,
        // and any other value loads textureUri; a texture that fails to load is skipped without
        // changing status.
        if (artInfo.itemType == 4) {
            view.setOriginShapeBackground()
        } else if (artInfo.itemType == 5) {
            view.setColorString((artInfo as DoubleExposurePackInfo.DoubleExposureColor).colorStr)
        } else {
            val textureBitmap: Bitmap? = withContext(Dispatchers.IO) {
                Glide.with(getApplication<Application>()).asBitmap()
                    .skipMemoryCache(true)
                    .load(params.textureUri)
                    .submit()
                    .get()
            }
            if (textureBitmap != null && !textureBitmap.isRecycled) {
                view.setTextureBitmap(textureBitmap, true)
            }
        }

        val contourParams = params.contourParams
        if (contourParams != null) {
            //插入勾边
            val contourItem = contourParams.contourItem
            if (contourItem != null) {
                view.setContourItem(contourItem)
            }
            // Color is applied only when not Int.MIN_VALUE, size only when 0 or more.
            if (contourParams.selectedColor != Int.MIN_VALUE) {
                view.updateBodyColor(contourParams.selectedColor)
            }
            if (contourParams.size >= 0) {
                view.updateBodySpace(contourParams.size)
            }
            //稍作延迟，等待勾边设置生效
            delay(100)
        }

        // Built from the view's state after every setting above, including view.mParams.
        val feature = BatchBgRemoveFeature.buildParams(view, painter, artInfo, view.mParams)
        val filter = BackgroundRemoverFilter(
            BaseFilter.FilterCallback { getApplication<Application>() },
            bitmap, null, feature
        )

        val targetBitmap: Bitmap? = withContext(Dispatchers.IO) { filter.process() }
        // Filter, view bitmaps and painter are released whether or not the filter gave output.
        filter.release()
        view.clearBitmaps()
        painter.release()
        if (targetBitmap == null || targetBitmap.isRecycled) {
            task.status = 4
            return
        }

        val file: File = createCacheImageFile(params.model == 2)
        // appliedUri and status 1 are set only when the write succeeds; the bitmap is recycled
        // either way.
        if (FileUtil.writeBitmapToFile(targetBitmap, file.path)) {
            targetBitmap.recycle()
            task.appliedUri = file.path
            task.status = 1
        } else {
            targetBitmap.recycle()
            task.status = 4
        }
    }

    /**
     * Finish callback from applyParams: calls postTasks, then posts false to hide the loading
     * dialog.
     */
    private fun dismissLoadingDialog() {
        postTasks()
        _showLoadingDialog.postValue(false)
    }

    private var pendingParams: BackgroundRemoverParams? = null
    private var viewProvider: ViewProvider? = null

    /**
     * Both members are read again for each task, so they must stay set while the queue runs.
     */
    interface ViewProvider {
        val canvasView: BgRemoverCanvasView?
        val painter: PersonPainter?
    }

    fun setViewProvider(provider: ViewProvider) {
        this.viewProvider = provider
    }

    override fun addPictures(pictures: List<Picture>) {
        super.addPictures(pictures)
        refreshIdleState()
    }

    private fun refreshIdleState() {
        // Any add-type task is ignored; postValue lets this run from any thread.
        val running = taskQueue.any { !it.isAddType && it.isRunning }
        idleLiveData.postValue(!running)
    }

    override fun clearCacheFiles() {
        super.clearCacheFiles()
        // Also empties AiCutoutProcessor's compress directory.
        FileUtil.clearDir(AiCutoutProcessor.getCompressDir(getApplication<Application>()))
    }

    /**
     * Needs params with artInfo, at least one succeeded task and a view provider; if any is
     * missing it logs and leaves pendingParams as it was.
     */
    fun applyParams(params: BackgroundRemoverParams?) {
        val queue: ArrayList<BgRemovalTask> = succeededTasks
        if (null == params || null == params.artInfo || queue.isEmpty()) {
            Log.e(BatchBgRemovalViewModel::class.java.simpleName, "applyParams: illegal params")
            return
        }
        val view = viewProvider?.canvasView
        val painter = viewProvider?.painter
        if (view == null || painter == null) {
            Log.e(BatchBgRemovalViewModel::class.java.simpleName, "applyParams: No params view")
            return
        }
        pendingParams = params
        _showLoadingDialog.postValue(true)
        // The dialog stays up until every queued task, including ones added while running, has
        // finished.
        setQueueAndRun(queue) { dismissLoadingDialog() }
    }

    private fun enqueueTask(task: BgRemovalTask, onFinish: Runnable?) {
        // Settings are inherited before queueing; if a job is running, the task waits and onFinish
        // joins the shared callbacks.
        inheritSettings(task)
        pendingTasks.add(task)
        runTaskApplyParams(onFinish)
    }

    override fun onCleared() {
        super.onCleared()
        // Tasks still queued after this log and return without applying.
        viewProvider = null
    }
}
