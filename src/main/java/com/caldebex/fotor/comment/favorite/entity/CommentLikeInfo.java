/*
 * Holds one like record for a comment: the user id, comment id, a time, a status where 1 means
 * liked and 0 means unliked, and a source where 1 means the server and 0 means local. A record can
 * be read from the current row of a cursor, turned into ContentValues keyed by the
 * CommentLikeContract columns for a database write, and passed between components as a Parcelable.
 * The cursor reader, obtainAllContentValues and the parcel pair each handle the same five fields,
 * so a new field must be added to all of them.
 */
package com.caldebex.fotor.comment.favorite.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.comment.favorite.db.CommentLikeContract;

public class CommentLikeInfo implements INonProguard, Parcelable {

    private String uid;
    private int commentId;
    private long time;
    private int likeStatus;// 1 喜欢 0 取消喜欢
    private int likeFromSource;// 1 服务器 0 本地

    /**
     * Only a status of exactly 1 counts as liked; 0, any other value and the default of a new
     * instance all read as not liked.
     */
    public boolean isLike() {
        return likeStatus == 1;
    }

    /**
     * Only a source of exactly 1 counts as from the server; every other value is treated as local.
     */
    public boolean isServer() {
        return likeFromSource == 1;
    }

    /**
     * Leaves uid null and every number 0, so the record reads as unliked and local until the
     * setters run.
     */
    public CommentLikeInfo() {
    }

    /**
     * Reads the row the cursor is on, so position the cursor on a row first. The query must select
     * all five CommentLikeContract columns.
     */
    public CommentLikeInfo(Cursor cursor) {
        // Columns are looked up by name, so their order in the query does not matter.
        uid = cursor.getString(cursor.getColumnIndex(CommentLikeContract._UID));
        commentId = cursor.getInt(cursor.getColumnIndex(CommentLikeContract._COMMENT_ID));
        time = cursor.getLong(cursor.getColumnIndex(CommentLikeContract._TIME));
        likeStatus = cursor.getInt(cursor.getColumnIndex(CommentLikeContract._LIKE_STATUS));
        likeFromSource = cursor.getInt(cursor.getColumnIndex(CommentLikeContract._LIKE_FROM_SOURCE));
    }

    public String getUid() {
        return uid;
    }

    public int getCommentId() {
        return commentId;
    }

    public long getTime() {
        return time;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getLikeFromSource() {
        return likeFromSource;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikeFromSource(int likeFromSource) {
        this.likeFromSource = likeFromSource;
    }

    /**
     * Every numeric field is boxed on the way into the builder and so is never null, which means
     * the four number columns are always present; only the uid column is left out, when uid is
     * null. A fresh instance gives four keys holding 0 and no uid key.
     */
    public ContentValues obtainAllContentValues() {
        ValuesBuilder builder = new ValuesBuilder();
        builder.setUid2(uid);
        builder.setCommentId2(commentId);
        builder.setTime2(time);
        builder.setLikeStatus2(likeStatus);
        builder.setLikeFromSource2(likeFromSource);
        return builder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, since
        // a Parcel carries no field names.
        dest.writeString(this.uid);
        dest.writeInt(this.commentId);
        dest.writeLong(this.time);
        dest.writeInt(this.likeStatus);
        dest.writeInt(this.likeFromSource);
    }

    /**
     * Reads string, int, long, int, int, mirroring writeToParcel.
     */
    protected CommentLikeInfo(Parcel in) {
        this.uid = in.readString();
        this.commentId = in.readInt();
        this.time = in.readLong();
        this.likeStatus = in.readInt();
        this.likeFromSource = in.readInt();
    }

    public static final Creator<CommentLikeInfo> CREATOR = new Creator<CommentLikeInfo>() {
        @Override
        public CommentLikeInfo createFromParcel(Parcel source) {
            return new CommentLikeInfo(source);
        }

        @Override
        public CommentLikeInfo[] newArray(int size) {
            return new CommentLikeInfo[size];
        }
    };

    @Override
    public String toString() {
        return "CommentLikeInfo{" +
                ", commentId=" + commentId +
                ", time=" + time +
                ", likeStatus=" + likeStatus +
                ", likeFromSource=" + likeFromSource +
                '}';
    }

    /**
     * Boxed fields let null mean unset, and build writes a column only for a field that was set,
     * so a builder with some setters skipped yields a partial ContentValues.
     */
    private static class ValuesBuilder {
        private String uid;
        private Integer commentId;
        private Long time;
        private Integer likeStatus;
        private Integer likeFromSource;

        public ValuesBuilder setUid2(String uid) {
            this.uid = uid;
            return this;
        }

        public ValuesBuilder setCommentId2(Integer commentId) {
            this.commentId = commentId;
            return this;
        }

        public ValuesBuilder setTime2(Long time) {
            this.time = time;
            return this;
        }

        public ValuesBuilder setLikeStatus2(Integer likeStatus) {
            this.likeStatus = likeStatus;
            return this;
        }

        public ValuesBuilder setLikeFromSource2(Integer likeFromSource) {
            this.likeFromSource = likeFromSource;
            return this;
        }

        public ContentValues build() {
            ContentValues values = new ContentValues();
            if (uid != null) {
                values.put(CommentLikeContract._UID, uid);
            }
            if (commentId != null) {
                values.put(CommentLikeContract._COMMENT_ID, commentId);
            }
            if (time != null) {
                values.put(CommentLikeContract._TIME, time);
            }
            if (likeStatus != null) {
                values.put(CommentLikeContract._LIKE_STATUS, likeStatus);
            }
            if (likeFromSource != null) {
                values.put(CommentLikeContract._LIKE_FROM_SOURCE, likeFromSource);
            }
            return values;
        }
    }
}
