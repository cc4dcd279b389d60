/*
 * Holds a request's status code, retry count and settings on top of a BaseResult built with false
 * and the result text. It keeps a new RequestSettings built from the given settings rather than
 * the caller's instance.
 */
package com.tradplus.ads;

public class RequestResult extends BaseResult {
    private int code;
    private int retries;

    private RequestSettings settings;

    public RequestResult(int code, int retries, RequestSettings settings, String result) {
        super(false, result);
        this.code = code;
        this.retries = retries;
        this.settings = new RequestSettings(settings);
    }

    public RequestSettings getSettings() {
        return settings;
    }

    public int getCode() {
        return code;
    }

    public int getRetries() {
        return retries;
    }
}
