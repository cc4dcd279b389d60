/*
 * List entry that carries only a server photo id and reports the Server data type. The id is
 * public and can be changed after construction.
 */
package com.caldebex.fotor.contest.detail.data;

import com.caldebex.fotor.contest.utils.IDetailPhotosData;

/**
 * 来自服务器的图片数据，仅包含photoId
 */
public class ServerPhotoData implements IDetailPhotosData {

    public int photoId;

    public ServerPhotoData(int photoId) {
        this.photoId = photoId;
    }

    @Override
    public DataType getDataType() {
        return DataType.Server;
    }

    @Override
    public int getPhotoId() {
        return photoId;
    }

}
