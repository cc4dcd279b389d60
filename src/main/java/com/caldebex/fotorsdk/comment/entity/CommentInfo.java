/*
 * Holds the data of one photo comment and moves it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must read and write the fields in the same order. The boxed
 * replyType is preceded by a presence byte so that null survives the round trip. resetCommentInfo
 * overwrites this object in place from another instance. commentShowType exposes showType to code
 * that works with ShowTypedComment.
 */
package com.caldebex.fotorsdk.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.base.fomediation.utils.INonProguard;

public class CommentInfo implements Parcelable, INonProguard, ShowTypedComment {

    /**
     * Android's Parcelable mechanism calls createFromParcel to rebuild an instance through the
     * protected Parcel constructor, and calls newArray to get an empty typed array of the
     * requested size.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {

        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    /*#	int	评论ID
    from_uid	String	来源用户ID
    to_uid	String	目标用户ID
    photo_id	Int	图片ID
    content	String	评论内容
    reply_id	Int	回复的ID
    parent_id	Int	回复的评论的ID
    create_time	Long	创建时间*/
    private int id;
    private String fromUid;
    private String toUid;
    private int photoId;
    private String content;
    private int replyId;
    /**
     * This is the only boxed numeric field, so it alone can be null; the other int fields read as
     * 0 when unset.
     */
    private Integer replyType;
    private int parentId;
    private long createTime;
    private String composeType;
    private String commentUnique;

    /**
     * Instances built with the no-arg constructor start with commentType 0 and showType 1; the
     * Parcel constructor replaces both with the parceled values.
     */
    private int commentType = 0;
    private CommentAuthorInfo fromAuthor;

    private CommentAuthorInfo toAuthor;

    private int likedCount;
    private int showType = 1;

    public CommentInfo() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. If a field is added or moved
     * on one side only, every later value shifts into the wrong field or the read runs past the
     * data.
     */
    protected CommentInfo(Parcel in) {
        this.id = in.readInt();
        this.fromUid = in.readString();
        this.toUid = in.readString();
        this.photoId = in.readInt();
        this.content = in.readString();
        this.replyId = in.readInt();
        // A presence byte of 0 means the writer held null and no int follows. Any other byte means
        // an int follows. For example, a replyType of 5 is written as byte 1 and then int 5, and
        // is read back as 5.
        if (in.readByte() == 0) {
            this.replyType = null;
        } else {
            this.replyType = in.readInt();
        }
        this.parentId = in.readInt();
        this.createTime = in.readLong();
        this.composeType = in.readString();
        this.commentUnique = in.readString();
        this.commentType = in.readInt();
        // The nested authors are read with CommentAuthorInfo's class loader so the Parcel can
        // instantiate that type; an author written as null comes back as null.
        this.fromAuthor = in.readParcelable(CommentAuthorInfo.class.getClassLoader());
        this.toAuthor = in.readParcelable(CommentAuthorInfo.class.getClassLoader());
        this.likedCount = in.readInt();
        this.showType = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public Integer getReplyType() {
        return replyType;
    }

    public void setReplyType(Integer replyType) {
        this.replyType = replyType;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getComposeType() {
        return composeType;
    }

    public void setComposeType(String composeType) {
        this.composeType = composeType;
    }

    public String getCommentUnique() {
        return commentUnique;
    }

    public void setCommentUnique(String commentUnique) {
        this.commentUnique = commentUnique;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public CommentAuthorInfo getFromAuthor() {
        return fromAuthor;
    }

    public void setFromAuthor(CommentAuthorInfo fromAuthor) {
        this.fromAuthor = fromAuthor;
    }

    public CommentAuthorInfo getToAuthor() {
        return toAuthor;
    }

    public void setToAuthor(CommentAuthorInfo toAuthor) {
        this.toAuthor = toAuthor;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * This returns the same value as getShowType, so setShowType also changes what
     * ShowTypedComment callers see.
     */
    @Override
    public int commentShowType() {
        return showType;
    }

    /**
     * Every field is copied except createTime, which keeps this object's own value. The author
     * objects are assigned by reference, so both comments afterwards share the same
     * CommentAuthorInfo instances. A null argument throws NullPointerException on the first field
     * access.
     */
    public void resetCommentInfo(CommentInfo info) {
        this.id = info.id;
        this.fromUid = info.fromUid;
        this.toUid = info.toUid;
        this.photoId = info.photoId;
        this.content = info.content;
        this.replyId = info.replyId;
        this.replyType = info.replyType;
        this.parentId = info.parentId;

        this.composeType = info.composeType;
        this.commentUnique = info.commentUnique;
        this.commentType = info.commentType;
        this.fromAuthor = info.fromAuthor;
        this.toAuthor = info.toAuthor;
        this.likedCount = info.likedCount;
        this.showType = info.showType;
    }

    @Override
    public String toString() {
        return "CommentInfo{" +
                "id=" + id +
                ", fromUid='" + fromUid + '\'' +
                ", toUid='" + toUid + '\'' +
                ", photoId=" + photoId +
                ", content='" + content + '\'' +
                ", replyId=" + replyId +
                ", replyType=" + replyType +
                ", parentId=" + parentId +
                ", createTime=" + createTime +
                ", composeType='" + composeType + '\'' +
                ", commentUnique='" + commentUnique + '\'' +
                ", commentType=" + commentType +
                ", fromAuthor=" + fromAuthor +
                ", toAuthor=" + toAuthor +
                ", likedCount=" + likedCount +
                ", showType=" + showType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.fromUid);
        dest.writeString(this.toUid);
        dest.writeInt(this.photoId);
        dest.writeString(this.content);
        dest.writeInt(this.replyId);
        // The flag byte is written before the int so the reader can tell null apart from any real
        // number, including 0.
        if (this.replyType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.replyType);
        }
        dest.writeInt(this.parentId);
        dest.writeLong(this.createTime);
        dest.writeString(this.composeType);
        dest.writeString(this.commentUnique);
        dest.writeInt(this.commentType);
        // The caller's flags are passed on, so the nested author objects are written under the
        // same flags as this comment.
        dest.writeParcelable(this.fromAuthor, flags);
        dest.writeParcelable(this.toAuthor, flags);
        dest.writeInt(this.likedCount);
        dest.writeInt(this.showType);
    }
}
