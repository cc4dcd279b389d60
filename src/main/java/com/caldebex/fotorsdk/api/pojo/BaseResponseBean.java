/*
 * Gson fills this envelope from the server's JSON: a boolean status, a message, a code string and
 * a payload typed by T. Because the class is Serializable, Java serialization of an instance only
 * succeeds when T is serializable too.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.fotorsdk.api.ResponseCodes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One response of the server API with a single data object; success is judged from code, as in
 * BaseResponseListBean.
 */
public class BaseResponseBean<T> implements Serializable {
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * The initializers run through the public no-arg constructor, so when the JSON omits msg or
     * code they read as empty strings.
     */
    @SerializedName("msg")
    @Expose
    private String msg = "";
    @SerializedName("code")
    @Expose
    private String code = "";
    @SerializedName("data")
    @Expose
    private T data;

    public BaseResponseBean() {
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code is checked and the status flag plays no part, so a response with status true but
     * some other code is not a success.
     */
    public boolean isSuccess() {
        return ResponseCodes.isSuccessCode(this.code);
    }

    @Override
    public String toString() {
        return "BaseResponseBean{status=" + this.status + ", msg='" + this.msg + "', code='" + this.code + "', data=" + this.data + '}';
    }
}
