/*
 * Serializable response envelope whose payload is an ArrayList, held under the "data" key and in a
 * second list field. Java serialization of an instance works only if every element of type T is
 * itself serializable.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.fotorsdk.api.ResponseCodes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseResponseListBean<T> implements Serializable {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("msg")
    @Expose
    private String msg = new String();
    @SerializedName("code")
    @Expose
    private String code = new String();
    @SerializedName("data")
    @Expose
    private ArrayList<T> data = new ArrayList<>();
    @Expose
    private ArrayList<T> list = new ArrayList<>();

    public BaseResponseListBean() {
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

    public ArrayList<T> getData() {
        return this.data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public ArrayList<T> getList() {
        return this.list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    /**
     * Success depends only on code through ResponseCodes; the status flag is not consulted.
     */
    public boolean isSuccess() {
        return ResponseCodes.isSuccessCode(this.code);
    }
}
