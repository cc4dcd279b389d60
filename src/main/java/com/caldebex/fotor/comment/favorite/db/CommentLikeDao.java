/*
 * Stores and reads a user's comment likes through the ContentResolver at the URI from
 * CommentLikeContract, matching rows by uid and comment id. Writes go through upsert for one like,
 * or through the two replace methods, which delete a set of rows and then bulk-insert the given
 * list. Reads filter by uid, and optionally also by _LIKE_FROM_SOURCE 0. Every query passes its
 * cursor to toCommentLikeList, which builds a CommentLikeInfo per row and closes the cursor. All
 * methods are static and keep no state outside the provider.
 */
package com.caldebex.fotor.comment.favorite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotor.comment.favorite.entity.CommentLikeInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentLikeDao {

    /**
     * Looks for a row with the same uid and comment id first, so a repeated like rewrites that row
     * through update instead of adding a second one; a null like does nothing.
     */
    public static void upsert(Context context, CommentLikeInfo commentLike, String uid) {
        if(commentLike == null) return;

        if(existsForUid(context, commentLike, uid)) {
            String where = CommentLikeContract._COMMENT_ID + " = ? and " + CommentLikeContract._UID + " = ?";
            String[] selectArgs = new String[]{String.valueOf(commentLike.getCommentId()), uid};

            // All columns the like supplies are written, so the update overwrites every one of
            // those fields, not only the status.
            ContentValues values = commentLike.obtainAllContentValues();

            Uri uri = CommentLikeContract.getContentUri(context);
            context.getContentResolver().update(uri, values, where, selectArgs);
        } else{
            ContentValues values = commentLike.obtainAllContentValues();
            Uri uri = CommentLikeContract.getContentUri(context);
            context.getContentResolver().insert(uri, values);
        }
    }

    /**
     * Deletes every row for this uid with _LIKE_STATUS 1 and _LIKE_FROM_SOURCE 1 before inserting,
     * and the delete runs even when the list is null or empty, so an empty list simply clears
     * those rows; rows of this uid with other status or source values are kept.
     */
    public static void replaceServerLikes(Context context, List<CommentLikeInfo> commentLikeInfo, String uid) {
        String where = CommentLikeContract._LIKE_STATUS + " = ? and " + CommentLikeContract._UID + " = ? and " + CommentLikeContract._LIKE_FROM_SOURCE + " = ?";
        String[] selectArgs = new String[]{String.valueOf(1), uid, String.valueOf(1)};

        context.getContentResolver().delete(CommentLikeContract.getContentUri(context), where, selectArgs);

        if(commentLikeInfo != null && commentLikeInfo.size() > 0) {
            ContentValues[] values = new ContentValues[commentLikeInfo.size()];
            for(int i = 0; i < commentLikeInfo.size(); i++) {
                values[i] = commentLikeInfo.get(i).obtainAllContentValues();
            }
            // bulkInsert sends the whole list in one provider call instead of one insert per item.
            context.getContentResolver().bulkInsert(CommentLikeContract.getContentUri(context), values);
        }
    }

    /**
     * Replaces only rows for the listed comment ids: for this uid it deletes those with
     * _LIKE_FROM_SOURCE 0, then inserts the list; a null or empty list skips both steps, so
     * nothing is deleted.
     */
    public static void replaceLocalLikes(Context context, List<CommentLikeInfo> commentLikeInfo, String uid) {
        if(commentLikeInfo != null && commentLikeInfo.size() > 0) {
            // Comment ids are written into the SQL text rather than bound as arguments; for ids 5
            // and 7 the loop yields "in ( 5 , 7 )", with the comma left off after the last id.
            StringBuilder querySql = new StringBuilder(CommentLikeContract._COMMENT_ID + " in (");
            for(int i = 0; i < commentLikeInfo.size(); i++) {
                querySql.append(" ").append(commentLikeInfo.get(i).getCommentId());
                if(i != commentLikeInfo.size() - 1) {
                    querySql.append(" ,");
                }
            }
            querySql.append(" )");

            String where = CommentLikeContract._UID + " = ? and " + CommentLikeContract._LIKE_FROM_SOURCE + " = ? and " + querySql.toString();
            // Only the uid and source 0 are bound as arguments, because the IN list already holds
            // its ids inline.
            String[] selectArgs = new String[]{uid, String.valueOf(0)};

            context.getContentResolver().delete(CommentLikeContract.getContentUri(context), where, selectArgs);

            ContentValues[] values = new ContentValues[commentLikeInfo.size()];
            for(int i = 0; i < commentLikeInfo.size(); i++) {
                values[i] = commentLikeInfo.get(i).obtainAllContentValues();
            }
            context.getContentResolver().bulkInsert(CommentLikeContract.getContentUri(context), values);
        }
    }

    /**
     * Returns every stored like for the uid, whatever its status or source, as a list that is
     * empty rather than null when nothing matches.
     */
    public static List<CommentLikeInfo> queryByUid(Context context, String uid) {
        String where = CommentLikeContract._UID + " = ?";
        String[] selectArgs = new String[]{uid};
        Cursor cursor = context.getContentResolver().query(CommentLikeContract.getContentUri(context), null, where, selectArgs, null);
        return toCommentLikeList(cursor);
    }

    /**
     * Works like queryByUid but keeps only rows with _LIKE_FROM_SOURCE 0.
     */
    public static List<CommentLikeInfo> queryLocalByUid(Context context, String uid) {
        String where = CommentLikeContract._UID + " = ? and " + CommentLikeContract._LIKE_FROM_SOURCE + " = ?";
        String[] selectArgs = new String[]{uid, String.valueOf(0)};
        Cursor cursor = context.getContentResolver().query(CommentLikeContract.getContentUri(context), null, where, selectArgs, null);
        return toCommentLikeList(cursor);
    }

    /**
     * True when at least one row matches the uid and comment id; the cursor is closed right after
     * counting.
     */
    private static boolean existsForUid(Context context, CommentLikeInfo commentLike, String uid) {
        if(commentLike == null) return false;

        String where = CommentLikeContract._UID + " = ? and " + CommentLikeContract._COMMENT_ID + " = ?";
        String[] selectArgs = new String[]{uid, String.valueOf(commentLike.getCommentId())};

        int count;
        Cursor cursor = context.getContentResolver().query(CommentLikeContract.getContentUri(context), null, where, selectArgs, null);
        count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * Always returns a non-null list: a null cursor gives an empty one, a row whose
     * CommentLikeInfo constructor throws is logged and skipped while later rows are still read,
     * and the finally block closes the cursor on every path.
     */
    private static List<CommentLikeInfo> toCommentLikeList(Cursor cursor) {
        List<CommentLikeInfo> commentLikeList = new ArrayList<>();
        if(cursor != null) {
            try {
                // moveToFirst returns false when there are no rows, so the do-while body never
                // runs on an empty cursor.
                if(cursor.moveToFirst()) {
                    do {
                        try {
                            CommentLikeInfo commentLike = new CommentLikeInfo(cursor);
                            commentLikeList.add(commentLike);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } while(cursor.moveToNext());
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return commentLikeList;
    }
}
