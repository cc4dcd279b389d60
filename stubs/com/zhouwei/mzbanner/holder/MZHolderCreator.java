// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served on Maven Central): only what this app calls.
package com.zhouwei.mzbanner.holder;

/** Makes a new page holder for each page of a banner. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
