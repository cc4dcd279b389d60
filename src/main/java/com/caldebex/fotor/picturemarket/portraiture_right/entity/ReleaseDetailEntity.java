/*
 * Carries the detail of one model release between Android components by flattening its fields into
 * a Parcel and rebuilding them from it in the same order. Only the status, check-failure and
 * share-URL values have getters; the model names, release number and id, remark and creation time
 * travel through the parcel but are not read in this class.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReleaseDetailEntity implements Parcelable {

    private String modelReleaseRemark;
    private String modelFirstName;
    private String modelLastName;
    private long createTime;
    private String checkFailedReasonRemark;
    private String statusRemark;
    private String modelReleaseNumber;
    private int modelReleaseId;
    private String shareUrl;
    private int status;
    private int checkFailedReason;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value, such as reading a long where a string was written.
     */
    protected ReleaseDetailEntity(Parcel in) {
        modelReleaseRemark = in.readString();
        modelFirstName = in.readString();
        modelLastName = in.readString();
        createTime = in.readLong();
        checkFailedReasonRemark = in.readString();
        statusRemark = in.readString();
        modelReleaseNumber = in.readString();
        modelReleaseId = in.readInt();
        shareUrl = in.readString();
        status = in.readInt();
        checkFailedReason = in.readInt();
    }

    public int getCheckFailedReason() {
        return checkFailedReason;
    }

    public String getCheckFailedReasonRemark() {
        return checkFailedReasonRemark;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    /**
     * Returns shareUrl, the only URL field.
     */
    public String getUrl() {
        return shareUrl;
    }

    /**
     * Android calls this to rebuild instances; newArray leaves every slot null.
     */
    public static final Creator<ReleaseDetailEntity> CREATOR = new Creator<ReleaseDetailEntity>() {
        @Override
        public ReleaseDetailEntity createFromParcel(Parcel in) {
            return new ReleaseDetailEntity(in);
        }

        @Override
        public ReleaseDetailEntity[] newArray(int size) {
            return new ReleaseDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelReleaseRemark);
        dest.writeString(modelFirstName);
        dest.writeString(modelLastName);
        dest.writeLong(createTime);
        dest.writeString(checkFailedReasonRemark);
        dest.writeString(statusRemark);
        dest.writeString(modelReleaseNumber);
        dest.writeInt(modelReleaseId);
        dest.writeString(shareUrl);
        dest.writeInt(status);
        dest.writeInt(checkFailedReason);
    }
}
