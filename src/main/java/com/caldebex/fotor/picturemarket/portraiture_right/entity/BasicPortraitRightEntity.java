/*
 * Holds one model release as a bean filled from server JSON and carried in a Parcel. writeToParcel
 * and the Parcel constructor walk the same fourteen fields in the same order, and the copy
 * constructor copies that same set. Subclasses that only call super therefore inherit the whole
 * layout. All fields but isAssociated are protected and read through getters; isAssociated is
 * public and can be set from outside.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * One model release as the server lists it: its id and number, the model's name and photo, the
 * review status with its remarks, and its relation to a photo (isAssociated is 0 when the release
 * is not yet tied to the photo). Two entities are equal when their release ids are, which is how
 * the adapters find an item from the id alone.
 */
public class BasicPortraitRightEntity implements Parcelable, INonProguard {

    /**
     * The sole key of the entity: equals and hashCode use it alone, so two entities with the same
     * id but a different status count as one in a list or set lookup.
     */
    protected int modelReleaseId;
    protected String modelReleaseNumber;
    protected String modelFirstName;
    protected String modelImage;
    protected String modelReleaseRemark;
    protected int status;
    protected String statusRemark;
    protected int checkFailedReason;
    protected String checkFailedReasonRemark;
    protected long createTime;
    protected int photoReleaseId;
    protected int relationStatus;
    protected String relationStatusRemark;
    public int isAssociated;

    public BasicPortraitRightEntity() {
    }

    public BasicPortraitRightEntity(int modelReleaseId) {
        // Every other field keeps its default, null or 0, so such an entity serves only as a key
        // for equals and not for display.
        this.modelReleaseId = modelReleaseId;
    }

    /** Copies every field of another entity. */
    public BasicPortraitRightEntity(BasicPortraitRightEntity other) {
        // A field-by-field copy; the String fields are immutable, so the copy and other share no
        // mutable state. A null argument throws NullPointerException.
        modelReleaseId = other.modelReleaseId;
        modelReleaseNumber = other.modelReleaseNumber;
        modelFirstName = other.modelFirstName;
        modelImage = other.modelImage;
        modelReleaseRemark = other.modelReleaseRemark;
        status = other.status;
        statusRemark = other.statusRemark;
        checkFailedReason = other.checkFailedReason;
        checkFailedReasonRemark = other.checkFailedReasonRemark;
        createTime = other.createTime;
        photoReleaseId = other.photoReleaseId;
        relationStatus = other.relationStatus;
        relationStatusRemark = other.relationStatusRemark;
        isAssociated = other.isAssociated;
    }

    protected BasicPortraitRightEntity(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A new field must be added at the same
        // place in both, or every later field is read at the wrong position and with the wrong
        // type.
        modelReleaseId = in.readInt();
        modelReleaseNumber = in.readString();
        modelFirstName = in.readString();
        modelImage = in.readString();
        modelReleaseRemark = in.readString();
        status = in.readInt();
        statusRemark = in.readString();
        checkFailedReason = in.readInt();
        checkFailedReasonRemark = in.readString();
        createTime = in.readLong();
        photoReleaseId = in.readInt();
        relationStatus = in.readInt();
        relationStatusRemark = in.readString();
        isAssociated = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout shared with the Parcel constructor and with each
        // subclass CREATOR that calls it through super.
        dest.writeInt(modelReleaseId);
        dest.writeString(modelReleaseNumber);
        dest.writeString(modelFirstName);
        dest.writeString(modelImage);
        dest.writeString(modelReleaseRemark);
        dest.writeInt(status);
        dest.writeString(statusRemark);
        dest.writeInt(checkFailedReason);
        dest.writeString(checkFailedReasonRemark);
        dest.writeLong(createTime);
        dest.writeInt(photoReleaseId);
        dest.writeInt(relationStatus);
        dest.writeString(relationStatusRemark);
        dest.writeInt(isAssociated);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are among the fields.
        return 0;
    }

    /**
     * Rebuilds a plain BasicPortraitRightEntity; each subclass declares its own CREATOR so that
     * unparcelling returns the subclass type.
     */
    public static final Creator<BasicPortraitRightEntity> CREATOR = new Creator<BasicPortraitRightEntity>() {
        @Override
        public BasicPortraitRightEntity createFromParcel(Parcel in) {
            return new BasicPortraitRightEntity(in);
        }

        @Override
        public BasicPortraitRightEntity[] newArray(int size) {
            return new BasicPortraitRightEntity[size];
        }
    };

    public int getModelReleaseId() {
        return modelReleaseId;
    }

    public String getModelReleaseNumber() {
        return modelReleaseNumber;
    }

    public String getModelFirstName() {
        return modelFirstName;
    }

    public String getModelImage() {
        return modelImage;
    }

    public String getModelReleaseRemark() {
        return modelReleaseRemark;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public int getCheckFailedReason() {
        return checkFailedReason;
    }

    public String getCheckFailedReasonRemark() {
        return checkFailedReasonRemark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPhotoReleaseId() {
        return photoReleaseId;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public String getRelationStatusRemark() {
        return relationStatusRemark;
    }

    @Override
    public boolean equals(Object o) {
        // Because of instanceof, any subclass with the same id is equal; for example,
        // PortraitRightEntity(7) equals AssociatePortraitRightEntity(7). A null argument gives
        // false.
        return o instanceof BasicPortraitRightEntity && ((BasicPortraitRightEntity) o).modelReleaseId == modelReleaseId;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps the contract with equals: equal ids give equal
        // hashes.
        return modelReleaseId;
    }
}
