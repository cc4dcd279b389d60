/*
 * Stores a rotation degree and two flip flags for a ROTATE edit. Only these three Expose fields go
 * through Gson, so a JSON round trip leaves the base params untouched.
 */
package com.caldebex.fotorsdk.filter.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * Rotation degree and vertical and horizontal flip flags of a ROTATE edit, stored as JSON.
 */
public class RotateParams extends BaseParams {

    /**
     * The degree is stored as given; nothing here wraps it into 0..359, so 450 stays 450.
     */
    @Expose
    private int mDegree = 0;
    @Expose
    private boolean mIsFlipV = false;
    @Expose
    private boolean mIsFlipH = false;

    public RotateParams() {
        super(ParamsType.ROTATE);
    }

    public void setDegree(int degree) {
        mDegree = degree;
    }

    public void setIsFlipV(boolean isFlip) {
        mIsFlipV = isFlip;
    }

    public void setIsFlipH(boolean isFlip) {
        mIsFlipH = isFlip;
    }

    public int getDegree() {
        return mDegree;
    }

    public boolean isFlipH() {
        return mIsFlipH;
    }

    public boolean isFlipV() {
        return mIsFlipV;
    }

    @Override
    public BaseParams deepCopy() {
        // The copy carries the png flag and aspect ratio, plus all three rotate values.
        RotateParams copy = new RotateParams();
        copy.setPng(isPng());
        copy.setAspectRatio(getAspectRatio());
        copy.mDegree = mDegree;
        copy.mIsFlipH = mIsFlipH;
        copy.mIsFlipV = mIsFlipV;
        return copy;
    }

    @Override
    public String toJsonStr() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public void parseFromJsonStr(String str) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Gson builds a temporary instance, then its three values are copied onto this object;
        // missing keys keep the defaults 0 and false.
        RotateParams params = gson.fromJson(str, getClass());
        mDegree = params.mDegree;
        mIsFlipH = params.mIsFlipH;
        mIsFlipV = params.mIsFlipV;
    }
}
