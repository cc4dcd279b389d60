/*
 * Describes a duotone pack whose rows are DuoToneInfo. Each row holds two sets of base map, back
 * plate and front mask names, plus a script file name. Rows report TYPE_ITEM, have no children and
 * count as content (1); DuoToneInfoDivider marks separators (2). parseScript reads a script stream
 * to text and closes it.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.util.List;

public class DuoTonePackInfo extends ArtPackInfo<DuoTonePackInfo.DuoToneInfo> {
    public static class DuoToneInfo extends BaseArtInfo {

        public static final int TYPE_CONTENT = 1;
        public static final int TYPE_DIVIDER = 1 << 1;

        public PackDataSource.FeaturePluginHandle pluginRef;
        // iconPath, previewPath, originalPath, isPro, title and theme are held by BaseArtInfo.

        public String pre_base_map; // 基础图
        public String pre_back_item; // 背板
        public String pre_front_item; // 前遮罩

        public String base_map; // 基础图
        public String front_item; // 前遮罩
        public String back_item; // 背板

        public String algorithm_file; // 脚本

        @Override
        public long getPackID() {
            // Needs pluginRef set; otherwise this throws NullPointerException.
            return pluginRef.getPackId();
        }

        @Override
        public int getType() {
            return TYPE_ITEM;
        }

        @Override
        public List<? extends ExpandData> getItemList() {
            // Null, not an empty list, so callers check before iterating.
            return null;
        }

        public int getItemType() {
            return TYPE_CONTENT;
        }

        /**
         * Gives the stream's text, or an empty string on a null stream or any read error. It
         * closes any non-null stream in finally.
         */
        public String parseScript(InputStream scriptStream) {
            String script = "";
            try {
                if (scriptStream != null) {
                    script = FotorIOUtils.inputStreamToString(scriptStream);
                }
            } catch (Exception e) {
            } finally {
                if (scriptStream != null) {
                    FotorIOUtils.closeSilently(scriptStream);
                }
            }
            return script;
        }

    }

    /**
     * A separator row that differs from a content row only by returning type 2.
     */
    public static class DuoToneInfoDivider extends DuoToneInfo {
        @Override
        public int getItemType() {
            return TYPE_DIVIDER;
        }
    }
}
