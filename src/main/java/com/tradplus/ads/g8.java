package com.tradplus.ads;

/**
 * Host of the add-portrait-right sheet (AddPortraitRightMenu): y2() adds a new release, L2() picks one
 * that exists.
 */
public interface g8 {
    void y2();

    void L2();
}
