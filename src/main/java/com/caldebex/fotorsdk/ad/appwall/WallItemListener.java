package com.caldebex.fotorsdk.ad.appwall;

import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.ad.appwall.loader.AdLoader;
import com.caldebex.fotorsdk.ad.model.AdItem;

/**
 * The app wall's host: hears each ad click of its pages.
 */
public interface WallItemListener {
    void onAdClick(AdLoader loader, View view, ViewGroup parent, AdItem adItem);
}
