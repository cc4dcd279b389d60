/*
 * GL program whose shader is a FloatUniformShader. Each setter first makes this program current
 * with glUseProgram and then sets the alpha, saturation or hue uniform. Uniform updates apply to
 * the current program, on a thread that has a GL context.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class FloatUniformProgram extends GlProgram{
    @Override
    protected void createProgramImpl() {
        shader = new FloatUniformShader();
    }

    public void setAlpha(float alpha) {
        GLES20.glUseProgram(programHandle);
        ((FloatUniformShader) shader).setAlpha(alpha);
    }

    public void setSaturation(float saturation) {
        GLES20.glUseProgram(programHandle);
        ((FloatUniformShader) shader).setSaturation(saturation);
    }

    public void setHue(float hue) {
        GLES20.glUseProgram(programHandle);
        ((FloatUniformShader) shader).setHue(hue);
    }
}
