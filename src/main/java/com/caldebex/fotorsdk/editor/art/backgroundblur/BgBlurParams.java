/*
 * Parameter holder for the background blur effect, typed BACKGROUND_BLUR in its base class,
 * carrying a blur ratio, a focus flag and a person bitmap. The focus flag also drives the
 * base-class hooks: it answers isFocusFeture and asks for a white background, while a black
 * background is never requested.
 */
package com.caldebex.fotorsdk.editor.art.backgroundblur;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public final class BgBlurParams extends CommunityParams {
    private float blurRatio;
    private boolean isFocus;
    private Bitmap personBitmap;

    public BgBlurParams() {
        super(BaseParams.ParamsType.BACKGROUND_BLUR);
    }

    public final float getBlurRatio() {
        return this.blurRatio;
    }

    public final Bitmap getPersonBitmap() {
        return this.personBitmap;
    }

    @Override
    public boolean isFocusFeture() {
        return this.isFocus;
    }

    public final boolean isFocus() {
        return this.isFocus;
    }

    @Override
    public boolean needDrawBlackBackground() {
        return false;
    }

    @Override
    public boolean needDrawWhiteBackground() {
        return this.isFocus;
    }

    public final void setBlurRatio(float blurRatio) {
        this.blurRatio = blurRatio;
    }

    /**
     * Also switches needDrawWhiteBackground and isFocusFeture, since both read this flag.
     */
    public final void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public final void setPersonBitmap(Bitmap bitmap) {
        this.personBitmap = bitmap;
    }
}
