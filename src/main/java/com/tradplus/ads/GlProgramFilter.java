/*
 * Filter program whose params are ShaderParams; each setter first makes this program current with
 * glUseProgram, because GL applies uniform updates to the program in use.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class GlProgramFilter extends GlProgram {

    @Override
    protected void createParams() {
        params = new ShaderParams();
    }

    public void setAmount(float amount) {
        GLES20.glUseProgram(program);
        ((ShaderParams) params).setAmountUniform(amount);
    }

    public void setMode(int amode) {
        GLES20.glUseProgram(program);
        ((ShaderParams) params).setModeUniform(amode);
    }
}
