/*
 * One banner: image URL, description and click target, plus a public id. Equality and hashing use
 * only imageUrl, desc and target, so two banners with different ids but the same content compare
 * equal, which also decides how lists of banners compare.
 */
package com.caldebex.fotor.post.entities.banner;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 *
 * banner广告
 */
public class BannerEntity implements INonProguard {

    /**
     * id,用于标识一条记录
     */
    public String id;

    /**
     * banner图片链接
     */
    private String imageUrl;

    private String desc;  //描述

    /**
     * 点击跳转地址
     */
    private String target;

    public BannerEntity() {

    }

    /**
     * Sets all four fields; the no-arg constructor leaves every one of them null.
     */
    public BannerEntity(final String id, final String imageUrl, final String desc, final String target) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.desc = desc;
        this.target = target;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BannerEntity)) {
            return false;
        }

        final BannerEntity entity = (BannerEntity) o;

        // Each field check treats two nulls as equal and a null against a non-null as different.
        if (this.getImageUrl() != null ? !this.getImageUrl().equals(entity.getImageUrl())
                : entity.getImageUrl() != null) {
            return false;
        }
        if (this.getDesc() != null ? !this.getDesc().equals(entity.getDesc()) : entity.getDesc() != null) {
            return false;
        }
        return this.getTarget() != null ? this.getTarget().equals(entity.getTarget()) : entity.getTarget() == null;

    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the 31 multiplier, using 0 for null, so
        // equal banners hash alike; with all three null the result is 0, then 31*0+0, then 31*0+0,
        // which is 0.
        int result = this.getImageUrl() != null ? this.getImageUrl().hashCode() : 0;
        result = 31 * result + (this.getDesc() != null ? this.getDesc().hashCode() : 0);
        result = 31 * result + (this.getTarget() != null ? this.getTarget().hashCode() : 0);
        return result;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

}
