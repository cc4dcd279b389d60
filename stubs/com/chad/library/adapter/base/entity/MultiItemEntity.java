// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served on Maven Central): only what this app calls.
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its item type picks the layout it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
