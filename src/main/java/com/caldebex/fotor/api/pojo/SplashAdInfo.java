package com.caldebex.fotor.api.pojo;

import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * One launch promotion: its picture, how long it stays (seconds), and what a tap does
 * (interaction 1 or 2 opens target, a jump link).
 */
public class SplashAdInfo implements INonProguard {
    public int id;
    public String cover;
    public int interaction;
    public String target;
    public int countDown;
    /** The display period in ms since the epoch; 0 leaves that end open. */
    public long startTime;
    public long endTime;

    public int getCountDown() {
        return countDown;
    }

    /** True when it has a picture and now lies within its display period. */
    public boolean shouldShow() {
        long now = System.currentTimeMillis();
        return !TextUtils.isEmpty(cover) && (startTime <= 0 || now >= startTime) && (endTime <= 0 || now <= endTime);
    }
}
