/*
 * Notification prompt state kept in MmkvStore under fixed keys: counts, last-shown times and a
 * home do-not-ask flag. Getters default to 0 or false when a key is missing. The shouldAsk and
 * shouldShow methods turn these values into frequency rules, and the prompt code writes new times
 * and counts after each prompt so the next check sees them. Every call reads or writes the store
 * directly, with nothing cached in the object.
 */
package com.caldebex.fotorsdk.tools;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.LogUtils;
import com.tradplus.ads.MmkvStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * 通知首选项
 */
public final class NotificationPreferences {
    public static final NotificationPreferences INSTANCE = new NotificationPreferences();

    private NotificationPreferences() {
    }

    /**
     * 权益弹窗已展示次数
     */
    public final int getEquityDialogShowCount() {

        // Read with its exact key spelling; a missing key gives 0.
        final int equityDialogShowCount = MmkvStore.getInstance().getInt("eQutityDialogShowCount", 0);
        LogUtils.d("1.99 弹窗展示次数 equtityDialogShowCount() called " + equityDialogShowCount);
        return equityDialogShowCount;


    }

    public final int getAlbumNotificationOpenCount() {
        return MmkvStore.getInstance().getInt("key_album_notification_open_count", 0);
    }

    public final long getAlbumNotificationOpenTime() {
        return MmkvStore.getInstance().getLong("last_album_notification_open_time", 0L);
    }

    public final boolean isHomeNotificationDoNotAsk() {
        return MmkvStore.getInstance()
                .getBoolean("key_last_home_notification_do_not_ask_status", false);
    }

    public final long getAiNotificationOpenTime() {
        return MmkvStore.getInstance().getLong("last_ai_notification_open_time", 0L);
    }

    public final long getEquityOpenTime() {
        return MmkvStore.getInstance().getLong("last_equity_open_time", 0L);

    }

    public final long getNotificationOpenTime() {
        return MmkvStore.getInstance().getLong("last_notification_open_time", 0L);
    }

    public final int getAiNotificationOpenCount() {
        return MmkvStore.getInstance().getInt("save_ai_notification_open_count", 0);
    }

    public final int getHomeNotificationOpenCount() {
        return MmkvStore.getInstance()
                .getInt("save_home_notification_open_count", 0);
    }

    /**
     * 是否为13.0及以上
     */
    public final boolean isAndroid13OrAbove() {
        // API level 33 is Android 13.
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * 相册场景：未弹过，或弹过一到两次且距上次弹出已满7天
     */
    public final boolean shouldAskAlbumAgain() {
        // 未弹窗直接返回 true
        if (this.getAlbumNotificationOpenCount() == 0) {
            // With nothing recorded yet, the first album prompt is always allowed.
            return true;
        }
        // 已弹窗一次
        if (this.getAlbumNotificationOpenCount() == 1) {
            // 判断是否超过7天
            if (System.currentTimeMillis() - this.getAlbumNotificationOpenTime() < 1000 * 3600 * 24 * 7) {
                // Seven days is 1000*3600*24*7 = 604,800,000 ms, which still fits in an int. For
                // example, a prompt shown 6 days ago gives false, and one shown 8 days ago gives
                // true.
                return false;
            }
            return true;
        }
        // 判断是否弹窗两次
        if (this.getAlbumNotificationOpenCount() == 2) {
            if (System.currentTimeMillis() - this.getAlbumNotificationOpenTime() < 1000 * 3600 * 24 * 7) {
                return false;
            }
            return true;
        }
        // A count of 3 or more, or a negative count, blocks album prompts permanently.
        return false;
    }

    public final boolean shouldAskHomeAgain() {
        // 未弹窗：距上次记录满3天
        if (this.getHomeNotificationOpenCount() == 0) {
            // With no open time stored, the elapsed time is the whole current epoch time, so a
            // first home prompt passes. Otherwise it needs 3 days, which is 259,200,000 ms.
            return System.currentTimeMillis() - this.getNotificationOpenTime() >= 1000 * 3600 * 24 * 3;
        }
        // 已弹窗一次
        if (this.getHomeNotificationOpenCount() == 1) {
            return System.currentTimeMillis() - this.getNotificationOpenTime() >= 1000 * 3600 * 24 * 7;
        }
        // 判断是否弹窗两次
        if (this.getHomeNotificationOpenCount() == 2) {
            return System.currentTimeMillis() - this.getNotificationOpenTime() >= 1000 * 3600 * 24 * 7;
        }
        // Home prompts stop after three recorded showings.
        return false;
    }

    /**
     * 权益弹窗：展示不足3次且距上次满7天，或从未记录展示时间
     */
    public final boolean shouldShowEquityDialog() {
        boolean z = false;
        // Parsed as (count < 3 and 7 days elapsed) or no time stored, so an unset time returns
        // true whatever the count. For example, count 5 with time 0 gives true, and count 2 shown
        // 8 days ago also gives true.
        if (getEquityDialogShowCount() < 3 && System.currentTimeMillis() - getEquityOpenTime() >= 1000 * 3600 * 24 * 7 || getEquityOpenTime() == 0L) {
            return true;
        }
        return z;
    }

    public final boolean shouldAskAiAgain() {
        // 未弹窗直接返回 true
        if (this.getAiNotificationOpenCount() == 0) {
            // Follows the same schedule as the album rule, using the AI count and time keys.
            return true;
        }
        // 已弹窗一次
        if (this.getAiNotificationOpenCount() == 1) {
            // 判断是否超过7天
            if (System.currentTimeMillis() - this.getAiNotificationOpenTime() < 1000 * 3600 * 24 * 7) {
                return false;
            }
            return true;
        }
        // 判断是否弹窗两次
        if (this.getAiNotificationOpenCount() == 2) {
            // 判断是否超过7天
            if (System.currentTimeMillis() - this.getAiNotificationOpenTime() < 1000 * 3600 * 24 * 7) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Any failure, including a null context tripping the check, is caught and reported as false.
     * Callers then treat notifications as off.
     */
    public final boolean areNotificationsEnabled2(final Context context) {
        boolean z = false;
        try {
            Intrinsics.checkNotNull(context);
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e8) {
            e8.printStackTrace();
            return z;
        }
    }

    public final void setAlbumNotificationOpenCount(int i) {
        MmkvStore.getInstance().putInt("key_album_notification_open_count", i);
    }

    public final void setAlbumNotificationOpenTime(long j) {
        MmkvStore.getInstance().putLong("last_album_notification_open_time", j);
    }

    public final void setHomeDoNotAsk(boolean z) {
        MmkvStore.getInstance().putBoolean("key_last_home_notification_do_not_ask_status", z);
    }

    public final void setAiNotificationOpenTime(long j) {
        MmkvStore.getInstance().putLong("last_ai_notification_open_time", j);
    }

    public final void setEquityOpenTime(long j) {
        MmkvStore.getInstance().putLong("last_equity_open_time", j);
    }

    public final void setNotificationOpenTime(long j) {
        MmkvStore.getInstance().putLong("last_notification_open_time", j);
    }

    public final void setGoCustomNoticeByHomeTime(long j) {
        MmkvStore.getInstance().putLong("key_go_custom_notice_by_home_time", j);

    }

    public final void setAiNotificationOpenCount(int i) {
        MmkvStore.getInstance().putInt("save_ai_notification_open_count", i);
    }

    public final void setFirstAppTime(long j) {
        // The key text is kept exactly as spelled, since any reader must use the same string.
        MmkvStore.getInstance().putLong("key_frist_app_time", j);

    }

    public final void setHomeNotificationOpenCount(int i) {
        MmkvStore.getInstance().putInt("save_home_notification_open_count", i);
    }
}
