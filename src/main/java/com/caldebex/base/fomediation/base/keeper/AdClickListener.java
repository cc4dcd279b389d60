package com.caldebex.base.fomediation.base.keeper;

/** Told when the ad held by an AdKeeper is clicked. */
public interface AdClickListener {
    void onAdClicked(int index);
}
