/*
 * Uses a TimeShaderProgram2 as the program's shader; setTime activates programId before handing
 * the time on.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class ShaderRenderer extends GlProgram{

    @Override
    protected void createShader() {
        shader =  new TimeShaderProgram2();
    }

    public void setTime(float time){
        GLES20.glUseProgram(programId);
        ((TimeShaderProgram2)shader).setTime(time);
    }
}
