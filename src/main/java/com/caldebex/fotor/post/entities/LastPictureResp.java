package com.caldebex.fotor.post.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/**
 * A page of the latest photos; nextId is the cursor of the next page, 0 or less at the end.
 */
public class LastPictureResp extends BaseModel implements INonProguard {
    private LastPictureData data;

    public LastPictureData getData() {
        return data;
    }

    public static class LastPictureData implements INonProguard {
        private int nextId;
        private List<ContestPhotoData> data;

        public int getNextId() {
            return nextId;
        }

        public List<ContestPhotoData> getData() {
            return data;
        }
    }
}
