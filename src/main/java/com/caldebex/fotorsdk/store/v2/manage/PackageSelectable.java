/*
 * Package-private contract for lists whose pack items can be counted, selected in bulk and removed
 * by id.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import java.util.List;

interface PackageSelectable {
    int getDataCount();
    int getSelectableCount();
    List<Long> getSelectableIds();
    void selectAll();
    void cancelAll();
    void removeItem(long deleteId);
}
