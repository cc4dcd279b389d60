/*
 * An unchecked exception that carries a server result code, a detail message, optional raw
 * response data and the request URL. getCode and getDetailMessage turn null into "". The
 * single-argument constructor leaves the code null.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;

public class ApiException extends RuntimeException {
    private String code;
    private String detailMessage;
    private String httpUrl;
    private String data;
    /**
     * This field is public, and no constructor here sets it, so callers assign it directly.
     */
    public ApiLimitNextAction action;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String code, String detailMessage) {
        super(detailMessage);
        this.code = code;
        this.detailMessage = detailMessage;
    }

    public ApiException(String code, String detailMessage, String data) {
        super(detailMessage);
        this.code = code;
        this.detailMessage = detailMessage;
        this.data = data;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getData() {
        return data;
    }

    public String getDetailMessage() {
        return detailMessage == null ? "" : detailMessage;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    /**
     * Passes the raw code, which can be null after the single-argument constructor, rather than
     * the "" that getCode returns.
     */
    public boolean isInValidToken() {
        return ResponseCodes.isLoginExpired(this.code);
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
