/*
 * Holds an origin image string, a result image string, AI text and two flags, coinCreate and
 * textToImg, none of which can change after construction. equals, hashCode and toString use all
 * five fields, so wrappers with equal values compare equal and hash alike. It implements
 * Serializable, and coinCreate has no getter, so that flag shows only through equals, hashCode and
 * toString.
 */
package com.caldebex.goart.aigenerator.model.vo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AiImageShareWrapper implements Serializable {
    private final String aiText;
    private final boolean coinCreate;
    private final String originImage;
    private final String resultImage;
    private final boolean textToImg;

    /**
     * The three strings go through Intrinsics.checkNotNullParameter before assignment; hashCode calls hashCode on each of
     * them directly.
     */
    public AiImageShareWrapper(String originImage, String resultImage, String aiText, boolean coinCreate, boolean textToImg) {
        Intrinsics.checkNotNullParameter(originImage, "originImage");
        Intrinsics.checkNotNullParameter(resultImage, "resultImage");
        Intrinsics.checkNotNullParameter(aiText, "aiText");
        this.originImage = originImage;
        this.resultImage = resultImage;
        this.aiText = aiText;
        this.coinCreate = coinCreate;
        this.textToImg = textToImg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof AiImageShareWrapper)) {
            return false;
        }
        AiImageShareWrapper aiImageShareWrapper = (AiImageShareWrapper) obj;
        // Intrinsics.areEqual compares the three strings with equals, and the two booleans are
        // then compared with ==.
        return Intrinsics.areEqual(this.originImage, aiImageShareWrapper.originImage) && Intrinsics.areEqual(this.resultImage, aiImageShareWrapper.resultImage) && Intrinsics.areEqual(this.aiText, aiImageShareWrapper.aiText) && this.coinCreate == aiImageShareWrapper.coinCreate && this.textToImg == aiImageShareWrapper.textToImg;
    }

    public final String getAiText() {
        return this.aiText;
    }

    public final String getOriginImage() {
        return this.originImage;
    }

    public final String getResultImage() {
        return this.resultImage;
    }

    public final boolean getTextToImg() {
        return this.textToImg;
    }

    @Override
    public int hashCode() {
        // Folds fields with multiplier 31 in constructor order, giving h1*31^4 + h2*31^3 + h3*31^2
        // + b1*31 + b2, where int overflow wraps silently. Boolean.hashCode yields 1231 for true
        // and 1237 for false.
        return (((((((this.originImage.hashCode() * 31) + this.resultImage.hashCode()) * 31) + this.aiText.hashCode()) * 31) + Boolean.hashCode(this.coinCreate)) * 31) + Boolean.hashCode(this.textToImg);
    }

    @Override
    public String toString() {
        // Prints fields in constructor order, for example AiImageShareWrapper(originImage=a,
        // resultImage=b, aiText=c, coinCreate=false, textToImg=true).
        return "AiImageShareWrapper(originImage=" + this.originImage + ", resultImage=" + this.resultImage + ", aiText=" + this.aiText + ", coinCreate=" + this.coinCreate + ", textToImg=" + this.textToImg + ')';
    }
}
