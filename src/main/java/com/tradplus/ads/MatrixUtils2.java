package com.tradplus.ads;

import android.graphics.Matrix;

/** Reads the translation and the scale out of a matrix that only scales and moves. */
public final class MatrixUtils2 {

    private MatrixUtils2() {
    }

    public static float[] getTranslation(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }
}
