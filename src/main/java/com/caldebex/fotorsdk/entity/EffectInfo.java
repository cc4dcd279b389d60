/*
 * Model for one effect in an expandable effect list. It holds the effect's id, plugin type and
 * version, parsed from a dotted algorithm string, its script text read from a stream, and list
 * state such as favorite, blend, order and pack. Equality and hashing use only id, packId and
 * plugType, so a copy made by the copy constructor equals its source. genUniqueID also mixes in
 * the millisecond time at which each object was created.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.ad.bean.FullAdResp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.util.List;

public class EffectInfo extends ExpandData {

    /**
     * Which list an effect belongs to; new effects start in the ordinary list.
     */
    public static enum EffectListType {
        TYPE_FAVORITE_LIST, TYPE_ORDINARY_LIST
    }

    /**
     * Where an effect was reached from; it defaults to FROM_FAVORITE and the copy constructor does
     * not carry it over.
     */
    public static enum EffectSource {
        FROM_FAVORITE, FROM_TRAIL
    }

    /**
     * -1 means no id has been parsed yet; BorderInfo returns no script while the id is negative.
     */
    private int id = -1;
    private String title;

    /** The ad an ad tile of the effect list shows (null for an effect). */
    public FullAdResp adResp;

    /** The effect was reached through a jump (its guide tips show when its download starts); not saved. */
    public transient boolean schemeEnter;

    /** Cover picture url of the effect's pack, shown on the effect's tile. */
    private String cover;

    /**
     * 生成唯一ID用
     */
    private final long genTimeStamp = System.currentTimeMillis();


    private int defaultBlend = 100;

    private EffectListType effectListType = EffectListType.TYPE_ORDINARY_LIST;

    /**
     * Raw script text set by parseScript; BorderInfo uses it as a format template.
     */
    private String effectScript;
    private String version;
    /**
     * First dotted part of the algorithm string; equals and hashCode both use it.
     */
    private String plugType;

    /**
     * 创建时间
     */
    private long creationTime = 0;

    /**
     * 是否是收藏特效
     */
    private boolean isFavorite = false;

    private float fxOrder;

    private EffectSource effectSource = EffectSource.FROM_FAVORITE;

    /**
     * 特效包ID
     */
    private long packId;

    /**
     * 特效包Color
     */
    private Integer packColor;

    /**
     * 特效包Package Name/Key
     */
    private String packageKey;

    /**
     * Leaves the id at -1 until parseAlgoInfo or setId sets it.
     */
    public EffectInfo() {

    }

    /**
     * Copies the data and list state, but not adResp, cover, effectSource or schemeEnter. The copy
     * gets its own genTimeStamp, so its genUniqueID input differs in time while equals still
     * matches the source.
     */
    public EffectInfo(EffectInfo copy) {
        this.effectScript = copy.effectScript;
        this.title = copy.title;
        this.plugType = copy.plugType;
        this.version = copy.version;
        this.packColor = copy.packColor;
        this.id = copy.id;
        this.defaultBlend = copy.defaultBlend;
        this.creationTime = copy.creationTime;
        this.isFavorite = copy.isFavorite;
        this.isSelected = copy.isSelected;
        this.fxOrder = copy.fxOrder;
        this.effectListType = copy.effectListType;
        this.packageKey = copy.packageKey;
        this.packId = copy.packId;
        this.showDot = copy.showDot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EffectListType getEffectListType() {
        return effectListType;
    }

    public void setEffectListType(EffectListType effectListType) {
        this.effectListType = effectListType;
    }

    public String getEffectScript() {
        return effectScript;
    }

    /**
     * This class ignores the level; BorderInfo overrides it to fill in the thickness for that
     * level.
     */
    public String getEffectScript(AssetsLevel level) {
        return effectScript;
    }

    public String getVersion() {
        return version;
    }

    public Integer getPackColor() {
        return packColor;
    }

    public void setPackColor(Integer packColor) {
        this.packColor = packColor;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Needs at least four dotted parts: part 0 is the plugin type, part 1 the id and part 2 the
     * version, but for type frame the version is part 3. E.g. "filter.12.3.x" gives filter, 12 and
     * 3, while "frame.5.1.2" gives version 2. Null, empty or shorter strings change nothing.
     */
    public void parseAlgoInfo(String algoInfo) {
        if (!TextUtils.isEmpty(algoInfo)) {
            try {
                String[] strInfos = algoInfo.split("\\.");
                if (strInfos.length >= 4) {
                    // The id is parsed before anything is assigned, so a non-numeric id throws,
                    // the exception is swallowed and all three fields stay unchanged.
                    id = Integer.parseInt(strInfos[1]);
                    plugType = strInfos[0];
                    version = strInfos[2];

                    if ("frame".equals(plugType)) {
                        version = strInfos[3];
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the whole stream into effectScript and closes it, even if reading fails. On failure
     * the previous script is kept and the error is dropped; a null stream changes nothing.
     */
    public void parseScript(InputStream stream) {
        try {
            if (stream != null) effectScript = FotorIOUtils.inputStreamToString(stream);
        } catch (Exception e) {
        } finally {
            if (stream != null) FotorIOUtils.closeSilently(stream);
        }
    }

    /**
     * Builds e.g. "Item_12_Warm_<millis>" from the id, the title (a null title appends "null") and
     * this object's creation time. It returns the String hash widened to long, so the value stays
     * within int range. Two objects with the same id and title, created in the same millisecond,
     * get the same ID.
     */
    public long genUniqueID() {
        StringBuilder uniqueIDBuilder = new StringBuilder("Item").append("_").append(id)
                .append("_").append(title).append("_").append(genTimeStamp);
        return uniqueIDBuilder.toString().hashCode();
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public int getDefaultBlend() {
        return defaultBlend;
    }

    public void setDefaultBlend(int defaultBlend) {
        this.defaultBlend = defaultBlend;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    public long getPackId() {
        return packId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EffectInfo that = (EffectInfo) o;
        // Title, script, version and list state are ignored. The getClass check keeps a BorderInfo
        // from ever equaling a plain EffectInfo with the same fields.
        return id == that.id && packId == that.packId && TextUtils.equals(plugType, that.plugType);
    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares. The long packId is folded to 32 bits
        // by XOR of its halves, and a null plugType counts as 0.
        int result = id;
        result = 31 * result + (int) (packId ^ (packId >>> 32));
        result = 31 * result + (plugType != null ? plugType.hashCode() : 0);
        return result;
    }

    public void setFxOrder(float fxOrder) {
        this.fxOrder = fxOrder;
    }

    public float getFxOrder() {
        return fxOrder;
    }

    public void setEffectSource(EffectSource effectSource) {
        this.effectSource = effectSource;
    }

    public EffectSource getEffectSource() {
        return effectSource;
    }

    @Override
    public int getType() {
        return TYPE_ITEM;
    }

    @Override
    public long getPackID() {
        // Gives the expandable list the value stored in packId.
        return getPackId();
    }

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        // An effect is a leaf item with no children.
        return null;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
