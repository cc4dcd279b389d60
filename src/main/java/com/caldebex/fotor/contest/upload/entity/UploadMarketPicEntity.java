/*
 * Upload record for a picture sent to the photo market rather than a contest. It fixes contest id
 * 0 and the album name, points the callback at the photo upload URL, and builds the storage key
 * from the user id.
 */
package com.caldebex.fotor.contest.upload.entity;

import android.text.TextUtils;

import com.caldebex.fotor.request.ApiUrls;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * 上传作品数据的封装类
 */
public class UploadMarketPicEntity extends UploadEntity implements INonProguard {

    /**
     * Contest id used for every market upload in place of a real contest.
     */
    public static final int DEFAULT_CONTEST_ID = 0;
    private static final String UPLOAD_MARKET_PIC_KEY = "photo/";
    private static final String UPLOAD_MARKET_NAME = "fotor_album";

    public UploadMarketPicEntity() {
        super();
        setServerUrl(ApiUrls.getUploadPhotoCallbackUrl());
        setContestId(DEFAULT_CONTEST_ID);
        setContestName(UPLOAD_MARKET_NAME);
        setHasCopyright(true);
    }

    public UploadMarketPicEntity(UploadEntity contestEntity) {
        super();
        setServerUrl(ApiUrls.getUploadPhotoCallbackUrl());
        setContestId(DEFAULT_CONTEST_ID);
        setContestName(UPLOAD_MARKET_NAME);
        setHasCopyright(true);

        setStatus(contestEntity.getStatus());
        setErrorCode(contestEntity.getErrorCode());
        setUploadId(contestEntity.getUploadId());

        setAccessToken(contestEntity.getAccessToken());
        setVersion(contestEntity.getVersion());
        setPhotoSourceType(contestEntity.getPhotoSourceType());
        setFileEntity(contestEntity.getFileEntity());
        setTags(contestEntity.getTags());
        setSellingRight(contestEntity.isSellingRight());
        setHasCopyright(contestEntity.isHasCopyright());
        setNationality(contestEntity.getNationality());
        setCity(contestEntity.getCity());
        setTitle(contestEntity.getTitle());
        setDescribe(contestEntity.getDescribe());
        setPosition(contestEntity.getPosition());
        setPositionDesc(contestEntity.getPositionDesc());
        setModelReleaseIds(contestEntity.getModelReleaseIds());
        setLocalImageUri(contestEntity.getLocalImageUri());
        setImageId(contestEntity.getImageId());
        setImageState(contestEntity.getImageState());
        setUserId(contestEntity.getUserId());
    }


    /**
     * 后台上传key的生成规则：photo/用户id/上传id.扩展名
     *
     * @param extension 文件扩展名 如jpg jpeg等，不带有 （.） 符号
     * @return 返回上传文件key
     */
    @Override
    public String getUploadFileKey(String extension) {
        // 没有用户信息时使用0
        String userID = getUserId();
        // A null or empty user id falls back to 0, giving photo/0/... . Example: user u9, upload
        // id 3f2a-9c1b and extension png give photo/u9/3f2a9c1b.png.
        if (TextUtils.isEmpty(userID)) {
            userID = "0";
        }
        String key = UPLOAD_MARKET_PIC_KEY + userID + "/" + getUploadId().replaceAll("-", "") + "." + extension;
        return key;
    }

}
