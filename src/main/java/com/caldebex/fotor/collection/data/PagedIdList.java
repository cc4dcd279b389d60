/*
 * Splits a list of string ids into pages of pageSize and hands them out one at a time. currentPage
 * starts at 0, so the first nextPage() returns page 1; for 25 ids and pageSize 10 the pages are
 * 0–9, 10–19 and 20–24, then null.
 */
package com.caldebex.fotor.collection.data;

import java.util.ArrayList;
import java.util.List;

public class PagedIdList implements PageIdProvider {

    // starts from 1
    private int currentPage;
    protected int pageSize;
    protected List<String> ids = new ArrayList<>();

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setIds(List<String> ids) {
        this.ids.clear();
        this.ids.addAll(ids);
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public List<String> nextPage() {
        // Once the last page has been returned, further calls return null without advancing.
        if (getPageCount() <= currentPage) {
            return null;
        }
        currentPage++;
        return getPageIds();
    }

    @Override
    public void setCurrentPage(int page) {
        currentPage = page;
    }

    @Override
    public List<String> getIds() {
        return ids;
    }

    @Override
    public int getPageCount() {
        double idnum = ids.size();
        double pageSize = this.pageSize;
        // With pageSize 0 this double division gives Infinity, cast to Integer.MAX_VALUE, or NaN,
        // cast to 0, for an empty list.
        return (int) Math.ceil(idnum / pageSize);
    }

    public List<String> getPageIds() {
        try {
            int start = (currentPage - 1) * pageSize;
            int end = start + pageSize;
            // The result is a subList view of ids; an out-of-range page is caught and yields null.
            return ids.subList(start, Math.min(end, ids.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
