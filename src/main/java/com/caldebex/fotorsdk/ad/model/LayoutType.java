package com.caldebex.fotorsdk.ad.model;

/**
 * 控制广告的layout布局
 */

public enum LayoutType {

    ADMOB_APP_INSTALL,//admob应用安装广告
    ADMOB_CONTENT,//admob内容（或者称为发行商）广告
    COMMON,//普通广告
    /**
     * AD_EPOM here is a separate constant from AdType.AD_EPOM.
     */
    AD_EPOM
}
