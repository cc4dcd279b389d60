/*
 * Holds one tag from a search result and its photo count, compared by both values.
 */
package com.caldebex.fotor.search.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.Objects;

/**
 * A tag found by a search and the number of photos that carry it.
 */
public class SearchTagInfo implements INonProguard {
    private String tag;
    private int photoCount;

    public String getTag() {
        return tag;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchTagInfo)) return false;
        SearchTagInfo that = (SearchTagInfo) o;
        // The same tag with different counts is unequal; hashCode uses the same two fields, so
        // equal entries hash alike.
        return photoCount == that.photoCount && Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, photoCount);
    }
}
