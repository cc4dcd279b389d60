/*
 * Describes one store resource pack as it arrives in a list. It can copy itself into a purchase
 * record or an init resource, resolve its pack id and type, and report recommend order and enable
 * state to ExpandData consumers. It passes between components as a Parcelable, and the Parcel
 * constructor reads fields in the same order writeToParcel writes them. Equality and hash use only
 * id, type and subType, so two beans with the same id but a different tid or version compare
 * equal.
 */
package com.caldebex.fotorsdk.store.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.store.api.ImageUrlBuilder;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class Store2ListBean extends ExpandData implements INonProguard, Parcelable {
    public String type;
    public int count;
    public int isPro;            // 0.免费，1.付费
    public String subType;        //素材的子分类
    public String productId;        //商品ID
    public String sceneColor;
    public String name;
    public long id;
    public int versionCode;    //资源文件的版本号
    public int htmlVersion;
    public String pkgCover;    // 包封面

    public boolean isNewResouce = false;
    public long tid;
    public long createTime;
    public String targetUri;
    public int builtInEnable;
    public int builtInOrder;// 推荐的优先级

    public String pkgName;
    public String downloadUrl;
    public String url;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later read.
     */
    public Store2ListBean(Parcel in) {
        this.id = in.readLong();
        this.tid = in.readLong();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.url = in.readString();
        this.count = in.readInt();
        this.isPro = in.readInt();
        this.productId = in.readString();
        this.pkgName = in.readString();
        this.downloadUrl = in.readString();
        this.type = in.readString();
        this.subType = in.readString();
        this.versionCode = in.readInt();
        this.htmlVersion = in.readInt();
        this.pkgCover = in.readString();
        this.sceneColor = in.readString();
        this.isNewResouce = in.readByte() != 0;
        this.builtInEnable = in.readInt();
        this.builtInOrder = in.readInt();
        this.targetUri = in.readString();
    }

    public Store2ListBean() {

    }

    /**
     * Compares the resolved pack type, not the raw type, with TYPE_PRO, so for type "10" the
     * result depends on subType.
     */
    public boolean isProFeature() {
        return TextUtils.equals(StoreResourceType.TYPE_PRO, getPackType());
    }

    /**
     * 付费
     */
    public boolean isPaidResource() {
        // Any isPro value other than 1 counts as free.
        return (isPro == 1);
    }

    /**
     * Builds a purchase record stamped with the current time, with the four image fields set to
     * empty strings. Its tid is the resolved pack id, so it falls back to id when tid is not
     * positive. The long id is cast to int, so ids outside the int range wrap.
     */
    public PurchasedPack buildPurchasedPack() {
        PurchasedPack mPurchasedPack = new PurchasedPack();
        mPurchasedPack.setTid(getPackId());
        mPurchasedPack.setHighDefault("");
        mPurchasedPack.setHighPressed("");
        mPurchasedPack.setLowDefault("");
        mPurchasedPack.setLowPressed("");
        mPurchasedPack.setPackName(name);
        mPurchasedPack.setResourceId((int) id);
        mPurchasedPack.setResourceUrl(downloadUrl);
        mPurchasedPack.setType(getPackType());
        mPurchasedPack.setPurchaseDate(System.currentTimeMillis());
        mPurchasedPack.setVersionCode(versionCode);
        mPurchasedPack.setSceneColor(sceneColor);
        mPurchasedPack.setCover(pkgCover);
        mPurchasedPack.setBuiltInEnable(builtInEnable);
        mPurchasedPack.setBuiltInOrder(builtInOrder);
        return mPurchasedPack;
    }

    /**
     * Copies the identifying fields, the paid flag, the version and the cover and colour fields;
     * name, urls, subType and recommend fields are not carried over.
     */
    public Store2InitResource buildInitResource() {
        Store2InitResource mStore2InitResource = new Store2InitResource();
        mStore2InitResource.id = id;
        mStore2InitResource.tid = tid;
        mStore2InitResource.createTime = createTime;
        mStore2InitResource.productId = productId;
        mStore2InitResource.isPro = isPro;
        mStore2InitResource.type = type;
        mStore2InitResource.versionCode = versionCode;
        mStore2InitResource.pkgCover = pkgCover;
        mStore2InitResource.sceneColor = mStore2InitResource.sceneColor = sceneColor;
        return mStore2InitResource;
    }

    /**
     * Builds the detail url from id, not the resolved pack id, together with htmlVersion.
     */
    public String getDetailUrl(boolean pre) {
        return ImageUrlBuilder.buildDetailUrl(String.valueOf(id), htmlVersion, pre);
    }

    /**
     * tid > 0 时， 返回tid， 反之， 返回id
     */
    public long getPackId() {
        // Example: tid 0 and id 42 gives 42; tid 7 gives 7, whatever id is.
        return (tid > 0) ? tid : id;
    }

    /**
     * ExpandData's accessor delegates here, so both spellings return the same resolved id.
     */
    @Override
    public long getPackID() {
        return getPackId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a Store2ListBean.
        if (o == null || Store2ListBean.class != o.getClass()) return false;

        Store2ListBean that = (Store2ListBean) o;
        return this.id == that.id &&
                TextUtils.equals(this.type, that.type) &&
                TextUtils.equals(this.subType, that.subType);
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int as Long.hashCode does, then mixes in type and subType so
        // the hash matches the fields that equals compares.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        return result;
    }

    /**
     * Type "10" defers to subType; every other type, null included, is returned as is.
     */
    public String getPackType() {
        if ("10".equals(type)) {
            return subType;
        }
        return type;
    }

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        return null;
    }

    @Override
    public int getType() {
        return ExpandData.TYPE_RECOMMEND;
    }


    @Override
    public int getRecommendOrder() {
        return this.builtInOrder;
    }

    @Override
    public boolean isRecommendEnable() {
        // Only the value 1 enables the recommendation.
        return builtInEnable == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.tid);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.count);
        dest.writeInt(this.isPro);
        dest.writeString(this.productId);
        dest.writeString(this.pkgName);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.type);
        dest.writeString(this.subType);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.htmlVersion);
        dest.writeString(this.pkgCover);
        dest.writeString(this.sceneColor);
        dest.writeByte(this.isNewResouce ? (byte) 1 : (byte) 0);
        dest.writeInt(this.builtInEnable);
        dest.writeInt(this.builtInOrder);
        dest.writeString(this.targetUri);
    }

    public static final Creator<Store2ListBean> CREATOR = new Creator<Store2ListBean>() {
        @Override
        public Store2ListBean createFromParcel(Parcel in) {
            return new Store2ListBean(in);
        }

        @Override
        public Store2ListBean[] newArray(int size) {
            return new Store2ListBean[size];
        }
    };
}
