/*
 * Public-field holder pairing a string key with a value of any type and an optional icon string.
 * The two-argument constructor leaves icon null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public class DictionaryEntity implements INonProguard {
    public String icon;
    public String key;
    public Object value;

    public DictionaryEntity(String key, Object value, String icon) {
        this.key = key;
        this.value = value;
        this.icon = icon;
    }

    public DictionaryEntity(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
