// Stand-in for the TradPlus ad SDK (a service not on Maven Central): an ad error, code and message.
package com.tradplus.ads.base.bean;

public class TPAdError {
    /** Code the stand-in reports when there is no ad to give. */
    public static final int NO_FILL = 3;

    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static TPAdError noFill() {
        return new TPAdError(NO_FILL, "no fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "TPAdError{errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
