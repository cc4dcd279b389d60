package com.caldebex.fotorsdk.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * Server switch for where the editor saves (SavePlaceConfigManager): the value in force and the
 * version it came with; a cached config is replaced only by a higher version.
 */
public class SavePlaceConfig implements INonProguard {
    private int version;
    private int value;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SavePlaceConfig{version=" + version + ", value=" + value + '}';
    }
}
