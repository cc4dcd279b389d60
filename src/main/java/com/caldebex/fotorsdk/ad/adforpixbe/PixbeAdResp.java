/*
 * Response model for the diversion ad request: a list of ad entries, each with an id, image URI,
 * target URI and type code. The three selectors scan the list by a PixbeAdType code. The edit and
 * publish selectors return the first match, while the missions selector collects every match in
 * list order. A null list gives null from the single selectors and an empty list from the missions
 * selector.
 */
package com.caldebex.fotorsdk.ad.adforpixbe;

import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdConstants.PixbeAdType;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;
import java.util.List;

public class PixbeAdResp extends BaseModel implements INonProguard {

    /**
     * Null until assigned; each selector checks for that before scanning.
     */
    private List<PixbeAdInfo> data;


    public List<PixbeAdInfo> getData() {
        return data;
    }

    public PixbeAdInfo getEditAd(){
        if (data == null) {
            return null;
        }
        for (PixbeAdInfo adInfo : data) {
            // If several entries have the edit type, only the first in the list is returned.
            if (adInfo.getType() == PixbeAdType.AD_TYPE_SPLASH_EDIT) {
                return adInfo;
            }
        }
        return null;
    }

    public List<PixbeAdInfo> getMissionsAd(){
        if (data == null) {
            return new ArrayList<>();
        }
        // A fresh list is built on each call, so changes to it do not reach data.
        List<PixbeAdInfo> adInfoList = new ArrayList<>();
        for (PixbeAdInfo adInfo : data) {
            if (adInfo.getType() == PixbeAdType.AD_TYPE_MISSIONS) {
                adInfoList.add(adInfo);
            }
        }
        return adInfoList;
    }

    public PixbeAdInfo getPublishAd(){
        if (data == null) {
            return null;
        }
        for (PixbeAdInfo adInfo : data) {
            if (adInfo.getType() == PixbeAdType.AD_TYPE_SPLASH_PUBLISH) {
                return adInfo;
            }
        }
        return null;
    }

    public void setData(List<PixbeAdInfo> data) {
        this.data = data;
    }

    public static class PixbeAdInfo implements INonProguard {
        private int id;
        /**
         * Stored as imgUri but exposed through getImageUri and setImageUri.
         */
        private String imgUri;
        private String targetUri;
        private int type;

        public int getId() {
            return id;
        }

        public String getImageUri() {
            return imgUri;
        }

        public String getTargetUri() {
            return targetUri;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUri(String imgUri) {
            this.imgUri = imgUri;
        }

        public void setTargetUri(String targetUri) {
            this.targetUri = targetUri;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
