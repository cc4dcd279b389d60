package com.caldebex.fotorsdk.editor.filter.params;

import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverSaveParams;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

/**
 * The background remover's step as the editor and the batch remover hand it on: the save params
 * (target and background matrices, preview sizes, person mask, contour, crop) plus the chosen
 * background item and its id.
 */
public class BackgroundRemoverParams extends BackgroundRemoverSaveParams {
    // The chosen background's unique id ("" for the original background) and a plain colour
    // background are CommunityParams' temp and color (setTemp/getTemp, setColor).
    private DoubleExposurePackInfo.DoubleExposureInfo artInfo;

    public DoubleExposurePackInfo.DoubleExposureInfo getArtInfo() {
        return artInfo;
    }

    public void setArtInfo(DoubleExposurePackInfo.DoubleExposureInfo artInfo) {
        this.artInfo = artInfo;
    }
}
