/*
 * Stores the settings of a cut-out composition as strings and makes them Parcelable: a person
 * image URI, a background colour or URI, a rectangle, a 3x3 matrix and a canvas size. setMatrix,
 * setRect and setCanvasSize turn typed values into comma-separated text, and the matching getters
 * parse it back. Unparseable numbers come back as zero. writeToParcel and the Parcel constructor
 * move the six strings in one fixed order.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

public class CutParameters implements Parcelable {
    public static final Parcelable.Creator<CutParameters> CREATOR = new Parcelable.Creator<CutParameters>() {
        @Override
        public CutParameters createFromParcel(Parcel parcel) {
            return new CutParameters(parcel);
        }

        @Override
        public CutParameters[] newArray(int i) {
            return new CutParameters[i];
        }
    };
    private String backgroundColor;
    private String backgroundUri;
    private String canvasSizeStr;
    private String matrixString;
    private String personUri;
    private String rectString;

    @Override
    public int describeContents() {
        return 0;
    }

    public CutParameters() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them. Changing one order without the
     * other would put values into the wrong fields.
     */
    protected CutParameters(Parcel parcel) {
        this.backgroundColor = parcel.readString();
        this.personUri = parcel.readString();
        this.backgroundUri = parcel.readString();
        this.rectString = parcel.readString();
        this.matrixString = parcel.readString();
        this.canvasSizeStr = parcel.readString();
    }

    /**
     * Returns 0 for text that is not an integer, including null, after printing the stack trace,
     * so a bad part quietly becomes 0.
     */
    private int safeParseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private float safeParseFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    public String getPersonUri() {
        return this.personUri;
    }

    public void setPersonUri(String personUri) {
        this.personUri = personUri;
    }

    public String getBackgroundUri() {
        return this.backgroundUri;
    }

    public void setBackgroundUri(String backgroundUri) {
        this.backgroundUri = backgroundUri;
    }

    public String getMatrixString() {
        return this.matrixString;
    }

    public void setMatrixString(String matrixString) {
        this.matrixString = matrixString;
    }

    /**
     * Needs a non-null matrix string. With fewer than nine comma-separated parts it returns null,
     * and parts after the ninth are ignored.
     */
    public Matrix getMatrix() {
        float[] values = new float[9];
        String[] split = getMatrixString().split(",");
        if (split.length < 9) {
            return null;
        }
        for (int i = 0; i < 9; i++) {
            values[i] = safeParseFloat(split[i]);
        }
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            // Keeps three decimals by truncating toward zero: 1.23456 becomes 1234 and then 1.234,
            // and -0.0019 becomes -1 and then -0.001.
            sb.append(((int) (values[i] * 1000.0f)) / 1000.0f);
            sb.append(",");
        }
        // Removes the trailing comma left by the loop, leaving nine values separated by eight
        // commas.
        sb.deleteCharAt(sb.length() - 1);
        setMatrixString(sb.toString());
        LogUtils.d(sb.toString());
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Rect getRect() {
        Rect rect = new Rect();
        String[] split = this.rectString.split(",");
        // rectString must be non-null. Any count other than exactly four parts leaves the
        // rectangle at all zeros.
        if (split.length == 4) {
            rect.left = safeParseInt(split[0]);
            rect.top = safeParseInt(split[1]);
            rect.right = safeParseInt(split[2]);
            rect.bottom = safeParseInt(split[3]);
        }
        return rect;
    }

    public String getRectString() {
        return this.rectString;
    }

    public void setRect(Rect rect) {
        setRectString(rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom);
    }

    public void setRectString(String rectString) {
        this.rectString = rectString;
    }

    public String getCanvasSizeStr() {
        return this.canvasSizeStr;
    }

    public void setCanvasSizeStr(String canvasSizeStr) {
        this.canvasSizeStr = canvasSizeStr;
    }

    /**
     * Parses the text written by setCanvasSize into a two-slot array in order. A missing or
     * unparseable part stays 0.
     */
    public int[] getCanvasSize() {
        int[] size = new int[2];
        String[] split = getCanvasSizeStr().split(",");
        for (int i = 0; i < split.length; i++) {
            size[i] = safeParseInt(split[i]);
        }
        return size;
    }

    public void setCanvasSize(int[] size) {
        String sizeStr = size[0] + "," + size[1];
        setCanvasSizeStr(sizeStr);
        LogUtils.d(sizeStr);
    }

    public boolean isPng() {
        // True only when the background colour and background URI are both empty and a person URI
        // is present.
        return StringUtils.isEmpty(getBackgroundColor()) && StringUtils.isEmpty(getBackgroundUri()) && !StringUtils.isEmpty(getPersonUri());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the read order in the Parcel constructor.
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.personUri);
        parcel.writeString(this.backgroundUri);
        parcel.writeString(this.rectString);
        parcel.writeString(this.matrixString);
        parcel.writeString(this.canvasSizeStr);
    }
}
