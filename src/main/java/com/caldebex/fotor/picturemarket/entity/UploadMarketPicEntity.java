/*
 * Upload request for a market picture that extends UploadEntity with a title, a description, a
 * selling flag, a position with its description and model release ids. Both public constructors
 * fix the contest name and take the callback URL from ApiUrls. The class builds the storage key
 * for the uploaded file and writes its own fields to a Parcel after the parent's, reading them
 * back in the same order.
 */
package com.caldebex.fotor.picturemarket.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.request.ApiUrls;
import com.caldebex.fotor.contest.upload.FileEntity;
import com.caldebex.fotor.contest.upload.UploadEntity;
import com.caldebex.base.fomediation.utils.INonProguard;

public class UploadMarketPicEntity extends UploadEntity implements INonProguard {

    /**
     * Used as the contest name by both public constructors.
     */
    private static final String UPLOAD_MARKET_NAME = "fotor_album";

    private static final String UPLOAD_MARKET_PIC_KEY = "photo/";

    /**
     * 为发布作品设定的标题
     */
    private String title;
    /**
     * 为作品写的描述
     */
    private String describe;

    /**
     * 销售权利
     */
    private boolean sellingRight;

    private String position;
    private String positionDesc;

    private String modelReleaseIds;

    public UploadMarketPicEntity() {
        super();
        setServerUrl(ApiUrls.getUploadPhotoCallbackUrl());
        setContestName(UPLOAD_MARKET_NAME);
    }

    /**
     * The reason arguments are stored as position and positionDesc, the last parent argument is an
     * empty string, and modelReleaseIds stays null until setModelReleaseIds is called.
     */
    public UploadMarketPicEntity(String packageName, String sdk, FileEntity fileEntity, String contestId, String title, String describe, boolean selling, String reason, String reason_desc) {
        super(packageName, sdk, UPLOAD_MARKET_NAME, fileEntity, contestId, ApiUrls.getUploadPhotoCallbackUrl(), "");
        setTitle(title);
        setDescribe(describe);
        setSellingRight(selling);
        setPosition(reason);
        setPositionDesc(reason_desc);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isSellingRight() {
        return sellingRight;
    }

    public String getModelReleaseIds() {
        return modelReleaseIds;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setSellingRight(boolean sellingRight) {
        this.sellingRight = sellingRight;
    }

    public void setModelReleaseIds(String modelReleaseIds) {
        this.modelReleaseIds = modelReleaseIds;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    @Override
    public String getUploadFileKey(String api) {
        // The api argument is used as the extension, so contest id "c1", upload id "ab-cd" and api
        // "jpg" give "photo/c1/abcd.jpg".
        return UPLOAD_MARKET_PIC_KEY + getContestId() + "/" + getUploadId().replaceAll("-", "") + "." + api;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields must follow the parent's data in exactly this order, because the Parcel
        // constructor reads them back in this same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.describe);
        // The boolean is written as one byte, 1 or 0.
        dest.writeByte(this.sellingRight ? (byte) 1 : (byte) 0);
        dest.writeString(this.position);
        dest.writeString(this.positionDesc);
        dest.writeString(this.modelReleaseIds);
    }

    private UploadMarketPicEntity(Parcel in) {
        super(in);
        this.title = in.readString();
        this.describe = in.readString();
        // Only a byte equal to 1 reads as true.
        this.sellingRight = in.readByte() == 1;
        this.position = in.readString();
        this.positionDesc = in.readString();
        this.modelReleaseIds = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the entity from a Parcel.
     */
    public static final Parcelable.Creator<UploadMarketPicEntity> CREATOR = new Parcelable.Creator<UploadMarketPicEntity>() {
        @Override
        public UploadMarketPicEntity createFromParcel(Parcel source) {
            return new UploadMarketPicEntity(source);
        }

        @Override
        public UploadMarketPicEntity[] newArray(int size) {
            return new UploadMarketPicEntity[size];
        }
    };
}
