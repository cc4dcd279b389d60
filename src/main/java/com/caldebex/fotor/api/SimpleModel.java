/*
 * Response whose payload is one string in data, next to the inherited status, msg and code.
 */
package com.caldebex.fotor.api;

public class SimpleModel extends BaseModel {

    private String data;

    public String getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "data:" + this.data + "," + "status:" + this.status + "," + "code:" + this.code + "," + "msg:" + this.msg;
    }
}
