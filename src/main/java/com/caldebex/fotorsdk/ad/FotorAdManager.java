/*
 * Coordinates ads through a lazily created singleton: it fetches the edit, edit-top, pop-up and
 * puzzle ad lists from the server, keeps each as JSON in preferences under a slot key, and picks
 * which stored ad to show. Each load callback merges the read state of the previously stored list
 * into the fresh one, saves the result, then notifies the registered listeners. The picking
 * methods reload the stored list, reset read flags whose refresh period has passed, filter by read
 * state, subscription or expiry, and write the changed flags back. It also forwards native and
 * interstitial requests to AdManager, relays that cache's notices to observers, and logs view,
 * click, AppsFlyer and push-status events. initAdManager must run before any method that reads a
 * stored list, because loadAdResp uses the context that call sets.
 */
package com.caldebex.fotorsdk.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.ad.admob.AdItem;
import com.caldebex.fotorsdk.ad.admob.AdManager;
import com.caldebex.fotorsdk.ad.bean.FotorADResp;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.FotorApiRequests;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.AppsflyerUtil;
import com.caldebex.fotorsdk.utils.LanguageUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Implements AdManager.AdCacheListener so that initAdManager can register this instance with
 * adCache and fan each cached-ad notice out to observers.
 */
public class FotorAdManager
    implements AdManager.AdCacheListener
{
    private final FotorLoggerFactory.Logger logger;
    /**
     * Set only by initAdManager; loadAdResp dereferences it for the locale, so reading any slot
     * before that call throws.
     */
    Context context;
    private FullAdResp popupResp;
    /**
     * Becomes true after the first pop-up load callback and never goes back; showFullAdIfReady
     * does nothing until then.
     */
    boolean popupReady;
    /**
     * Scratch result of isAdValid, reset at each call and set once an unexpired id match is found.
     */
    boolean adFound;
    /**
     * Last fetched edit list; getFullAdPrimary prefers it over the saved copy.
     */
    private FullAdResp editResp;
    /**
     * Last fetched edit-top list; getFullAdSecondary prefers it over the saved copy.
     */
    private FullAdResp editTopResp;
    /**
     * Plain HashSet iterated by onAdCached; adding or removing an observer from inside that relay
     * would break the iteration.
     */
    private final Set<AdManager.AdCacheListener> observers;
    private final AdManager adCache;
    private FullAdResp puzzleResp;
    /**
     * Created on the first addListener call and skipped by the load callbacks while null; nothing
     * ever removes an entry.
     */
    Set<AdManagerListener> listeners;
    /**
     * Copy-on-write set, so a listener may add or remove itself while a load callback iterates it;
     * addLoadListener keeps nulls out.
     */
    private final Set<AdLoadListener> loadListeners = new java.util.concurrent.CopyOnWriteArraySet<>();
    
    /**
     * Private, so the only instance is the one SingletonHolder builds; context stays null until
     * initAdManager.
     */
    private FotorAdManager()
    {
        popupReady = false;
        adFound = false;
        
        logger = FotorLoggerFactory.createLogger("FotorAdManager", FotorLoggerFactory.LoggerType.CONSOLE);
        adCache = new AdManager();
        observers = new HashSet<>();
    }
    
    private String clickEventName()
    {
        return "ad_click";
    }
    
    /**
     * adType 3 wins over the name; otherwise the name decides, case-insensitively. Example: (3,
     * "AdMob banner") gives "fotor", (1, "Facebook native") gives "facebook", (1, "banner") gives
     * "admob".
     */
    private String resolveAdSource(int adType, String adName)
    {
        String source = "facebook";
        if (adType == 3) {
            source = "fotor";
        } else if (!adName.toLowerCase().contains("facebook")) {
            source = "admob";
        }
        return source;
    }
    
    /**
     * Shows one pop-up ad as a dialog and logs its showing. Closing it stamps the closed ad's show
     * time in the saved pop-up list and then shows the candidate with the earliest expiry, so
     * dialogs chain until pickFullAd(true) finds none; each pick is marked read and each closed ad
     * is stamped, so the chain ends. Any exception while building or showing the dialog is printed
     * and swallowed.
     */
    private void showFullAd(final FragmentActivity activity, final FullAdResp.AdvertisementsEntity advertisement)
    {
        try
        {
            FullAdvertisementDialogFragment fragment = FullAdvertisementDialogFragment.newInstance(advertisement);
            fragment.show(activity.getSupportFragmentManager(), "fullad");
            logAnalyticsEvent("promotional_show", "item", "home_popup_" + advertisement.getId());
            fragment.setListener(new FullAdvertisementDialogFragment.AdvertisementListener()
            {
                @Override
                public void onAdClosed(FullAdResp.AdvertisementsEntity closed)
                {
                    // The stamp goes into a freshly loaded list, matched by id, so it reaches the
                    // saved copy and not just the shown object.
                    FullAdResp resp = FotorAdManager.this.loadAdResp("type_full");
                    if (resp != null && resp.getAdvertisements() != null && !resp.getAdvertisements().isEmpty())
                    {
                        for (FullAdResp.AdvertisementsEntity stored : resp.getAdvertisements())
                        {
                            if (stored.getId() == closed.getId()) {
                                stored.setLastShowTime(System.currentTimeMillis());
                            }
                        }
                        FotorAdManager.this.saveAdResp(resp, "type_full");
                    }
                    // true means earliest expiry without randomness; the recursion stops when no
                    // unread, unexpired, audience-matching ad remains.
                    FullAdResp.AdvertisementsEntity next = FotorAdManager.this.pickFullAd(true);
                    if (next != null) {
                        FotorAdManager.this.showFullAd(activity, next);
                    }
                }
                
                @Override
                public void onAdClicked(FullAdResp.AdvertisementsEntity clicked)
                {
                    // Logs the id of the ad this dialog was built for, not the callback's
                    // argument.
                    FotorAdManager.this.logAnalyticsEvent("promotional_click", "item", "home_popup_" + advertisement.getId());
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Serialises resp with Gson into the preference key of its slot; a null resp stores an empty
     * string, clearing the slot. Type strings outside the five cases are ignored.
     */
    private void saveAdResp(FullAdResp resp, String type)
    {
        Gson gson = new Gson();
        String json;
        if (resp != null) {
            json = gson.toJson(resp);
        } else {
            json = "";
        }
        switch (type)
        {
            case "type_edit_top":
                PreferenceUtils.saveEditTopAdCache(this.context, json);
                break;
            case "type_edit":
                PreferenceUtils.saveEditAdCache(this.context, json);
                break;
            case "type_full":
                PreferenceUtils.saveFullAdCache(this.context, json);
                break;
            case "type_puzzke":
                PreferenceUtils.savePuzzleAdCache(this.context, json);
                break;
            case "type_homebottom":
                PreferenceUtils.saveHomeBottomAdCache(this.context, json);
                break;
            default:
                break;
        }
    }
    
    private void logAnalyticsEvent(String event, String key, String value)
    {
        Analytics.logEvent(event, key, value);
    }
    
    private String viewEventName()
    {
        return "ad_view";
    }
    
    /**
     * Holder idiom: the instance is built on the first call, and class initialisation keeps that
     * build to one thread.
     */
    public static FotorAdManager getInstance()
    {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * Records the moment the user removed ads from the uninstall page; from then on no ad is shown.
     */
    public void markShieldTimestamp()
    {
        // Uses the application from Utils rather than context, so this works before initAdManager.
        PreferenceUtils.setShieldAdTimestamp(com.blankj.utilcode.util.Utils.getApp(), System.currentTimeMillis());
    }

    public boolean isShieldTimestampSet()
    {
        // -1 means the user never removed ads.
        return PreferenceUtils.getShieldAdTimestamp(com.blankj.utilcode.util.Utils.getApp()) > 0;
    }

    /** Ads are shielded once the user removed them from the uninstall page. */
    public boolean isShieldActive()
    {
        return isShieldTimestampSet();
    }

    /**
     * Used by the load and run methods to skip ad work for subscribers.
     */
    private boolean isProUser()
    {
        return SubscribeManager.getInstance().isSubscribed();
    }
    
    /**
     * Reads the cached response of the given type; a cache written for another language is cleared.
     */
    private FullAdResp loadAdResp(String type)
    {
        // The saved list is kept only when its language field equals this, e.g. a list saved with
        // "en" is dropped once the locale language is "fr".
        String language = this.context.getResources().getConfiguration().locale.getLanguage();
        String json;
        switch (type)
        {
            case "type_edit_top":
                json = PreferenceUtils.getEditTopAdCache(this.context);
                break;
            case "type_edit":
                json = PreferenceUtils.getEditAdCache(this.context);
                break;
            case "type_full":
                json = PreferenceUtils.getFullAdCache(this.context);
                break;
            case "type_puzzke":
                json = PreferenceUtils.getPuzzleAdCache(this.context);
                break;
            case "type_homebottom":
                json = PreferenceUtils.getHomeBottomAdCache(this.context);
                break;
            default:
                json = "";
                break;
        }
        FullAdResp resp = new Gson().fromJson(json, FullAdResp.class);
        if (resp != null && TextUtils.equals(language, resp.getLanguage())) {
            return resp;
        }
        // Clearing also means the next load for this slot finds no read flags to carry over.
        saveAdResp(null, type);
        return null;
    }
    
    /** The edit slot's ads (the effect list's ad), from the last load or its saved copy. */
    public FullAdResp getFullAdPrimary()
    {
        // The held list wins; without it the saved copy is read, unless initAdManager has not run,
        // when null comes back.
        return editResp != null || context == null ? editResp : loadAdResp("type_edit");
    }

    /**
     * The background list's diversion ad (the tile leading to the background remover): the saved
     * copy of its slot, null when none (no request of the app loads this slot yet).
     */
    public FullAdResp getBgDiversionAd()
    {
        return context == null ? null : loadAdResp("type_bg_diversion");
    }

    /** The collage screen's floating entry: an unread ad of the puzzle slot, null when none. */
    public FullAdResp.AdvertisementsEntity getPuzzleEntry(Context context)
    {
        // Random unread ad after the daily refresh, see pickUnreadAd; the pick is not marked read
        // here.
        return pickUnreadAd("type_puzzke");
    }

    /** The user closed the collage screen's floating entry: it is read in the edit and puzzle slots. */
    public void closeFloatingAdEntry(FullAdResp.AdvertisementsEntity entry)
    {
        // Both slots are marked because the edit and puzzle loads copy read flags from each
        // other's lists, so the entry stays hidden after either reloads.
        markAdRead(entry, "type_edit", false);
        markAdRead(entry, "type_puzzke", true);
    }

    /** The edit-top slot's ads (the filter list's ad), from the last load or its saved copy. */
    public FullAdResp getFullAdSecondary()
    {
        return editTopResp != null || context == null ? editTopResp : loadAdResp("type_edit_top");
    }

    public AdItem getAdmobAd(String placementId)
    {
        return this.adCache.getAd(placementId);
    }
    
    /**
     * Chooses a pop-up ad from the saved list. earliestExpiring true takes the candidate expiring
     * soonest and only marks it read; false takes one at random and also stamps its show time. The
     * list is saved back with the pick and any reset flags, but when no candidate exists nothing
     * is saved.
     */
    public FullAdResp.AdvertisementsEntity pickFullAd(boolean earliestExpiring)
    {
        FullAdResp resp = loadAdResp("type_full");
        if (resp == null || resp.getAdvertisements() == null || resp.getAdvertisements().size() <= 0) {
            return null;
        }
        List<FullAdResp.AdvertisementsEntity> advertisements = resp.getAdvertisements();
        List<FullAdResp.AdvertisementsEntity> candidates = new ArrayList<>();
        for (FullAdResp.AdvertisementsEntity advertisement : advertisements)
        {
            // Times are epoch milliseconds, as show times come from currentTimeMillis; e.g. with
            // refreshCycle 3600000 an ad last shown two hours ago becomes unread again.
            long now = System.currentTimeMillis();
            // Ads past their refresh cycle may be shown again unless they are one-shot
            if (now - advertisement.getLastShowTime() > resp.getRefreshCycle() && advertisement.getOneshot() != 1) {
                advertisement.setRead(false);
            }
            // Candidates are unread and unexpired and match proShow: 0 shows to everyone, 1 only
            // to non-subscribers, 2 only to subscribers.
            if (!advertisement.isRead() && now < advertisement.getExpireTime() && (advertisement.getProShow() == 0
                    || advertisement.getProShow() == 1 && !SubscribeManager.getInstance().isSubscribed()
                    || advertisement.getProShow() == 2 && SubscribeManager.getInstance().isSubscribed())) {
                candidates.add(advertisement);
            }
        }
        FullAdResp.AdvertisementsEntity picked;
        if (earliestExpiring)
        {
            if (candidates.isEmpty()) {
                return null;
            }
            // Ascending expire time; equal times keep list order because Collections.sort is
            // stable.
            Collections.sort(candidates, new Comparator<FullAdResp.AdvertisementsEntity>()
            {
                @Override
                public int compare(FullAdResp.AdvertisementsEntity first, FullAdResp.AdvertisementsEntity second)
                {
                    if (first.getExpireTime() > second.getExpireTime()) {
                        return 1;
                    }
                    if (first.getExpireTime() < second.getExpireTime()) {
                        return -1;
                    }
                    return 0;
                }
            });
            picked = candidates.get(0);
            // No show time is stamped here; showFullAd's close handler stamps it instead.
            picked.setRead(true);
        }
        else
        {
            if (candidates.size() <= 0) {
                return null;
            }
            // Stamping the show time restarts this ad's refresh cycle, e.g. three candidates give
            // an index from 0 to 2.
            picked = candidates.get(new Random().nextInt(candidates.size()));
            picked.setRead(true);
            picked.setLastShowTime(System.currentTimeMillis());
        }
        // Saving also persists the read flags reset in the loop above.
        saveAdResp(resp, "type_full");
        return picked;
    }
    
    public void showFullAdIfReady(Context context)
    {
        // No pop-up before the first pop-up load callback in this process.
        if (!this.popupReady) {
            return;
        }
        FullAdResp.AdvertisementsEntity advertisement = pickFullAd(false);
        if (advertisement != null) {
            // context must be a FragmentActivity; this cast sits outside showFullAd's try block,
            // so a wrong type throws here.
            showFullAd((FragmentActivity) context, advertisement);
        }
    }
    
    void addObserver(AdManager.AdCacheListener observer)
    {
        this.observers.add(observer);
    }
    
    /**
     * The set is created lazily and never shrinks; a listener added twice is kept once.
     */
    public void addListener(AdManagerListener listener)
    {
        if (this.listeners == null) {
            this.listeners = new HashSet<>();
        }
        this.listeners.add(listener);
    }
    
    /** Registers a listener for the ad loads; a listener added twice is kept once. */
    public void addLoadListener(AdLoadListener listener)
    {
        if (listener != null) {
            this.loadListeners.add(listener);
        }
    }

    public void removeLoadListener(AdLoadListener listener)
    {
        this.loadListeners.remove(listener);
    }

    /** Same as {@link #addLoadListener}. */
    public void setAdLoadListener(AdLoadListener listener)
    {
        addLoadListener(listener);
    }

    /**
     * Marks every stored entry with the same id as read and stamps it now, then saves the slot; a
     * slot without a saved list is left alone.
     */
    public void markAdRead(FullAdResp.AdvertisementsEntity advertisement, String type, boolean flag)
    {
        FullAdResp resp = loadAdResp(type);
        if (resp == null || resp.getAdvertisements() == null || resp.getAdvertisements().size() == 0) {
            return;
        }
        for (FullAdResp.AdvertisementsEntity stored : resp.getAdvertisements())
        {
            if (stored.getId() == advertisement.getId())
            {
                stored.setRead(true);
                stored.setLastShowTime(System.currentTimeMillis());
            }
        }
        saveAdResp(resp, type);
    }
    
    public void runIfAdAllowed(Runnable action)
    {
        // Subscribers skip both the interstitial and the action; for others the action runs only
        // when no home interstitial was shown.
        if (isProUser()) {
            return;
        }
        if (!this.adCache.showInterstitial("home")) {
            action.run();
        }
    }
    
    public void logAdClick(String type, int adType, String adName, String item)
    {
        String event = clickEventName();
        logAnalyticsEvent(event, "item", item);
        logAnalyticsEvent(event, "from", resolveAdSource(adType, adName));
        logAnalyticsEvent(event, "type", type);
    }
    
    /**
     * Called by adCache once initAdManager made this its listener; each observer gets the
     * placement and the item.
     */
    @Override
    public void onAdCached(String placementId, AdItem adItem)
    {
        for (AdManager.AdCacheListener observer : this.observers) {
            observer.onAdCached(placementId, adItem);
        }
    }
    
    /**
     * With remote config "interstitial", a shown interstitial for placementId replaces the action;
     * any other config, or an interstitial that was not shown, runs the action. Subscribers get
     * neither.
     */
    public void runSavedAdIfAllowed(String placementId, Runnable action)
    {
        if (isProUser()) {
            return;
        }
        String config = RemoteConfigManager.getInstance().getAdmobConfig();
        this.logger.e("showSavedAd config is " + config);
        if (TextUtils.equals(config, "interstitial") && this.adCache.showInterstitial(placementId)) {
            return;
        }
        action.run();
    }
    
    public void logAppsflyerAdEvent(String eventName, String location, String placement, String adType)
    {
        // contentId is "home" for placement "home" and "edit_save" for any other, so only an empty
        // location skips the event.
        String contentId = "home";
        if (!placement.equals("home")) {
            contentId = "edit_save";
        }
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(location))
        {
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", contentId);
            values.put("af_adrev_ad_type", adType);
            values.put("af_currency", "USD");
            values.put("af_content_class", location);
            AppsflyerUtil.logEvent(eventName, values);
        }
    }
    
    /**
     * Looks the ad up by id in the saved slot. While the given ad's own expire time is in the
     * future, the first stored entry with that id decides: valid when it is unread. No such match,
     * or no saved list, gives false.
     */
    public boolean isAdValid(FullAdResp.AdvertisementsEntity advertisement, String type)
    {
        FullAdResp resp = loadAdResp(type);
        adFound = false;
        if (resp != null && resp.getAdvertisements() != null && resp.getAdvertisements().size() > 0)
        {
            for (FullAdResp.AdvertisementsEntity stored : resp.getAdvertisements())
            {
                if (stored.getId() == advertisement.getId() && System.currentTimeMillis() < advertisement.getExpireTime())
                {
                    this.adFound = true;
                    return !stored.isRead();
                }
            }
            return this.adFound;
        }
        return false;
    }
    
    /**
     * Daily-refresh pick for floating entries: once today's refresh time has passed, ads last
     * shown before it become unread; the list is saved, then one unread ad matching proShow is
     * chosen at random.
     */
    public FullAdResp.AdvertisementsEntity pickUnreadAd(String type)
    {
        FullAdResp resp = loadAdResp(type);
        if (resp == null || resp.getAdvertisements() == null || resp.getAdvertisements().size() == 0) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        // Parts missing from the refresh string stay 0, e.g. "9:30" gives 09:30:00.
        int[] refreshTime = {0, 0, 0};
        String[] parts = resp.getFloatAdRefreshTime().split(":");
        for (int index = 0; index < parts.length; index++)
        {
            refreshTime[index] = Integer.parseInt(parts[index]);
            if (index > 2) {
                break;
            }
        }
        // Today's refresh moment (hour, minute, second)
        Calendar refresh = Calendar.getInstance();
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Example:
        // refresh "08:00:00" and now 14:00 resets ads last shown before 08:00 today; at 07:00
        // nothing resets, since the refresh is still ahead.
        refresh.set(11, refreshTime[0]);
        refresh.set(12, refreshTime[1]);
        refresh.set(13, refreshTime[2]);
        refresh.set(14, 0);
        if (now.getTimeInMillis() >= refresh.getTimeInMillis())
        {
            for (FullAdResp.AdvertisementsEntity advertisement : resp.getAdvertisements())
            {
                if (advertisement.getLastShowTime() < refresh.getTimeInMillis()) {
                    advertisement.setRead(false);
                }
            }
        }
        // Saved before filtering, so the resets persist even when no candidate is found.
        saveAdResp(resp, type);
        List<FullAdResp.AdvertisementsEntity> advertisements = resp.getAdvertisements();
        List<FullAdResp.AdvertisementsEntity> candidates = new ArrayList<>();
        for (FullAdResp.AdvertisementsEntity advertisement : advertisements)
        {
            // Unlike pickFullAd, expiry is not checked and the pick is not marked read; callers
            // mark it, as closeFloatingAdEntry does.
            if (!advertisement.isRead() && (advertisement.getProShow() == 0
                    || advertisement.getProShow() == 1 && !SubscribeManager.getInstance().isSubscribed()
                    || advertisement.getProShow() == 2 && SubscribeManager.getInstance().isSubscribed())) {
                candidates.add(advertisement);
            }
        }
        if (candidates.size() > 0) {
            return candidates.get(new Random().nextInt(candidates.size()));
        }
        return null;
    }
    
    /**
     * Reports the notification permission state to the server once per change. The stored status
     * is compared against "true" or "false" and a match skips the request; only a successful
     * report saves the new state, so a failed one is tried again on the next call.
     */
    public void reportPushStatus(final Context context)
    {
        final int enabled = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
        String status = PreferenceUtils.getPushStatus(context);
        if (TextUtils.equals(String.valueOf(enabled != 0), status))
        {
            LogUtils.d(new Object[] {"本设备推送状态已统计，不需要再统计了"});
            return;
        }
        FotorApiRequests.reportStatus(context, enabled, new ApiClient.ResponseCallback<Object>()
        {
            @Override
            public void onFailure(String message)
            {
                LogUtils.d(new Object[] {"推送统计成功---" + message + (enabled != 0)});
            }
            
            @Override
            public void onSuccessed(Object result)
            {
                LogUtils.d(new Object[] {"推送统计成功---" + (enabled != 0)});
                PreferenceUtils.savePushStatus(context, enabled != 0);
            }
        });
    }
    
    void removeObserver(AdManager.AdCacheListener observer)
    {
        this.observers.remove(observer);
    }
    
    public void logAdView(String type, int adType, String adName, String item)
    {
        String event = viewEventName();
        logAnalyticsEvent(event, "item", item);
        logAnalyticsEvent(event, "from", resolveAdSource(adType, adName));
        logAnalyticsEvent(event, "type", type);
    }
    
    /**
     * Fetches the "edit_ad" list. On success it becomes editResp, tagged with the cached language,
     * and takes read flags and show times from saved edit or puzzle entries with the same id that
     * are read; unread saved entries change nothing. The result is saved and listeners are told
     * even when the data is empty, in which case the previous editResp is saved again. Failures
     * are ignored.
     */
    public void loadEditAd(final Context context)
    {
        FotorApiRequests.fetchAds(context, "edit_ad", new ApiClient.ResponseCallback<FotorADResp>()
        {
            @Override
            public void onFailure(String message) {}
            
            @Override
            public void onSuccessed(FotorADResp response)
            {
                Log.d("FotorAdManager", "onSuccessed() called with: data = [" + response + "]");
                if (response != null && response.data != null)
                {
                    FotorAdManager.this.editResp = response.data;
                    FotorAdManager.this.editResp.setLanguage(LanguageUtils.getCacheLanguage(context));
                    // Both saved lists are read before the save below overwrites the edit slot.
                    FullAdResp cachedEdit = FotorAdManager.this.loadAdResp("type_edit");
                    FullAdResp cachedPuzzle = FotorAdManager.this.loadAdResp("type_puzzke");
                    if (FotorAdManager.this.editResp != null && FotorAdManager.this.editResp.getAdvertisements() != null)
                    {
                        // Carry over the read state of ads already seen in the edit or puzzle slot
                        for (FullAdResp.AdvertisementsEntity advertisement : FotorAdManager.this.editResp.getAdvertisements())
                        {
                            if (cachedEdit != null && cachedEdit.getAdvertisements() != null && !cachedEdit.getAdvertisements().isEmpty())
                            {
                                for (FullAdResp.AdvertisementsEntity stored : cachedEdit.getAdvertisements())
                                {
                                    if (stored.getId() == advertisement.getId() && stored.isRead())
                                    {
                                        advertisement.setRead(stored.isRead());
                                        advertisement.setLastShowTime(stored.getLastShowTime());
                                    }
                                }
                            }
                            // A read entry in the puzzle slot overrides the edit slot's show time
                            // when both match.
                            if (cachedPuzzle != null && cachedPuzzle.getAdvertisements() != null && !cachedPuzzle.getAdvertisements().isEmpty())
                            {
                                for (FullAdResp.AdvertisementsEntity stored : cachedPuzzle.getAdvertisements())
                                {
                                    if (stored.getId() == advertisement.getId() && stored.isRead())
                                    {
                                        advertisement.setRead(stored.isRead());
                                        advertisement.setLastShowTime(stored.getLastShowTime());
                                    }
                                }
                            }
                        }
                    }
                }
                FotorAdManager.this.saveAdResp(FotorAdManager.this.editResp, "type_edit");
                Set<AdManagerListener> registered = FotorAdManager.this.listeners;
                if (registered != null)
                {
                    for (AdManagerListener listener : registered) {
                        listener.onEditAdLoaded();
                    }
                }
                // Only EditAdLoadListener instances hear about edit loads.
                for (AdLoadListener listener : FotorAdManager.this.loadListeners) {
                    if (listener instanceof EditAdLoadListener) {
                        ((EditAdLoadListener) listener).onLoadEditFinish();
                    }
                }
            }
        });
    }
    
    boolean hasCachedAd(String placementId)
    {
        return this.adCache.isAdReady(placementId);
    }
    
    /**
     * Same merge as loadEditAd, but against the saved edit-top slot only.
     */
    public void loadEditTopAd(final Context context)
    {
        FotorApiRequests.fetchAds(context, "edit_top_ad", new ApiClient.ResponseCallback<FotorADResp>()
        {
            @Override
            public void onFailure(String message) {}
            
            @Override
            public void onSuccessed(FotorADResp response)
            {
                if (response != null && response.data != null)
                {
                    FotorAdManager.this.editTopResp = response.data;
                    FotorAdManager.this.editTopResp.setLanguage(LanguageUtils.getCacheLanguage(context));
                    FullAdResp cachedEditTop = FotorAdManager.this.loadAdResp("type_edit_top");
                    if (FotorAdManager.this.editTopResp != null && FotorAdManager.this.editTopResp.getAdvertisements() != null)
                    {
                        for (FullAdResp.AdvertisementsEntity advertisement : FotorAdManager.this.editTopResp.getAdvertisements())
                        {
                            if (cachedEditTop != null && cachedEditTop.getAdvertisements() != null && !cachedEditTop.getAdvertisements().isEmpty())
                            {
                                for (FullAdResp.AdvertisementsEntity stored : cachedEditTop.getAdvertisements())
                                {
                                    if (stored.getId() == advertisement.getId() && stored.isRead())
                                    {
                                        advertisement.setRead(stored.isRead());
                                        advertisement.setLastShowTime(stored.getLastShowTime());
                                    }
                                }
                            }
                        }
                    }
                }
                FotorAdManager.this.saveAdResp(FotorAdManager.this.editTopResp, "type_edit_top");
                Set<AdManagerListener> registered = FotorAdManager.this.listeners;
                if (registered != null)
                {
                    for (AdManagerListener listener : registered) {
                        listener.onEditTopAdLoaded();
                    }
                }
                for (AdLoadListener listener : FotorAdManager.this.loadListeners) {
                    // Same filter as the edit load: only EditAdLoadListener instances are told.
                    if (listener instanceof EditAdLoadListener) {
                        ((EditAdLoadListener) listener).onLoadEditTopFinish();
                    }
                }
            }
        });
    }
    
    /**
     * Requests a native ad for the placement from adCache; hasCachedAd reports whether it is
     * ready.
     */
    void loadAdFromCache(String placementId)
    {
        if (isProUser()) {
            return;
        }
        this.adCache.loadNative(placementId);
    }
    
    /**
     * Fetches the "pop_up" list into the type_full slot. Unlike the edit and puzzle loads, every
     * matching saved entry's read flag and show time are copied, read or not, and covers are
     * preloaded when ImageLoader is ready. popupReady is set after listeners are told, so a
     * listener calling showFullAdIfReady from onPopupAdLoaded on the first load still shows
     * nothing.
     */
    public void loadPopupAd(final Context context)
    {
        FotorApiRequests.fetchAds(context, "pop_up", new ApiClient.ResponseCallback<FotorADResp>()
        {
            @Override
            public void onFailure(String message) {}
            
            @Override
            public void onSuccessed(FotorADResp response)
            {
                LogUtils.d(new Object[] {"data=" + response});
                if (response != null && response.data != null)
                {
                    FotorAdManager.this.popupResp = response.data;
                    FotorAdManager.this.popupResp.setLanguage(LanguageUtils.getCacheLanguage(context));
                    FullAdResp cachedFull = FotorAdManager.this.loadAdResp("type_full");
                    for (FullAdResp.AdvertisementsEntity advertisement : FotorAdManager.this.popupResp.getAdvertisements())
                    {
                        if (cachedFull != null && cachedFull.getAdvertisements() != null && cachedFull.getAdvertisements().size() > 0)
                        {
                            for (FullAdResp.AdvertisementsEntity stored : cachedFull.getAdvertisements())
                            {
                                if (advertisement.getId() == stored.getId())
                                {
                                    advertisement.setRead(stored.isRead());
                                    advertisement.setLastShowTime(stored.getLastShowTime());
                                }
                            }
                        }
                        // Preload the cover image
                        if (ImageLoader.getInstance().isInited()) {
                            UilAutoFitHelper.loadImage(advertisement.getCover());
                        }
                    }
                }
                FotorAdManager.this.saveAdResp(FotorAdManager.this.popupResp, "type_full");
                Set<AdManagerListener> registered = FotorAdManager.this.listeners;
                if (registered != null)
                {
                    for (AdManagerListener listener : registered) {
                        listener.onPopupAdLoaded();
                    }
                }
                FotorAdManager.this.popupReady = true;
                for (AdLoadListener listener : FotorAdManager.this.loadListeners) {
                    // Every load listener gets onLoadFullFinish, not only EditAdLoadListener ones.
                    listener.onLoadFullFinish();
                }
            }
        });
    }
    
    /**
     * The first stored ad of the slot (e.g. "type_edit") that isAdValid accepts, as the floating
     * corner ad of a screen shows; null for subscribers or when none is left.
     */
    public FullAdResp.AdvertisementsEntity pickValidAd(String type)
    {
        if (isProUser()) {
            return null;
        }
        // isAdValid reloads the slot for each entry, so the loop costs one preference read per ad
        // checked.
        FullAdResp resp = loadAdResp(type);
        if (resp == null || resp.getAdvertisements() == null) {
            return null;
        }
        for (FullAdResp.AdvertisementsEntity advertisement : resp.getAdvertisements())
        {
            if (isAdValid(advertisement, type)) {
                return advertisement;
            }
        }
        return null;
    }

    /**
     * Loads the pop-up (full-screen) ad ahead of its showing, as the AI generator screens do when
     * they open; subscribers load nothing.
     */
    public void preloadAd(Context context)
    {
        if (isProUser()) {
            return;
        }
        loadPopupAd(context);
    }

    /**
     * Loads the TradPlus interstitial shown after a save (placementId names the save page, e.g.
     * "save_edit"); TradPlusUtils skips subscribers and an active shield.
     */
    public void loadTradPlusAd(String placementId, android.app.Activity activity)
    {
        this.logger.e("loadTradPlusAd " + placementId);
        // placementId is only logged; the interstitial is loaded for the activity alone.
        com.caldebex.fotorsdk.utils.TradPlusUtils.getInstance().loadInterstitial(activity);
    }

    /**
     * Loads the native ad of the discover feed ("discover_feed") ahead of use, as the saved-page
     * ads are; subscribers load nothing.
     */
    public void preloadFeedAd(android.app.Activity activity)
    {
        // Goes through loadAdFromCache, which skips subscribers.
        loadAdFromCache("discover_feed");
    }

    public void loadSavedAd(String placementId)
    {
        if (isProUser()) {
            return;
        }
        String config = RemoteConfigManager.getInstance().getAdmobConfig();
        this.logger.e("loadSavedAd config is " + config);
        // With remote config "interstitial" an interstitial is loaded, matching what
        // runSavedAdIfAllowed shows; any other config requests a native ad instead.
        if (TextUtils.equals(config, "interstitial"))
        {
            this.adCache.loadInterstitial(placementId);
            return;
        }
        loadAdFromCache(placementId);
    }
    
    /**
     * Fetches "puzzle_ad" and merges read state from the puzzle and then the edit slot, the
     * reverse of loadEditAd, so a read edit entry's show time wins. Every load listener gets
     * onLoadPuzzleFinish.
     */
    public void loadPuzzleAd(final Context context)
    {
        FotorApiRequests.fetchAds(context, "puzzle_ad", new ApiClient.ResponseCallback<FotorADResp>()
        {
            @Override
            public void onFailure(String message) {}
            
            @Override
            public void onSuccessed(FotorADResp response)
            {
                if (response != null && response.data != null)
                {
                    FotorAdManager.this.puzzleResp = response.data;
                    FotorAdManager.this.puzzleResp.setLanguage(LanguageUtils.getCacheLanguage(context));
                    FullAdResp cachedPuzzle = FotorAdManager.this.loadAdResp("type_puzzke");
                    FullAdResp cachedEdit = FotorAdManager.this.loadAdResp("type_edit");
                    if (FotorAdManager.this.puzzleResp != null && FotorAdManager.this.puzzleResp.getAdvertisements() != null)
                    {
                        // Carry over the read state of ads already seen in the puzzle or edit slot
                        for (FullAdResp.AdvertisementsEntity advertisement : FotorAdManager.this.puzzleResp.getAdvertisements())
                        {
                            if (cachedPuzzle != null && cachedPuzzle.getAdvertisements() != null && !cachedPuzzle.getAdvertisements().isEmpty())
                            {
                                for (FullAdResp.AdvertisementsEntity stored : cachedPuzzle.getAdvertisements())
                                {
                                    if (stored.getId() == advertisement.getId() && stored.isRead())
                                    {
                                        advertisement.setRead(stored.isRead());
                                        advertisement.setLastShowTime(stored.getLastShowTime());
                                    }
                                }
                            }
                            if (cachedEdit != null && cachedEdit.getAdvertisements() != null && !cachedEdit.getAdvertisements().isEmpty())
                            {
                                for (FullAdResp.AdvertisementsEntity stored : cachedEdit.getAdvertisements())
                                {
                                    if (stored.getId() == advertisement.getId() && stored.isRead())
                                    {
                                        advertisement.setRead(stored.isRead());
                                        advertisement.setLastShowTime(stored.getLastShowTime());
                                    }
                                }
                            }
                        }
                    }
                }
                FotorAdManager.this.saveAdResp(FotorAdManager.this.puzzleResp, "type_puzzke");
                Set<AdManagerListener> registered = FotorAdManager.this.listeners;
                if (registered != null)
                {
                    for (AdManagerListener listener : registered) {
                        listener.onPuzzleAdLoaded();
                    }
                }
                for (AdLoadListener listener : FotorAdManager.this.loadListeners) {
                    listener.onLoadPuzzleFinish();
                }
            }
        });
    }
    
    /**
     * Must run before loads and picks: it supplies the context for preferences and locale,
     * initialises adCache, and makes this the receiver of adCache's cached-ad notices.
     */
    public void initAdManager(Context context)
    {
        this.context = context;
        this.adCache.init(context);
        this.adCache.setListener(this);
    }
    
    private static class SingletonHolder
    {
        private static final FotorAdManager INSTANCE = new FotorAdManager();
    }
    
    /**
     * Listeners added with addListener hear each of the four loads, whether the response held data
     * or not.
     */
    public interface AdManagerListener
    {
        void onEditAdLoaded();
        
        void onEditTopAdLoaded();
        
        void onPopupAdLoaded();
        
        void onPuzzleAdLoaded();
    }

    /** Told when an ad slot has finished loading; each slot has its own method. */
    public interface AdLoadListener
    {
        default void onLoaded() {}

        default void onLoadFullFinish() {}

        default void onLoadHomeAdFinish() {}

        default void onLoadHomeBottomFinish() {}

        default void onLoadPuzzleFinish() {}
    }

    /** The editor's listener: told when the edit and edit-top ads have finished loading. */
    public interface EditAdLoadListener extends AdLoadListener
    {
        default void onLoadEditFinish() {}

        default void onLoadEditTopFinish() {}
    }
}
