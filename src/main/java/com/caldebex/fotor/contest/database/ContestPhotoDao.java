/*
 * Caches contest photos as JSON rows in a content-provider table, keyed by a request identifier
 * plus photo id, and reads them back as typed objects. savePhotos uses queryRecord to choose an
 * insert or an update for each photo, then applies all operations in one batch. getPhoto uses the
 * same lookup and rebuilds the object with Gson. The dataType code written by typeOf is what
 * classForType reads back, so the two numeric mappings must stay in step.
 */
package com.caldebex.fotor.contest.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotor.contest.cache.ContestPhotoCacheTable;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.provider.DBProvider;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The data access object of contest photos( {@link ContestPhotoData} )
 */

public class ContestPhotoDao {

    /**
     * Returns null when no row matches requestId and photoId, or when parsing fails, since any
     * exception in the try block is caught.
     */
    public static <T extends ContestPhotoData> T getPhoto(Context context, int photoId,
                                                          String requestId, Class<T> photoType) {
        PhotoRecord queryRecord = queryRecord(context, requestId, photoId);
        if (null != queryRecord) {
            try {
                String dataJson = queryRecord.dataJson;
                Gson gson = new Gson();
                // Without an explicit class, the stored type picks one; for example a row saved
                // with dataType 3 is parsed as LongTermPhotoData.
                if (null == photoType) {
                    photoType = (Class<T>) classForType(queryRecord.dataType);
                }
                return gson.fromJson(dataJson, photoType);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Inverse of typeOf: 2 and 3 map to the two subclasses, and 1 or any other value falls back to
     * the base ContestPhotoData.
     */
    private static Class<? extends ContestPhotoData> classForType(int dataType) {
        if (dataType == 2) {
            // 得奖者类型
            return ContestJsonObjects.WinnerPhotoData.class;
        } else if (dataType == 3) {
            // 长期比赛作品
            return ContestJsonObjects.LongTermPhotoData.class;
        } else {
            // 基本类型
            return ContestPhotoData.class;
        }
    }

    /**
     * 保存离线照片列表
     *
     * @return 保存失败的列表
     */
    public static List<ContestPhotoData> savePhotos(Context context, String requestId, List<? extends ContestPhotoData> photoList) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        final Uri contentUri = ContestPhotoCacheTable.getContentUri(context);
        // Exactly one operation is added per photo, in list order, so the batch result at index i
        // belongs to photoList.get(i).
        for (int index = 0; index < photoList.size(); index++) {
            ContestPhotoData data = photoList.get(index);
            final ContentProviderOperation operation;
            // Each photo costs one query before the batch runs; a row already stored for this
            // requestId and photo id becomes an update, otherwise an insert.
            PhotoRecord record = queryRecord(context, requestId, data.id);
            if (null == record) {
                ContentValues values = toValues(data, requestId);
                operation = ContentProviderOperation.newInsert(contentUri)
                        .withValues(values).build();
            } else {
                ContentValues values = toValues(data, requestId);
                // The selection matches the same requestId and photo id that queryRecord found, so
                // the update rewrites that row's type and JSON in place.
                operation = ContentProviderOperation.newUpdate(contentUri)
                        .withValues(values)
                        .withSelection("identify=? AND photoId=?",
                                new String[]{requestId, String.valueOf(data.id)})
                        .build();
            }
            ops.add(operation);
        }
        final List<ContestPhotoData> notCompleteDataList = new ArrayList<>();
        try {
            final String authority = DBProvider.getAuthority(context);
            ContentProviderResult[] results = context.getContentResolver().applyBatch(authority, ops);
            // A result counts as failed when it has neither a positive count nor a uri; for
            // example an update that matched zero rows lands here.
            for (int i = 0; i < results.length; i++) {
                ContentProviderResult result = results[i];
                // insert results carry only a uri, update results only a count
                if ((result.count == null || result.count <= 0) && result.uri == null) {
                    notCompleteDataList.add(photoList.get(i));
                }
            }
        } catch (Exception e) {
            // Clearing first keeps photos already marked as failed from appearing twice.
            notCompleteDataList.clear();
            notCompleteDataList.addAll(photoList);
        }
        // A batch that throws reports every photo as not saved.
        return notCompleteDataList;
    }

    /**
     * Builds one row: photo id, type code from typeOf, the request identifier under identify, and
     * the object serialised by Gson using its runtime class, so subclass fields are kept.
     */
    private static ContentValues toValues(ContestPhotoData photoData, String identify) {
        ContentValues values = new ContentValues();
        values.put("photoId", photoData.id);
        int dataType = typeOf(photoData);
        values.put("dataType", dataType);
        values.put("identify", identify);
        Gson gson = new Gson();
        String json = gson.toJson(photoData);
        values.put("dataJson", json);
        return values;
    }

    /**
     * LongTermPhotoData is tested before WinnerPhotoData, so an object matching both checks is
     * stored as type 3; anything else is type 1.
     */
    private static int typeOf(ContestPhotoData photoData) {
        int type;
        if (photoData instanceof ContestJsonObjects.LongTermPhotoData) {
            type = 3;
        } else if (photoData instanceof ContestJsonObjects.WinnerPhotoData) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    public static int deleteAll(Context context) {
        Uri contentUri = ContestPhotoCacheTable.getContentUri(context);
        return context.getContentResolver().delete(contentUri, null, null);
    }

    public static int deleteByIdentify(Context context, String requestId) {
        Uri contentUri = ContestPhotoCacheTable.getContentUri(context);
        return context.getContentResolver().delete(contentUri,
                "identify=?",
                new String[]{requestId});
    }

    /**
     * Only the first matching row is read; the cursor is closed whether or not a row was found,
     * and a null cursor yields null.
     */
    private static PhotoRecord queryRecord(Context context, String identify, int photoId) {
        Cursor cursor = context.getContentResolver().query(
                ContestPhotoCacheTable.getContentUri(context),
                null,
                "identify=? AND photoId=?",
                new String[]{identify, String.valueOf(photoId)},
                null
        );
        PhotoRecord record = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                record = readRecord(cursor);
            }
            cursor.close();
        }
        return record;
    }

    /**
     * Copies only dataType and dataJson; the cursor must already be positioned on a row.
     */
    private static PhotoRecord readRecord(Cursor cursor) {
        PhotoRecord record = new PhotoRecord();
        String identify = cursor.getString(cursor.getColumnIndex("identify"));
        int id = cursor.getInt(cursor.getColumnIndex("photoId"));
        int dataType = cursor.getInt(cursor.getColumnIndex("dataType"));
        String json = cursor.getString(cursor.getColumnIndex("dataJson"));
        record.dataType = dataType;
        record.dataJson = json;
        return record;
    }

    /**
     * Stored form of one photo: its type code and JSON, before Gson parses it.
     */
    public static class PhotoRecord {

        public int dataType;
        public String dataJson;
    }
}
