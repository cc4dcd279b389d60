/*
 * Carries one page of results: a payload of type T plus page number, page size, total count, total
 * pages and two end-of-data flags. All of these are fixed at construction and read back through
 * getters.
 */
package com.caldebex.goart.aigenerator.model.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class TagPageWrapper<T> implements INonProguard {
    private final boolean hasNextPage;
    private final boolean lastPage;
    /**
     * T is the whole payload, not an element type, and both response classes here put a List in
     * it.
     */
    private final T list;
    private final int pageNo;
    private final int pageSize;
    private final int total;
    private final int totalPage;

    /**
     * Stores each argument as given, and nothing checks that lastPage and hasNextPage agree with
     * pageNo and totalPage or that list is non-null.
     */
    public TagPageWrapper(int pageNo, int pageSize, int total, int totalPage, boolean lastPage, boolean hasNextPage, T list) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.total = total;
        this.totalPage = totalPage;
        this.lastPage = lastPage;
        this.hasNextPage = hasNextPage;
        this.list = list;
    }

    public final boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public final boolean getLastPage() {
        return this.lastPage;
    }

    public final T getList() {
        return this.list;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }
}
