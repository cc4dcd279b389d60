/*
 * Section list entry wrapping one SearchResultItem in the inherited field t. getItemType asks that
 * item for its type, so t must be non-null there, while toString tolerates null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class SearchResultData extends SectionMultiEntity<SearchResultItem> implements INonProguard {
    
    public SearchResultData(SearchResultItem item) {
        super(item);
    }
    
    @Override
    public int getItemType() {
        return t.getItemType();
    }
    
    @Override
    public String toString() {
        return "SearchResultData(t=" + String.valueOf(t) + ")";
    }
}
