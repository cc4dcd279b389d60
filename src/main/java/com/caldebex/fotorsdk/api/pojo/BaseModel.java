/*
 * Generic response envelope with a status flag, message, code and typed data payload, all in
 * public fields.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.base.fomediation.utils.INonProguard;

public class BaseModel<T> implements INonProguard {
    public boolean status;
    public String msg;
    public String code;
    public T data;

    public BaseModel() {
    }

    /**
     * Checks only that data is non-null, not the code or status.
     */
    public boolean isLegal() {
        return this.data != null;
    }

    public boolean isSuccess() {
        return ResponseCodes.isSuccessCode(this.code);
    }

    /**
     * Compares code to "200" ignoring case; a null code gives false.
     */
    public boolean isTurboLinkSuccess() {
        return "200".equalsIgnoreCase(this.code);
    }

    @Override
    public String toString() {
        return "BaseModel{status=" + this.status + ", msg='" + this.msg + '\'' + ", code='" + this.code + '\'' + ", data=" + this.data + '}';
    }
}
