/*
 * Each field lists one kind of pack as store list entries; Store2InitData carries an instance as
 * the packs built into the app.
 */
package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;

import java.util.List;

/** Packs recommended (or built in) for each kind of pack. */
public class Store2RecommendData implements INonProguard {
    public List<Store2ListBean> effect;
    public List<Store2ListBean> frame;
    public List<Store2ListBean> sticker;
    public List<Store2ListBean> font;
    public List<Store2ListBean> mosaic;
    public List<Store2ListBean> background;
    public List<Store2ListBean> collage;
}
