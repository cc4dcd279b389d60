/*
 * Request body holding an image URL, background id, series id, size, prompt text, picture name and
 * three float arrays, plus a watermark removal flag and the again flag. Every field starts
 * non-null: the arrays start empty, width and height at 1, useChannel at vip and cutoutAction at a
 * fixed action name. Only the useChannel setter and the three array setters reject null, so the
 * other strings can still be set to null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

public final class AiBackgroundSubmitBean implements INonProguard {
    private String useChannel = "vip";
    private int pictureNums = 1;
    private String customAppName = "";
    private String originalImageUrl="";
    private String backGroundId = "";
    private String seriesId = "";
    private int width = 1;
    private int height = 1;
    private String inputText = "";
    private String pictureName = "";
    private String cutoutAction = "SegmentCommonImage";
    /**
     * Gson names the JSON key after the field, so it is isWaterRemoved, while the accessors are
     * isWaterRemoved and setWaterRemoved.
     */
    private boolean isWaterRemoved;
    /**
     * Starting the arrays empty rather than null means the request carries an empty array when no
     * transform was set.
     */
    private float[] sourceTransform = new float[0];
    private float[] bgTransform = new float[0];
    private float[] canvasSizes = new float[0];
    private boolean again;

    public final boolean getAgain() {
        return again;
    }

    public final String getBackGroundId() {
        return this.backGroundId;
    }

    public final float[] getBgTransform() {
        // The array getters return the stored arrays themselves, so editing a returned array
        // changes what this bean sends.
        return this.bgTransform;
    }

    public final float[] getCanvasSizes() {
        return this.canvasSizes;
    }

    public final String getCustomAppName() {
        return this.customAppName;
    }

    public final String getCutoutAction() {
        return this.cutoutAction;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getInputText() {
        return this.inputText;
    }

    public final String getOriginalImageUrl() {
        return this.originalImageUrl;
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

    public final float[] getSourceTransform() {
        return this.sourceTransform;
    }

    public final String getUseChannel() {
        return this.useChannel;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean isWaterRemoved() {
        return this.isWaterRemoved;
    }

    public final void setAgain(boolean again) {
        this.again = again;
    }

    public final void setBackGroundId(String backGroundId) {
        this.backGroundId = backGroundId;
    }

    public final void setBgTransform(float[] bgTransform) {
        // Rejecting null keeps the non-null state the empty-array defaults start with; pass an
        // empty array to clear the value.
        Intrinsics.checkNotNullParameter(bgTransform, "<set-?>");
        this.bgTransform = bgTransform;
    }

    public final void setCanvasSizes(float[] canvasSizes) {
        Intrinsics.checkNotNullParameter(canvasSizes, "<set-?>");
        this.canvasSizes = canvasSizes;
    }

    public final void setCustomAppName(String customAppName) {
        this.customAppName = customAppName;
    }

    public final void setCutoutAction(String cutoutAction) {
        this.cutoutAction = cutoutAction;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public final void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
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

    public final void setSourceTransform(float[] sourceTransform) {
        Intrinsics.checkNotNullParameter(sourceTransform, "<set-?>");
        this.sourceTransform = sourceTransform;
    }

    public final void setUseChannel(String useChannel) {
        // The only string setter here that rejects null.
        Intrinsics.checkNotNullParameter(useChannel, "<set-?>");
        this.useChannel = useChannel;
    }

    public final void setWaterRemoved(boolean isWaterRemoved) {
        this.isWaterRemoved = isWaterRemoved;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
