/*
 * Holds one tag node with an id, a title, an image URL, timestamps, depth, sort order, a list of
 * child AllAiSecondTagEntity entries and a list of flag strings. Each field is set once in the
 * constructor and read through its getter, and the class has no setters.
 */
package com.caldebex.goart.aigenerator.model.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AllAiTagEntity implements INonProguard {
    /**
     * May be null, because the constructor checks only title.
     */
    private final List<AllAiSecondTagEntity> children;
    /**
     * createTime and updateTime are raw longs, and nothing here fixes their unit or origin.
     */
    private final long createTime;
    private final int depth;
    private final String id;
    private final String imageUrl;
    private final int sortNo;
    private final String title;
    private final List<String> showFlag;
    private final long updateTime;

    /**
     * Only title goes through Intrinsics.checkNotNullParameter; the other references, including both lists, are stored
     * exactly as passed, so the caller's lists are shared, not copied.
     */
    public AllAiTagEntity(List<AllAiSecondTagEntity> children, long createTime, int depth, String id, String imageUrl, int sortNo, String title, List<String> showFlag, long updateTime) {
        // Runs before any field is assigned, so a null title makes the constructor throw before
        // the object is built.
        Intrinsics.checkNotNullParameter(title, "title");
        this.children = children;
        this.createTime = createTime;
        this.depth = depth;
        this.id = id;
        this.imageUrl = imageUrl;
        this.sortNo = sortNo;
        this.title = title;
        this.showFlag = showFlag;
        this.updateTime = updateTime;
    }

    public final List<AllAiSecondTagEntity> getChildren() {
        return this.children;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final List<String> getShowFlag() {
        return this.showFlag;
    }

    public final int getSortNo() {
        return this.sortNo;
    }

    /**
     * Never null, because the constructor checks title.
     */
    public final String getTitle() {
        return this.title;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }
}
