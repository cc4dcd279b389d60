/*
 * Installs a BlurFilter as this GlProgram's filter; applyValue makes programId the current GLES20
 * program before passing the value to that filter.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class FilterRenderer extends GlProgram {

    @Override
    protected void createFilter() {
        filter = new BlurFilter();
    }

    public void applyValue(float r) {
        GLES20.glUseProgram(programId);
        BlurFilter burFilter = (BlurFilter) filter;
        burFilter.setValue(r);
    }
}
