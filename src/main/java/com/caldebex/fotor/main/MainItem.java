/*
 * Deprecated base for list entries, whose subclasses must report an int view type through
 * getViewType.
 */
package com.caldebex.fotor.main;

@Deprecated
public abstract class MainItem {

    abstract int getViewType();
}
