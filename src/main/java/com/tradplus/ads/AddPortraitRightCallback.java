package com.tradplus.ads;

/**
 * Host of the add-portrait-right sheet (AddPortraitRightMenu): onAddNew() adds a new release,
 * onAddExisted() picks one that exists.
 */
public interface AddPortraitRightCallback {
    void onAddNew();

    void onAddExisted();
}
