package com.caldebex.fotorsdk.editor.db.entity;

import com.caldebex.fotorsdk.entity.EffectInfo;

/**
 * One favorite or trail row carried through a database upgrade: its effect id, when it was
 * created, where it came from and the sort order it is given.
 */
public class UpdateFavoriteInfo {
    private int fxId;
    private long createTime;
    private float order;
    private EffectInfo.EffectSource effectSource;

    public int getFxId() {
        return fxId;
    }

    public void setFxId(int fxId) {
        this.fxId = fxId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public EffectInfo.EffectSource getEffectSource() {
        return effectSource;
    }

    public void setEffectSource(EffectInfo.EffectSource effectSource) {
        this.effectSource = effectSource;
    }
}
