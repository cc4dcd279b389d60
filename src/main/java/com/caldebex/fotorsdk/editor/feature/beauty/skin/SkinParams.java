/*
 * Parameters for the skin brush tools, extending MosaicParams with a mask bitmap path, a size and
 * an integer strength. The type given at construction picks the script genScript returns: a
 * blur-and-blend smoothing chain, a blur, noise and curve chain for wrinkles, or a single teeth
 * whitening step. Each of the three uses the strength as its final amount, and any other type
 * yields an empty script.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.MosaicParams;
import kotlin.jvm.internal.Intrinsics;

public final class SkinParams extends MosaicParams {
    private String maskBitmapPath;
    private final BaseParams.ParamsType type;
    private int size;
    private int strengthInt;

    public SkinParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
        Intrinsics.checkNotNullParameter(paramsType, "type");
        // The type is kept in its own final field as well as passed to the parent, and genScript
        // switches on this copy.
        this.type = paramsType;
        this.maskBitmapPath = "";
    }

    @Override
    public String genScript() {
        String script;
        switch (this.type) {
            case BEAUTY_SKIN:
                // With strengthInt 60, the chain ends in "blend layer op opacity 60;". The
                // strength sets the opacity of the final blend.
                script = "layer op start;layer src start;layer tmp start;blurSharpen amount -100 radius 0.14;layer tmp swap;blend layer tmp difference 100;basicAdjust colorMatf 1 0 0 0 0 1 0 0 0 0 1 0 0.76245 1.5045 0.2907 0;layer tmp swap;blend layer src opacity layer tmp;layer tmp end;layer src end;layer op swap;blend layer op opacity "
                        + this.strengthInt + ";";
                break;
            case BEAUTY_WRINKLE:
                script = "layer op start;layer tmp start;blurSharpen amount -100  radius 0.065;layer tmp swap;curve mixColor opacity 0 0 0 255 100;basicAdjust noise 0.9 0.4;curve graph rgb point 0 0 point 12 12;blend layer tmp screen 100;layer tmp end;layer op swap;blend layer op opacity "
                        + this.strengthInt + ";";
                break;
            case BEAUTY_TOOTH:
                // For example, strengthInt 90 gives "basicAdjust teethWhiten 90;".
                script = "basicAdjust teethWhiten " + this.strengthInt + ";";
                break;
            default:
                script = "";
                break;
        }
        return script;
    }

    public final String getMaskBitmapPath() {
        return this.maskBitmapPath;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getStrengthInt() {
        return this.strengthInt;
    }

    public final BaseParams.ParamsType getType() {
        return this.type;
    }

    @Override
    public void parseFromJsonStr(String str) {
        super.parseFromJsonStr(str);
    }

    public final void setMaskBitmapPath(String str) {
        this.maskBitmapPath = str;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    /**
     * Writes the same field as setSize, just as setStrengthProgress and setStrengthInt share
     * strengthInt. Values are stored without range checks.
     */
    public final void setSizeProgress(int i) {
        this.size = i;
    }

    public final void setStrengthInt(int i) {
        this.strengthInt = i;
    }

    public final void setStrengthProgress(int i) {
        this.strengthInt = i;
    }

    @Override
    public String toJsonStr() {
        String json = super.toJsonStr();
        // Throws NullPointerException if the parent returns null.
        Intrinsics.checkNotNullExpressionValue(json, "toJsonStr(...)");
        return json;
    }
}
