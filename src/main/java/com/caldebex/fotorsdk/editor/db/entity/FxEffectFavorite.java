/*
 * Maps a favorited effect record to and from rows that a ContentResolver serves at the favorite
 * URI from FavoriteFxEffectTable, and offers static helpers to insert, bulk insert, delete by
 * effect id, list all, read the smallest order and update an order. Writes go through
 * convertToContentValues, and reads go through create, which fills fields by column name from the
 * cursor's current row. Both insert paths overwrite creationTime with the current clock just
 * before conversion. An id of -1 marks a record with no stored row.
 */
package com.caldebex.fotorsdk.editor.db.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.FavoriteFxEffectTable;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;
import java.util.List;

public class FxEffectFavorite implements INonProguard {
    /**
     * Sentinel -1 means no row yet, so convertToContentValues leaves _id out and lets the provider
     * assign one.
     */
    private int id = -1;
    private int fxID;
    private String fxName;
    private String categoryName;
    private long creationTime;
    private String name;
    private int type;
    private float fxOrder;

    public static void bulkInsert(Context context, List<FxEffectFavorite> list) {
        // A null or empty list makes no provider call at all.
        if (list != null && list.size() > 0) {
            int size = list.size();
            FxEffectFavorite favorite = null;
            ContentValues[] values = new ContentValues[size];
            for (int i = 0; i < size; i++) {
                favorite = list.get(i);
                // Each element gets its own clock read, so times within one batch can differ by a
                // few milliseconds, and any caller-set time is replaced.
                favorite.setCreationTime(System.currentTimeMillis());
                values[i] = convertToContentValues(favorite);
            }
            // One bulkInsert call carries the whole array, and the count it returns is ignored.
            context.getContentResolver().bulkInsert(FavoriteFxEffectTable.getFavoriteUri(context), values);
        }
    }

    private static ContentValues convertToContentValues(FxEffectFavorite entity) {
        ContentValues values = new ContentValues();
        // A record read back through create has a real _id, so writing it again includes that key.
        if (entity.id != -1) {
            values.put("_id", entity.getId());
        }
        values.put("fx_id", entity.fxID);
        values.put("fx_name", entity.fxName);
        values.put("category_name", entity.categoryName);
        values.put("creation_time", entity.getCreationTime());
        values.put("name", entity.name);
        values.put("type", entity.type);
        values.put("fx_order", entity.getFxOrder());
        return values;
    }

    /**
     * The cursor must already sit on a row; getAllFavorites moves it with moveToNext before each
     * call.
     */
    private static FxEffectFavorite create(Cursor cursor) {
        FxEffectFavorite item = new FxEffectFavorite();
        item.categoryName = cursor.getString(cursor.getColumnIndex("category_name"));
        item.fxID = cursor.getInt(cursor.getColumnIndex("fx_id"));
        item.fxName = cursor.getString(cursor.getColumnIndex("fx_name"));
        item.id = cursor.getInt(cursor.getColumnIndex("_id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.type = cursor.getInt(cursor.getColumnIndex("type"));
        item.creationTime = cursor.getLong(cursor.getColumnIndex("creation_time"));
        item.fxOrder = cursor.getFloat(cursor.getColumnIndex("fx_order"));
        return item;
    }

    public static boolean delete(Context context, int fxid) {
        // The effect id is carried in the URI instead of a selection, and the result is true only
        // when at least one row was removed.
        int count = context.getContentResolver().delete(FavoriteFxEffectTable.getFavoriteUriForFxId(context, fxid), null, null);
        return count > 0;
    }

    public static List<FxEffectFavorite> getAllFavorites(Context context) {
        Cursor cursor = context.getContentResolver().query(FavoriteFxEffectTable.getFavoriteUri(context), null, null, null, null);
        // A null cursor gives null, while a query with no rows gives an empty list, so callers
        // must handle both.
        if (cursor != null) {
            FxEffectFavorite entity = null;
            List<FxEffectFavorite> list = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    entity = create(cursor);
                    list.add(entity);
                }
            } catch (Exception e) {
                // Any failure drops the rows read so far, so the caller gets an empty list and not
                // a partial one.
                list.clear();
                e.printStackTrace();
            } finally {
                // The cursor is closed on success and on failure.
                cursor.close();
            }

            return list;
        }
        return null;
    }

    public static boolean insert(Context context, FxEffectFavorite entity) {
        entity.setCreationTime(System.currentTimeMillis());
        ContentValues values = convertToContentValues(entity);
        Uri uri = context.getContentResolver().insert(FavoriteFxEffectTable.getFavoriteUri(context), values);
        return uri != null;
    }

    /**
     * 获取本地最小的order值
     */
    public static float obtainLocalMinOrder(Context context) {
        // The aggregate is aliased back to fx_order so the same column name can read it.
        String[] cols = new String[]{"min(fx_order) as fx_order"};
        Cursor cursor = context.getContentResolver().query(FavoriteFxEffectTable.getFavoriteUri(context),
                cols, null, null, null);
        // 0 is returned when the cursor is null, has no first row, or the read throws.
        float order = 0;
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    order = cursor.getFloat(cursor.getColumnIndex("fx_order"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return order;
    }

    public static boolean updateOrder(Context context, int fxid, float order) {
        ContentValues values = new ContentValues();
        values.put("fx_order", order);
        // The placeholder keeps the id out of the SQL text, and every row with this fx_id gets the
        // new order.
        String selection = "fx_id = ?";
        String[] selectionArgs = new String[]{ String.valueOf(fxid) };

        int count = context.getContentResolver().update(FavoriteFxEffectTable.getFavoriteUri(context), values, selection, selectionArgs);
        return count > 0;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getFxID() {
        return fxID;
    }

    public String getFxName() {
        return fxName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setFxID(int fxid) {
        fxID = fxid;
    }

    public void setFxName(String fxName) {
        this.fxName = fxName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getFxOrder() {
        return fxOrder;
    }

    public void setFxOrder(float order) {
        this.fxOrder = order;
    }

    /**
     * Unlike insert, this does not stamp creationTime, so the current field value is used.
     */
    public ContentValues toContentValues() {
        return convertToContentValues(this);
    }
}
