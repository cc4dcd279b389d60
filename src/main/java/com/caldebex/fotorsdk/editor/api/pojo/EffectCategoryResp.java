package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * Answer of the effect category request: the categories, and each effect with the categories it
 * belongs to. The field names are the JSON keys.
 */
public class EffectCategoryResp extends BaseModel implements INonProguard {
    public Resp data;

    public static class Resp implements INonProguard {
        public List<EffectCategoryInfo> effectCategory;
        public List<EffectCategoryInfo.Effect> effectCategoryInfo;
    }
}
