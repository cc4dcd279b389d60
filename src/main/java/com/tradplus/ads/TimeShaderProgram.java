/*
 * A GL program with TimeUniforms; setProgress makes the program current first, because uniform
 * writes go to the current program.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class TimeShaderProgram extends GlProgram{
    @Override
    protected void initHandles() {
        uniforms = new TimeUniforms();
    }

    public void setProgress(float progress) {
        GLES20.glUseProgram(programHandle);
        ((TimeUniforms) uniforms).setProgress(progress);
    }
}
