/*
 * Base entry for the expandable list: each subclass reports a row type and, for packages, the
 * child entries shown when it expands. It holds the per-row state (id, selection, dot marker) that
 * the adapter changes, and builds image URIs for a pack's files from where its plugin lives.
 */
package com.caldebex.fotorsdk.expand;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;

import java.util.List;

/**
 * 资源包集合数据
 */
public abstract class ExpandData extends BaseResourceInfo {
    // Item 1，商店 2 分割线 3，推荐 4，(更多) 5
    public static int TYPE_PACKAGE = 0;
    public static int TYPE_ITEM = 1;
    public static int TYPE_STORE = 2;
    public static int TYPE_DIVIDE = 3;
    public static int TYPE_RECOMMEND = 4;
    public static int TYPE_MORE = 5;
    /** The ad tile of an effect list. */
    public static int TYPE_AD = 6;
    /** The special (featured) font tile of the text tool. */
    public static int TYPE_SPECIAL = 7;

    /**
     * Matched with TextUtils.equals in findItemById, so two null ids count as equal.
     */
    public String uniqueId;
    public boolean isSelected = false;
    public boolean showDot = false;

    @Nullable
    public abstract List<? extends ExpandData> getItemList();

    public abstract int getType();

    public long getUniqueID() {
        return 0;
    }

    /**
     * Built-in plugins resolve under the app's asset folder and local sources under their
     * file-system root; any other handle gives Uri.EMPTY.
     */
    public static Uri createImageUri(String imagePath, PackDataSource.FeaturePluginHandle handle) {
        PackDataSource.FeaturePluginHandle res = handle;
        if (res instanceof PluginHost.BuiltIn) {
            PluginHost plugin = (PluginHost) res;
            return Uri.parse("file:///android_asset/" + plugin.getRootPath() + "/" + imagePath);
        } else if (res instanceof PackDataSource.LocalSource) {
            PackDataSource.LocalSource plugin = (PackDataSource.LocalSource) res;
            return Uri.parse("file://" + plugin.getRootPath() + "/" + imagePath);
        }
        return Uri.EMPTY;
    }
}
