/*
 * Contract for an item that has a name and a mutable selected flag.
 */
package com.caldebex.fotorsdk.api.pojo;

public interface ISimpleGroup {
    String getName();

    boolean getSelected();

    void setSelected(boolean selected);
}
