/*
 * Holds a configuration payload made of an integer storage type, a token string and a list of
 * FxEntity items. Each field has a plain getter and setter with no checks, so any of them may be
 * left null or zero.
 */
package com.caldebex.goart;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class ConfigEntity implements INonProguard {
    private int storagetype;
    private String token;
    private List<FxEntity> list;

    public List<FxEntity> getList() {
        return list;
    }

    public int getStoragetype() {
        return storagetype;
    }

    public String getToken() {
        return token;
    }

    public void setList(List<FxEntity> list) {
        this.list = list;
    }

    public void setStoragetype(int storagetype) {
        this.storagetype = storagetype;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
