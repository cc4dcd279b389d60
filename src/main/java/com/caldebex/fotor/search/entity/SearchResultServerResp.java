/*
 * Wraps one page of search results of any item type, with the page number and the total page count
 * for paging; SearchTagServerServerResp fixes the type to tags.
 */
package com.caldebex.fotor.search.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/**
 * A page of search results as the server sends it.
 */
public class SearchResultServerResp<T> extends BaseModel implements INonProguard {
    public SearchResultData<T> data;

    public static class SearchResultData<T> implements INonProguard {
        private int currentPage;
        private int totalPage;
        private List<T> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<T> getData() {
            return data;
        }
    }
}
