/*
 * An exception that carries an integer code with its message: the message-only constructor leaves
 * the code at -919, and the two-argument constructor replaces it.
 */
package com.caldebex.fotorsdk.editor.feature.aiskin;

public class AiSkinException extends Exception {
    private int code;

    public AiSkinException(String detailMessage) {
        super(detailMessage);
        this.code = -919;
    }

    public AiSkinException(int code, String msg) {
        super(msg);
        this.code = -919;
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
