/*
 * Stores, removes and lists user-added double exposure resources through the content URI that
 * DoubleExposureCustomResTable builds. Insertion derives the icon, preview and original file paths
 * from one name and one directory. Listing turns each row back into a DoubleExposureInfo, newest
 * first. All three operations resolve the same cached URI through getContentUri, so they always
 * reach one table.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoubleExposureCustomResDao {
    public Uri getContentUri(Context context) {
        return DoubleExposureCustomResTable.getContentUri(context);
    }

    /**
     * Only a name and a directory are passed in, and the three paths follow a fixed scheme: name
     * a.jpg in /x gives icon /x/s_a.jpg, preview /x/m_a.jpg and original /x/a.jpg. The table marks
     * each of these columns UNIQUE, so reusing a name conflicts with the existing row.
     */
    public Uri insertCustomRes(Context context, String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("res_name", str);
        contentValues.put("icon_path", str2 + "/s_" + str);
        contentValues.put("preview_path", str2 + "/m_" + str);
        contentValues.put("original_path", str2 + "/" + str);
        return context.getContentResolver().insert(getContentUri(context), contentValues);
    }

    public boolean deleteCustomRes(Context context, long j) {
        // Deletes by primary key and returns true only when at least one row was removed, so an
        // unknown id yields false.
        return context.getContentResolver().delete(getContentUri(context), "_id=?", new String[]{String.valueOf(j)}) > 0;
    }

    public List<DoubleExposurePackInfo.DoubleExposureInfo> queryCustomRes(Context context) {
        Cursor cursor;
        ArrayList arrayList = new ArrayList();
        // Both branches sort by _id descending. On API 30 and up the sort goes in Bundle query
        // arguments, where direction 1 means descending; below that it is an SQL order clause.
        if (Build.VERSION.SDK_INT >= 30) {
            Bundle bundle = new Bundle();
            bundle.putInt("android:query-arg-sort-direction", 1);
            bundle.putStringArray("android:query-arg-sort-columns", new String[]{"_id"});
            cursor = ResolverQueries.query(context.getContentResolver(), getContentUri(context), null, bundle, null);
        } else {
            cursor = context.getContentResolver().query(getContentUri(context), null, null, null, "_id desc");
        }
        // A null cursor yields an empty list, never null.
        if (cursor == null) {
            return arrayList;
        }
        while (cursor.moveToNext()) {
            int i = cursor.getInt(cursor.getColumnIndex("_id"));
            String string = cursor.getString(cursor.getColumnIndex("res_name"));
            String string2 = cursor.getString(cursor.getColumnIndex("icon_path"));
            String string3 = cursor.getString(cursor.getColumnIndex("preview_path"));
            String string4 = cursor.getString(cursor.getColumnIndex("original_path"));
            File file = new File(string4);
            File file2 = new File(string2);
            File file3 = new File(string3);
            // Entries whose files were removed from disk are skipped
            if (file.exists() && file2.exists() && file3.exists()) {
                DoubleExposurePackInfo.DoubleExposureInfo doubleExposureInfo = new DoubleExposurePackInfo.DoubleExposureInfo();
                // Custom entries are always flagged pro and custom, keyed and titled by their
                // stored name, and grouped under the theme custom. dbId keeps the row id that
                // deleteCustomRes needs.
                doubleExposureInfo.isPro = 1;
                doubleExposureInfo.uniqueId = string;
                doubleExposureInfo.isCustom = true;
                doubleExposureInfo.title = string;
                doubleExposureInfo.iconPath = string2;
                doubleExposureInfo.previewPath = string3;
                doubleExposureInfo.originalPath = string4;
                doubleExposureInfo.theme = "custom";
                doubleExposureInfo.dbId = i;
                arrayList.add(doubleExposureInfo);
            }
        }
        cursor.close();
        return arrayList;
    }
}
