/*
 * Request body for an extender job, written to JSON field by field. Every field starts with a
 * value except metadata and method, which stay null until set. Gson by default leaves null fields
 * out of its output. The counts and sizes start at 1, upscalingResize at 2, and customAppName at a
 * fixed app label. No setter checks its input, so null strings and any numbers pass straight into
 * the request.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AIExtenderSubmitBean implements INonProguard {
    private String originalImageUrl = "";
    private String seriesId = "";
    /**
     * version, pictureNums and the original dimensions default to 1, so a request whose size was
     * never set still sends positive values and not zero.
     */
    private int version = 1;
    private int pictureNums = 1;
    private int originalWidth = 1;
    private int originalHeight = 1;
    private int upscalingResize = 2;
    private String pictureName = "";
    private MetaData metadata;
    private String method;
    /**
     * Preset label; a caller only needs setCustomAppName to send a different one.
     */
    private String customAppName = "fotorApp-aiExtender";

    public final String getCustomAppName() {
        return this.customAppName;
    }

    public final MetaData getMetadata() {
        return this.metadata;
    }

    public final String getMethod() {
        return this.method;
    }

    public final int getOriginalHeight() {
        return this.originalHeight;
    }

    public final String getOriginalImageUrl() {
        return this.originalImageUrl;
    }

    public final int getOriginalWidth() {
        return this.originalWidth;
    }

    public final String getPictureName() {
        return this.pictureName;
    }

    public final int getPictureNums() {
        return this.pictureNums;
    }

    public final String getSeriesId() {
        return this.seriesId;
    }

    public final int getUpscalingResize() {
        return this.upscalingResize;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setCustomAppName(String customAppName) {
        this.customAppName = customAppName;
    }

    public final void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public final void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public final void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public final void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public final void setPictureNums(int pictureNums) {
        this.pictureNums = pictureNums;
    }

    public final void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public final void setUpscalingResize(int upscalingResize) {
        this.upscalingResize = upscalingResize;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Nested object sent under metadata; its only content is the targetTransform float array.
     */
    public static final class MetaData implements INonProguard {
        /**
         * Null until set; the setter stores the caller's array as is, so later edits to that array
         * show up in the request.
         */
        private float[] targetTransform;

        public final float[] getTargetTransform() {
            return this.targetTransform;
        }

        public final void setTargetTransform(float[] targetTransform) {
            this.targetTransform = targetTransform;
        }
    }
}
