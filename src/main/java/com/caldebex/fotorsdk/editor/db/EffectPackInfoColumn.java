/*
 * Maintains the effect_pack_info table, which holds one row per pack id (tid, unique) with an
 * is_show flag. Rows are seeded from two sources: a recommended-pack JSON raw resource and the
 * FX-type entries of the purchased-pack content provider. A version-6 upgrade step adds one more
 * row. A lazily cached content URI points at the table through the editor provider's authority.
 */
package com.caldebex.fotorsdk.editor.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.store.db.StorePurchasedPackTable;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库信息表（专题包信息）的创建和管理
 *
 */
public class EffectPackInfoColumn extends BaseDbTable {

    private static final String TABLE_NAME = "effect_pack_info";

    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // Errors from execSQL are logged and swallowed, so a failure here leaves the table missing
        // and the caller is not told.
        String tableSql = createEffectPackTableSql(TABLE_NAME);
        try {
            sqLiteDatabase.execSQL(tableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson fills packInfos from the JSON key of the same name, so renaming the field stops the
     * list from loading.
     */
    private static class RecommPackJsonObject implements INonProguard {
        public List<EffectPackInfo> packInfos;
    }

    /**
     * Returns null, not an empty list, when the resource cannot be read or parsed or has no
     * packInfos array, so callers must check for null.
     */
    public static List<EffectPackInfo> loadRecommendedPacks(Context context) {
        RecommPackJsonObject recommendPack = null;
        try {
            Resources res = context.getResources();
            InputStream inputStream = res.openRawResource(R.raw.fotor_recommend_effect_pack_config);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            Gson gson = new Gson();
            recommendPack = gson.fromJson(inputStreamReader, RecommPackJsonObject.class);

            FotorIOUtils.closeSilently(inputStreamReader);
            FotorIOUtils.closeSilently(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EffectPackInfo> list = null;
        if (recommendPack != null && recommendPack.packInfos != null) {
            list = recommendPack.packInfos;
        }
        return list;
    }

    private static String createEffectPackTableSql(String tableName) {
        Map<String, String> columnMap = new HashMap<>();
        // 创建table
        columnMap.put(_ID, "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        // The UNIQUE constraint on tid makes a second insert of the same id fail, so each pack id
        // appears at most once.
        columnMap.put("tid", "INTEGER NOT NULL UNIQUE");
        columnMap.put("is_show", "INTEGER NOT NULL DEFAULT 0");
        String createTableSql = buildCreateTableSql(tableName, columnMap);
        return createTableSql;
    }


    private static Uri effectPackInfoUri;

    /**
     * The URI is built once and kept in a static field, so its authority comes from the first
     * context passed in.
     */
    public static Uri getEffectPackInfoUri(Context context) {
        if (effectPackInfoUri == null) {
            effectPackInfoUri = Uri.parse("content://" +
                    EditorContentProvider.getAuthority(context) +
                    "/" + TABLE_NAME);
        }
        return effectPackInfoUri;
    }

    /**
     * Reads only tid from the purchased-pack provider, for rows whose pack_type equals the FX
     * type's string value. Any exception, including one from a null cursor, yields an empty list
     * rather than a partial one.
     */
    private static List<EffectPackInfo> queryFxEffectPackIds(Context context) {
        List<EffectPackInfo> list = new ArrayList<>();
        String[] projection = {"tid"};
        String selection = "pack_type = ?";
        String[] args = {PluginType.FX_EFFECT.getTypeIntStringValue()};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(StorePurchasedPackTable.getContentUri(context),
                    projection,
                    selection,
                    args,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    EffectPackInfo info = new EffectPackInfo();
                    info.tid = cursor.getLong(cursor.getColumnIndex("tid"));
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            list.clear();
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Recommended packs are inserted before purchased ones. SQLiteDatabase.insert returns -1 on a
     * constraint conflict instead of throwing, so a tid found in both sources keeps its first row
     * and the loop continues.
     */
    public static void insertPackRows(Context context, SQLiteDatabase db, int version) {
        List<EffectPackInfo> list = new ArrayList<>();

        List<EffectPackInfo> purchaseIds = loadRecommendedPacks(context);
        if (purchaseIds != null && purchaseIds.size() > 0) {
            list.addAll(purchaseIds);
        }

        List<EffectPackInfo> tmp = queryFxEffectPackIds(context);
        if (tmp != null && tmp.size() > 0) {
            list.addAll(tmp);
        }

        // 仅当 version 为 1 时写入隐藏状态，其余情况显示
        boolean showPack = (version != 1);
        for (EffectPackInfo info : list) {
            info.isShow = showPack;
            ContentValues values = new ContentValues();
            values.put("tid", info.tid);
            values.put("is_show", (info.isShow) ? 1 : 0);
            db.insert(TABLE_NAME, null, values);
        }
    }


    @Override
    protected void onUpgradeStep(Context context, SQLiteDatabase sqLiteDatabase, int version) {
        // Adds pack id 55 as shown; if that tid already exists, the unique constraint rejects the
        // insert and the existing row stays.
        if (version == 6) {
            Log.d("EffectPackInfoColumn", "升级数据库，插入新内置包显示数据。");
            ContentValues values = new ContentValues();
            values.put("tid", 55);
            values.put("is_show", 1);
            sqLiteDatabase.insert(TABLE_NAME, null, values);
        }
    }
}
