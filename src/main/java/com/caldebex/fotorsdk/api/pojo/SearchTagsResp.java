/*
 * Mutable holder for a list of SearchResultTag and a nextId string, both null until their setters
 * run; getTags returns the stored list itself, so changes to it show through.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;

public final class SearchTagsResp implements INonProguard {
    private String nextId;
    private ArrayList<SearchResultTag> tags;
    
    public SearchTagsResp() {
        super();
    }
    
    public final String getNextId() {
        return nextId;
    }
    
    public final void setNextId(String nextId) {
        this.nextId = nextId;
    }
    
    public final ArrayList<SearchResultTag> getTags() {
        return tags;
    }
    
    public final void setTags(ArrayList<SearchResultTag> tags) {
        this.tags = tags;
    }
}
