/*
 * Interface for bulk selecting packs, reading selected ids and counts, and removing packs.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import java.util.List;

interface SelectableAdapter {
    void selectAll();
    void deselectAll();
    List<Long> getSelectedIds();
    int getSelectableCount();
    int getTotalCount();
    void removePack(long packId);
}
