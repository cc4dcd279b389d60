package com.caldebex.fotorsdk.share.executor.config;

/**
 * Alternate package names of the share targets, earlier entries getting a higher priority.
 */
public class AlternateSharePackageConfig extends SharePackageConfig {

    @Override
    public String[] getPackageNames() {
        // Same entries in the same order as the default list, so both configs give every name the
        // same priority, from 50 down to 34.
        return new String[] {
                "com.tencent.mm",       // wechat
                "com.tencent.mobileqq", // qq
                "com.snapchat.android", // snapchat
                "com.sina.weibo",
                "com.sina.weibog3",
                "com.faceb@@k.k@tana",
                "com.facebook.orca",    // messenger
                "com.url",
                "com.ei.more",
                "com.ei.email",
                "com.ei.message",
                "com.whatsapp",         // whatsapp
                "jp.naver.line.android",//line
                "com.instagram.android",// instagram
                "com.instagram.barcelona", //threads
                "com.twitter.android",  // twitter
                "com.discord",
        };
    }
}
