/*
 * Keeps a per-contest log of deleted photo ids with their deletion time in milliseconds.
 * recordDeletion writes one row stamped with the current time, and queryDeletedByContest reads a
 * contest's rows into a map keyed by photo id. clearExpiredRecords prunes that contest's old rows
 * by comparing against the same timestamp column.
 */
package com.caldebex.fotor.contest.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import com.caldebex.fotor.contest.cache.ContestDeletedPhotoTable;
import com.caldebex.fotor.log.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Provides an interface to access the table {@link com.caldebex.fotor.contest.cache.ContestDeletedPhotoTable},
 * which records deleted photos. Records older than 4h are removed by {@link #clearExpiredRecords(Context, int)}.
 */

public class DeletedPhotoDao {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(DeletedPhotoDao.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Returns the timestamp written to deleted_date rather than the insert result, which is only
     * logged.
     */
    public static long recordDeletion(Context context, int photoId, int contestId) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("photo_id", photoId);
        values.put("contest_id", contestId);
        values.put("deleted_date", now);
        Uri insertUri = context.getContentResolver().insert(ContestDeletedPhotoTable.getContentUri(context), values);
        logger.debug("onContestPhotoDeleted -> insertUri: " + insertUri);
        return now;
    }

    public static void clearExpiredRecords(Context context, int contestId) {
        long now = System.currentTimeMillis();
        //4小时
        long expiredDateMillis = now - 1000 * 60 * 60 * 4;
        int deleteRows = context.getContentResolver().delete(ContestDeletedPhotoTable.getContentUri(context),
                "contest_id = ? AND deleted_date < ?",
                new String[]{String.valueOf(contestId), String.valueOf(expiredDateMillis)});
        logger.debug("ClearExpiredRecord -> Deleted " + deleteRows + " record rows");

    }

    /**
     * Returns an empty array, never null, when nothing matches or the cursor is null.
     */
    public static SparseArray<DeletedPhotoRecord> queryDeletedByContest(Context context, int contestId) {
        Cursor cursor = context.getContentResolver().query(ContestDeletedPhotoTable.getContentUri(context),
                null,
                "contest_id = ?",
                new String[]{String.valueOf(contestId)},
                null);
        SparseArray<DeletedPhotoRecord> deletedRecords = new SparseArray<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DeletedPhotoRecord photoRecord = DeletedPhotoRecord.fromCursor(cursor);
                    if (photoRecord != null) {
                        // Keyed by photo id, so if one photo has several rows for this contest,
                        // the later row in cursor order replaces the earlier one.
                        deletedRecords.put(photoRecord.photoId, photoRecord);
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return deletedRecords;
    }

    public static class DeletedPhotoRecord {

        /**
         * -999 marks a record not read from the table; fromCursor rejects any negative photo id,
         * so such a value never reaches the returned map.
         */
        private int photoId = -999;
        private int contestId = -999;
        private long deletedDate;

        public DeletedPhotoRecord() {
        }

        public DeletedPhotoRecord(int contestId, int photoId, long deletedDate) {
            this.contestId = contestId;
            this.photoId = photoId;
            this.deletedDate = deletedDate;
        }

        private static String formatDate(Date date) {
            // A new formatter is made on each call with an English locale, so the output does not
            // depend on the device locale; the time is shown in the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            return dateFormat.format(date);
        }

        private static DeletedPhotoRecord fromCursor(Cursor cursor) {
            DeletedPhotoRecord photoRecord = new DeletedPhotoRecord();
            int contestId = cursor.getInt(cursor.getColumnIndex("contest_id"));
            int photoId = cursor.getInt(cursor.getColumnIndex("photo_id"));
            long deletedDate = cursor.getLong(cursor.getColumnIndex("deleted_date"));
            photoRecord.photoId = photoId;
            photoRecord.contestId = contestId;
            photoRecord.deletedDate = deletedDate;
            // Rows with a negative photo id return null and are skipped by queryDeletedByContest.
            return photoRecord.photoId < 0 ? null : photoRecord;
        }

        @Override
        public String toString() {
            return "Deleted Photo id: " + photoId
                    + "\nContest id: " + contestId
                    + "\nDeleted date: " + formatDate(new Date(deletedDate));
        }
    }
}
