package com.caldebex.fotorsdk.expand;

/**
 * 基础资源数据选中事件
 */
public interface PackageSelectionListener {

    /**
     * 视图改变事件
     */
    void onPackageSelectionChanged(ExpandData entity, int position, boolean isSelected);
}
