/*
 * Describes one photo upload: its progress Status, its identifiers, the local FileEntity and the
 * descriptive fields sent with it. A new instance starts out waiting, with a random UUID as upload
 * id and version 1. The contest and photo-market subclasses then set the callback URL and supply
 * the storage key through getUploadFileKey, which returns null here. The object is passed around
 * as a Parcelable written and read field by field in one fixed order. It also serves as an upload
 * list item of type 0 and as local photo data whose path and Uri come from the FileEntity.
 */
package com.caldebex.fotor.contest.upload.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.contest.upload.UploadItem;
import com.caldebex.fotor.contest.upload.s3.models.TransferData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;

import java.util.UUID;

public class UploadEntity implements Parcelable, IDetailPhotosData, UploadItem, TransferData {

    /**
     * 上传状态
     */
    public enum Status {
        /**
         * The second value is the order priority: the two completion states get 1, waiting and
         * uploading get 2, and the two failure states get 3.
         */
        PRE_UPLOAD(1, 2),//等待上传
        UPLOADING(2, 2),//上传中
        ERROR(3, 3),//上传失败
        FILE_ERROR(4, 3),//文件出错
        COMPLETION(5, 1),//上传成功
        UPLOAD_COMPLETION(6, 1);//上传已经完成


        /**
         * Read through getOrderPriority. The constant's ordinal, not this value, is what gets
         * parceled.
         */
        private int orderPriority;

        Status(int state, int orderPriority) {
            this.orderPriority = orderPriority;
        }

        public int getOrderPriority() {
            return orderPriority;
        }
    }

    /**
     * May be null; a null status survives parceling as -1.
     */
    private Status status;
    private String errorCode;
    private String serverUrl;//服务器回调地址

    /**
     * Identifier of this upload. getId returns it, and both subclass storage keys use it with the
     * hyphens removed.
     */
    private String uploadId;
    private int contestId;//比赛id
    private String contestName;//比赛名称

    private String accessToken;
    private int version;//版本号默认为1

    private String photoSourceType;//图片类型
    /**
     * Must be set before getFilePath or getUri is called, because both dereference it.
     */
    private FileEntity fileEntity;//本地文件的数据
    private String tags;//TAG
    private boolean sellingRight;//是否允许销售
    private boolean hasCopyright;//是否有版权
    private String nationality;//国家
    private String city;//城市
    private String title;//上传图片标题
    private String describe;//上传图片描述
    private String position;//地点描述
    private String positionDesc;//地址具体信息
    private String modelReleaseIds;//modelReleaseID列表


    private Uri localImageUri;
    private int imageId;
    private String userId;

    /**
     * imageState and source are plain ints given no meaning in this class. Both are parceled, and
     * source is set only through its setter.
     */
    private int imageState = 0;

    private int source;

    /**
     * Starting state: waiting to upload, a fresh random UUID string as the upload id, and version
     * 1.
     */
    public UploadEntity() {
        status = Status.PRE_UPLOAD;
        uploadId = UUID.randomUUID().toString();
        version = 1;
    }

    /**
     * Reads in the exact order writeToParcel writes, with the status index last. A new field must
     * be added at the same position in both methods, otherwise every later value is read into the
     * wrong field.
     */
    protected UploadEntity(Parcel in) {
        errorCode = in.readString();
        serverUrl = in.readString();

        uploadId = in.readString();
        contestId = in.readInt();
        contestName = in.readString();
        accessToken = in.readString();
        version = in.readInt();
        photoSourceType = in.readString();
        // Nested Parcelables need a class loader that can load their class, hence the explicit
        // loaders here and for the Uri below.
        fileEntity = in.readParcelable(FileEntity.class.getClassLoader());
        tags = in.readString();
        sellingRight = in.readByte() != 0;
        hasCopyright = in.readByte() != 0;
        nationality = in.readString();
        city = in.readString();
        title = in.readString();
        describe = in.readString();
        position = in.readString();
        positionDesc = in.readString();
        modelReleaseIds = in.readString();
        localImageUri = in.readParcelable(Uri.class.getClassLoader());
        imageId = in.readInt();
        userId = in.readString();
        imageState = in.readInt();
        source = in.readInt();
        // -1 stands for a null status. Any other value indexes Status.values(), so reordering or
        // removing enum constants changes what stored parcels decode to.
        int statusIndex = in.readInt();
        status = statusIndex == -1 ? null : Status.values()[statusIndex];
    }

    /**
     * Field-by-field copy. Strings and the status are immutable, so sharing them is harmless.
     * fileEntity and localImageUri are the same object references as in the source, so changes
     * made through that FileEntity's setters show up in both.
     */
    public UploadEntity(UploadEntity uploadEntity) {
        this.status = uploadEntity.status;
        this.errorCode = uploadEntity.errorCode;
        this.serverUrl = uploadEntity.serverUrl;
        this.uploadId = uploadEntity.uploadId;
        this.contestId = uploadEntity.contestId;
        this.contestName = uploadEntity.contestName;
        this.accessToken = uploadEntity.accessToken;
        this.version = uploadEntity.version;
        this.photoSourceType = uploadEntity.photoSourceType;
        this.fileEntity = uploadEntity.fileEntity;
        this.tags = uploadEntity.tags;
        this.sellingRight = uploadEntity.sellingRight;
        this.hasCopyright = uploadEntity.hasCopyright;
        this.nationality = uploadEntity.nationality;
        this.city = uploadEntity.city;
        this.title = uploadEntity.title;
        this.describe = uploadEntity.describe;
        this.position = uploadEntity.position;
        this.positionDesc = uploadEntity.positionDesc;
        this.modelReleaseIds = uploadEntity.modelReleaseIds;
        this.localImageUri = uploadEntity.localImageUri;
        this.imageId = uploadEntity.imageId;
        this.imageState = uploadEntity.imageState;
        this.userId = uploadEntity.userId;
    }


    public static final Creator<UploadEntity> CREATOR = new Creator<UploadEntity>() {
        @Override
        public UploadEntity createFromParcel(Parcel in) {
            return new UploadEntity(in);
        }

        @Override
        public UploadEntity[] newArray(int size) {
            return new UploadEntity[size];
        }
    };

    @Override
    public IDetailPhotosData.DataType getDataType() {
        return IDetailPhotosData.DataType.Local;
    }

    /**
     * 设置accessToken密钥
     *
     * @param accessToken
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 设置比赛id
     *
     * @param contestId 比赛id
     */
    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    /**
     * 获取比赛id
     *
     * @return 比赛id
     */
    public int getContestId() {
        return contestId;
    }

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return version;
    }

    /**
     * 设置文件数据对象
     *
     * @param entity 文件数据对象
     */
    public void setFileEntity(FileEntity entity) {
        this.fileEntity = entity;
    }

    /**
     * 获取该上传任务的文件对象
     *
     * @return 文件对象
     */
    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 获取error code
     *
     * @return error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 设置回调服务器地址
     *
     * @param serverUrl 回调服务器地址
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * 获取回调服务器地址
     *
     * @return 回调服务器地址
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * 设置上传状态
     *
     * @param state 状态
     */
    public void setStatus(Status state) {
        this.status = state;
    }

    /**
     * 获取上传状态
     *
     * @return 上传状态
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 设置上传id
     *
     * @param id 上传id
     */
    public void setUploadId(String id) {
        this.uploadId = id;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isSellingRight() {
        return sellingRight;
    }

    public void setSellingRight(boolean sellingRight) {
        this.sellingRight = sellingRight;
    }

    public boolean isHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(boolean hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getModelReleaseIds() {
        return modelReleaseIds;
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

    public String getPhotoSourceType() {
        return photoSourceType;
    }

    public void setPhotoSourceType(String photoSourceType) {
        this.photoSourceType = photoSourceType;
    }

    /**
     * 获取上传id
     *
     * @return 上传id
     */
    public String getUploadId() {
        return uploadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLocalImageUri(Uri localImageUri) {
        this.localImageUri = localImageUri;
    }

    public Uri getLocalImageUri() {
        return localImageUri;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Appends the upload id and contest id to Object's default text, for example
        // ...[uploadId=abc,contestId=7].
        return super.toString() + "[uploadId=" + uploadId + ",contestId=" + contestId + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(serverUrl);
        dest.writeString(uploadId);
        dest.writeInt(contestId);
        dest.writeString(contestName);
        dest.writeString(accessToken);
        dest.writeInt(version);
        dest.writeString(photoSourceType);
        dest.writeParcelable(fileEntity, flags);
        dest.writeString(tags);
        // Booleans go out as single bytes, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(sellingRight ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(hasCopyright ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(nationality);
        dest.writeString(city);
        dest.writeString(title);
        dest.writeString(describe);
        dest.writeString(position);
        dest.writeString(positionDesc);
        dest.writeString(modelReleaseIds);
        dest.writeParcelable(localImageUri, flags);
        dest.writeInt(imageId);
        dest.writeString(userId);
        dest.writeInt(imageState);
        dest.writeInt(source);
        // Written last and as the ordinal, matching the read order; a null status becomes -1.
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        return uploadId;
    }

    @Override
    public int getPhotoId() {
        return 0;
    }

    @Override
    public String getFilePath(Context context) {
        return fileEntity.getFilePath(context);
    }

    @Override
    public Uri getUri() {
        return fileEntity.getFileUri();
    }


    @Override
    public int getItemType() {
        return 0;
    }

    public int getImageState() {
        return imageState;
    }

    public void setImageState(int imageState) {
        this.imageState = imageState;
    }

    /**
     * Returns null in this class. UploadContestEntity and UploadMarketPicEntity override it to
     * build their storage keys.
     */
    public String getUploadFileKey(String extension) {
        return null;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Overwrites only the contest and descriptive fields with the values from copy. Status, error
     * code, upload id, token, version, file, image data, user and source stay as they are, so the
     * upload keeps its identity and progress.
     */
    public void resetUploadEntity(UploadEntity copy) {
        this.contestId = copy.contestId;
        this.contestName = copy.contestName;
        this.tags = copy.tags;
        this.sellingRight = copy.sellingRight;
        this.hasCopyright = copy.hasCopyright;
        this.nationality = copy.nationality;
        this.city = copy.city;
        this.title = copy.title;
        this.describe = copy.describe;
        this.position = copy.position;
        this.positionDesc = copy.positionDesc;
        this.modelReleaseIds = copy.modelReleaseIds;
    }
}
