/*
 * Maps one row of the purchased_pack table to an object and back: toValues writes every column
 * except _id, and fromCursor reads them all. The static methods run queries, inserts, updates and
 * deletes through StorePurchasedPackTable.getDatabase. Rows are matched by tid, the pack id, and
 * lists come back newest purchase first. Each method that writes a list does so in one
 * transaction.
 */
package com.caldebex.fotorsdk.store.db.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldebex.fotorsdk.store.db.StorePurchasedPackTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A pack the user has got from the store, as kept in {@link StorePurchasedPackTable}.
 */
public class PurchasedPack {

    /**
     * The row's _id, set only by fromCursor; a pack built in code keeps 0, and toValues never
     * writes it.
     */
    private long id;
    /**
     * The table's unique key, which getPackID returns.
     */
    private long tid;
    /**
     * The type number as text; StoreManager parses it as an int.
     */
    private String type;
    private String packName;
    private int resourceId;
    private String resourceUrl;
    private String highDefault;
    private String highPressed;
    private String lowDefault;
    private String lowPressed;
    /**
     * The sort key of every query, newest first.
     */
    private long purchaseDate;
    private int versionCode;
    private String sceneColor;
    private String cover;
    private int builtInEnable;
    private int builtInOrder;

    public long getId() { return id; }
    public long getTid() { return tid; }
    public void setTid(long tid) { this.tid = tid; }
    /** The pack's id in the store. */
    public long getPackID() { return tid; }
    /** Packs written before pack ids came from the store are known by their resource id. */
    public long getLegacyPackID() { return resourceId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPackName() { return packName; }
    public void setPackName(String packName) { this.packName = packName; }
    public int getResourceId() { return resourceId; }
    public void setResourceId(int resourceId) { this.resourceId = resourceId; }
    public String getResourceUrl() { return resourceUrl; }
    public void setResourceUrl(String resourceUrl) { this.resourceUrl = resourceUrl; }
    public void setHighDefault(String highDefault) { this.highDefault = highDefault; }
    public void setHighPressed(String highPressed) { this.highPressed = highPressed; }
    public void setLowDefault(String lowDefault) { this.lowDefault = lowDefault; }
    public void setLowPressed(String lowPressed) { this.lowPressed = lowPressed; }
    public long getPurchaseDate() { return purchaseDate; }
    public void setPurchaseDate(long purchaseDate) { this.purchaseDate = purchaseDate; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getSceneColor() { return sceneColor; }
    public void setSceneColor(String sceneColor) { this.sceneColor = sceneColor; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public void setBuiltInEnable(int builtInEnable) { this.builtInEnable = builtInEnable; }
    public void setBuiltInOrder(int builtInOrder) { this.builtInOrder = builtInOrder; }

    /**
     * Leaves out _id so SQLite assigns it on insert; tid stays in, so an update writes the same
     * tid back.
     */
    private ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put(StorePurchasedPackTable.COLUMN_TID, tid);
        values.put(StorePurchasedPackTable.COLUMN_PACK_TYPE, type);
        values.put(StorePurchasedPackTable.COLUMN_PACK_NAME, packName);
        values.put(StorePurchasedPackTable.COLUMN_RESOURCE_ID, resourceId);
        values.put(StorePurchasedPackTable.COLUMN_RESOURCE_URL, resourceUrl);
        values.put(StorePurchasedPackTable.COLUMN_HIGH_DEFAULT, highDefault);
        values.put(StorePurchasedPackTable.COLUMN_HIGH_PRESSED, highPressed);
        values.put(StorePurchasedPackTable.COLUMN_LOW_DEFAULT, lowDefault);
        values.put(StorePurchasedPackTable.COLUMN_LOW_PRESSED, lowPressed);
        values.put(StorePurchasedPackTable.COLUMN_PURCHASE_DATE, purchaseDate);
        values.put(StorePurchasedPackTable.COLUMN_VERSION_CODE, versionCode);
        values.put(StorePurchasedPackTable.COLUMN_SCENE_COLOR, sceneColor);
        values.put(StorePurchasedPackTable.COLUMN_COVER, cover);
        values.put(StorePurchasedPackTable.COLUMN_BUILT_IN_ENABLE, builtInEnable);
        values.put(StorePurchasedPackTable.COLUMN_BUILT_IN_ORDER, builtInOrder);
        return values;
    }

    /**
     * Reads the cursor's current row; getColumnIndexOrThrow throws IllegalArgumentException for a
     * missing column, so the cursor must hold every column, as query's null projection gives.
     */
    private static PurchasedPack fromCursor(Cursor c) {
        PurchasedPack pack = new PurchasedPack();
        pack.id = c.getLong(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_ID));
        pack.tid = c.getLong(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_TID));
        pack.type = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_PACK_TYPE));
        pack.packName = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_PACK_NAME));
        pack.resourceId = c.getInt(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_RESOURCE_ID));
        pack.resourceUrl = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_RESOURCE_URL));
        pack.highDefault = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_HIGH_DEFAULT));
        pack.highPressed = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_HIGH_PRESSED));
        pack.lowDefault = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_LOW_DEFAULT));
        pack.lowPressed = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_LOW_PRESSED));
        pack.purchaseDate = c.getLong(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_PURCHASE_DATE));
        pack.versionCode = c.getInt(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_VERSION_CODE));
        pack.sceneColor = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_SCENE_COLOR));
        pack.cover = c.getString(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_COVER));
        pack.builtInEnable = c.getInt(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_BUILT_IN_ENABLE));
        pack.builtInOrder = c.getInt(c.getColumnIndexOrThrow(StorePurchasedPackTable.COLUMN_BUILT_IN_ORDER));
        return pack;
    }

    /**
     * A null selection and null args give all rows, and an empty table gives an empty list;
     * try-with-resources closes the cursor even if fromCursor throws.
     */
    private static List<PurchasedPack> query(Context context, String selection, String[] args) {
        List<PurchasedPack> list = new ArrayList<>();
        SQLiteDatabase db = StorePurchasedPackTable.getDatabase(context);
        try (Cursor c = db.query(StorePurchasedPackTable.TABLE_NAME, null, selection, args, null, null,
                StorePurchasedPackTable.COLUMN_PURCHASE_DATE + " DESC")) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    public static List<PurchasedPack> getAllPurchasePack(Context context) {
        return query(context, null, null);
    }

    /** The packs of one type; {@code type} is the type's number as text. */
    public static List<PurchasedPack> getPurchasePackIdByType(Context context, String type) {
        // Compares as text, so "3" matches only rows stored as "3", not "03".
        return query(context, StorePurchasedPackTable.COLUMN_PACK_TYPE + " = ?", new String[]{type});
    }

    /** Adds the packs, replacing any row with the same pack id. */
    public static void bulkInsert(Context context, List<PurchasedPack> packs) {
        SQLiteDatabase db = StorePurchasedPackTable.getDatabase(context);
        // One transaction for the whole list: if any write throws, endTransaction runs without
        // setTransactionSuccessful and no row of the list is kept; an empty list writes nothing.
        db.beginTransaction();
        try {
            for (PurchasedPack pack : packs) {
                // With CONFLICT_REPLACE, a row with the same tid is deleted and the new one
                // inserted with a new _id.
                db.insertWithOnConflict(StorePurchasedPackTable.TABLE_NAME, null, pack.toValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Writes the packs' new values over their rows (found by pack id). */
    public static void updateBatch(Context context, List<PurchasedPack> packs) {
        SQLiteDatabase db = StorePurchasedPackTable.getDatabase(context);
        db.beginTransaction();
        try {
            for (PurchasedPack pack : packs) {
                // Only rows already present change; unlike bulkInsert, a pack with no row is not
                // added.
                db.update(StorePurchasedPackTable.TABLE_NAME, pack.toValues(),
                        StorePurchasedPackTable.COLUMN_TID + " = ?", new String[]{String.valueOf(pack.tid)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes by tid; a pack with no row changes nothing.
     */
    public static void delete(Context context, PurchasedPack pack) {
        StorePurchasedPackTable.getDatabase(context).delete(StorePurchasedPackTable.TABLE_NAME,
                StorePurchasedPackTable.COLUMN_TID + " = ?", new String[]{String.valueOf(pack.tid)});
    }
}
