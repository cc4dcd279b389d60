/*
 * Contract for splitting string ids into fixed-size pages and stepping through them in order.
 */
package com.caldebex.fotor.collection.data;

import java.util.List;

public interface PageIdProvider {
    void setIds(List<String> ids);

    List<String> getIds();

    List<String> nextPage();

    // starts from 1;
    int getCurrentPage();

    void setCurrentPage(int page);

    int getPageCount();

    void setPageSize(int size);
}
