/*
 * Reads and writes a locally cached feed through a content provider and triggers feed loads by
 * local broadcast. Subclasses assign `columns`, whose base Uri addresses the cache table, and
 * supply the page size and network fetch for their feed. `loadPage` reads cached rows through
 * `queryFeeds` and `toFeedList`, `saveAll` bulk-inserts rows and `clearAll` empties the table.
 * `columns` must be assigned, as the subclass constructors do, before any provider call, because
 * each one reads its Uri.
 */
package com.caldebex.fotor.post;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.post.db.BaseFeedColumns;
import com.caldebex.fotor.post.entities.FeedResponse;
import com.caldebex.fotor.post.loader.FeedBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class BaseFeedLoader {
    BaseFeedColumns columns;
    FeedType feedType = FeedType.FEED_TYPE_BASIC;

    public abstract int getPageSize();
    public abstract FeedResponse fetchPage(Context context, String uid, String lastId) throws ExecutionException, InterruptedException;

    public List<BaseFeedColumns> loadPage(Context context, int indexPage, int numPerPage) {
        StringBuilder sortOrder = new StringBuilder();
        sortOrder.append(BaseColumns._ID);
        sortOrder.append(" ");
        // Passing -1 for either argument leaves the paging clause off, so the whole table comes
        // back in _ID order. `indexPage` is a row offset, not a page number: (20, 10) builds "_id
        // LIMIT 10 OFFSET 20", which returns rows 21 to 30.
        if(indexPage != -1 && numPerPage != -1) {
            sortOrder.append("LIMIT");
            sortOrder.append(" ");
            sortOrder.append(numPerPage);
            sortOrder.append(" ");
            sortOrder.append("OFFSET");
            sortOrder.append(" ");
            sortOrder.append(indexPage);
        }
        // Null projection, selection and arguments request every column of every row, so only the
        // sort string limits the result.
        return this.queryFeeds(context, (String[])null, (String)null, (String[])null, sortOrder.toString());
    }

    /**
     * Asks the feed's receivers for its first page.
     */
    public void open(Context context) {
        Intent intent = new Intent(feedType == FeedType.FEED_TYPE_FOLLOW
                ? FeedBroadcastReceiver.ACTION_FEED_FOLLOW : FeedBroadcastReceiver.ACTION_FEED_BASIC);
        // The enum's ordinal is sent, so reordering FeedType constants changes the number
        // receivers get.
        intent.putExtra("feed_type", feedType.ordinal());
        intent.putExtra("load_type", 0);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public boolean clearAll(Context context) {
        int count = context.getContentResolver().delete(this.columns.getBaseUri(context), (String)null, (String[])null);
        // Returns true only if at least one row was deleted, so clearing an already empty table
        // gives false.
        return count > 0;
    }

    public boolean saveAll(Context context, List<BaseFeedColumns> feedList) {
        boolean result = false;
        // A null or empty list returns false without calling the provider.
        if(feedList != null && feedList.size() > 0) {
            ContentValues[] values = new ContentValues[feedList.size()];
            for(int i = 0; i < feedList.size(); ++i) {
                values[i] = feedList.get(i).obtainAllContentValues();
            }
            int count = context.getContentResolver().bulkInsert(this.columns.getBaseUri(context), values);
            // Returns true only if the provider reports every row inserted; a partial insert gives
            // false.
            result = count == feedList.size();
        }
        return result;
    }

    /**
     * A row whose constructor throws is logged and skipped, so one bad row does not drop the rest
     * of the page. A null cursor yields an empty list, and the cursor is closed in every case.
     */
    @NonNull
    private List<BaseFeedColumns> toFeedList(Cursor cursor) {
        List<BaseFeedColumns> feedList = new ArrayList<>();

        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            BaseFeedColumns item = new BaseFeedColumns(cursor);
                            feedList.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return feedList;
    }

    private List<BaseFeedColumns> queryFeeds(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // `toFeedList` takes ownership of the cursor and closes it.
        Cursor cursor = context.getContentResolver().query(this.columns.getBaseUri(context), projection, selection, selectionArgs, sortOrder);
        return this.toFeedList(cursor);
    }
}
