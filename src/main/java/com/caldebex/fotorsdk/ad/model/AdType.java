package com.caldebex.fotorsdk.ad.model;

/**
 * 广告的网络来源
 */
public enum AdType {
    // 离线广告
    MOBVISTA_OFFLINE,
    // admob admob应用安装广告
    ADMOB_APP_INSTALL,
    // admob内容广告
    ADMOB_CONTENT,
    //Facebook
    FACEBOOK,
    /**
     * There are no explicit codes, so reordering entries changes every ordinal.
     */
    APPLOVIN,
    AD_EPOM
}
