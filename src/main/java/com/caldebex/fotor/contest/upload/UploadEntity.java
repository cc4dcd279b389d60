/*
 * Holds the state of one photo upload to a contest: an id, contest identity, access token, file
 * details, tags, version and a Status. It exposes this state through TransferData and
 * IDetailPhotosData as a local photo. Both public constructors start in PRE_UPLOAD at version 1,
 * with a fresh random UUID as uploadId, which getId also returns. writeToParcel and the Parcel
 * constructor list fields in the same order, and a subclass appends its own fields after these.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.contest.upload.s3.models.TransferData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;

import java.util.UUID;

public class UploadEntity implements Parcelable, TransferData, IDetailPhotosData {
    /**
     * 上传服务器地址
     */
    private String serverUrl;

    /**
     * 唯一标示符
     */
    private String uploadId;

    /**
     * 比赛ID
     */
    private String contestId;

    /**
     * 比赛名称
     */
    private String contestName;

    /**
     * AccessToken
     */
    private String accessToken;

    /**
     * 上传版本
     */
    private int version;

    /**
     * 上传状态
     */
    private Status status;

    private String photoSourceType;

    private FileEntity fileEntity;

    private String tags;

    /**
     * Not written to the Parcel, so it is null on any copy rebuilt from one.
     */
    private String errorCode;//上传的失败的错误代码

    /**
     * Leaves accessToken, contest fields, fileEntity, tags and serverUrl null until their setters
     * are called.
     */
    public UploadEntity() {
        setStatus(Status.PRE_UPLOAD);
        setUploadId(UUID.randomUUID().toString());
        setVersion(1);
    }

    public UploadEntity(String accessToken, String contestId, String contestName, FileEntity fileEntity,
                        String tags, String serverUrl, String photoSourceType) {
        setStatus(Status.PRE_UPLOAD);
        setUploadId(UUID.randomUUID().toString());
        setAccessToken(accessToken);
        setContestId(contestId);
        setContestName(contestName);
        setFileEntity(fileEntity);
        setVersion(1);
        setServerUrl(serverUrl);
        setTags(tags);
        setPhotoSourceType(photoSourceType);
    }

    /**
     * Protected so a subclass can consume these fields first and then read its own.
     */
    protected UploadEntity(Parcel in) {
        serverUrl = in.readString();
        uploadId = in.readString();
        contestId = in.readString();
        contestName = in.readString();
        accessToken = in.readString();
        version = in.readInt();
        // The status arrives as its numeric id and is mapped back through intToStatus, which
        // yields null for an id it does not know.
        setStatus(Status.intToStatus(in.readInt()));
        photoSourceType = in.readString();
        // FileEntity's class loader is needed to rebuild the nested Parcelable.
        fileEntity = in.readParcelable(FileEntity.class.getClassLoader());
        tags = in.readString();
    }

    public static final Creator<UploadEntity> CREATOR = new Creator<UploadEntity>() {

        public UploadEntity readUploadEntity(Parcel source) {
            return new UploadEntity(source);
        }

        @Override
        public UploadEntity createFromParcel(Parcel source) {
            return readUploadEntity(source);
        }

        public UploadEntity[] newUploadEntityArray(int size) {
            return new UploadEntity[size];
        }

        @Override
        public UploadEntity[] newArray(int size) {
            return newUploadEntityArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getContestId() {
        return contestId;
    }

    public String getContestName() {
        return contestName;
    }

    @Override
    public IDetailPhotosData.DataType getDataType() {
        return IDetailPhotosData.DataType.Local;
    }

    @Override
    public int getPhotoId() {
        return 0;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    /**
     * Delegates to the FileEntity, which resolves and caches the path; fileEntity must be set
     * first, since the no-argument constructor leaves it null.
     */
    @Override
    public String getFilePath(Context context) {
        return fileEntity.getFilePath(context);
    }

    @Override
    public String getId() {
        return uploadId;
    }

    public String getPhotoSourceType() {
        return photoSourceType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Status getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns null at this level; UploadContestEntity overrides it to build a real key.
     */
    @Override
    public String getUploadFileKey(String suffix) {
        return null; // no implementation
    }

    public String getUploadId() {
        return uploadId;
    }

    /**
     * Delegates to the FileEntity, so it has the same precondition that fileEntity is set.
     */
    @Override
    public Uri getUri(){
        return fileEntity.getFileUri();
    }

    public int getVersion() {
        return version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setPhotoSourceType(String photoSourceType) {
        this.photoSourceType = photoSourceType;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Appends uploadId and contestId to Object's default class name and hash text.
        return super.toString() + "[uploadId=" + uploadId + ",contestId=" + contestId + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverUrl);
        dest.writeString(uploadId);
        dest.writeString(contestId);
        dest.writeString(contestName);
        dest.writeString(accessToken);
        dest.writeInt(version);
        // Only the numeric id is stored, and status must be non-null here; the Parcel constructor
        // turns the id back into a constant.
        dest.writeInt(getStatus().id);
        dest.writeString(photoSourceType);
        // Nested as a Parcelable with the same flags; a null fileEntity is written as null and
        // read back as null.
        dest.writeParcelable(fileEntity, flags);
        dest.writeString(tags);
    }

    /**
     * Upload states. id is the number stored in a Parcel, and orderPriority is a rank shared
     * between states: COMPLETION 1, PRE_UPLOAD and UPLOADING 2, ERROR and FILE_ERROR 3.
     */
    public enum Status {
        PRE_UPLOAD(1, 2),   //待上传
        UPLOADING(2, 2),    //上传中
        ERROR(3, 3),        //上传失败
        FILE_ERROR(4, 3),   //文件错误
        COMPLETION(5, 1),   //上传完成
        ;

        private int id;
        private int orderPriority;

        Status(int i, int orderPriority) {
            this.id = i;
            this.orderPriority = orderPriority;
        }

        /**
         * Maps a stored id back to its constant using the same numbers the constants are declared
         * with; any id outside 1 to 5 gives null.
         */
        public static Status intToStatus(int id) {
            Status status = null;
            switch (id) {
                case 1:
                    status = PRE_UPLOAD;
                    break;
                case 2:
                    status = UPLOADING;
                    break;
                case 3:
                    status = ERROR;
                    break;
                case 4:
                    status = FILE_ERROR;
                    break;
                case 5:
                    status = COMPLETION;
                    break;
            }
            return status;
        }

        /**
         * Several states return the same value, so this rank cannot tell those states apart.
         */
        public int getOrderPriority() {
            return orderPriority;
        }
    }
}
