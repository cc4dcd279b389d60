/*
 * A generic response envelope with a typed data payload. isLegal only checks that data is not
 * null, while isSuccess is judged from the code through ResponseCodes.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.base.fomediation.utils.INonProguard;

public class BaseModelV1<T> implements INonProguard {
    public boolean status;
    public String msg;
    public String code;
    public T data;

    public boolean isLegal() {
        return data != null;
    }

    public boolean isSuccess() {
        return ResponseCodes.isSuccessCode(this.code);
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
