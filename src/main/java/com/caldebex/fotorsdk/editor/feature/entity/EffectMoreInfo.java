/*
 * A "more" entry in an expandable effect list: it reports the more type, has no child items, and
 * returns a fixed pack ID.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.expand.ExpandData;

import java.util.List;

public class EffectMoreInfo extends ExpandData {

    public String moreName;

    @Override
    public List<? extends ExpandData> getItemList() {
        return null;
    }

    @Override
    public int getType() {
        return TYPE_MORE;
    }

    @Override
    public long getPackID() {
        return 74530698;
    }
}
