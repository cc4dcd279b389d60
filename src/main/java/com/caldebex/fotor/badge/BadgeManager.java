package com.caldebex.fotor.badge;

import android.content.Context;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.tradplus.ads.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton that holds one Badge (count and date), persists it through AppPrefs and
 * pushes updates to listeners.
 */
public class BadgeManager {
    private static final LoggerFactory.Logger logger =
            LoggerFactory.createLogger(BadgeManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    private static BadgeManager instance;

    private List<BadgeListener> listeners;
    private Badge badge;
    private boolean requesting;
    private Context context;

    private BadgeManager(Context context) {
        this.context = context;
        badge = AppPrefs.getContestBadge(context);
        if (badge == null) {
            // This fallback keeps badge non-null, which matters because badge is dereferenced and
            // used as a lock throughout.
            badge = new Badge();
        }
        logger.debug("init contest badge:" + badge);
        listeners = new ArrayList<BadgeListener>();
    }

    public static BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager(App.instance);
        }
        return instance;
    }

    private void notifyListeners(Badge badge) {
        synchronized (listeners) {
            for (BadgeListener l : listeners) {
                if (l != null) {
                    l.onBadgeUpdated(badge);
                }
            }
        }
    }

    private void requestBadge() {
        // While this flag is set, requestBadgeIfNeeded issues no second fetch. Both callbacks
        // clear it, so a failure does not block later requests.
        requesting = true;
        BadgeApi.fetchBadge(new ApiRequests.ResponseCallback<Badge.BadgeResponse>() {
            @Override
            public void onSuccessed(Badge.BadgeResponse o) {
                requesting = false;
                if (o != null) {
                    long contestTime = o.getContestTime();
                    synchronized (badge) {
                        // A new contest marks one unread badge only if a read date was recorded
                        // (date > 0) and it is older than the contest time. A date of 0 never
                        // triggers.
                        if (badge.getDate() > 0 && badge.getDate() < contestTime) {
                            badge.setDate(contestTime);
                            badge.setNum(1);
                            AppPrefs.saveContestBadge(context, badge);
                            notifyListeners(badge);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                requesting = false;
            }
        });
    }

    public boolean hasPendingBadges() {
        // The AppPrefs.getFirstContestBadge flag counts as pending even when the unread count is 0.
        return badge.getNum() > 0 || AppPrefs.getFirstContestBadge(context);
    }

    public boolean hasUnreadBadges() {
        return badge.getNum() > 0;
    }

    /**
     * Returns true at most once per set flag, because it clears the flag as it reports it.
     */
    public synchronized boolean consumeBadgeFlag() {
        if (AppPrefs.getFirstContestBadge(context)) {
            AppPrefs.setFirstContestBadge(context, false);
            return true;
        }
        return false;
    }

    /**
     * Issue a asynchronous request to find some badges or not.
     * 
     */
    public synchronized void requestBadgeIfNeeded() {
        if (!requesting) {
            requestBadge();
        }
    }

    public interface BadgeListener {
        void onBadgeUpdated(Badge badge);
    }

    public synchronized void markBadgesRead(long readTime) {
        synchronized (badge) {
            // The read time becomes the baseline that later contest times are compared against.
            // Listeners are notified only if something was unread and the AppPrefs.getFirstContestBadge flag is not set.
            badge.setDate(readTime);
            int count = badge.getNum();
            badge.setNum(0);
            AppPrefs.saveContestBadge(context, badge);
            if (count > 0 && !AppPrefs.getFirstContestBadge(context)) {
                notifyListeners(badge);
            }
        }
    }
}
