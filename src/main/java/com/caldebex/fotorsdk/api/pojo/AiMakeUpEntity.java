/*
 * Models one makeup effect shown in a list adapter, with display names, tags, VIP and error flags,
 * a blend level, a result URL and progress. Reserved ids mark a placeholder ("-1") and a divider
 * ("-2"), and getItemType gives the divider its own view type. Identity rests only on sId, so
 * equals and hashCode ignore every other field.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.text.StringsKt;

public final class AiMakeUpEntity implements INonProguard, MultiItemEntity {

    /**
     * Read from the "_id" key; this is the only field used by equals and hashCode, and it is
     * separate from id.
     */
    @SerializedName("_id")
    private String sId = "";
    private String id = "";
    private String name = "";
    private String enName = "";
    private String tagName = "";
    private String special_type = "";
    private List<String> subScript;
    private float blend = 1.0F;
    private boolean isvip;
    private boolean isgray;
    private boolean cropFace;
    private boolean isError;
    private boolean selected;
    private boolean hasResult;
    private String url = "";
    /**
     * progress starts at -1, which stays distinct from any value of 0 or more set later.
     */
    private int progress = -1;
    private boolean isNewRead;

    /**
     * True only when subScript has a "new" tag and isNewRead is still false; calling
     * setNewRead(true) hides it without touching the tags.
     */
    public final boolean isShowNew() {
        return !this.isNewRead && this.isNew();
    }

    public final String getSId() {
        return this.sId;
    }

    public final void setSId(String sId) {
        this.sId = sId;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEnName() {
        return this.enName;
    }

    public final void setEnName(String enName) {
        this.enName = enName;
    }

    public final String getTagName() {
        return this.tagName;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final String getSpecial_type() {
        return this.special_type;
    }

    public final void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public final List<String> getSubScript() {
        return this.subScript;
    }

    public final void setSubScript(List<String> subScript) {
        this.subScript = subScript;
    }

    public final float getBlend() {
        return this.blend;
    }

    public final void setBlend(float blend) {
        this.blend = blend;
    }

    public final boolean getIsvip() {
        return this.isvip;
    }

    public final void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public final boolean getIsgray() {
        return this.isgray;
    }

    public final void setIsgray(boolean isgray) {
        this.isgray = isgray;
    }

    public final boolean getCropFace() {
        return this.cropFace;
    }

    public final void setCropFace(boolean cropFace) {
        this.cropFace = cropFace;
    }

    public final boolean isError() {
        return this.isError;
    }

    public final void setError(boolean isError) {
        this.isError = isError;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean getHasResult() {
        return this.hasResult;
    }

    public final void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final boolean isNewRead() {
        return this.isNewRead;
    }

    public final void setNewRead(boolean isNewRead) {
        this.isNewRead = isNewRead;
    }

    /**
     * Exact string comparison; a null id makes both isOrigin and isDivder false.
     */
    public final boolean isOrigin() {
        return Intrinsics.areEqual(this.id, "-1");
    }

    public final boolean isDivder() {
        return Intrinsics.areEqual(this.id, "-2");
    }

    /**
     * True only when special_type equals "art", compared case-sensitively, unlike the tag checks
     * below.
     */
    public final boolean isProFx() {
        return Intrinsics.areEqual(this.special_type, "art");
    }

    /**
     * Scans subScript for a "new" tag ignoring case, so "NEW" also counts; a null list or null
     * items give false rather than throwing.
     */
    public final boolean isNew() {
        List<String> subScript = this.subScript;
        if (subScript != null) {
            for (String item : subScript) {
                if (StringsKt.equals("new", item, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isHot() {
        List<String> subScript = this.subScript;
        if (subScript != null) {
            for (String item : subScript) {
                if (StringsKt.equals("hot", item, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemType() {
        // Divider entries report view type -1 and all others 0, so the adapter can pick a separate
        // layout for dividers.
        return this.isDivder() ? -1 : 0;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // Two entities with the same sId are equal even if id, name or flags differ; two with a
        // null sId are also equal.
        if (other instanceof AiMakeUpEntity) {
            result = Intrinsics.areEqual(((AiMakeUpEntity) other).sId, this.sId);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only sId, or 0 when it is null; changing sId while the entity
        // is in a HashSet or is a HashMap key leaves it under the old hash.
        return this.sId != null ? this.sId.hashCode() : 0;
    }
}
