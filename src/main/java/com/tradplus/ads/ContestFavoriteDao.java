/*
 * Stores each user's favorite state for contest photos in a content-provider table keyed by photo
 * id and collector uid, with a server status and a signed local status. User actions go from
 * setFavorite, favoriteAll and unfavoriteAll into saveFavorite, which either inserts a row or
 * shifts its local status by +1 or -1. syncFavorite, applyFavoriteBatch and replaceServerFavorites
 * write server results back. Reads go through queryFavorite, queryLocalFavorite and
 * queryFavoriteList, which turn rows into objects with readFavorite. Every method is static and
 * reaches the table through the same content URI.
 */
package com.tradplus.ads;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.db.PhotoFavStatusColumns.PhotoFavoriteData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.provider.DBProvider;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.db.util.CursorUtils;
import com.caldebex.fotor.db.util.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContestFavoriteDao {
    /**
     * Console logger tagged with the class's simple name; the code here uses it only for debug
     * traces.
     */
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(ContestFavoriteDao.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    public static void favoriteAll(Context context, List<ContestPhotoData> dataList, String uid) {
        // Each item gets the base time plus its index, so one call yields distinct, increasing
        // timestamps: three photos at T get T, T+1 and T+2, and getFavorites, which sorts
        // descending, lists the last of them first.
        long favoriteTimestamp = System.currentTimeMillis();
        int sequenceIndex = 0;

        for (ContestPhotoData photoData : dataList) {
            saveFavorite(context, photoData, true, uid, favoriteTimestamp + sequenceIndex);
            sequenceIndex++;
        }
    }

    public static void unfavoriteAll(Context context, List<ContestPhotoData> dataList, String uid) {
        // Same spacing as favoriteAll, so unfavorites made in one call also get distinct,
        // increasing timestamps.
        long favoriteTimestamp = System.currentTimeMillis();
        int sequenceIndex = 0;

        for (ContestPhotoData photoData : dataList) {
            saveFavorite(context, photoData, false, uid, favoriteTimestamp + sequenceIndex);
            sequenceIndex++;
        }
    }

    /**
     * Maps a photo to table columns and stores the two booleans as 1 or 0; it sets neither
     * favorite_timestamp nor favorite_server_status, so each caller adds the ones it needs.
     */
    private static ContentValues buildValues(ContestPhotoData photoData, int localFavoriteStatus, String uid) {
        ContentValues values = new ContentValues();
        values.put("photo_id", photoData.id);
        values.put("photo_uri", photoData.photoUri);
        values.put("photo_medium_uri", photoData.photoMedium);
        values.put("photo_nickname", photoData.nickname);
        values.put("photo_hot_state", photoData.hotState ? 1 : 0);
        values.put("photo_winner_state", photoData.winnerState ? 1 : 0);
        values.put("photo_header_url", photoData.headerUrl);
        values.put("photo_contest_id", photoData.contestId);
        values.put("photo_contest_name", photoData.contestName);
        values.put("photo_uid", photoData.uid);
        values.put("photo_width", photoData.photoWidth);
        values.put("photo_height", photoData.photoHeight);
        values.put("favorite_local_status", localFavoriteStatus);
        values.put("favorite_collector_uid", uid);
        return values;
    }

    /**
     * Removes this user's row for the photo whatever its statuses, and returns the provider's
     * count of deleted rows.
     */
    public static int deleteFavorite(Context context, PhotoFavoriteData data, String uid) {
        return context.getContentResolver().delete(PhotoFavStatusColumns.getContentUri(context), "favorite_collector_uid=? AND photo_id=?", new String[]{
                uid, String.valueOf(data.id)
        });
    }

    public static int deleteFavorites(Context context, List<PhotoFavoriteData> dataList, String uid) {
        // Collects the photo ids as strings in list order so they line up with the IN-clause
        // placeholders.
        String[] ids = new String[dataList.size()];

        for (int i = 0; i < dataList.size(); i++) {
            ids[i] = String.valueOf(dataList.get(i).id);
        }

        // one placeholder per id, the collector uid comes first
        String[] selectionArgs = new String[ids.length + 1];
        selectionArgs[0] = uid;
        System.arraycopy(ids, 0, selectionArgs, 1, ids.length);
        // Three ids give "?, ?, ?", so the selection reads favorite_collector_uid=? AND photo_id
        // IN (?, ?, ?) and is bound to [uid, id1, id2, id3].
        String placeholders = TextUtils.join(", ", Collections.nCopies(ids.length, "?"));

        return context.getContentResolver().delete(PhotoFavStatusColumns.getContentUri(context), "favorite_collector_uid=? AND photo_id IN (" + placeholders + ")", selectionArgs);
    }

    /**
     * Single-photo entry point: calls saveFavorite with the current time as the row timestamp.
     */
    public static int setFavorite(Context context, ContestPhotoData photoData, boolean toFavorite, String uid) {
        return saveFavorite(context, photoData, toFavorite, uid, System.currentTimeMillis());
    }

    /**
     * Returns the rows written: 1 after a successful insert, the update count after an update, and
     * 0 when the row already has the requested state or the insert fails.
     */
    private static int saveFavorite(Context context, ContestPhotoData photoData, boolean toFavorite, String uid, long timestamp) {
        int affectedRows = 0;
        PhotoFavoriteData favoriteData = queryFavorite(context, photoData.id, uid);
        // A request is a delta, +1 to favorite and -1 to unfavorite; a new row stores the delta
        // itself as its local status.
        int localFavoriteStatus = toFavorite ? 1 : -1;

        if (favoriteData == null) {
            affectedRows = insertFavorite(context, photoData, localFavoriteStatus, uid, timestamp);
        } else {
            LOGGER.debug(new Object[]{"will update favorite data:" + favoriteData.getFavoriteServerStatus() + ",local status:" + favoriteData.getFavoriteLocalStatus()});

            // Writes only on a change of state; repeating the current state leaves the row and its
            // timestamp untouched.
            if (favoriteData.isFavorite() != toFavorite) {
                // Adds the delta to the stored value: a row at 0 that is unfavorited becomes -1,
                // and favoriting it again brings it back to 0.
                int newLocalStatus = favoriteData.getFavoriteLocalStatus() + localFavoriteStatus;
                affectedRows = updateFavorite(context, photoData, newLocalStatus, uid, timestamp);
                LOGGER.debug(new Object[]{"update after local status:" + newLocalStatus});
            }
        }

        return affectedRows;
    }

    /**
     * Returns all rows for the user, newest timestamp first, or null rather than an empty list
     * when there are none.
     */
    public static List<PhotoFavoriteData> getFavorites(Context context, String uid) {
        return queryFavoriteList(context, "favorite_collector_uid=?", new String[]{uid}, true);
    }

    public static PhotoFavoriteData queryFavorite(Context context, int photoId, String uid) {
        PhotoFavoriteData result = null;

        // Reads only the first matching row. Returns null when nothing matches, when the cursor is
        // null, or when any exception occurs, because the catch swallows everything.
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = PhotoFavStatusColumns.getContentUri(context);
            String selection = "photo_id=? AND favorite_collector_uid=?";
            String[] selectionArgs = new String[]{String.valueOf(photoId), uid};
            Cursor cursor = DbHelper.query(context, contentResolver, uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                result = cursor.moveToFirst() ? readFavorite(cursor) : null;
                cursor.close();
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Shared list reader: sorts by favorite_timestamp in the given direction, and returns null,
     * not an empty list, when the cursor is null or has no rows.
     */
    private static List<PhotoFavoriteData> queryFavoriteList(Context context, String selection, String[] selectionArgs, boolean descending) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = PhotoFavStatusColumns.getContentUri(context);
        String orderBy = "favorite_timestamp" + (descending ? " DESC" : " ASC");
        Cursor cursor = DbHelper.query(context, contentResolver, uri, null, selection, selectionArgs, orderBy);
        List<PhotoFavoriteData> favoriteList = null;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                favoriteList = new ArrayList<>();

                do {
                    PhotoFavoriteData favoriteData = readFavorite(cursor);
                    // Rows that readFavorite cannot map come back as null and are skipped, so the
                    // list can be shorter than the cursor.
                    if (favoriteData != null) {
                        favoriteList.add(favoriteData);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return favoriteList;
    }

    public static PhotoFavoriteData queryLocalFavorite(Context context, int photoId, String uid) {
        PhotoFavoriteData result = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = PhotoFavStatusColumns.getContentUri(context);
            // Unlike queryFavorite, this matches only rows whose local status is nonzero, so a row
            // with local status 0 gives null.
            String selection = "photo_id=? AND favorite_collector_uid=? AND favorite_local_status!=0";
            String[] selectionArgs = new String[]{String.valueOf(photoId), uid};
            Cursor cursor = DbHelper.query(context, contentResolver, uri, null, selection, selectionArgs, null);

            if (cursor != null) {
                result = cursor.moveToFirst() ? readFavorite(cursor) : null;
                cursor.close();
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    public static List<PhotoFavoriteData> getLocalFavorites(Context context, String uid, boolean descending) {
        // Binds 0 as an argument, where queryLocalFavorite writes it into the selection; both
        // exclude rows with local status 0.
        return queryFavoriteList(context, "favorite_local_status!=? AND favorite_collector_uid=?", new String[]{"0", uid}, descending);
    }

    public static int syncFavorite(Context context, PhotoFavoriteData data, boolean serverStatus, String uid) {
        PhotoFavoriteData localData = queryFavorite(context, data.id, uid);

        // Three outcomes: with no stored row, insert only when serverStatus is true; with a stored
        // row, update it when serverStatus is true and delete it otherwise.
        int affectedRows;
        if (localData == null) {
            affectedRows = 0;

            if (serverStatus) {
                // Copies the incoming object's own local status, timestamp and server status, so
                // the new row mirrors data exactly.
                ContentValues values = buildValues(data, data.getFavoriteLocalStatus(), uid);
                values.put("favorite_timestamp", data.getFavoriteTimestamp());
                values.put("favorite_server_status", data.getFavoriteServerStatus());
                if (DbHelper.insert(context, context.getContentResolver(), PhotoFavStatusColumns.getContentUri(context), values) != null) {
                    affectedRows = 1;
                }
            }
        } else if (serverStatus) {
            ContentValues values = buildValues(data, data.getFavoriteLocalStatus(), uid);
            values.put("favorite_timestamp", data.getFavoriteTimestamp());
            values.put("favorite_server_status", data.getFavoriteServerStatus());
            affectedRows = DbHelper.update(context, context.getContentResolver(), PhotoFavStatusColumns.getContentUri(context), values, "photo_id=? AND favorite_collector_uid=?", new String[]{String.valueOf(data.id), uid});
        } else {
            // A false serverStatus removes the stored row, whatever its local status.
            affectedRows = deleteFavorite(context, data, uid);
        }

        return affectedRows;
    }

    private static int insertFavorite(Context context, ContestPhotoData photoData, int localFavoriteStatus, String uid, long timestamp) {
        ContentValues values = buildValues(photoData, localFavoriteStatus, uid);
        values.put("favorite_timestamp", timestamp);
        int affectedRows = 0;

        // A non-null result from DbHelper.insert counts as one inserted row; null counts as zero.
        if (DbHelper.insert(context, context.getContentResolver(), PhotoFavStatusColumns.getContentUri(context), values) != null) {
            affectedRows = 1;
        }

        return affectedRows;
    }

    private static PhotoFavoriteData readFavorite(Cursor cursor) {
        PhotoFavoriteData data = null;

        // Reads each column with a default of 0, 0L or null passed to CursorUtils, turns the
        // integer flags into booleans with != 0, and returns null on any exception rather than a
        // partly filled object.
        try {
            data = new PhotoFavoriteData();
            data.setFavoriteServerStatus(CursorUtils.getInt(cursor, "favorite_server_status", 0));
            data.setFavoriteLocalStatus(CursorUtils.getInt(cursor, "favorite_local_status", 0));
            data.setFavoriteCollectorUID(CursorUtils.getString(cursor, "favorite_collector_uid", null));
            data.setFavoriteTimestamp(CursorUtils.getLong(cursor, "favorite_timestamp", 0L));
            data.id = CursorUtils.getInt(cursor, "photo_id", 0);
            data.photoUri = CursorUtils.getString(cursor, "photo_uri", null);
            data.photoMedium = CursorUtils.getString(cursor, "photo_medium_uri", null);
            data.nickname = CursorUtils.getString(cursor, "photo_nickname", null);
            data.headerUrl = CursorUtils.getString(cursor, "photo_header_url", null);
            data.hotState = CursorUtils.getInt(cursor, "photo_hot_state", 0) != 0;
            data.winnerState = CursorUtils.getInt(cursor, "photo_winner_state", 0) != 0;
            data.uid = CursorUtils.getString(cursor, "photo_uid", null);
            data.contestName = CursorUtils.getString(cursor, "photo_contest_name", null);
            data.contestId = CursorUtils.getInt(cursor, "photo_contest_id", 0);
            data.photoWidth = CursorUtils.getInt(cursor, "photo_width", 0);
            data.photoHeight = CursorUtils.getInt(cursor, "photo_height", 0);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void applyFavoriteBatch(Context context, List<PhotoFavoriteData> dataList, String uid) {
        // Does nothing for a null or empty list.
        if (dataList != null && dataList.size() > 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            for (PhotoFavoriteData data : dataList) {
                // A favorite marks the row as synced, with server status 1, local status 0 and the
                // server timestamp; a non-favorite deletes the row instead.
                int favoriteStatus = data.isFavorite() ? 1 : 0;
                if (favoriteStatus != 0) {
                    ContentValues values = new ContentValues();
                    values.put("favorite_server_status", favoriteStatus);
                    values.put("favorite_local_status", 0);
                    values.put("favorite_timestamp", data.getFavoriteTimestamp());

                    // An update only touches rows that already exist, so photos not yet stored are
                    // not inserted by this batch.
                    operations.add(ContentProviderOperation
                            .newUpdate(PhotoFavStatusColumns.getContentUri(context))
                            .withSelection("photo_id=? AND favorite_collector_uid=?", new String[]{
                                    String.valueOf(data.id)
                                    , uid
                            })
                            .withValues(values)
                            .build());
                } else {
                    operations.add(ContentProviderOperation
                            .newDelete(PhotoFavStatusColumns.getContentUri(context))
                            .withSelection("photo_id=? AND favorite_collector_uid=?", new String[]{
                                    String.valueOf(data.id)
                                    , uid
                            })
                            .build());
                }
            }

            try {
                // Sends all operations in one applyBatch call on the provider authority.
                // RemoteException and OperationApplicationException are printed and swallowed, so
                // the caller gets neither a result nor an error.
                ContentProviderResult[] results = context.getContentResolver().applyBatch(DBProvider.getAuthority(context), operations);
                LOGGER.debug(new Object[]{"apply batch reuslt:" + results});
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Rewrites every column from buildValues plus the timestamp; favorite_server_status keeps its
     * stored value because buildValues omits it.
     */
    private static int updateFavorite(Context context, ContestPhotoData photoData, int localFavoriteStatus, String uid, long timestamp) {
        ContentValues values = buildValues(photoData, localFavoriteStatus, uid);
        values.put("favorite_timestamp", timestamp);
        return DbHelper.update(context, context.getContentResolver(), PhotoFavStatusColumns.getContentUri(context), values, "photo_id=? AND favorite_collector_uid=?", new String[]{String.valueOf(photoData.id), uid});
    }

    public static void replaceServerFavorites(Context context, List<PhotoFavoriteData> dataList, String uid) {
        LOGGER.debug(new Object[]{"server favorite data size:" + dataList.size()});
        // First drops every row this user has with server status 1, so rows with server status 0,
        // which exist only locally, survive the replacement.
        context.getContentResolver().delete(PhotoFavStatusColumns.getContentUri(context), "favorite_server_status=? AND favorite_collector_uid=?", new String[]{"1", uid});
        ContentValues[] valuesArray = new ContentValues[dataList.size()];

        for (int i = 0; i < dataList.size(); ++i) {
            PhotoFavoriteData data = dataList.get(i);
            // Stores each server favorite as synced: local status 0, server status 1 and the
            // server's timestamp.
            ContentValues values = buildValues(data, 0, uid);
            values.put("favorite_timestamp", data.getFavoriteTimestamp());
            values.put("favorite_server_status", 1);
            valuesArray[i] = values;
        }

        // bulkInsert returns the number of rows it created, which is logged next to the list size
        // logged earlier.
        int affectedRows = context.getContentResolver().bulkInsert(PhotoFavStatusColumns.getContentUri(context), valuesArray);
        LOGGER.debug(new Object[]{"server favorite data insert success size:" + affectedRows});
    }
}
