/*
 * Keeps effect_ui_table in the app's private SQLite database, with one row per effect holding its
 * package, cover, colour, blend and its install, download, new and update flags. importLocalData3
 * fills an empty table from the bundled packs plus EffectDiffLoader's release list, and
 * insertOrReplaceServerData3 later adds or updates rows from a server response. Download state
 * moves through startPackDownload or startDownloadEffect, which set isDownloading, and then
 * finishPackDownload or cancelPackDownload, which act only on rows still marked as downloading.
 * Each method opens the database by name on its own, and many catch exceptions and fall back to
 * false, true or an empty list instead of throwing.
 */
package com.caldebex.fotorsdk.editor.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.media.session.gGCw.uHiSPLZpjGp
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants
import com.caldebex.fotorsdk.editor.api.pojo.FetchNewResourceResp
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils
import com.caldebex.fotorsdk.editor.utils.EffectDiffLoader
import com.caldebex.fotorsdk.paid.PaidResourcesList
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.plugins.PackDataSource
import com.tradplus.ads.PackageInstallStateTable

/**
 * The overriding instance methods answer per-package install questions, and the companion holds
 * the table-wide helpers that the rest of the code calls statically.
 */
class EffectUiColumn : BaseDbTable(), PackageInstallStateTable {

    override fun deletePackage(packId: Long): Boolean {
        LogUtils.d(TAG, "deletePackage() called with: packId = $packId")
        // Marks a package as uninstalled instead of removing its rows: every row with this
        // package_id gets isInstalled = 0, so its effects stay listed. The result is true only
        // when at least one row changed; a package with no rows or a failed update gives false.
        val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
        try {
            val values = ContentValues()
            values.put("isInstalled", 0)
            val deleteCount: Int = db.update("effect_ui_table", values, "package_id =?", arrayOf("$packId"))
            LogUtils.d(TAG, "deletePackage() called with: packId = $deleteCount")
            return deleteCount > 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "deletePackage() called with: 失败")
        }
        return false
    }

    /**
     * True when no row of the package still has isInstalled = 0. A package with no rows at all
     * also counts as fully installed, because the count is 0. A query failure returns false.
     */
    override fun isPackageAllInstalled(packId: Long): Boolean {
        LogUtils.d(TAG, "isPackageAllInstalled() called with: packId = $packId")
        var cursor: Cursor? = null
        val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
        try {
            cursor = db.rawQuery("SELECT * FROM effect_ui_table WHERE package_id =$packId AND isInstalled =0", null)
            LogUtils.d(TAG, "isPackageAllInstalled() called with: count = ${cursor?.count}")
            return (cursor?.count ?: 0) <= 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return false
    }

    override fun isPackageNeedUpdate(packId: Long): Boolean {
        var cursor: Cursor? = null
        val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
        try {
            // The query text is TextConstants.effectUiQuery with the package id and " AND
            // need_update =1" appended. The result is true when that query yields at least one
            // row, and false on no rows or an exception.
            cursor = db.rawQuery(TextConstants.effectUiQuery + "$packId AND need_update =1", null)
            LogUtils.d(TAG, "isPackageAllInstalled() called with: count = ${cursor?.count}")
            return (cursor?.count ?: 0) > 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return false
    }

    companion object {
        /**
         * This context is used by isEffectEmpty3 and for the bundled-effect inserts. It stays null
         * until importLocalData3 stores one, and isEffectEmpty3 treats a null context as an empty
         * table.
         */
        var appContext: Context? = null
        val TAG = "EffectUiColumn"
        /**
         * A lazily built shared instance; SYNCHRONIZED mode means concurrent first callers all
         * receive the same object.
         */
        @JvmStatic
        val instance: EffectUiColumn by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EffectUiColumn()
        }

        /**
         * 创建表
         */
        @JvmStatic
        fun createTable3(db: SQLiteDatabase) {
            LogUtils.d(TAG, "createTable() called with: db = $db")
            // Any exception from execSQL is printed and swallowed, so the caller gets no signal
            // when the table was not created.
            val sql = genTableCreationSql()
            try {
                db.execSQL(sql)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        /**
         * 导入本地特效数据
         */
        @JvmStatic
        fun importLocalData3(context: Context?, effectDataWrapper: EffectDataWrapper?) {
            LogUtils.d(TAG, "importLocalData() called")
            // appContext has to be stored before isEffectEmpty3 runs, because that check opens the
            // database through it.
            this.appContext = context
            // The import runs only on an empty table; once any row exists, later calls change
            // nothing except appContext.
            if (isEffectEmpty3()) {
                val effectAllUIInfo = ArrayList<EffectAllUIInfo>()
                val releaseEffect = ArrayList<EffectAllUIInfo>()
                val installedEffect = ArrayList<EffectAllUIInfo>()
                // Packs and their effect lists are reversed in place, which mutates the caller's
                // wrapper. Rows are read back by _id DESC, so inserting in reverse restores the
                // source order: packs A[a1,a2] and B[b1,b2] are inserted as b2,b1,a2,a1 and listed
                // as a1,a2,b1,b2.
                effectDataWrapper?.effectPacks?.reverse()
                effectDataWrapper?.effectPacks?.forEach {
                    // This reversal runs for every pack before the source check, so the second
                    // pass below also sees reversed effect lists.
                    it.fxEffectInfos.reverse()
                    var pluginRef = it.pluginRef
                    // First pass: only packs whose pluginRef is a PackDataSource.LocalSource.
                    // Their effects go to effectAllUIInfo, all marked installed, with isPro taken
                    // from PaidResourcesList.
                    if (pluginRef is PackDataSource.LocalSource) {
                        it.fxEffectInfos.forEach { info ->
                            val uiInfo = EffectAllUIInfo()
                            uiInfo.effectInfo = info
                            uiInfo.id = info.id
                            uiInfo.sceneColor = it.packColor
                            uiInfo.packId = it.packID
                            uiInfo.isInstalled = true
                            uiInfo.title = info.title
                            uiInfo.isDownloading = false
                            uiInfo.defaultBlend = uiInfo.effectInfo.defaultBlend
                            uiInfo.cover = it.packCover
                            uiInfo.isPro = if (PaidResourcesList.getInstance().isPaidPack(it.packID)) 1 else 0
                            effectAllUIInfo.add(uiInfo)
                        }

                    }

                }
                // Second pass: every other pack goes to installedEffect, also marked installed and
                // not downloading.
                effectDataWrapper?.effectPacks?.forEach {
                    var pluginRef = it.pluginRef
                    if (pluginRef !is PackDataSource.LocalSource) {
                        it.fxEffectInfos.forEach { info ->
                            if (it.packID.toInt() == 41 && (info.id == 10 || info.id == 23 || info.id == 102)) {
                                return@forEach
                            }
                            val uiInfo = EffectAllUIInfo()
                            uiInfo.effectInfo = info
                            uiInfo.id = info.id
                            uiInfo.title = info.title
                            uiInfo.packId = it.packID
                            uiInfo.isInstalled = true
                            uiInfo.defaultBlend = info.defaultBlend
                            uiInfo.sceneColor = it.packColor
                            uiInfo.isDownloading = false
                            uiInfo.cover = it.packCover
                            uiInfo.isPro = if (PaidResourcesList.getInstance().isPaidPack(it.packID)) 1 else 0
                            installedEffect.add(uiInfo)

                        }

                    }

                }
                // The release packages are reversed into a new list, but each package's classes
                // list is reversed in place, using the same order trick as above.
                val releasePackages = EffectDiffLoader.getInstance().readReleasePackages()?.reversed()

                releasePackages?.forEach { item ->
                    item.classes?.reverse()
                    item.classes?.forEach {
                        val uiInfo = EffectAllUIInfo()
                        uiInfo.packId = item.packageId.toLong()
                        uiInfo.cover = it.cover
                        uiInfo.id = it.classId
                        uiInfo.title = it.title
                        uiInfo.sceneColor = item.sceneColor
                        uiInfo.isPro = item.isPro
                        // defaultStrength is scaled to a percentage and truncated, so 0.5 gives 50
                        // and 0.555 gives 55.
                        uiInfo.defaultBlend = (it.defaultStrength * 100).toInt()
                        // isInstalled and effectInfo are not set here, so these rows keep
                        // EffectAllUIInfo's defaults for them.
                        releaseEffect.add(uiInfo)
                    }
                }

                // 只插入本地包中没有的服务端特效
                releaseEffect.forEach { x ->
                    if ((effectAllUIInfo.find { it.id == x.id } == null) && (installedEffect.find { it.id == x.id } == null))
                        // Matching is by effect id only, not by package, so a server effect whose
                        // id appears in any bundled pack is skipped. These rows are inserted
                        // first, so under the _id DESC read they are listed after both bundled
                        // groups.
                        insertEffect(ToastUtils2.context, x)
                }
                // 本地特效优先取服务端包的颜色和封面
                effectAllUIInfo.forEach {
                    // The colour from the release package with the same package id replaces the
                    // bundled colour, but only when that package's sceneColor is non-null.
                    releasePackages?.find { x -> x.packageId.toLong() == it.packId }?.sceneColor?.let { color ->
                        it.sceneColor = color
                    }
                    // The cover comes from the release class with the same id inside the matching
                    // package; a missing, null or empty release cover keeps the bundled cover.
                    it.cover = releasePackages?.find { x -> x.packageId.toLong() == it.packId }?.classes?.find { x -> x.classId == it.id }?.cover.let { x ->
                        if (x.isNullOrEmpty()) it.cover else x
                    }
                    // These rows are inserted through appContext, while the other two groups use
                    // ToastUtils2.context. The insert results are not checked.
                    insertEffect(appContext, it)
                }
                installedEffect.forEach {
                    // The same colour and cover override applies to the non-local packs. They are
                    // inserted last, so they are listed first.
                    releasePackages?.find { x -> x.packageId.toLong() == it.packId }?.sceneColor?.let { color ->
                        it.sceneColor = color
                    }
                    it.cover = releasePackages?.find { x -> x.packageId.toLong() == it.packId }?.classes?.find { x -> x.classId == it.id }?.cover.let { x ->
                        if (x.isNullOrEmpty()) it.cover else x
                    }
                    insertEffect(ToastUtils2.context, it)
                }
            }
        }

        /**
         * 构建建表语句
         */
        fun genTableCreationSql(): String {
            // _id AUTOINCREMENT supplies the insertion order that getAllEffects sorts on.
            // default_blend defaults to 100, while the other integer columns default to 0.
            val colTypeMap = hashMapOf<String, String>()
            colTypeMap["_id"] = "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
            colTypeMap["cover"] = "TEXT"
            colTypeMap[uHiSPLZpjGp.WPftNbxDozIdmNg] = "TEXT"
            colTypeMap["downloadUrl"] = "TEXT"
            colTypeMap["sceneColor"] = "TEXT"
            colTypeMap["title"] = "TEXT"
            colTypeMap["id"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["isInstalled"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["isNew"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["isDownloading"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["isPro"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["need_update"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["insertTime"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["package_id"] = "INTEGER NOT NULL DEFAULT 0"
            colTypeMap["default_blend"] = "INTEGER NOT NULL DEFAULT 100"
            LogUtils.d(TAG, "genTableCreationSQL() called")
            return BaseDbTable.buildCreateTableSql("effect_ui_table", colTypeMap)
        }

        fun getMaxPackId(): Int {
            var maxPackId = 0L
            // Scans every row through getAllEffects and keeps the largest package_id, so rows in
            // packs 3, 41 and 12 give 41. An empty table or an unreadable database gives 0, and
            // the Long is narrowed to Int.
            getAllEffects(ToastUtils2.context).forEach {
                maxPackId = maxOf(it.packId, maxPackId)
            }
            return maxPackId.toInt()
        }

        /**
         * 添加相关数据
         */
        @JvmStatic
        fun insertOrReplaceServerData3(context: Context?, datas: MutableList<FetchNewResourceResp.Resp.Package>?) {
            // The response list and each package's classes are reversed in place, so the _id DESC
            // read lists them in response order.
            datas?.reverse()
            val localMaxPackId = getMaxPackId()
            var allComplete = true
            datas?.forEach { effectPackage ->
                // 仍有未下载完成的包时本次不导入
                if (EffectDiffLoader.previewPackIds.isNotEmpty()) {
                    LogUtils.d(TAG, "未下载完成本次先不导入${EffectDiffLoader.previewPackIds}")
                    return
                }
                LogUtils.d(TAG, "insertOrReplaceServerData() called with: effectPackage = ${effectPackage.id} localMaxPackId=$localMaxPackId")
                effectPackage.classes?.reverse()
                effectPackage.classes?.forEach { effectClass ->
                    val mInfo = EffectAllUIInfo()
                    // Install state is looked up by effectPackage.packageId, while the stored
                    // package_id and effectInfo.packId come from effectPackage.id.
                    mInfo.isInstalled = RecipeUtils.hasEffectPack(effectPackage.packageId.toLong())
                    mInfo.downloadUrl = effectPackage.downloadUrl
                    mInfo.isDownloading = false
                    mInfo.cover = effectClass.cover
                    mInfo.id = effectClass.classId
                    // isNew is the inverse of the install check, so effects of packs that are not
                    // yet present are flagged as new.
                    mInfo.isNew = !RecipeUtils.hasEffectPack(effectPackage.packageId.toLong())
                    mInfo.effectInfo.id = effectClass.classId
                    mInfo.title = effectClass.title
                    mInfo.effectInfo.packId = effectPackage.id.toLong()
                    mInfo.isPro = effectPackage.isPro
                    mInfo.packId = effectPackage.id.toLong()
                    mInfo.sceneColor = effectPackage.sceneColor
                    mInfo.defaultBlend = (effectClass.defaultStrength * 100).toInt()
                    // For installed packs the row is updated in place, matched by effect id alone;
                    // otherwise db.insert adds a new row.
                    val isDbOk = insertEffect(context, mInfo, mInfo.isInstalled)
                    // A single failed write makes allComplete false for the rest of the call.
                    allComplete = allComplete && isDbOk
                    LogUtils.d(TAG, "insertOrReplaceServerData() called $isDbOk")
                }
            }

            // The largest package id in the response, so ids 12, 15 and 9 give 15.
            var localMaxPid = 0
            datas?.forEach {
                localMaxPid = maxOf(localMaxPid, it.id)
            }
            // The max id covers every package in datas. It is saved, and dots are marked, only
            // when it is above 0 and all writes succeeded.
            if (localMaxPid > 0 && allComplete == true) {
                SPUtils.getInstance().put("local_max_pack_id", localMaxPid)
                EffectDiffLoader.getInstance().markNewEffectDots()
                EffectDiffLoader.getInstance().effectPackages = null
            }
        }

        fun startPackDownload(packId: Int): Boolean {
            LogUtils.d(TAG, "开始下载包downloadPackageStart() called with: packId = $packId")
            val values = ContentValues()
            values.put("isDownloading", 1)
            val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
            // Flags every row of the package as downloading and returns true if any row changed.
            // There is no try here, so a database error reaches the caller.
            val updateCount = db.update("effect_ui_table", values, "package_id=?", arrayOf("$packId"))
            db.close()
            LogUtils.d(TAG, "开始下载包downloadPackageStart() result = ${updateCount != 0}")

            return updateCount != 0
        }

        fun finishPackDownload(packId: Int): Boolean {
            LogUtils.d(TAG, "下载包完成downloadFinish() called with: packId = $packId")
            val values = ContentValues()
            values.put("isDownloading", 0)
            values.put("need_update", 0)
            values.put("isInstalled", 1)
            val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
            // Only rows still flagged isDownloading = 1 are completed, so this must follow
            // startPackDownload or startDownloadEffect for the same package. Finishing also clears
            // need_update and sets isInstalled; after startDownloadEffect, only that one effect
            // becomes installed.
            val updateCount = db.update("effect_ui_table", values, "package_id=? AND isDownloading=?", arrayOf("$packId", "1"))
            db.close()
            LogUtils.d(TAG, "下载包完成downloadFinish() result = ${updateCount != 0}")

            return updateCount != 0
        }

        fun cancelPackDownload(packId: Int): Boolean {
            val values = ContentValues()
            values.put("isDownloading", 0)
            val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
            // Resets the downloading flag and leaves install and update state unchanged. The
            // result is false when no row of the package was downloading.
            val updateCount = db.update("effect_ui_table", values, "package_id=? AND isDownloading=?", arrayOf("$packId", "1"))
            db.close()
            LogUtils.d(TAG, "下载包完成downloadFinish() result = ${updateCount != 0}")
            return updateCount != 0
        }

        /**
         * 开始下载单个EffectInfo
         */
        @JvmStatic
        fun startDownloadEffect(id: Int, packId: Long): Boolean {
            LogUtils.d(TAG, "开始下载单个特效 downloadEffectStart() called with: id = $id")
            val values = ContentValues()
            values.put("isDownloading", 1)
            val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
            // Flags one effect, matched by both id and package, so a later finishPackDownload for
            // that package installs only this row.
            val updateCount = db.update("effect_ui_table", values, "id=? AND package_id =?", arrayOf("$id", "$packId"))
            db.close()
            LogUtils.d(TAG, "开始下载单个特效 downloadEffectStart() result= ${updateCount != 0}")
            return updateCount != 0
        }

        /**
         * 隐藏new新状态
         */
        @JvmStatic
        fun hideNewState3(id: Int): Boolean {

            LogUtils.d(TAG, "隐藏new 标识 hideNewState() called with: id = $id")
            val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
            val values = ContentValues()
            values.put("isNew", 0)
            // Clears isNew on every row with this effect id, whatever package it belongs to.
            val updated = db.update("effect_ui_table", values, "id" + "=?", arrayOf("$id")) != 0
            db.close()
            return updated
        }

        /**
         * 插入数据库，replace 为 true 时按 id 更新
         */
        fun insertEffect(context: Context?, data: EffectAllUIInfo?, replace: Boolean = false): Boolean {
            // A null context returns false before anything else; a null data only logs and also
            // returns false.
            if (context == null) {
                return false
            }
            var isDbOk = false
            LogUtils.d(TAG, "insert() called with: packageid=${data?.packId}, data = ${data?.id}")
            if (data != null) {
                // The where clause matches id only, so replace updates every row with that effect
                // id across all packages.
                val where = "id = ${data.id}"
                val value = ContentValues()
                value.put("cover", data.cover)
                value.put("id", data.id)
                value.put("isInstalled", if (data.isInstalled) 1 else 0)
                value.put("title", data.title)
                value.put("versionCode", data.versionCode)
                value.put("downloadUrl", data.downloadUrl)
                value.put("isPro", data.isPro)
                value.put("isNew", if (data.isNew) 1 else 0)
                value.put("package_id", data.packId)
                value.put("default_blend", data.defaultBlend)
                value.put("sceneColor", data.sceneColor)
                val db = context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
                // replace chooses update over insert. SQLiteDatabase.insert returns -1 on failure,
                // which makes the result false.
                val result: Number = if (replace) db.update("effect_ui_table", value, where, null) else db.insert("effect_ui_table", null, value)
                db.close()
                LogUtils.d(TAG, "insert() inner result ${result != -1L} replace= $replace package=${data.packId}")
                isDbOk = result != -1L
            } else {
                LogUtils.d(TAG, "insert() result $isDbOk")
            }
            return isDbOk
        }

        /**
         * 特效表是否为空
         */
        @JvmStatic
        fun isEffectEmpty3(): Boolean {
            LogUtils.d(TAG, "isEffectEmpty() called")
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                // Opens the database through appContext only. A null context, a zero count or any
                // exception all return true, so a failed check leads importLocalData3 to import.
                db = appContext?.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
                cursor = db?.rawQuery("select  count(*) from " + "effect_ui_table", null)

                cursor?.moveToFirst()
                LogUtils.d(TAG, "isEffectEmpty() called ${cursor == null || cursor.getInt(0) <= 0} count=${cursor?.getInt(0)}")
                return cursor == null || cursor.getInt(0) <= 0

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    cursor?.close()
                    db?.close()
                } catch (e: Exception) {
                    Log.e(TAG, "isEffectEmpty: ", e)
                }
            }
            return true


        }


        /**
         * 查询所有特效
         */
        @JvmStatic
        fun getAllEffects(context: Context?): List<EffectAllUIInfo> {
            // LinkedHashSet keeps the _id DESC order while dropping entries that are equal under
            // EffectAllUIInfo's equals.
            val data = LinkedHashSet<EffectAllUIInfo>()
            var sql: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = context?.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
                // Sorting by _id DESC lists the rows inserted last first. A null context leaves db
                // and the cursor null, which gives an empty list.
                sql = db?.query("effect_ui_table", null, null, null, null, null, "_id" + " DESC")
                // 先判断数据是否存在
                if (sql != null && sql.moveToFirst()) {
                    do {
                        // Only the columns below are read back; isPro, downloadUrl and effectInfo
                        // keep EffectAllUIInfo's defaults.
                        val info = EffectAllUIInfo()
                        val cover = sql.getString(sql.getColumnIndex("cover"))
                        val id = sql.getInt(sql.getColumnIndex("id"))
                        val packageId = sql.getLong(sql.getColumnIndex("package_id"))
                        val isInstalled = sql.getInt(sql.getColumnIndex("isInstalled"))
                        val isDownloading = sql.getInt(sql.getColumnIndex("isDownloading"))
                        val isNew = sql.getInt(sql.getColumnIndex("isNew"))
                        val needUpdate = sql.getInt(sql.getColumnIndex("need_update"))
                        val defaultBlend = sql.getInt(sql.getColumnIndex("default_blend"))
                        val title = sql.getString(sql.getColumnIndex("title"))
                        val sceneColor = sql.getString(sql.getColumnIndex("sceneColor"))


                        info.cover = cover
                        info.sceneColor = sceneColor
                        info.id = id
                        info.defaultBlend = defaultBlend
                        info.isInstalled = isInstalled == 1
                        info.isDownloading = isDownloading == 1
                        info.title = title
                        info.isNew = isNew == 1
                        info.packId = packageId
                        info.needUpdate = needUpdate == 1
                        data.add(info)

                    } while (sql.moveToNext())
                }

            } catch (e: Exception) {
                // If reading fails partway, the rows collected before the failure are still
                // returned.
                e.printStackTrace()
            } finally {
                sql?.close()
                db?.close()
            }
            return data.toList()
        }

        @JvmStatic
        fun hasNewEffects(ids: List<EffectAllUIInfo>): Boolean {
            // Builds a comma-separated id list, so ids 3, 7 and 9 give "id in(3,7,9) AND isNew =
            // 1".
            val idStr = StringBuilder()
            ids.forEachIndexed { index, it ->
                idStr.append(it.id)
                if (index < ids.size - 1) idStr.append(",")
            }

            val where = "id in($idStr) AND isNew = 1"
            var sql: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
                sql = db.query("effect_ui_table", null, where, null, null, null, null)

                // 先判断数据是否存在
                sql?.moveToFirst()
                // True when any listed effect is still flagged new; no match or an exception gives
                // false.
                return if (sql?.count ?: 0 > 0) {
                    true
                } else {
                    false
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                sql?.close()
                db?.close()
            }
            return false
        }

        /**
         * 更新需要更新的包
         */
        @JvmStatic
        fun markNeedUpdate(needUpdatePack: Set<Long>): Boolean {
            LogUtils.d(TAG, "updateNeedUpdatePack() called with: needUpdatePack = $needUpdatePack")
            // joinToString uses ", " as the separator, so {5, 8} gives "package_id in(5, 8) ". An
            // empty set returns false without opening the database.
            val packStr = needUpdatePack.joinToString()
            return if (packStr.isNotEmpty()) {
                val where = "package_id in($packStr) "
                try {
                    val values = ContentValues()
                    values.put("need_update", 1)
                    val db = ToastUtils2.context.openOrCreateDatabase("com.caldebex.fotorsdk.editor.sqlite", Context.MODE_PRIVATE, null)
                    val count = db.update("effect_ui_table", values, where, null)
                    db.close()
                    LogUtils.d(TAG, "updateNeedUpdatePack() called with: update = $count")

                    // True only when at least one row was flagged; an exception gives false.
                    return count > 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                false
            } else false
        }


    }

    /**
     * The upgrade step only logs and makes no schema change for any target version.
     */
    override fun onUpgradeStep(context: Context?, db: SQLiteDatabase?, targetDBVer: Int) {
        LogUtils.d(TAG, "updateByTargetVer() called with: context = $context, db = $db, targetDBVer = $targetDBVer")
    }


}
