/*
 * Manages filter resources on disk and in memory. It unpacks a bundled zip once into a "Filter"
 * directory under the app's external downloads folder, downloads each filter's files over HTTP
 * into per-package subdirectories, and builds each FilterInfo's script from the saved files.
 * Category data comes from StoreApi, with a bundled JSON config as fallback, and loadFilter turns
 * it into FilterInfo lists marked installed by checking for their files on disk. allFilters caches
 * that list for lookup by pkgId and id, and favorite ids are kept in order and persisted as one
 * comma-joined preference string. initZipResource must run first because it assigns filterDir,
 * which the download, upgrade and load paths all read.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ZipUtils
import com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback
import com.caldebex.fotorsdk.entity.FilterCategoryResp
import com.caldebex.fotorsdk.entity.FilterInfo
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.store.api.StoreApi
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.Request

object NewFilterResourceManager {

    /**
     * Installed in scope, it receives exceptions that escape a launched coroutine and only prints
     * their stack trace.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or the other launches. Main
     * is the default dispatcher, so work on files or the network switches to IO explicitly.
     */
    private val scope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main + CoroutineName("资源协程") + exceptionHandler)

    /**
     * Only the write timeout is raised to 60 seconds; the other timeouts keep OkHttp's defaults.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

    /**
     * Root of every filter file. It is assigned in initZipResource, and reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var filterDir: File

    /**
     * Mirrors the persisted "FilterInitZipResource" flag. It is set true only after the bundled
     * zip unpacked at least one entry.
     */
    private var zipInitialized = false

    /**
     * Set by handle715Upgrade so that a later unzip waits until the directory wipe has finished.
     */
    private var upgradeJob: Job? = null

    /**
     * Reads the persisted flag and assigns filterDir on every call, but unpacks only while the
     * flag is false. The asset stream is copied to a temp file, unzipped into filterDir, and the
     * copy is deleted. The flag is stored only after a copy succeeds, and only as true when the
     * unzip returned a non-empty list, so a failed or empty unpack is retried on the next call.
     */
    fun initZipResource(context: Context) {
        zipInitialized = SPUtils.getInstance("NewFilterResourceManager").getBoolean(
                "FilterInitZipResource", false)
        filterDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Filter")
        if (zipInitialized) {
            return
        }
        scope.launch(Dispatchers.IO) {
            // Waits for any pending wipe from handle715Upgrade, so freshly unzipped files are not
            // deleted afterwards.
            upgradeJob?.join()
            try {
                val assetInput = context.assets.open("filterZip.zip")
                val destPath = filterDir
                val filterZip = File(FotorCommonDirUtils.getTemporaryPath(), "filterZip.zip")
                // Any leftover temp copy from an earlier run is replaced.
                if (filterZip.exists()) {
                    filterZip.delete()
                }
                filterZip.createNewFile()
                if (FileIOUtils.writeFileFromIS(filterZip, assetInput)) {
                    val unzipped = ZipUtils.unzipFile(filterZip, destPath)
                    assetInput.close()
                    filterZip.delete()
                    zipInitialized = unzipped.isNotEmpty()
                    SPUtils.getInstance("NewFilterResourceManager")
                            .put("FilterInitZipResource", zipInitialized)
                } else {
                    // The preference is not written here, so it stays false and the next call
                    // tries again.
                    LogUtils.w("copy不成功")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the persisted unzip flag and empties filterDir on IO. The next initZipResource call
     * then finds the flag false, waits on upgradeJob and unpacks the bundled zip again.
     */
    fun handle715Upgrade() {
        SPUtils.getInstance("NewFilterResourceManager").remove("FilterInitZipResource", true)
        upgradeJob = scope.launch(Dispatchers.IO) {
            FileUtils.deleteAllInDir(filterDir!!)
        }
    }

    /**
     * Adapts the callback-based StoreApi to a continuation. A response is passed on only if it
     * reports success and has both category and recommend. Anything else, including onFailure,
     * resumes with null so callers can fall back to the bundled config.
     */
    class CategoryFetchCallback(private val cont: CancellableContinuation<FilterCategoryResp.FilterCategoryResult?>) : ResponseCallback<FilterCategoryResp> {
        override fun onSuccessed(resp: FilterCategoryResp?) {
            if (resp != null && resp.isSuccess && resp.data?.category != null && resp.data?.recommend != null) {
                cont.resume(resp.data)
            } else {
                cont.resume(null)
            }
        }

        override fun onFailure(message: String?) {
            cont.resume(null)
        }
    }

    /**
     * Suspends until StoreApi calls back and returns null whenever CategoryFetchCallback rejects
     * the response.
     */
    suspend fun fetchCategoryResult(context: Context): FilterCategoryResp.FilterCategoryResult? {
        return suspendCancellableCoroutine { cont ->
            StoreApi.fetchFilterCategories(context, CategoryFetchCallback(cont))
        }
    }

    /**
     * Holds only the most recent download launch, so cancelDownload stops that one and not earlier
     * downloads still running.
     */
    private var downloadJob: Job? = null

    fun cancelDownload() {
        downloadJob?.cancel()
    }

    /**
     * Ignores a call whose id is already in installedIds, which here marks downloads in progress.
     * Files are fetched one at a time in list order on IO. On success the filter gets its script,
     * a PackFileLoader on its package directory and the installed state, then the matching
     * allFilters entry is updated on Main. Any exception marks it failed and runs callback(false)
     * on Main.
     */
    fun downloadFilter(filterInfo: FilterInfo, callback: (Boolean) -> Unit) {
        //增加判断来避免重复请求
        if (!installedIds.add(filterInfo.id)) {
            return
        }
        downloadJob = scope.launch(Dispatchers.IO) {
            try {
                //添加到下载中列表，请求完毕解除
                installedIds += filterInfo.id
                // map runs downloadFilterFile for each file in turn and collect() only drives the
                // flow. The first file that throws skips the rest and lands in the catch block.
                filterInfo.downloadFiles.asFlow()
                        .map { downloadFilterFile(it, filterInfo) }
                        .onEach { LogUtils.d("${filterInfo.title} -> 保存：${it.absolutePath}") }
                        .collect()

                // The script is built only after every file is saved, because it is keyed on the
                // last file; the filter counts as installed (a tap applies it) once it has its script.
                buildScript(filterDir, filterInfo,
                        filterInfo.downloadFiles.last().downloadFileName)
                filterInfo.assetsPlugin = PackFileLoader(
                        File(filterDir, filterInfo.pkgDownloadDirName).absolutePath)
                filterInfo.isInstalled = true
                filterInfo.isFailed = false
                //请求结束
                installedIds -= filterInfo.id
                // Matches on both id and pkgId, the same key used by findFilter and
                // isFilterInstalled. callback runs before that entry is updated.
                withContext(Dispatchers.Main) {
                    callback(true)
                    //仅对副本生效，最副本上唯一数据需要更新
                    allFilters.find { it.id == filterInfo.id && it.pkgId == filterInfo.pkgId }
                            ?.apply {
                                isInstalled = filterInfo.isInstalled
                                isFailed = filterInfo.isFailed
                                assetsPlugin = filterInfo.assetsPlugin
                                script = filterInfo.script
                            }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //请求失败
                installedIds -= filterInfo.id
                filterInfo.isInstalled = false
                filterInfo.isFailed = true
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
        // If the job ends with a cause, such as cancellation, the id is dropped so the filter can
        // be requested again.
        downloadJob?.invokeOnCompletion { cause ->
            if (cause != null) {
                installedIds.remove(filterInfo.id)
            }
        }
    }

    /**
     * Blocking fetch of one file into filterDir/pkgDownloadDirName/downloadFileName. The whole
     * body is read into memory before it is written. A non-2xx response or a missing body throws,
     * which downloadFilter treats as failure.
     */
    private fun downloadFilterFile(
            info: FilterCategoryResp.FilterFileInfo,
            filterInfo: FilterInfo
    ): File {
        val request = Request.Builder()
                .url(info.downloadUrl)
                .get()
                .build()
        val response = httpClient.newCall(request).execute()
        val responseBody = response.body
        if (!response.isSuccessful || responseBody == null) {
            response.close()
            throw NullPointerException("request fail")
        }
        // Both paths go through requireInside, so a directory or file name that resolves outside
        // filterDir throws instead of being written.
        val parent = requireInside(filterDir, File(filterDir, filterInfo.pkgDownloadDirName))
        if (!parent.exists()) {
            parent.mkdirs()
        }
        val filterFile = requireInside(parent, File(parent, info.downloadFileName))
        val output = FileOutputStream(filterFile)
        try {
            output.write(responseBody.bytes())
            output.flush()
        } finally {
            output.close()
            response.close()
        }
        return filterFile
    }

    /**
     * Compares canonical paths, which resolve "..", and accepts the target only if it equals base
     * or starts with base plus a separator. For example, base /a/Filter with target /a/Filter/../x
     * resolves to /a/x and throws. The separator check also rejects /a/FilterX.
     */
    private fun requireInside(base: File, target: File): File {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("invalid path: ${target.path}")
        }
        return target
    }

    /**
     * Appends one FilterInfo for every filter of every package in the category, then one
     * FilterInfo(false) after them. A filter counts as installed only when every required file
     * exists on disk. Type 1 filters need only the algorithmEncryption files, while other types
     * need algorithm plus the S, M and L material lists, whose entries are set to type 1. Each
     * package gets one PackFileLoader, shared by its installed filters.
     */
    private fun addFilterInfoByCategory2(
            list: MutableList<FilterInfo>,
            parent: File,
            item: FilterCategoryResp.FilterCategory
    ) {
        item.filterPackage.forEach { fcp ->
            val assets = PackFileLoader(File(parent, fcp.downloadDirName).absolutePath)
            fcp.list.forEach { fi ->
                val filterInfo = FilterInfo()
                filterInfo.id = fi.id
                filterInfo.pkgId = fcp.serviceId
                filterInfo.pkgDownloadDirName = fcp.downloadDirName
                filterInfo.categoryType = item.type
                filterInfo.categoryId = item.id
                filterInfo.pkgColor = fcp.colorCode
                filterInfo.title = fi.name
                filterInfo.blend = fi.defaultStrength
                filterInfo.type = fi.type
                filterInfo.isPro = if (fi.isPro) 1 else 0
                filterInfo.size = fi.size

                //该素材的原子文件列表
                val downloadFiles = ArrayList<FilterCategoryResp.FilterFileInfo>()
                var exists = true
                if (fi.type == 1) {
                    val algorithm = fi.algorithmEncryption
                    downloadFiles += algorithm
                } else {
                    val algorithm = fi.algorithm
                    downloadFiles += algorithm
                    val lutS = fi.materialS
                    lutS?.forEach { it.type = 1 }
                    downloadFiles += lutS ?: emptyList()
                    val lutM = fi.materialM
                    lutM?.forEach { it.type = 1 }
                    downloadFiles += lutM ?: emptyList()
                    val lutL = fi.materialL
                    lutL?.forEach { it.type = 1 }
                    downloadFiles += lutL ?: emptyList()
                }
                //文件可能在包名目录下，也可能在根目录下
                downloadFiles.forEach {
                    // A file counts when it is present under the package directory or directly
                    // under parent. Once one file is missing, exists stays false for the rest of
                    // the loop.
                    exists = exists and (File(parent,
                            "${filterInfo.pkgDownloadDirName}/${it.downloadFileName}").exists()
                            || File(parent, it.downloadFileName).exists())
                    if (!exists) {
                        LogUtils.d("addFilterInfoByCategory() called with: exists = $exists  ${it.downloadFileName} ")
                    }
                }
                filterInfo.isInstalled = exists
                filterInfo.downloadFiles = downloadFiles
                if (exists) {
                    //如果已经安装，使用最后一个脚本执行就是最终结果
                    val key = downloadFiles.last().downloadFileName
                    buildScript(parent, filterInfo, key)
                    filterInfo.assetsPlugin = assets
                }
                list += filterInfo
            }
        }
        list += FilterInfo(false)
    }

    //根据已下载的脚本生成最终脚本
    private fun buildScript(parent: File, filterInfo: FilterInfo, key: String) {
        // Type 2 filters take the key file's text as the script. All other types get a
        // filterGenerator command naming the file and lutSize; for example, key "x" in package dir
        // P with size 64 gives "filterGenerator file '<filterDir>/P/x' lutSize 64;". A copy under
        // the package directory wins over one directly under parent.
        if (filterInfo.type == 2) {
            filterInfo.script = if (File(parent, "${filterInfo.pkgDownloadDirName}/$key").exists()) {
                File(parent, "${filterInfo.pkgDownloadDirName}/$key").readText()
            } else {
                File(parent, key).readText()
            }
            return
        }
        val file = if (File(parent, "${filterInfo.pkgDownloadDirName}/$key").exists()) {
            File(parent, "${filterInfo.pkgDownloadDirName}/$key").absolutePath
        } else {
            File(parent, key)
        }
        filterInfo.script = "filterGenerator file '$file' lutSize ${filterInfo.size};"
    }

    /**
     * Favorite ids kept as strings. Their order is the sort order used by FavoriteComparator, and
     * new favorites go to the end.
     */
    private val favoriteIds = mutableListOf<String>()
    /**
     * A synchronized set, because downloadFilter adds to it on the caller's thread and removes
     * from IO and completion handlers.
     */
    private val installedIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())
    /**
     * Cache of all filters, with recommend entries removed. It backs findFilter, isFilterInstalled
     * and the updates after a download.
     */
    private val allFilters = mutableListOf<FilterInfo>()

    /**
     * Replaces the cache; removing recommend items leaves only category entries for id lookups.
     */
    fun updateRecipeFilter(filterList: List<FilterInfo>) {
        allFilters.clear()
        allFilters.addAll(filterList)
        allFilters.removeAll { it.isRecommend }
    }

    /**
     * Overwrites the persisted favorites, keeping the order of the given list.
     */
    fun saveFavorites(favoriteList: List<FilterInfo>) {
        favoriteIds.clear()
        favoriteIds.addAll(favoriteList.map { favoriteInfo ->
            favoriteInfo.id.toString()
        })
        SPUtils.getInstance("NewFilterResourceManager")
                .put("FilterFavorite", favoriteIds.joinToString(","))
    }

    fun toggleFavorite(filterInfo: FilterInfo) {
        if (favoriteIds.contains(filterInfo.id.toString())) {
            favoriteIds.remove(filterInfo.id.toString())
        } else {
            favoriteIds.add(filterInfo.id.toString())
        }
        SPUtils.getInstance("NewFilterResourceManager")
                .put("FilterFavorite", favoriteIds.joinToString(","))
    }

    fun isFavorite(filterInfo: FilterInfo): Boolean {
        return favoriteIds.contains(filterInfo.id.toString())
    }

    /**
     * Returns false when no cached filter matches both ids, including before the cache has loaded.
     */
    fun isFilterInstalled(pkgId: Int, id: Int): Boolean {
        return allFilters.find {
            it.id == id && it.pkgId == pkgId
        }?.isInstalled ?: false
    }

    /**
     * Reads the asset synchronously on the calling thread and throws if it is missing or fails to
     * parse. data is returned without the success checks CategoryFetchCallback applies.
     */
    fun loadCategoryConfig(context: Context): FilterCategoryResp.FilterCategoryResult {
        val input = context.assets.open(
                if (EnvironmentSwitch.isDebug()) "FilterCategoryConfig_debug.json" else "FilterCategoryConfig.json")
        val confStr = InputStreamReader(input, Charsets.UTF_8).readText()
        val config = GsonProvider.getGson().fromJson(confStr, FilterCategoryResp::class.java)
        input.close()
        return config.data
    }

    /**
     * Reloads favoriteIds from preferences on each call; a blank or absent string leaves it empty,
     * so the result is empty. Matching filters are sorted by their position in the saved string.
     */
    fun loadFavoriteFilters(allFilter: List<FilterInfo>): List<FilterInfo> {
        //第一次没有
        favoriteIds.clear()
        SPUtils.getInstance("NewFilterResourceManager").getString("FilterFavorite")
                ?.takeIf {
                    it.isNotBlank()
                }?.apply {
                    favoriteIds.addAll(this.split(","))
                }
        return allFilter.filter { item ->
            favoriteIds.contains(item.id.toString())
        }.sortedWith(FavoriteComparator())
    }

    //加载数据
    suspend fun loadFilter(result: FilterCategoryResp.FilterCategoryResult): MutableList<FilterInfo> {
        // Runs on Default and changes the passed result: recommend gets type 1 and each category
        // type 0 before conversion, with recommend's filters placed first.
        return withContext(Dispatchers.Default) {
            val file = filterDir
            val filters = mutableListOf<FilterInfo>()
            result.recommend.type = 1
            addFilterInfoByCategory2(filters, file, result.recommend)
            result.category.forEach {
                it.type = 0
                addFilterInfoByCategory2(filters, file, it)
            }
            filters
        }
    }

    /**
     * Orders by index in favoriteIds. Ids that are not present get -1 and would sort first, but
     * loadFavoriteFilters filters those out beforehand.
     */
    class FavoriteComparator : Comparator<FilterInfo> {
        override fun compare(o1: FilterInfo, o2: FilterInfo): Int =
                compareValues(favoriteIds.indexOfFirst { it == o1.id.toString() },
                        favoriteIds.indexOfFirst { it == o2.id.toString() })
    }

    /**
     * Returns null until the cache is filled, or when no entry matches both ids.
     */
    fun findFilter(pkgId: Int, id: Int): FilterInfo? {
        return if (allFilters.isEmpty()) {
            null
        } else {
            allFilters.find { it.id == id && it.pkgId == pkgId }
        }
    }

    /**
     * Loads the cache only while it is empty. It tries the network first, falls back to the
     * bundled config, drops recommend entries and swaps the list in on Main.
     */
    fun recipeLoadAllFilter(context: Context) {
        if (allFilters.isNotEmpty()) {
            return
        }
        scope.launch(Dispatchers.IO) {
            //增加最终兜底
            val result = withContext(Dispatchers.IO) {
                fetchCategoryResult(context) ?: loadCategoryConfig(context)
            }
            val fr = loadFilter(result)
            fr.removeAll { it.isRecommend }
            withContext(Dispatchers.Main) {
                allFilters.clear()
                allFilters.addAll(fr)
            }
        }
    }

}
