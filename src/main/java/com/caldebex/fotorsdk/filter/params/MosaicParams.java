/*
 * Mutable holder for one mosaic edit. Every field is set and read through plain accessors, and
 * this class adds no script or copy logic of its own.
 */
package com.caldebex.fotorsdk.filter.params;

import android.net.Uri;

import com.caldebex.fotorsdk.entity.MosaicPath;

import java.util.ArrayList;
import java.util.List;

/**
 * A mosaic edit: the brush paths drawn on a mask of maskWidth x maskHeight, the mosaic cell size,
 * the brush mode (smudge or texture) and, for a texture, its uri and pack id (-1 for none).
 */
public class MosaicParams extends BaseParams {

    /**
     * Starts as an empty list. The setter stores the given list object itself, so the caller and
     * this object share it.
     */
    private List<MosaicPath> mosaicPathList = new ArrayList<>();
    private float mosaicRectNum;
    /**
     * Mask size in pixels that the brush paths are drawn on; both stay 0 until set.
     */
    private int maskWidth;
    private int maskHeight;
    private int selectMosaicModel;
    private Uri textureUri;
    private long packID = -1;

    public MosaicParams() {
        this(ParamsType.MOSAIC);
    }

    /**
     * Lets the same fields be used under another ParamsType; the no-argument form uses MOSAIC.
     */
    public MosaicParams(ParamsType paramsType) {
        super(paramsType);
    }

    public List<MosaicPath> getMosaicPathList() {
        return mosaicPathList;
    }

    public void setMosaicPathList(List<MosaicPath> mosaicPathList) {
        this.mosaicPathList = mosaicPathList;
    }

    public float getMosaicRectNum() {
        return mosaicRectNum;
    }

    public void setMosaicRectNum(float mosaicRectNum) {
        this.mosaicRectNum = mosaicRectNum;
    }

    public int getMaskWidth() {
        return maskWidth;
    }

    public void setMaskWidth(int maskWidth) {
        this.maskWidth = maskWidth;
    }

    public int getMaskHeight() {
        return maskHeight;
    }

    public void setMaskHeight(int maskHeight) {
        this.maskHeight = maskHeight;
    }

    public int getSelectMosaicModel() {
        return selectMosaicModel;
    }

    public void setSelectMosaicModel(int selectMosaicModel) {
        this.selectMosaicModel = selectMosaicModel;
    }

    public Uri getTextureUri() {
        return textureUri;
    }

    public void setTextureUri(Uri textureUri) {
        this.textureUri = textureUri;
    }

    public long getPackID() {
        return packID;
    }

    public void setPackID(long packID) {
        this.packID = packID;
    }
}
