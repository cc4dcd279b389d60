/*
 * GlProgram subclass whose initFilter installs a TwoValueFilter. Each setter first binds programId
 * with glUseProgram and then forwards its float to the cast filter, so it needs a current GL
 * context on the calling thread and initFilter already run.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class ShaderHolderRenderer extends GlProgram {
    public void setProgressFirst(float value) {
        GLES20.glUseProgram(this.programId);
        TwoValueFilter shader = (TwoValueFilter) filter;
        shader.setFirstValue(value);
    }

    public void setProgressSecond(float value) {
        GLES20.glUseProgram(this.programId);
        TwoValueFilter shader = (TwoValueFilter) filter;
        shader.setSecondValue(value);
    }


    @Override
    protected void initFilter() {
        filter = new TwoValueFilter();
    }

}
