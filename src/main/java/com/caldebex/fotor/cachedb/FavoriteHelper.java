/*
 * Stores favorited contest photos for each collector in a local table reached through the content
 * resolver at the PhotoFavStatusColumns URI, one row per photo_id and favorite_collector_uid pair.
 * Local toggles go through setFavoriteAt, which inserts a row or adds +1 or -1 to the signed
 * favorite_local_status. favorite_server_status records what the server reported. syncFavorites
 * and replaceServerFavorites write server results back, setting local status to 0 and server
 * status to 1, so queries that filter on favorite_local_status!=0 return only unsynced local
 * edits. Every query method maps rows to objects through cursorToFavorite.
 */
package com.caldebex.fotor.cachedb;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.db.PhotoFavStatusColumns.PhotoFavoriteData;
import com.caldebex.fotor.db.util.CursorUtils;
import com.caldebex.fotor.db.util.DbHelper;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.provider.DBProvider;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHelper {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(FavoriteHelper
            .class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Deletes the row for this collector and photo id and returns the resolver's count of deleted
     * rows, 0 when nothing matched.
     */
    public static int deleteFavorite(Context context, PhotoFavoriteData data, String
            collectorUid) {
		Uri uri = PhotoFavStatusColumns.getContentUri(context);
        int result = context.getContentResolver().delete(uri,
				"favorite_collector_uid=? AND photo_id=?",
				new String[]{collectorUid, String.valueOf(data.id)});
        return result;
    }


    /**
     * Saves, updates or deletes the local record of a favorite depending on {@code currentStatus}.
     */
    public static int saveFavorite(Context context, PhotoFavoriteData data, boolean
            currentStatus, String collectorUid) {
        // The existing row, or its absence, decides between insert, update and delete below.
        PhotoFavoriteData localData = queryFavorite(context, data.id, collectorUid);
        int result = 0;
        if (localData == null) { // insert the local record
			// With no local row, a request to unfavorite writes nothing and the method returns 0.
			if (currentStatus) {
				ContentValues values = toContentValues(data, data.getFavoriteLocalStatus(), collectorUid);
				values.put("favorite_timestamp", data
						.getFavoriteTimestamp());
				values.put("favorite_server_status", data
						.getFavoriteServerStatus());
				// The insert result becomes 1 when DbHelper.insert returns a row Uri and 0
				// otherwise.
				result = DbHelper.insert(context, context.getContentResolver(), PhotoFavStatusColumns.getContentUri(context),
						values) != null ? 1 : 0;
			}
        } else { // update the local record, or delete it
            if (currentStatus) {
                ContentValues values = toContentValues(data, data
                        .getFavoriteLocalStatus(), collectorUid);
				values.put("favorite_timestamp", data
						.getFavoriteTimestamp());
				values.put("favorite_server_status", data
						.getFavoriteServerStatus());
				Uri uri = PhotoFavStatusColumns.getContentUri(context);
                // The data's own local status is written as given, not added to the stored value
                // as setFavoriteAt does.
                result = DbHelper.update(context, context.getContentResolver(), uri, values,
						"photo_id=? AND favorite_collector_uid=?",
						new String[]{String.valueOf(data.id), collectorUid});
            } else {
                // Unfavoriting an existing record removes the row outright instead of keeping a
                // negative local status.
                result = deleteFavorite(context, data, collectorUid);
            }
        }
        return result;
    }

	/**
	 * Builds a full row with the given status and timestamp but writes no favorite_server_status.
	 * Returns 1 when the insert yields a row Uri, else 0.
	 */
	private static int insertFavorite(Context context, ContestPhotoData contestData, int
			currentStatus, String collectorUid, long timeMillis) {
		int result = 0;
		ContentValues values = toContentValues(contestData, currentStatus, collectorUid);
		values.put("favorite_timestamp", timeMillis);
		Uri uri = PhotoFavStatusColumns.getContentUri(context);
		Uri rowUri = DbHelper.insert(context, context.getContentResolver(), uri, values);
		result = rowUri != null ? 1 : 0;

		return result;
	}

    public static int setFavorite(Context context, ContestPhotoData contestData, boolean
            currentStatus, String collectorUid) {
		// Stamps the change with the current wall-clock time.
		return setFavoriteAt(context, contestData, currentStatus, collectorUid, System.currentTimeMillis());
    }

	/**
	 * Inserts a new row with status +1 or -1, or adjusts an existing row's local status by that
	 * amount. It writes only when the row's isFavorite() differs from the request, and returns 0
	 * when nothing is written. For example, a stored local status of 0 followed by an unfavorite
	 * gives 0 + (-1) = -1. A later favorite gives -1 + 1 = 0, so opposite toggles cancel out.
	 */
	private static int setFavoriteAt(Context context, ContestPhotoData contestData, boolean
			currentStatus, String collectorUid, long timeMillis){
		PhotoFavoriteData localData = queryFavorite(context, contestData.id, collectorUid);

		int result = 0;
		// The sign carries the direction so it can be summed with the stored local status.
		int status = currentStatus ? 1 : -1;
		if (localData == null) {
			// insert a data to local
			result = insertFavorite(context, contestData, status, collectorUid, timeMillis);
		} else {
			logger.debug("will update favorite data:" + localData.getFavoriteServerStatus() +
					",local status:" +
					localData.getFavoriteLocalStatus());
			// do update local favorite data;
			if (localData.isFavorite() != currentStatus) {
				int upatedStatus = localData.getFavoriteLocalStatus() + status;
				result = updateFavorite(context, contestData, upatedStatus, collectorUid, timeMillis);
				logger.debug("update after local status:" + upatedStatus);
			}
		}
		return result;
	}


    /**
     * Copies the photo fields, the status and the collector uid into column values, storing
     * booleans as 1 or 0. Callers add favorite_timestamp and, where needed, favorite_server_status
     * themselves.
     */
    private static ContentValues toContentValues(ContestPhotoData contestData, int status,
                                                 String collectorUid) {
        ContentValues values = new ContentValues();
		values.put("photo_id", contestData.id);
		values.put("photo_uri", contestData.photoUri);
		values.put("photo_medium_uri", contestData.photoMedium);
		values.put("photo_nickname", contestData.nickname);
		values.put("photo_hot_state", contestData.hotState ? 1 : 0);
		values.put("photo_winner_state", contestData.winnerState ? 1 : 0);
		values.put("photo_header_url", contestData.headerUrl);
		values.put("photo_contest_id", contestData.contestId);
		values.put("photo_contest_name", contestData.contestName);
		values.put("photo_uid", contestData.uid);
		values.put("photo_width", contestData.photoWidth);
		values.put("photo_height", contestData.photoHeight);
		values.put("favorite_local_status", status);
		values.put("favorite_collector_uid", collectorUid);
        return values;
    }


    /**
     * Returns the first row for this photo and collector whatever its local status. Returns null
     * when there is no row, the cursor is null or any exception is thrown.
     */
    public static PhotoFavoriteData queryFavorite(Context context, int photoId, String
            collectorUid) {
        Cursor cursor = null;
        PhotoFavoriteData data = null;
        try {
            Uri uri = PhotoFavStatusColumns.getContentUri(context);
			cursor = DbHelper.query(context, context.getContentResolver(), uri, null,
					"photo_id=? AND favorite_collector_uid=?",
					new String[]{String.valueOf(photoId), collectorUid}, null);
            if (cursor != null) {
                data = cursor.moveToFirst() ? cursorToFavorite(cursor) : null;
                cursor.close();
            }
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    /**
     * Reads the cursor's current row, using the defaults passed to CursorUtils (0, null or 0L) for
     * each field. Returns null if any read throws; list callers skip those rows.
     */
    private static PhotoFavoriteData cursorToFavorite(Cursor cursor) {
        PhotoFavoriteData data = null;
        try {
            data = new PhotoFavoriteData();
			data.setFavoriteServerStatus(CursorUtils.getInt(cursor,
					"favorite_server_status", 0));
			data.setFavoriteLocalStatus(CursorUtils.getInt(cursor,
					"favorite_local_status", 0));
			data.setFavoriteCollectorUID(CursorUtils.getString(cursor,
					"favorite_collector_uid", null));
			data.setFavoriteTimestamp(CursorUtils.getLong(cursor,
					"favorite_timestamp", 0L));

			data.id = CursorUtils.getInt(cursor, "photo_id", 0);
			data.photoUri = CursorUtils.getString(cursor, "photo_uri", null);
			data.photoMedium = CursorUtils.getString(cursor, "photo_medium_uri",
					null);
			data.nickname = CursorUtils.getString(cursor, "photo_nickname", null);
			data.headerUrl = CursorUtils.getString(cursor, "photo_header_url", null);
			data.hotState = CursorUtils.getInt(cursor, "photo_hot_state",
					0) != 0;
			data.winnerState = CursorUtils.getInt(cursor,
					"photo_winner_state", 0) != 0;
			data.uid = CursorUtils.getString(cursor, "photo_uid", null);
			data.contestName = CursorUtils.getString(cursor,
					"photo_contest_name", null);
			data.contestId = CursorUtils.getInt(cursor,
					"photo_contest_id", 0);

			data.photoWidth = CursorUtils.getInt(cursor,
					"photo_width", 0);
			data.photoHeight = CursorUtils.getInt(cursor,
					"photo_height", 0);
        } catch (Exception e) {
			data = null;
        }
        return data;
    }

    /**
     * Returns every row for the collector, newest timestamp first, including rows already synced
     * with local status 0.
     */
    public static List<PhotoFavoriteData> queryFavoriteList(Context context, String
            collectorUid) {
        return queryFavorites(context, "favorite_collector_uid=?", new String[]{collectorUid},
				true);
    }

    /**
     * Limits results to rows with a pending local change, meaning favorite_local_status is not 0.
     */
    public static List<PhotoFavoriteData> queryFavoriteListOrdered(Context context, String collectorUid, boolean descOrder) {
		final String selection = "favorite_local_status!=? AND favorite_collector_uid=?";
		final String[] args = new String[]{"0", collectorUid};
		return queryFavorites(context, selection, args, descOrder);
    }

	/**
	 * Sorts by favorite_timestamp in the requested direction. Returns null, not an empty list,
	 * when the cursor is null or has no rows, so callers must check for null.
	 */
	private static List<PhotoFavoriteData> queryFavorites(Context context, String selection, String[] args, boolean descOrder) {
		List<PhotoFavoriteData> list = null;
		Cursor cursor = DbHelper.query(context, context.getContentResolver(),
				PhotoFavStatusColumns.getContentUri(context), null,
				selection, args,
				"favorite_timestamp" + (descOrder?" DESC":" ASC"));
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				list = new ArrayList<PhotoFavoriteData>();
				do {
					PhotoFavoriteData data = cursorToFavorite(cursor);
					if (data != null) {
						list.add(data);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Gives each photo the base time plus its index so timestamp ordering keeps the list order.
	 * For example, a base of 1000 and three photos yields 1000, 1001 and 1002. Per-item results
	 * are discarded.
	 */
	public static void addFavorites(Context context, List<ContestPhotoData> photoDatas, String collectorUid) {
		int i = 0;
		long timestamp = System.currentTimeMillis();
		for(ContestPhotoData data : photoDatas) {
			setFavoriteAt(context, data, true, collectorUid, timestamp + i++);
		}
	}

	/**
	 * Rewrites every column of the matching row, including the new summed status and timestamp,
	 * and returns the number of rows updated.
	 */
	private static int updateFavorite(Context context, ContestPhotoData contestData, int
			currentStatus, String collectorUid, long timeMillis) {
		int result = 0;
		ContentValues values = toContentValues(contestData, currentStatus, collectorUid);
		values.put("favorite_timestamp", timeMillis);
		Uri uri = PhotoFavStatusColumns.getContentUri(context);
		result = DbHelper.update(context, context.getContentResolver(), uri, values,
				"photo_id=? AND favorite_collector_uid=?",
				new String[]{String.valueOf(contestData.id), collectorUid});

		return result;
	}

	/**
	 * Works like queryFavorite but matches only rows with a non-zero local status, that is, rows
	 * with an unsynced local change.
	 */
	public static PhotoFavoriteData queryLocalFavorite(Context context, int photoId, String
			collectorUid) {
		Cursor cursor = null;
		PhotoFavoriteData data = null;
		try {
			Uri uri = PhotoFavStatusColumns.getContentUri(context);
			cursor = DbHelper.query(context, context.getContentResolver(), uri, null,
					"photo_id=? AND favorite_collector_uid=? AND favorite_local_status!=0",
					new String[]{String.valueOf(photoId), collectorUid}, null);
			if (cursor != null) {
				data = cursor.moveToFirst() ? cursorToFavorite(cursor) : null;
				cursor.close();
			}
		} catch (Exception e) {
			data = null;
		}
		return data;
	}

	/**
	 * Uses the same per-item timestamp spacing as addFavorites, but unfavorites each photo.
	 */
	public static void removeFavorites(Context context, List<ContestPhotoData> photoDatas, String collectorUid) {
		int i = 0;
		long timestamp = System.currentTimeMillis();
		for(ContestPhotoData data : photoDatas) {
			setFavoriteAt(context, data, false, collectorUid, timestamp + i++);
		}
	}

	/**
	 * For example, ids 5 and 9 give args [uid, "5", "9"] and the clause "favorite_collector_uid=?
	 * AND photo_id IN (?, ?)". The uid must come first to match the first placeholder.
	 */
	public static int deleteFavorites(Context context, List<PhotoFavoriteData> removedList, String collectorUid) {
		// one placeholder per id, the collector uid goes first
		String[] args = new String[removedList.size() + 1];
		String[] marks = new String[removedList.size()];
		args[0] = collectorUid;
		for(int i = 0; i < removedList.size(); i++) {
			PhotoFavoriteData data = removedList.get(i);
			args[i + 1] = String.valueOf(data.id);
			marks[i] = "?";
		}
		String placeholders = TextUtils.join(", ", marks);
		int result = context.getContentResolver().delete(PhotoFavStatusColumns.getContentUri(context),
				"favorite_collector_uid=? AND photo_id IN (" + placeholders + ")",
				args);

		return result;
	}

	/**
	 * Applies synced favorite states locally: favorites are marked as on the server,
	 * the others are deleted.
	 */
	public static void syncFavorites(Context context, List<PhotoFavoriteData> data, String collectorUid) {
		// A null or empty list performs no database work.
		if (data != null && data.size() > 0) {

			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			for (PhotoFavoriteData faData : data) {
				ContentProviderOperation.Builder builder = null;
				boolean favoriteStatus = faData.isFavorite();
				// Server-confirmed favorites get server status 1 and local status 0, which drops
				// them from the pending-change queries. The timestamp is taken from the synced
				// data.
				if (favoriteStatus) {
					ContentValues values = new ContentValues();
					values.put("favorite_server_status", favoriteStatus  ? 1:0);
					values.put("favorite_local_status", 0);
					values.put("favorite_timestamp", faData.getFavoriteTimestamp());
					builder = ContentProviderOperation.newUpdate(PhotoFavStatusColumns.getContentUri(context))
							.withSelection("photo_id=? AND favorite_collector_uid=?",
									new String[] {String.valueOf(faData.id), collectorUid})
							.withValues(values);

				} else {

					// Entries that are not favorites have their local row deleted.
					builder = ContentProviderOperation.newDelete(PhotoFavStatusColumns.getContentUri(context))
							.withSelection("photo_id=? AND favorite_collector_uid=?",
									new String[] {String.valueOf(faData.id), collectorUid});
				}
				operations.add(builder.build());
			}

			try {
				// All updates and deletes go through applyBatch on the provider authority. Both
				// exception types are only printed, so the caller gets no sign of failure.
				ContentProviderResult[] results = context.getContentResolver().applyBatch(DBProvider.getAuthority(context), operations);
				logger.debug("apply batch reuslt:" + results);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes every server-status-1 row for the collector, then bulk-inserts the given list with
	 * local status 0 and server status 1. Rows whose server status is not 1, such as pending local
	 * additions, survive the delete.
	 */
	public static void replaceServerFavorites(Context context, List<PhotoFavoriteData> data, String collectorUid) {
		logger.debug("server favorite data size:" + data.size());
		// first delete the rows
		context.getContentResolver().delete(PhotoFavStatusColumns.getContentUri(context),
				"favorite_server_status=? AND favorite_collector_uid=?",
				new String[]{"1", collectorUid});

		// prepare sync data from server.
		int index = 0;
		// The array is sized to the list and filled in iteration order, so it holds no null slots.
		ContentValues[] value = new ContentValues[data.size()];
		for (PhotoFavoriteData each : data) {
			ContentValues values = toContentValues(each, 0, collectorUid);
			values.put("favorite_timestamp", each.getFavoriteTimestamp());
            values.put("favorite_server_status", 1);
			value[index++] = values;
		}

		// bulkInsert returns the number of rows inserted, which is only logged.
		int insertSuccess = context.getContentResolver().bulkInsert(PhotoFavStatusColumns.getContentUri(context), value);
		logger.debug("server favorite data insert success size:" + insertSuccess);
	}
}
