/*
 * Gathers a face swap submission: a device id, a source face image string, a list of target images
 * and a deductCredit flag. Each target is an Item holding a URL with a width and height. All
 * fields are mutable, and only deductCredit and the Item URL have non-null starting values.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class FceSwapSubmitBean implements INonProguard {
    private String deviceId;
    private List<Item> targetImgList;
    private String sourceFaceImg;
    /**
     * deductCredit starts true, so a new bean has it on unless setDeductCredit(false) is called.
     */
    private boolean deductCredit = true;

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getSourceFaceImg() {
        return this.sourceFaceImg;
    }

    public final void setSourceFaceImg(String sourceFaceImg) {
        this.sourceFaceImg = sourceFaceImg;
    }

    public final List<Item> getTargetImgList() {
        return this.targetImgList;
    }

    public final void setTargetImgList(List<Item> targetImgList) {
        this.targetImgList = targetImgList;
    }

    public final boolean getDeductCredit() {
        return this.deductCredit;
    }

    public final void setDeductCredit(boolean deductCredit) {
        this.deductCredit = deductCredit;
    }

    /**
     * Item is an inner, non-static class, so it can only be created through an existing
     * FceSwapSubmitBean, as in bean.new Item().
     */
    public final class Item implements INonProguard {
        private int height;
        private String url;
        private int width;

        public Item() {
            // The URL starts as the empty string rather than null, while width and height start at
            // 0.
            String empty = "";
            this.url = empty;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final int getWidth() {
            return this.width;
        }

        public final void setWidth(int width) {
            this.width = width;
        }

        public final int getHeight() {
            return this.height;
        }

        public final void setHeight(int height) {
            this.height = height;
        }
    }
}
