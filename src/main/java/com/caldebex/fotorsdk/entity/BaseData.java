package com.caldebex.fotorsdk.entity;

/**
 * One step of a running job, handed to observers through LiveData: {@link #STATE_LOADING},
 * {@link #STATE_PROGRESS} (with a progress in percent), {@link #STATE_ERROR} (with an error code
 * and message) or {@link #STATE_CONTENT} (with the result). A job may also set data on the other
 * states, e.g. the id of the item whose download progresses.
 */
public class BaseData<T> {
    public static final int STATE_LOADING = 0;
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_CONTENT = 3;

    private int state;
    private T data;
    private int progress;
    private String code;
    private String msg;

    public BaseData(int state) {
        this.state = state;
    }

    /** The result of a finished job. */
    public BaseData(T data) {
        this.state = STATE_CONTENT;
        this.data = data;
    }

    public BaseData(int state, String code, String msg) {
        this.state = state;
        this.code = code;
        this.msg = msg;
    }

    public static <T> BaseData<T> loading() {
        return new BaseData<>(STATE_LOADING);
    }

    public static <T> BaseData<T> progress(int progress) {
        BaseData<T> result = new BaseData<>(STATE_PROGRESS);
        result.progress = progress;
        return result;
    }

    public static <T> BaseData<T> error(String code, String msg) {
        return new BaseData<>(STATE_ERROR, code, msg);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isError() {
        return state == STATE_ERROR;
    }

    public boolean isContent() {
        return state == STATE_CONTENT;
    }

    @Override
    public String toString() {
        return "BaseData{state=" + state + ", progress=" + progress + ", code=" + code + ", msg=" + msg
                + ", data=" + data + '}';
    }
}
