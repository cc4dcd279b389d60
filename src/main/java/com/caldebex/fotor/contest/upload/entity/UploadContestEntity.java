/*
 * Upload record for a contest entry. It points the callback address at the contest upload URL and
 * builds the storage key under a public prefix, grouped by contest id.
 */
package com.caldebex.fotor.contest.upload.entity;

import com.caldebex.fotor.request.ApiUrls;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * 上传比赛数据实体对象
 */
public class UploadContestEntity extends UploadEntity implements INonProguard {

    private static final String UPLOAD_CONTENT_KEY = "public/";

    public UploadContestEntity() {
        super();
        setServerUrl(ApiUrls.getUploadCallbackUrl());
    }

    /**
     * Builds a contest entry from any UploadEntity, keeping its upload id and status so the same
     * upload keeps its identity. The file entity and the local Uri are shared references, not
     * copies.
     */
    public UploadContestEntity(UploadEntity contestEntity) {
        super();
        setServerUrl(ApiUrls.getUploadCallbackUrl());

        setStatus(contestEntity.getStatus());
        setErrorCode(contestEntity.getErrorCode());
        setUploadId(contestEntity.getUploadId());
        setContestId(contestEntity.getContestId());
        setContestName(contestEntity.getContestName());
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


    @Override
    public String getUploadFileKey(String extension) {
        // Example: contest 42, upload id 3f2a-9c1b and extension jpg give public/42/3f2a9c1b.jpg.
        // The upload id must be non-null, or replaceAll throws.
        return UPLOAD_CONTENT_KEY + getContestId() + "/" + getUploadId().replaceAll("-", "") + "." + extension;
    }
}
