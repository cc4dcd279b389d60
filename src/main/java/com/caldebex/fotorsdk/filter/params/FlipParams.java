/*
 * Holds a rotation degree and vertical and horizontal flip flags under the FLIP params type, and
 * converts them to and from JSON with Gson, using only the exposed fields.
 */
package com.caldebex.fotorsdk.filter.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class FlipParams extends BaseParams {

    @Expose
    private int mDegree = 0;
    @Expose
    private boolean mIsFlipV = false;
    @Expose
    private boolean mIsFlipH = false;

    public FlipParams() {
        super(ParamsType.FLIP);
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
    public String toJsonStr() {
        // Only @Expose fields are written, keyed by their Java field names such as mDegree.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public void parseFromJsonStr(String str) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Gson builds a new instance, so any field missing from the JSON arrives as 0 or false and
        // then overwrites this object's current value.
        FlipParams params = gson.fromJson(str, getClass());
        mDegree = params.mDegree;
        mIsFlipH = params.mIsFlipH;
        mIsFlipV = params.mIsFlipV;

    }
}
