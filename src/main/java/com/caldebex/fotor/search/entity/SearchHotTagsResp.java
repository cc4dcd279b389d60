/*
 * Gives the list of hot tag texts a server answer carries; each entry wraps one tag in value.
 */
package com.caldebex.fotor.search.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/**
 * The hot tags offered before a tag search.
 */
public class SearchHotTagsResp extends BaseModel implements INonProguard {
    public List<SearchHotTagsRespData> data;

    public static class SearchHotTagsRespData implements INonProguard {
        public String value;
    }
}
