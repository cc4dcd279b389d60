package com.caldebex.fotorsdk.utils;

/**
 * A list item with a stable id, which the holders compare to tell whether two items are the same.
 */
public interface IDataItem {

    int getItemId();
}
