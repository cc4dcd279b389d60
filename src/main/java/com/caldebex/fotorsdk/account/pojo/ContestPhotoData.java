/*
 * Describes one photo as sent by the server: image addresses at several sizes, the uploader,
 * contest links, review and sale states, likes, tags and comments. It serves list and detail views
 * through the interfaces it implements, and getItemId and getPhotoId both return id. Identity
 * rests on id alone, so equals and hashCode match separately loaded copies, and
 * resetContestPhotoData refreshes an existing instance in place. The Parcel constructor and
 * writeToParcel move every field, comments and isExpand included, in one matching order.
 */
package com.caldebex.fotorsdk.account.pojo;

import com.caldebex.fotor.contest.utils.IDetailPhotosData;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.utils.IDataItem;

import java.util.ArrayList;

public class ContestPhotoData implements Parcelable, IDetailPhotosData, IDataItem, ShowTypedComment {
    /**
     * Filled for photos that failed review; resetContestPhotoData leaves these two fields and
     * duplicatePhotoId untouched.
     */
    public String failedReasonRemark, failedReason;//图片审查失败后的原因
    public String duplicatePhotoId;//重复图片ID
    public int id;
    public String photoUri;
    public String photoMedium;
    public String photo480;
    public String nickname;
    public String headerUrl;
    public boolean hotState;//是否热门照片
    public boolean winnerState;//是否为获奖照片
    public String uid;
    public long uploadTime;
    public String contestName;
    public int contestId;//当前照片正在参加的比赛
    /**
     * Both start at 1 rather than 0, so a photo whose size was never set still has nonzero
     * dimensions.
     */
    public int photoWidth = 1, photoHeight = 1;
    public int favoriteTimes;
    public ArrayList<FansData> favoriteUsers;//喜欢本张照片的用户
    public ArrayList<String> tags;
    public int contestType = 0;
    public String title;
    public String describe;
    public int status;
    public int photoReleaseStatus;
    public String position;
    public String positionDesc;
    /**
     * Contests the photo is entered in; PhotoContestData compares entries by contestId only.
     */
    public ArrayList<PhotoContestData> contests;
    public int isNewPhotoTable;
    public boolean sellingRight;
    public boolean photographerFlag;
    public int role;
    public int closeSellStatus;
    public String closeSellFailedReason;
    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public int getPhotoId() {
        return id;
    }

    /**
     * The thumbnail is photoUri itself, not photoMedium or photo480.
     */
    public String getThumbPhotoUrl() {
        return photoUri;
    }
    /**
     * View state only; it is parceled but not copied by resetContestPhotoData, so an expanded item
     * stays expanded after a refresh.
     */
    public boolean isExpand = false;//是否已展开

    /**
     * Copies every field from newData except failedReasonRemark, failedReason, duplicatePhotoId
     * and isExpand. The lists are assigned, not copied, so both objects then share the same
     * favoriteUsers, tags, contests and comments instances. The id is replaced too, which changes
     * hashCode, so a set or map already holding this object no longer finds it under a new id.
     */
    public void resetContestPhotoData(ContestPhotoData newData){
        this.id = newData.id;
        this.photoUri = newData.photoUri;
        this.photoMedium = newData.photoMedium;
        this.photo480 = newData.photo480;
        this.nickname = newData.nickname;
        this.headerUrl = newData.headerUrl;
        this.hotState = newData.hotState;
        this.winnerState = newData.winnerState;
        this.uid = newData.uid;
        this.uploadTime = newData.uploadTime;
        this.contestName = newData.contestName;
        this.contestId = newData.contestId;
        this.photoWidth = newData.photoWidth;
        this.photoHeight = newData.photoHeight;
        this.favoriteTimes = newData.favoriteTimes;
        this.favoriteUsers = newData.favoriteUsers;
        this.tags = newData.tags;
        this.contestType = newData.contestType;
        this.title = newData.title;
        this.describe = newData.describe;
        this.status = newData.status;
        this.photoReleaseStatus = newData.photoReleaseStatus;
        this.position = newData.position;
        this.positionDesc = newData.positionDesc;
        this.contests = newData.contests;
        this.isNewPhotoTable = newData.isNewPhotoTable;
        this.sellingRight = newData.sellingRight;
        this.photographerFlag = newData.photographerFlag;
        this.role = newData.role;
        this.closeSellStatus = newData.closeSellStatus;
        this.closeSellFailedReason = newData.closeSellFailedReason;
        this.comments = newData.comments;
        this.commentCount = newData.commentCount;
    }

    /**
     * super.equals is Object identity, so the same instance is always equal; otherwise any
     * ContestPhotoData with the same id is equal. For example, two copies with id 42 loaded on
     * different pages match whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o) || (o instanceof ContestPhotoData && ((ContestPhotoData) o).id == id);
    }

    /**
     * Consistent with equals: equal ids give equal hash codes.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Always Server for this type.
     */
    @Override
    public DataType getDataType() {
        return DataType.Server;
    }

    //comment info
    public ArrayList<CommentInfo> comments;
    /**
     * Total comment count, kept separately and not derived from the size of comments; both are
     * carried by parceling and by resetContestPhotoData.
     */
    public int commentCount;

    /**
     * Always 0 for this type.
     */
    @Override
    public int commentShowType() {
        return 0;
    }

    public ContestPhotoData() {
    }

    /**
     * Only photoUri is set; id stays 0 and the other fields keep their defaults.
     */
    public ContestPhotoData(String photoPath){
        this.photoUri = photoPath;
    }

    /**
     * Reads in exactly writeToParcel's order, so each added field needs the same position in both
     * methods. Booleans are bytes, and any nonzero value reads as true.
     */
    protected ContestPhotoData(Parcel in) {
        failedReasonRemark = in.readString();
        failedReason = in.readString();
        duplicatePhotoId = in.readString();
        id = in.readInt();
        photoUri = in.readString();
        photoMedium = in.readString();
        photo480 = in.readString();
        nickname = in.readString();
        headerUrl = in.readString();
        hotState = in.readByte() != 0;
        winnerState = in.readByte() != 0;
        uid = in.readString();
        uploadTime = in.readLong();
        contestName = in.readString();
        contestId = in.readInt();
        photoWidth = in.readInt();
        photoHeight = in.readInt();
        favoriteTimes = in.readInt();
        // Nested lists are rebuilt through their own CREATORs, so the write and read orders of
        // FansData, PhotoContestData and CommentInfo must stay in step as well. A list written as
        // null comes back as null.
        favoriteUsers = in.createTypedArrayList(FansData.CREATOR);
        tags = in.createStringArrayList();
        contestType = in.readInt();
        title = in.readString();
        describe = in.readString();
        status = in.readInt();
        photoReleaseStatus = in.readInt();
        position = in.readString();
        positionDesc = in.readString();
        contests = in.createTypedArrayList(PhotoContestData.CREATOR);
        isNewPhotoTable = in.readInt();
        sellingRight = in.readByte() != 0;
        photographerFlag = in.readByte() != 0;
        role = in.readInt();
        closeSellStatus = in.readInt();
        closeSellFailedReason = in.readString();
        isExpand = in.readByte() != 0;
        comments = in.createTypedArrayList(CommentInfo.CREATOR);
        commentCount = in.readInt();
    }

    /**
     * Used by readTypedList and createTypedArrayList, as in UserInfo.Photos, to rebuild each item
     * from a Parcel.
     */
    public static final Creator<ContestPhotoData> CREATOR = new Creator<ContestPhotoData>() {
        @Override
        public ContestPhotoData createFromParcel(Parcel in) {
            return new ContestPhotoData(in);
        }

        @Override
        public ContestPhotoData[] newArray(int size) {
            return new ContestPhotoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(failedReasonRemark);
        dest.writeString(failedReason);
        dest.writeString(duplicatePhotoId);
        dest.writeInt(id);
        dest.writeString(photoUri);
        dest.writeString(photoMedium);
        dest.writeString(photo480);
        dest.writeString(nickname);
        dest.writeString(headerUrl);
        dest.writeByte((byte) (hotState ? 1 : 0));
        dest.writeByte((byte) (winnerState ? 1 : 0));
        dest.writeString(uid);
        dest.writeLong(uploadTime);
        dest.writeString(contestName);
        dest.writeInt(contestId);
        dest.writeInt(photoWidth);
        dest.writeInt(photoHeight);
        dest.writeInt(favoriteTimes);
        dest.writeTypedList(favoriteUsers);
        dest.writeStringList(tags);
        dest.writeInt(contestType);
        dest.writeString(title);
        dest.writeString(describe);
        dest.writeInt(status);
        dest.writeInt(photoReleaseStatus);
        dest.writeString(position);
        dest.writeString(positionDesc);
        dest.writeTypedList(contests);
        dest.writeInt(isNewPhotoTable);
        dest.writeByte((byte) (sellingRight ? 1 : 0));
        dest.writeByte((byte) (photographerFlag ? 1 : 0));
        dest.writeInt(role);
        dest.writeInt(closeSellStatus);
        dest.writeString(closeSellFailedReason);
        // isExpand is written just before comments, the same place the Parcel constructor reads
        // it.
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeTypedList(comments);
        dest.writeInt(commentCount);
    }

    @Override
    public String toString() {
        return "ContestPhotoData{" +
                "failedReasonRemark='" + failedReasonRemark + '\'' +
                ", failedReason='" + failedReason + '\'' +
                ", duplicatePhotoId='" + duplicatePhotoId + '\'' +
                ", id=" + id +
                ", photoUri='" + photoUri + '\'' +
                ", photoMedium='" + photoMedium + '\'' +
                ", photo480='" + photo480 + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", hotState=" + hotState +
                ", winnerState=" + winnerState +
                ", uid='" + uid + '\'' +
                ", uploadTime=" + uploadTime +
                ", contestName='" + contestName + '\'' +
                ", contestId=" + contestId +
                ", photoWidth=" + photoWidth +
                ", photoHeight=" + photoHeight +
                ", favoriteTimes=" + favoriteTimes +
                ", favoriteUsers=" + favoriteUsers +
                ", tags=" + tags +
                ", contestType=" + contestType +
                ", title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", status=" + status +
                ", photoReleaseStatus=" + photoReleaseStatus +
                ", position='" + position + '\'' +
                ", positionDesc='" + positionDesc + '\'' +
                ", contests=" + contests +
                ", isNewPhotoTable=" + isNewPhotoTable +
                ", sellingRight=" + sellingRight +
                ", photographerFlag=" + photographerFlag +
                ", role=" + role +
                ", closeSellStatus=" + closeSellStatus +
                ", closeSellFailedReason='" + closeSellFailedReason + '\'' +
                ", isExpand=" + isExpand +
                ", comments=" + comments +
                ", commentCount=" + commentCount +
                '}';
    }
}
