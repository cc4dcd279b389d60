package com.caldebex.fotorsdk.ad.appwall.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.ad.model.AdItem;

/**
 * Hears a click on an ad of a wall page.
 */
public interface AdClickListener {
    void onAdClick(View view, ViewGroup parent, AdItem adItem);
}
