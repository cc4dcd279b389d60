/*
 * A GlProgram whose shader parameters are ColorShaderParams, with setters for color and alpha on
 * them.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class ShaderProgram2 extends GlProgram {
    @Override
    protected void createShaderParams() {
        shaderParams = new ColorShaderParams();
    }

    public void setColor(float r, float g, float b) {
        // This binds the program first, because GLES20 uniform updates only affect the program
        // currently in use.
        GLES20.glUseProgram(programId);
        ((ColorShaderParams) shaderParams).setColor(r, g, b);
    }

    public void setAlpha(float a) {
        GLES20.glUseProgram(this.programId);
        ((ColorShaderParams) shaderParams).setAlpha(a);
    }
}
