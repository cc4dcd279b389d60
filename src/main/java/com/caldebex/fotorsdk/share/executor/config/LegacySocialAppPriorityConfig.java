/*
 * Supplies fifteen package names in priority order for AppPriorityConfig, so the first listed gets
 * priority 50 and the last gets 36.
 */
package com.caldebex.fotorsdk.share.executor.config;

public class LegacySocialAppPriorityConfig extends AppPriorityConfig {

    @Override
    public String[] getPackageNames() {
        // A new array is built on each call; moving an entry changes its priority, while the blank
        // lines only group entries visually.
        return new String[]{
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "com.snapchat.android",

                "com.sina.weibo",
                "com.sina.weibog3",

                "com.faceb@@k.k@tana",
                "com.facebook.orca",
                "com.url",
                "com.ei.more",
                "com.ei.email",
                "com.ei.message",

                "com.whatsapp",
                "jp.naver.line.android",
                "com.instagram.android",
                "com.twitter.android",
        };
    }
}
