/*
 * GL filter whose progress setter makes this program current before handing the value to its
 * ShaderFilterProgram.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class ProgressShaderFilter extends GlProgram {

    @Override
    protected void createProgram() {
        program = new ShaderFilterProgram();
    }

    public void setProgress(float progress) {
        GLES20.glUseProgram(programId);
        ((ShaderFilterProgram) program).applyProgress(progress);
    }
}
