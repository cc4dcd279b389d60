/*
 * Describes a sticker pack: its key, name, kind, sticker list, cover, colour and download state.
 * Its pack ID comes from the attached plugin handle.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.store.api.StoreUrls;

import java.util.List;

public class StickerCategoryInfo extends BaseResourceInfo {
    public String packageKey;
    public CharSequence packName;
    public StickerPackType type;
    public List<StickersInfo> stickersInfos;

    /*
   要使用的插件引用
 */
    public PackDataSource.FeaturePluginHandle pluginRef;

    //是否正在下载
    public boolean isDownloading = false;

    //下载进度
    public int downloadProgress = 0;

    public String packCover;

    public String background_color;

    public boolean showDot;

    /**
     * The kinds of sticker pack that type can hold.
     */
    public enum StickerPackType {
        NORMAL, EXTERNAL, STORE, FAVORITE
    }

    public String getPackCover() {
        // Stores the raw packCover value and passes it through StoreUrls.getResourceUrl on every
        // read.
        return StoreUrls.getResourceUrl(packCover);
    }

    public long getPackID() {
        // Dereferences pluginRef, so this throws NullPointerException when no handle is set.
        return pluginRef.getPackId();
    }
}
