/*
 * Generic response envelope whose status, message, code and typed payload are public fields.
 */
package com.caldebex.base.fomediation.base.api.pojo;

import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.base.fomediation.utils.INonProguard;

public class BaseModel<T> implements INonProguard {

    public boolean status;
    public String msg;
    public String code;
    public T data;

    /**
     * Legal means only that a payload is present. It says nothing about the code, which isSuccess
     * checks through ResponseCodes.
     */
    public boolean isLegal() {
        return data != null;
    }

    public boolean isSuccess() {
        return ResponseCodes.isSuccessCode(code);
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
