/*
 * Carries a list of GeneratorCustomType entries, a next id and a total count. The list and next id
 * are final and are set only in the constructor, to an empty Kotlin list and an empty string. Code
 * here never changes them afterwards, while total has a setter.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GeneratorCustomTypeResp implements INonProguard {

    private final List<GeneratorCustomType> aigcCustomizeStyle;

    private final String nextId;
    private int total;

    public GeneratorCustomTypeResp() {
        this.nextId = "";
        this.aigcCustomizeStyle = CollectionsKt.emptyList();
    }

    public final List<GeneratorCustomType> getAigcCustomizeStyle() {
        return this.aigcCustomizeStyle;
    }

    public final String getNextId() {
        return this.nextId;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
