/*
 * A GL program whose uniforms are VectorUniforms, created in initHandles; each setter makes this
 * program current with glUseProgram before writing color, offset or level, because uniform writes
 * apply to whichever program is current.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class VectorShaderProgram extends GlProgram{
    @Override
    protected void initHandles() {
        uniforms = new VectorUniforms();
    }

    public void setColor(float r, float g, float b, float alpha) {
        GLES20.glUseProgram(programHandle);
        ((VectorUniforms) uniforms).setColor(r, g, b, alpha);
    }

    public void setOffset(float x, float y) {
        GLES20.glUseProgram(programHandle);
        ((VectorUniforms) uniforms).setOffset(x, y);
    }

    public void setLevel(float level) {
        GLES20.glUseProgram(programHandle);
        ((VectorUniforms) uniforms).setLevel(level);
    }
}
