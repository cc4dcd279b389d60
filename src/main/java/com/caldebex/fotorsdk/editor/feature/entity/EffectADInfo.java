/*
 * An advertisement entry in the effect list: it reports the ad type, has no child items, and
 * returns a fixed pack ID.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;

import java.util.List;

public class EffectADInfo extends EffectInfo {

    public String moreName;

    @Override
    public int getType() {
        return TYPE_AD;
    }

    @Override
    public List<? extends ExpandData> getItemList() {
        return null;
    }

    @Override
    public long getPackID() {
        return 96412;
    }
}
