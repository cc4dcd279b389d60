/*
 * Receives a tapped package entry and its adapter position.
 */
package com.caldebex.fotorsdk.expand;

/**
 * 展开列表父项点击事件监听
 */
public interface PackageClickListener {
    void onPackageClick(ExpandData item, int pos);
}
