/*
 * Defines the favorite_fxeffect table, which adds fx_id (unique), fx_name and a real fx_order to
 * the shared favorite columns, and provides its creation, querying, content URIs and projection
 * map. Its upgrade path rebuilds the table through a temporary copy at versions 2 and 4. At
 * version 4 it also writes fx_order values taken from pendingFavorites, which EditorDatabaseHelper
 * fills before calling runUpgradeSteps. That step then copies FX pack archives from assets, unzips
 * them into the download effect directory and records the packs found there as purchased.
 */
package com.caldebex.fotorsdk.editor.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.entity.BuildInFxEffect;
import com.caldebex.fotorsdk.editor.db.entity.UpdateFavoriteInfo;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorZipUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.mlkit.vision.common.internal.ZJiD.RNsiiyrnBIjy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipInputStream;

public class FavoriteFxEffectTable extends FavoriteBaseTable {

    /**
     * 升级时待更新排序的收藏
     */
    private List<UpdateFavoriteInfo> pendingFavorites;

    /**
     * 复制 assets 中的缓存包到下载特效目录并解压，写入已购包记录
     *
     * @param context
     */
    private void extractAssetPacks(Context context, String subDir) {
        try {
            AssetManager am = context.getAssets();
            String[] fileList = am.list(subDir);

            String targetDirPath = FotorCommonDirUtils.getDownloadEffectPath();
            // Ensures a trailing separator so that targetDirPath + file below forms a path inside
            // the directory.
            if (!targetDirPath.endsWith(File.separator)) {
                targetDirPath = targetDirPath + File.separator;
            }

            File dir = new File(targetDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Any exception from listing, copying or unzipping jumps to the outer catch and skips
            // the remaining files.
            for (String file : fileList) {
                InputStream is;
                int size;
                byte[] buffer;
                FileOutputStream fos;
                is = am.open(subDir + File.separator + file);
                String targetPath = targetDirPath + file;
                fos = new FileOutputStream(targetPath);
                // Copies the asset in 5 KB chunks; read returns -1 at end of stream, and size can
                // be smaller than the buffer on the last chunk.
                buffer = new byte[5 * 1024];
                while ((size = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
                fos.flush();
                fos.close();
                is.close();

                // The archive is unzipped into the same directory and then deleted by
                // unzipPackFile. Only on success is the directory rescanned and the packs not yet
                // recorded as FX purchases inserted, and the recorded list is fetched again for
                // each archive.
                if (unzipPackFile(targetPath, targetDirPath)) {
                    // 写入数据库
                    List<PurchasedPack> packs = scanBuiltInPurchasedPacks(
                            PurchasedPack.getPurchasePackIdByType(context, PluginType.FX_EFFECT.getTypeIntStringValue())
                    );
                    if (packs != null && packs.size() > 0) {
                        PurchasedPack.bulkInsert(context, packs);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when FotorZipUtils.UnzipStream returns 0; the finally block deletes the
     * zip file whether the unzip succeeded, failed or threw.
     */
    private boolean unzipPackFile(String zipPath, String targetDirPath) {
        boolean result = false;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(zipPath);
            ZipInputStream zipInputStream = new ZipInputStream((inputStream));
            result = FotorZipUtils.UnzipStream(targetDirPath, zipInputStream) == 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            File zipFile = new File(zipPath);
            if (zipFile.exists()){
                zipFile.delete();
            }
        }
        return result;
    }

    /**
     * 1. 先紧着创建新的 favorite_fxeffect, 新增了列 fx_order
     * 2. 将旧表中新数据插入新表，并更新新的 fx_order
     *
     * @param context
     * @param sqLiteDatabase
     * @param version        数据库版本
     */
    @Override
    protected void onUpgradeStep(Context context, SQLiteDatabase sqLiteDatabase, int version) {
        List<String> sqlList = new ArrayList<>();
        switch (version) {
            // Rebuilds the table with the current schema in four steps: create a temp table, copy
            // every row by column position with SELECT *, drop the old table and rename the temp
            // one. INSERT OR IGNORE drops rows that break a constraint, such as the unique fx_id,
            // instead of aborting the copy.
            case 2:
                sqlList.add(buildFavoriteFxTableSql("tmp_favorite_fxeffect"));
                sqlList.add("INSERT OR IGNORE INTO " + "tmp_favorite_fxeffect" + " SELECT * FROM " + "favorite_fxeffect");
                sqlList.add("DROP TABLE " + "favorite_fxeffect");
                sqlList.add("ALTER TABLE " + "tmp_favorite_fxeffect" + " RENAME TO " + "favorite_fxeffect");
                // Statements run in list order; executeStatements logs a failed one and moves on
                // to the next.
                executeStatements(sqLiteDatabase, sqlList);
                break;
            case 4:
                // 创建新表
                sqlList.add(buildFavoriteFxTableSql("tmp_favorite_fxeffect"));

                // 将旧表数据插入新表，之后按当前收藏排序更新 fx_order
                StringBuilder insertOld = new StringBuilder();
                // Copies the named columns explicitly, leaving fx_order at its default 0 until the
                // updates below set it.
                insertOld.append("INSERT OR IGNORE INTO ").append("tmp_favorite_fxeffect").append(" ( ")
                        .append(_ID).append(",").append("name").append(", ").append("type")
                        .append(", ").append("creation_time").append(", ").append("category_name")
                        .append(", ").append(FavoriteFxEffectTable.COLUMN_FX_ID).append(", ").append(FavoriteFxEffectTable.COLUMN_FX_NAME)
                        .append(") SELECT ").append(_ID).append(", ").append("name")
                        .append(", ").append("type").append(", ").append("creation_time")
                        .append(", ").append("category_name").append(", ").append(FavoriteFxEffectTable.COLUMN_FX_ID)
                        .append(", ").append(FavoriteFxEffectTable.COLUMN_FX_NAME).append(" FROM ").append(FavoriteFxEffectTable.TABLE_NAME);
                sqlList.add(insertOld.toString());

                // Each pending favorite gets its merged order. With order 1000 and fx id 12, the
                // statement is assembled as SET fx_order, valueJoiner, 1000, then WHERE fx_id,
                // valueJoiner, 12, so the same joiner text sits between each column and its value.
                for (UpdateFavoriteInfo info : pendingFavorites) {
                    String valueJoiner = RNsiiyrnBIjy.DdxmpBTbnktStAj;
                    sqlList.add("UPDATE tmp_favorite_fxeffect SET " + FavoriteFxEffectTable.COLUMN_FX_ORDER + valueJoiner + info.getOrder() + " WHERE " + FavoriteFxEffectTable.COLUMN_FX_ID + valueJoiner + info.getFxId());
                }

                // Comes after the copy, so the old rows are read before the table is dropped; the
                // rename then restores the name that TABLE_NAME refers to.
                sqlList.add("DROP TABLE " + FavoriteFxEffectTable.TABLE_NAME);
                sqlList.add("ALTER TABLE " + "tmp_favorite_fxeffect" + " RENAME TO " + FavoriteFxEffectTable.TABLE_NAME);
                executeStatements(sqLiteDatabase, sqlList);

                // 将 asset 目录中的旧特效包复制并解压
                extractAssetPacks(context, "old_fx_config");
                break;
        }
    }

    /**
     * 创建 FX 表所需的 SQL 字段
     *
     * @param tableName
     * @return
     */
    private static String buildFavoriteFxTableSql(String tableName) {
        // UNIQUE on fx_id allows one row per effect, and fx_order defaults to 0 when an insert
        // omits it, as the version-4 copy does.
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put(COLUMN_FX_ID, "INTEGER NOT NULL UNIQUE");
        objectMap.put(COLUMN_FX_NAME, "TEXT NOT NULL");
        objectMap.put(COLUMN_FX_ORDER, "REAL NOT NULL DEFAULT 0");
        return buildFavoriteTableSql(tableName, objectMap);
    }

    /**
     * Maps each bare column name to its table-qualified form, such as fx_id to
     * favorite_fxeffect.fx_id. The map is built on the first call and the same instance is
     * returned afterward.
     */
    public static Map<String, String> getProjectionMap() {
        if (favoriteColumnMap == null) {
            favoriteColumnMap = new HashMap<>();
            favoriteColumnMap.put(_ID, TABLE_NAME + "._id");
            favoriteColumnMap.put("type", TABLE_NAME + "." + "type");
            favoriteColumnMap.put("category_name", TABLE_NAME + "." + "category_name");
            favoriteColumnMap.put("name", TABLE_NAME + "." + "name");
            favoriteColumnMap.put("creation_time", TABLE_NAME + "." + "creation_time");
            favoriteColumnMap.put(COLUMN_FX_ID, TABLE_NAME + '.' + COLUMN_FX_ID);
            favoriteColumnMap.put(COLUMN_FX_NAME, TABLE_NAME + '.' + COLUMN_FX_NAME);
            favoriteColumnMap.put(COLUMN_FX_ORDER, TABLE_NAME + '.' + COLUMN_FX_ORDER);
        }
        return favoriteColumnMap;
    }

    /**
     * Stores the caller's list itself, which EditorDatabaseHelper keeps adding to afterward. The
     * version-4 step iterates it directly, so it must be set, even if empty, before that step
     * runs.
     */
    public void setPendingFavorites(List<UpdateFavoriteInfo> pendingFavorites) {
        this.pendingFavorites = pendingFavorites;
    }

    public static final String TABLE_NAME = "favorite_fxeffect";

    public static final String COLUMN_FX_ID = "fx_id";
    public static final String COLUMN_FX_NAME = "fx_name";
    /**
     * 排序号
     */
    public static final String COLUMN_FX_ORDER = "fx_order";

    /**
     * Both caches are static and filled lazily, so they live for the whole process and all
     * instances share them.
     */
    private static Uri favoriteUri;
    private static Map<String, String> favoriteColumnMap;

    /**
     * The statement uses IF NOT EXISTS, so calling this on a database that already has the table
     * changes nothing; other errors are logged and ignored.
     */
    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        String tableSql = buildFavoriteFxTableSql(TABLE_NAME);

        try {
            sqLiteDatabase.execSQL(tableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描内置的资源包，生成 PurchasedPack 便于存入数据库
     *
     * @return
     */
    private List<PurchasedPack> scanBuiltInPurchasedPacks(List<PurchasedPack> currentPurPacks) {
        List<PurchasedPack> packs = new ArrayList<>();
        Set<String> pids = new HashSet<>();
        // createTime starts from the purchase date of the last recorded pack, or 0 if there is
        // none, and drops by one per parsed config. With a last date of 5000, new packs are given
        // 5000, 4999 and 4998 in scan order.
        long createTime = 0;
        if (currentPurPacks != null && currentPurPacks.size() > 0) {
            createTime = currentPurPacks.get(currentPurPacks.size() - 1).getPurchaseDate();
            for (PurchasedPack pack : currentPurPacks) {
                pids.add(String.valueOf(pack.getTid()));
            }
        }
        File dir = new File(FotorCommonDirUtils.getDownloadEffectPath());
        if (dir.exists()) {
            String[] fileNames = dir.list();
            if (fileNames != null) {
                // Each entry in the download directory is treated as a pack id. Names already
                // recorded as purchased tids are skipped, and plain files give a null listing and
                // are skipped too.
                for (String pid : fileNames) {
                    if (!pids.contains(pid)) {
                        // 不重复，则进行解析
                        File configFile = new File(dir, pid);
                        // 查看该文件下有里面内容
                        String[] innerFileNames = configFile.list();
                        if (innerFileNames != null) {
                            // 解析里面的config，并将记录到数据库中
                            for (String file : innerFileNames) {
                                if (file.equals("config.json")) {
                                    File config = new File(configFile, file);
                                    try (FileReader fileReader = new FileReader(config)) {
                                        Gson gson = new GsonBuilder().create();
                                        BuildInFxEffect fx = gson.fromJson(fileReader, BuildInFxEffect.class);
                                        // 保证 purchase date 是累减的
                                        packs.add(fx.genPurchasedPack(createTime));
                                        createTime--;
                                    } catch (Exception e) {
                                        // A config that fails to read or parse is skipped without
                                        // using up a createTime value.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return packs;
    }

    /**
     * Built once from the first context's provider authority and reused after that.
     */
    public static Uri getFavoriteUri(Context context) {
        if (favoriteUri == null) {
            favoriteUri = Uri.parse("content://" + EditorContentProvider.getAuthority(context) + "/" + TABLE_NAME);
        }
        return favoriteUri;
    }

    public static Uri getFavoriteUriForFxId(Context context, int id) {
        // Appends /fxID/<id> to the URI cached by getFavoriteUri, so that method must have run
        // earlier in the process; id 7 gives .../favorite_fxeffect/fxID/7.
        Uri uri = Uri.parse(favoriteUri + "/fxID/" + id);
        return uri;
    }

    /**
     * 查询收藏表中的 fx_id 与创建时间，按创建时间倒序返回
     */
    public List<UpdateFavoriteInfo> queryFavorites(SQLiteDatabase db) {
        // Any query or cursor error clears the list, so callers get all rows or none. Every entry
        // is tagged FROM_FAVORITE so that EditorDatabaseHelper can route it back after merging.
        List<UpdateFavoriteInfo> effectInfos = new ArrayList<>();
        String[] projections = {COLUMN_FX_ID, "creation_time"};

        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_NAME, projections, null, null, null, null, "creation_time" + " desc");
            if (cursor.moveToFirst()) {
                do {
                    UpdateFavoriteInfo info = new UpdateFavoriteInfo();
                    info.setFxId(cursor.getInt(cursor.getColumnIndex(COLUMN_FX_ID)));
                    info.setCreateTime(cursor.getLong(cursor.getColumnIndex("creation_time")));
                    info.setEffectSource(EffectInfo.EffectSource.FROM_FAVORITE);
                    effectInfos.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            effectInfos.clear();
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return effectInfos;
    }

}
