/*
 * Extends the generic upload record with two rights flags, a nationality and a city. It sets the
 * server URL to the upload callback URL and builds the storage key for the uploaded image.
 * Parceling writes the base fields first and then these four. The private Parcel constructor reads
 * them back in the same sequence.
 */
package com.caldebex.fotor.contest.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.request.ApiUrls;
import com.caldebex.base.fomediation.utils.INonProguard;

public class UploadContestEntity extends UploadEntity implements INonProguard {
    private boolean hasCopyright;
    private boolean hasSaleright;
    private String nationality;
    private String city;

    private static final String UPLOAD_CONTENT_KEY = "public/";

    /**
     * contestId is kept as its decimal string in the base class, and
     * ApiUrls.getUploadCallbackUrl() becomes the base serverUrl.
     */
    public UploadContestEntity(String accessToken, int contestId, String contestName, FileEntity fileEntity,
                               String tags, String photoSourceType, boolean hasCopyright, boolean hasSaleright, String nationality, String city) {
        super(accessToken, String.valueOf(contestId), contestName, fileEntity, tags,
                ApiUrls.getUploadCallbackUrl(), photoSourceType);
        setHasCopyright(hasCopyright);
        setHasSaleright(hasSaleright);
        setNationality(nationality);
        setCity(city);
    }

    private UploadContestEntity(Parcel in) {
        // The base fields must be consumed first, because writeToParcel emits them before the four
        // fields below.
        super(in);
        // Booleans travel as single bytes; only a byte equal to 1 reads back as true.
        hasCopyright = in.readByte() == 1;
        hasSaleright = in.readByte() == 1;
        nationality = in.readString();
        city = in.readString();
    }

    public static Creator<UploadContestEntity> CREATOR = new Creator<UploadContestEntity>()  {

        public UploadContestEntity readUploadContestEntity(Parcel source) { return new UploadContestEntity(source); }

        @Override
        public UploadContestEntity createFromParcel(Parcel source) { return readUploadContestEntity(source); }

        public UploadContestEntity[] newUploadContestEntityArray(int size) { return new UploadContestEntity[size]; }

        @Override
        public UploadContestEntity[] newArray(int size) { return newUploadContestEntityArray(size); }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getCity() {
        return city;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Example: contest "42", uploadId "1b2c-3d" and suffix "jpg" give "public/42/1b2c3d.jpg".
     * Every hyphen is stripped from the id before it is joined.
     */
    @Override
    public String getUploadFileKey(String suffix) {
        return UPLOAD_CONTENT_KEY + getContestId() + "/" + getUploadId().replaceAll("-", "")
                + "." + suffix;
    }

    public boolean isHasCopyright() {
        return hasCopyright;
    }

    public boolean isHasSaleright() {
        return hasSaleright;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHasCopyright(boolean hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public void setHasSaleright(boolean hasSaleright) {
        this.hasSaleright = hasSaleright;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // true is written as 1 and false as 0, which the Parcel constructor compares against 1.
        dest.writeByte((byte) (this.hasCopyright ? 1 : 0));
        dest.writeByte((byte) (this.hasSaleright ? 1 : 0));
        dest.writeString(this.nationality);
        dest.writeString(this.city);
    }
}
