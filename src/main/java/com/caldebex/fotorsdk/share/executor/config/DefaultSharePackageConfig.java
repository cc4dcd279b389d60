package com.caldebex.fotorsdk.share.executor.config;

/**
 * Package names of the share targets, earlier entries getting a higher priority.
 */
public class DefaultSharePackageConfig extends SharePackageConfig {

    @Override
    public String[] getPackageNames() {
        // Order is the priority: the first entry maps to 50, the seventeenth to 34. Only names
        // listed here make contains return true.
        return new String[] {
                "com.tencent.mm", //wechat
                "com.tencent.mobileqq", // qq
                "com.snapchat.android",// snapchat
                "com.sina.weibo",
                "com.sina.weibog3",
                "com.faceb@@k.k@tana",
                "com.facebook.orca", //messenger
                "com.url",
                "com.ei.more",
                "com.ei.email",
                "com.ei.message",
                "com.whatsapp", //whatsapp
                "jp.naver.line.android", //line
                "com.instagram.android", // instagram
                "com.instagram.barcelona", //threads
                "com.twitter.android", //twitter
                "com.discord", //discord
        };
    }
}
