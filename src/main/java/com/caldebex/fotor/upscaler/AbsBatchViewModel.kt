/*
 * Runs a batch of image tasks through a background loop over a queue whose first entry is a
 * placeholder from createAddTask. Adding pictures, a task change or a refresh each update
 * statuses, post a copy of the queue, start the loop once and then wake it. The loop runs on IO,
 * reads the queue on Main, caps concurrent executing tasks by device RAM and hands the first
 * queueing task to readyExeTask, which stores the status returned by the subclass's
 * executeTaskAsync. A lock with a flag lets the loop sleep between wake-ups; onCleared wakes it,
 * cancels HTTP calls and empties the cache folder.
 */
package com.caldebex.fotor.upscaler

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.OkHttpFactory
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.XDeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlin.math.max

/**
 * Subclasses supply createTask, createAddTask and executeTaskAsync; the status field of each T is
 * what moves it through queueing, execution and locking.
 */
abstract class AbsBatchViewModel<T : UpscalerTask>(app: Application) : BaseViewModel(app) {
    /**
     * A non-null client also means the loop has started, so startTaskLoop returns early; onCleared
     * sets it back to null.
     */
    internal var httpClient: OkHttpClient? = null
        private set

    private val tasksLiveData = MutableLiveData<List<T>>()
    private val positionLiveData = MutableLiveData<Int>()
    internal val loadingLiveData = MutableLiveData<Any?>()
    private val succeededUrisLiveData = MutableLiveData<ArrayList<String>>()
    /**
     * Number of succeeded URIs recorded by the last saveSuccessTasks; allSucceeded compares the
     * current count against it.
     */
    private var succeededCount = 0

    /**
     * The loop reads this queue only inside withContext(Dispatchers.Main).
     */
    internal val taskQueue = LinkedList<T>()

    /**
     * Builds a new list on each read, so callers can change it without touching the queue.
     */
    val succeededTasks: java.util.ArrayList<T>
        get() {
            val result = java.util.ArrayList<T>()
            for (task in taskQueue) {
                if (!task.isAddType && task.isSuccess && task.succeedUri.isNotEmpty()) {
                    result.add(task)
                }
            }
            return java.util.ArrayList(result)
        }

    fun getLoadingLiveData(): MutableLiveData<Any?> = loadingLiveData

    fun getTasksLiveData(): MutableLiveData<List<T>> = tasksLiveData

    fun getPositionLiveData(): MutableLiveData<Int> = positionLiveData

    fun getSucceededUrisLiveData(): MutableLiveData<ArrayList<String>> = succeededUrisLiveData

    protected fun getTaskQueue(): LinkedList<T> = taskQueue

    val isQueueEmpty: Boolean
        get() = taskQueue.isEmpty()

    // the first entry of a non-empty queue is the "add" placeholder
    val remainingSlots: Int
        get() = 25 - max(taskQueue.size - 1, 0)

    /**
     * 26 entries are the placeholder plus 25 pictures; at that size remainingSlots gives 25 - 25 =
     * 0.
     */
    fun isQueueFull(): Boolean = taskQueue.size >= 26

    /** True when no picture is queued (only the "add" placeholder, or nothing). */
    fun shouldFinish(): Boolean = taskQueue.none { !it.isAddType }

    /** The number of tasks that have finished with a result. */
    fun countSucceeded(): Int = succeededTasks.size

    /**
     * Returns without showing the dialog when nothing succeeded; otherwise files are saved one
     * after another on IO, and only then is the saved count recorded and the URIs posted.
     */
    fun saveSuccessTasks() {
        val successes = taskQueue.filter { it.isSuccess && it.succeedUri.isNotEmpty() }
        if (successes.isEmpty()) return
        _showLoadingDialog.postValue(true)
        netWorkScope.launch(Dispatchers.IO) {
            for (task in successes) {
                QFileUtils.saveImageFile(getApplication<Application>(), task.succeedUri)
            }
            withContext(Dispatchers.Main) {
                succeededCount = collectSucceededUris().size
                succeededUrisLiveData.postValue(collectSucceededUris())
                _showLoadingDialog.postValue(false)
            }
        }
    }

    /**
     * New tasks go in at index 1, after the placeholder and ahead of older pictures; statuses are
     * updated before posting so observers see them.
     */
    open fun addPictures(pictures: List<Picture>) {
        ensureAddTask()
        val newTasks = pictures.map { createTask(it.imageUri.toString()) }
        taskQueue.addAll(1, newTasks)
        updateTaskStatuses()
        postTasks()
        startTaskLoop()
        notifyWaiters()
    }

    /**
     * Also true when nothing has succeeded and nothing was saved, since 0 == 0.
     */
    fun allSucceeded(): Boolean = succeededCount == collectSucceededUris().size

    /**
     * Only removes the entry; a task already executing keeps running, and its later position
     * lookup returns -1.
     */
    fun removeTask(task: T) {
        if (task.isAddType) return
        taskQueue.remove(task)
        postTasks()
    }

    open fun onTaskChanged(task: T) {
        updateTaskStatuses()
        postTasks()
        startTaskLoop()
        notifyWaiters()
    }

    /**
     * Adds the placeholder only to an empty queue, which keeps it at index 0.
     */
    private fun ensureAddTask() {
        if (taskQueue.isNotEmpty()) return
        taskQueue.add(0, createAddTask())
    }

    protected fun indexOfTask(task: T): Int = taskQueue.indexOf(task)

    protected fun postTasks() {
        // Posts a copy because postValue is delivered later, while the queue may already have
        // changed.
        tasksLiveData.postValue(ArrayList(taskQueue))
    }

    protected fun postPosition(task: T) {
        val index = taskQueue.indexOf(task)
        positionLiveData.postValue(index)
    }

    protected open fun clearCacheFiles() {
        try {
            clearCacheDir()
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "clearCacheFiles: ")
        }
    }

    /**
     * Created lazily under the app cache directory.
     */
    private val cacheDir: File by lazy { File(getApplication<Application>().cacheDir, "batch_files") }

    private fun clearCacheDir() {
        FileUtil.clearDir(cacheDir)
    }

    /**
     * Random UUID names keep tasks that run at the same time from writing to the same file.
     */
    protected fun createCacheImageFile(png: Boolean = false): File {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val ext = if (png) "png" else "jpg"
        return File(cacheDir, "${UUID.randomUUID()}.$ext")
    }

    protected val isScopeActive: Boolean
        get() = netWorkScope.isActive

    /**
     * The loop has already set status 3; on an exception the task gets status 4 instead of the
     * returned value.
     */
    private suspend fun readyExeTask(task: T) {
        try {
            task.status = 3
            val status = executeTaskAsync(task)
            task.status = status
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "readyExeTask: ", e)
            task.status = 4
        }

        // After the scope is cancelled, the executeTask hook and the UI updates are skipped.
        if (!isScopeActive) return

        executeTask(task)

        withContext(Dispatchers.Main) {
            // set, not posted: two tasks finishing together would merge into one posted position
            positionLiveData.value = indexOfTask(task)
            loadingLiveData.postValue(null)
            // A finished task frees a slot, so the loop is woken to pick the next queued task.
            notifyWaiters()
        }
    }

    protected open suspend fun executeTask(task: T) {}

    @Throws(InterruptedException::class, ExecutionException::class)
    protected abstract suspend fun executeTaskAsync(task: T): Int

    /**
     * cleared stops startTaskLoop from creating a new client and loop; shutting down the
     * dispatcher's executor stops its threads.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            cleared = true
            // Wakes a waiting loop so it sees the cancelled scope and ends.
            notifyWaiters()
            httpClient?.dispatcher?.cancelAll()
            httpClient?.dispatcher?.executorService?.shutdownNow()
            httpClient = null
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "onCleared: ", e)
        }
        clearCacheFiles()
    }

    fun hasSucceededWithUri(): Boolean = taskQueue.any { !it.isAddType && it.isSuccess && it.succeedUri.isNotEmpty() }

    fun getSucceededCount(): Int = taskQueue.count { !it.isAddType && it.isSuccess && it.succeedUri.isNotEmpty() }

    abstract fun createTask(inputPath: String): T

    abstract fun createAddTask(): T

    fun hasRunningTask(): Boolean = taskQueue.any { !it.isAddType && it.isRunning }

    fun hasLockedTask(): Boolean = taskQueue.any { !it.isAddType && it.isLock }

    fun noRunningTask(): Boolean = taskQueue.none { !it.isAddType && it.isRunning }

    protected fun getHttpClient(): OkHttpClient? = httpClient

    /**
     * An empty queue has no placeholder or tasks, so no loop is started.
     */
    fun refreshQueue() {
        if (taskQueue.isEmpty()) return
        updateTaskStatuses()
        postTasks()
        startTaskLoop()
        notifyWaiters()
    }

    private fun startTaskLoop() {
        if (httpClient != null) return
        if (cleared) return
        httpClient = OkHttpFactory.create()
        this.netWorkScope.launch(Dispatchers.IO) {
            // The cache folder is emptied once per loop start, before any task writes into it.
            clearCacheDir()
            // Devices where getMaxRAM returns 4 or more may run 5 tasks at once; others run 2.
            val max = if (XDeviceUtil.getMaxRAM(getApplication<Application>()) >= 4) 5 else 2
            if (EnvironmentSwitch.isDebug()) {
                val ram = XDeviceUtil.getMaxRAM(getApplication<Application>())
                Log.d(this.javaClass.simpleName, "loopTaskQueue: ram=$ram $max")
            }
            // isActive here is the coroutine's own, so cancelling netWorkScope ends the loop after
            // its next wake-up.
            while (isActive) {
                // make sure max task count
                val execCount = withContext(Dispatchers.Main) {
                    taskQueue.count { !it.isAddType && it.isExecuting }
                }
                // At the cap the loop sleeps until a finishing task calls notifyWaiters.
                if (execCount >= max) {
                    Log.d(this.javaClass.simpleName, "loopTaskQueue: up to $max")
                    waitForNotify()
                    continue
                }

                // find ready tasks to execute
                val readyTask = withContext(Dispatchers.Main) {
                    taskQueue.firstOrNull { !it.isAddType && it.isQueueing }
                }
                // Setting status 3 on the loop itself, before launching, keeps the next pass from
                // picking the same task again.
                if (readyTask != null && readyTask.isQueueing) {
                    readyTask.status = 3
                    netWorkScope.launch(Dispatchers.IO) {
                        readyExeTask(readyTask)
                    }
                    // Loops straight back to fill another slot until the cap is hit or no queueing
                    // task is left.
                    continue
                } else {
                    Log.d(this.javaClass.simpleName, "loopTaskQueue: no more task")
                }
                // no more task
                waitForNotify()
            }
        }
    }

    private val lock = Any()

    // Guarded by lock; keeps a notification that arrives before the loop enters the wait.
    private var notified = false

    /**
     * The while loop guards against spurious wake-ups, and clearing the flag means one
     * notification releases one wait; it blocks an IO thread while sleeping.
     */
    private fun waitForNotify() {
        synchronized(lock) {
            while (!notified) (lock as Object).wait()
            notified = false
        }
    }

    private fun notifyWaiters() {
        synchronized(lock) {
            notified = true
            (lock as Object).notifyAll()
        }
    }

    /**
     * Does nothing unless the user is a pro user.
     */
    private fun updateTaskStatuses() {
        if (!SubscribeManager.getInstance().isProUser) return
        if (!SubscribeManager.getInstance().shouldClearDiscount()) {
            // Any running picture, or any successful entry, ends the update here.
            val hasUnlock = taskQueue.firstOrNull { !it.isAddType && it.isRunning || it.isSuccess }
            if (hasUnlock != null) return

            // Only the first picture is unlocked: with [add, A locked, B locked] and nothing
            // running or done, A gets status 2 and B stays locked.
            taskQueue.firstOrNull { !it.isAddType }?.let {
                if (it.isLock || it.isFailed) {
                    it.status = 2
                }
            }
        } else {
            // When the discount is cleared, every locked or failed picture is set to status 2.
            for (task in taskQueue) {
                if (task.isAddType) continue
                if (!task.isLock && !task.isFailed) continue
                task.status = 2
            }
        }
    }

    /**
     * URIs come back in queue order, newest pictures first.
     */
    private fun collectSucceededUris(): java.util.ArrayList<String> {
        val set = taskQueue.filter { it.isSuccess && it.succeedUri.isNotEmpty() && !it.isAddType }
        return java.util.ArrayList(set.map { it.succeedUri })
    }

    companion object
}
