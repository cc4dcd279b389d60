/*
 * Tracks a trial of paid editing features: which feature types the user has not yet saved with,
 * which are used, and which have been pushed, each kept in memory and mirrored to
 * SharedPreferences through SPUtils as comma-joined strings. Subscription callbacks decide whether
 * the trial is active, storing the flag and start time and publishing the flag on the trialStatus
 * LiveData, and they start the reminder jobs on WorkManager. When saved edit parameters arrive,
 * onFilterParamsReceived moves matching types from the unused list to the used set, persists both,
 * reschedules reminders, and ends the trial once nothing is left unused. Every reminder job
 * carries the "fotor" tag, so cancelWork2 can stop them all at once.
 */
package com.caldebex.fotor.trail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.utils.NotificationPM5Worker;
import com.caldebex.fotor.utils.NotificationPM9Worker;
import com.caldebex.fotor.utils.NotificationWorker;
import com.caldebex.fotorsdk.SubscribeStateListener;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TrialHelper implements SubscribeStateListener {
    /**
     * Deep links into the editor, one per feature; none of them is read by the methods of this
     * class.
     */
    public static String hslUrl = "fotor://pictureTools?type=editor&subType=AdvanceAdjust&subDetailType=HSL";
    public static String filmUrl = "fotor://pictureTools?type=editor&subType=AdvanceAdjust&subDetailType=FILM";
    public static String tonyEnhanceUrl = "fotor://pictureTools?type=editor&subType=TonyEnhance&subDetailType=trail";
    public static String effectUrl = "fotor://pictureTools?type=editor&subType=Effect&subDetailType=55";
    public static String backgroundUrl = "fotor://pictureTools?type=editor&subType=BACKGROUND&subDetailType=2389";
    public static String sceneUrl = "fotor://pictureTools?type=editor&subType=Scene&subDetailType=160";

    /**
     * Its names are the strings stored in the three collections and passed to the lookup helpers;
     * those helpers compare them ignoring case.
     */
    public enum TYPE {
        TONYENHANCE,
        EFFECT,
        HSL,
        BACKGROUND,
        FILM,
        SCENE
    }

    /**
     * Maps a type name to the item value sent with the save analytics event, e.g. "film" or "FILM"
     * gives "film_grain"; SCENE, unknown or empty input gives "".
     */
    public static String typeToKey(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (TYPE.TONYENHANCE.name().equalsIgnoreCase(type)) {
                return "enhance";
            } else if (TYPE.BACKGROUND.name().equalsIgnoreCase(type)) {
                return "background";
            } else if (TYPE.EFFECT.name().equalsIgnoreCase(type)) {
                return "effect";
            } else if (TYPE.FILM.name().equalsIgnoreCase(type)) {
                return "film_grain";
            } else if (TYPE.HSL.name().equalsIgnoreCase(type)) {
                return "HSL";
            }
        }
        return "";
    }

    /**
     * Created at the end of the static initializer, so it is non-null once the class is loaded;
     * values are set with postValue, which makes the updates usable from background threads.
     */
    public static MutableLiveData<Boolean> trialStatus;

    /**
     * Holder class, so the shared instance is built the first time getInstance reads INSTANCE.
     */
    public static class SingletonHolder {
        private static final TrialHelper INSTANCE = new TrialHelper();
    }

    public static TrialHelper getInstance() {
        return TrialHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Ordered so getGuideText can always show the first remaining type; duplicates are not
     * filtered when it is loaded from the store.
     */
    public static final List<String> unusedList = new ArrayList<>();
    /**
     * Its size is the count shown in the guide title.
     */
    public static final Set<String> usedSet = new HashSet<>();
    /**
     * Loaded from and written back to the store, but not changed by any method of this class.
     */
    public static final Set<String> pushedSet = new HashSet<>();

    static {
        // Builds the first-run default "TONYENHANCE,EFFECT,HSL,BACKGROUND,FILM,"; SCENE is left
        // out, so it never becomes an unused trial feature.
        StringBuilder defaultUnused = new StringBuilder();
        for (String type : Arrays.asList(TYPE.TONYENHANCE.name(), TYPE.EFFECT.name(), TYPE.HSL.name(), TYPE.BACKGROUND.name(), TYPE.FILM.name())) {
            defaultUnused.append(type).append(",");
        }
        // The stored value wins once saveResources has written it, so removals survive restarts;
        // an all-used state is stored as "" and then yields an empty list.
        String unUsedStr = SPUtils.getInstance().getString("sp_trail_unused_str", defaultUnused.toString());
        LogUtils.d("static initializer() called unUsedStr=" + unUsedStr);
        // split drops the trailing empty piece left by the final comma, and the empty check skips
        // any other blanks, e.g. "".split(",") gives one empty string that is not added.
        String[] unUsed = unUsedStr.split(",");
        if (unUsed != null && unUsed.length > 0) {
            for (String s : unUsed) {
                if (!TextUtils.isEmpty(s)) {
                    unusedList.add(s);
                }
            }
        }

        // Same comma-joined format as the unused string, with "" meaning nothing used yet.
        String usedStr = SPUtils.getInstance().getString("sp_trail_used_str", "");
        LogUtils.d("static initializer() called usedStr=" + usedStr);
        String[] used = usedStr.split(",");
        if (used != null && used.length > 0) {
            for (String s : used) {
                if (!TextUtils.isEmpty(s)) {
                    usedSet.add(s);
                }
            }
        }

        // Same format; savePushed writes this key back.
        String pushEdStr = SPUtils.getInstance().getString("sp_trail_pushed_str", "");
        LogUtils.d("static initializer() called pushEdStr=" + pushEdStr);
        String[] pushEd = pushEdStr.split(",");
        if (pushEd != null && pushEd.length > 0) {
            for (String s : pushEd) {
                if (!TextUtils.isEmpty(s)) {
                    pushedSet.add(s);
                }
            }
        }

        // Assigned after the collections are loaded; refreshStatus or a subscription callback must
        // run before it holds a value.
        trialStatus = new MutableLiveData<>();
    }

    /**
     * Returns the guide text for the first unused type, so it advances as types are used: after
     * TONYENHANCE is removed the EFFECT text is shown. Returns "" when the list is empty or the
     * first entry matches none of the five types.
     */
    public static String getGuideText() {
        String text = "";
        if (unusedList.isEmpty()) return text;
        //默认第0个
        String type = unusedList.get(0);

        if (!TextUtils.isEmpty(type)) {
            if (TYPE.TONYENHANCE.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_main_guide_tonyenhance);
            } else if (TYPE.BACKGROUND.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_main_guide_background);
            } else if (TYPE.EFFECT.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_main_guide_effect);
            } else if (TYPE.FILM.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_main_guide_film);
            } else if (TYPE.HSL.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_main_guide_hsl);
            }
        }
        return text;
    }

    /**
     * Passes the number of used types as the format argument of the title string, e.g. 2 after
     * enhance and HSL were saved.
     */
    public static String getGuideTitle() {
        return App.instance.getString(R.string.trail_main_guide_title,usedSet.size());
    }

    /**
     * Unlike the text helpers, this one also covers SCENE; unknown or empty types give "".
     */
    public static String getIntroUrl(String type) {
        String url = "";
        if (!TextUtils.isEmpty(type)) {
            if (TYPE.TONYENHANCE.name().equalsIgnoreCase(type)) {
                url = "fotor://feature/introduction?type=TonyEnhance";
            } else if (TYPE.BACKGROUND.name().equalsIgnoreCase(type)) {
                url = "fotor://feature/introduction?type=BACKGROUND";
            } else if (TYPE.EFFECT.name().equalsIgnoreCase(type)) {
                url = "fotor://feature/introduction?type=Effect";
            } else if (TYPE.SCENE.name().equalsIgnoreCase(type)) {
                url = "fotor://feature/introduction?type=Scene";
            } else if (TYPE.FILM.name().equalsIgnoreCase(type)) {
                url = "fotor://feature/introduction?type=FILM";
            } else if (TYPE.HSL.name().equalsIgnoreCase(type)) {
                url = "fotor://feature/introduction?type=HSL";
            }
        }
        return url;
    }


    /**
     * Returns the localized reminder text for a type, or "" for SCENE, unknown or empty input.
     */
    public static String getPushText(String type) {
        String text = "";
        if (!TextUtils.isEmpty(type)) {
            if (TYPE.TONYENHANCE.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_push_tonyenhance);
            } else if (TYPE.BACKGROUND.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_push_background);
            } else if (TYPE.EFFECT.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_push_effect);
            } else if (TYPE.FILM.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_push_film);
            } else if (TYPE.HSL.name().equalsIgnoreCase(type)) {
                text = App.instance.getString(R.string.trail_push_hsl);
            }
        }
        return text;
    }


    /**
     * Returns the stored trial flag and republishes it; when no type is left unused it forces the
     * flag off and cancels the reminder jobs, whatever was stored.
     */
    public static boolean refreshStatus() {
        if (unusedList.isEmpty()) {
            SPUtils.getInstance().put("sp_trail_status", false);
            trialStatus.postValue(false);
            cancelWork2();
            return false;
        } else {
            boolean status = SPUtils.getInstance().getBoolean("sp_trail_status", false);
            trialStatus.postValue(status);
            return status;
        }
    }

    /**
     * Writes the current pushed set back as a comma-joined string, skipping empty entries;
     * iteration order of the HashSet decides the order in the string.
     */
    public static void savePushed() {
        StringBuilder pushStr = new StringBuilder();
        for (String s : pushedSet) {
            if (!TextUtils.isEmpty(s)) {
                pushStr.append(s).append(",");
            }
        }
        SPUtils.getInstance().put("sp_trail_pushed_str", pushStr.toString());
    }

    /**
     * Writes the used set and unused list back in the same comma-joined format the static
     * initializer reads, so both survive restarts.
     */
    private static void saveResources() {
        StringBuilder usedStr = new StringBuilder();
        for (String s : usedSet) {
            usedStr.append(s).append(",");
        }
        SPUtils.getInstance().put("sp_trail_used_str", usedStr.toString());

        StringBuilder unusedStr = new StringBuilder();
        for (String s : unusedList) {
            unusedStr.append(s).append(",");
        }
        SPUtils.getInstance().put("sp_trail_unused_str", unusedStr.toString());
        LogUtils.d("saveUsedResource sUsed=" + usedSet + "sunUsed=" + unusedList);

        // Rescheduling runs before the empty check, so when the last type was just used the jobs
        // are first replaced and then cancelled by cancelWork2 below.
        rescheduleNotifications();
        //更新状态
        if (unusedList.isEmpty()) {
            SPUtils.getInstance().put("sp_trail_status", false);
            trialStatus.postValue(false);
            cancelWork2();
        }
    }

    /**
     * Cancels every job tagged "fotor" through the context held by ToastUtils2, then logs what
     * remains under that tag.
     */
    public static void cancelWork2() {
        LogUtils.d("TrailHelper","cancelWork() called");
        WorkManager.getInstance(ToastUtils2.context).cancelAllWorkByTag("fotor");
        try {
            // get() blocks the calling thread until WorkManager answers the query.
            List<WorkInfo> works = WorkManager.getInstance(ToastUtils2.context).getWorkInfosByTag("fotor").get();
            for (WorkInfo work : works) {
                Log.d("TrailHelper","cancelWork() called"+work);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Debug dump of the tagged jobs and the three collections; like cancelWork2 it blocks on
     * get().
     */
    public static void logWorkInfo() {
        Future<List<WorkInfo>> workInfos = WorkManager.getInstance(ToastUtils2.context).getWorkInfosByTag("fotor");
        try {
            List<WorkInfo> works = workInfos.get();
            for (WorkInfo work : works) {
                LogUtils.d("workListLog---" + work);
            }
            LogUtils.d("sPushed" + pushedSet);
            LogUtils.d("sUsed" + usedSet);
            LogUtils.d("sUnused" + unusedList);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the trial off in any of these cases: nothing left unused, missing or non-positive
     * dates, no subscription, a subscription status of 2, or the 72-hour limit. Otherwise the
     * stored flag is left as it is.
     */
    @Override
    public void onSubscribeStateChanged(SubscribeStateResp.SubscribeStateInfo subscribeStateInfo) {
        // No return here, so the checks below still run and may post false a second time.
        if (unusedList.isEmpty()) {
            SPUtils.getInstance().put("sp_trail_status", false);
            trialStatus.postValue(false);
            cancelWork2();
        }
        // Both dates are compared with TimeUnit millisecond values, so they are taken as epoch
        // milliseconds.
        if (subscribeStateInfo != null && subscribeStateInfo.getCurrentDate() > 0
                && subscribeStateInfo.getSubscribe() != null && subscribeStateInfo.getSubscribe().getExpireDate() > 0
                && subscribeStateInfo.getSubscribe().getStatus() != 2) {
            long currentDate = subscribeStateInfo.getCurrentDate();
            long expireTime = subscribeStateInfo.getSubscribe().getExpireDate();
            // With no stored start time the current date is used, so the since-start difference is
            // 0 and only the remaining-time test can end the trial.
            long lastSaveTime = SPUtils.getInstance().getLong("sp_trail_time", currentDate);
            // the trial ends once more than 72 hours remain or have passed since it started
            if (expireTime - currentDate > TimeUnit.HOURS.toMillis(72) || currentDate - lastSaveTime > TimeUnit.HOURS.toMillis(72)) {
                SPUtils.getInstance().put("sp_trail_status", false);
                trialStatus.postValue(false);
                cancelWork2();
            }
        } else {
            SPUtils.getInstance().put("sp_trail_status", false);
            trialStatus.postValue(false);
            cancelWork2();
        }
    }

    /**
     * Turns the trial on when the subscription expires within the next 72 hours, storing the
     * server's current date as the trial start and scheduling reminders; other valid states go to
     * onSubscribeStateChanged. When the info or its dates are missing or non-positive, nothing
     * changes.
     */
    @Override
    public void onSubscribeStateChangedInContext(SubscribeStateResp.SubscribeStateInfo subscribeStateInfo, Context context) {
        if (subscribeStateInfo != null && subscribeStateInfo.getCurrentDate() > 0
                && subscribeStateInfo.getSubscribe() != null && subscribeStateInfo.getSubscribe().getExpireDate() > 0) {
            long currentDate = subscribeStateInfo.getCurrentDate();
            long expireTime = subscribeStateInfo.getSubscribe().getExpireDate();
            // Both bounds are strict, e.g. 48 hours left turns the trial on, while 0 hours or
            // exactly 72 hours delegate instead.
            if ((expireTime - currentDate) > 0 && (expireTime - currentDate) < TimeUnit.HOURS.toMillis(72)) {
                //72小时 有效
                SPUtils.getInstance().put("sp_trail_status", true);
                trialStatus.postValue(true);
                // The start time is stored as the server's current date, which
                // rescheduleNotifications and the 72-hour check compare against.
                SPUtils.getInstance().put("sp_trail_time", currentDate);
                scheduleNotifications(context);
            } else {
                // For example 80 hours left is over the limit, so the delegate turns the trial off
                // and cancels the jobs.
                onSubscribeStateChanged(subscribeStateInfo);
            }
        }
    }

    /**
     * Enqueues the reminder jobs: a one-time reminder one hour from now, plus daily reminders at
     * 17:00 and 21:00. Each uses a unique name with REPLACE, so a repeat call resets the schedule
     * instead of adding jobs.
     */
    public static void scheduleNotifications(Context context) {
        long currentTime = System.currentTimeMillis();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);

        // Runs about one hour after now and replaces any pending one-time reminder with the same
        // unique name.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .addTag("fotor")
                .setInitialDelay(60 * 60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork("OneTimeWorkRequest-trail_fotor", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);

        // Moves the calendar to 17:00:00 on today's date; the current millisecond is kept.
        currentCalendar.set(Calendar.HOUR_OF_DAY, 17);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        long hourFive = currentCalendar.getTimeInMillis();
        // Despite its name, this is now plus one hour; a daily job is only added when its first
        // run comes more than an hour from now.
        long hourSeventeen = currentTime + 60 * 60 * 1000;
        // This holds only while now is before 16:00, e.g. at 14:30 the delay is 2.5 hours; from
        // 16:00 on, no 17:00 job is enqueued, and one enqueued earlier under that name is left
        // untouched.
        if (hourFive > hourSeventeen) {
            PeriodicWorkRequest notificationPM5Worker = new PeriodicWorkRequest.Builder(NotificationPM5Worker.class,
                    1,
                    TimeUnit.DAYS
            ).setInitialDelay(currentHour >= 16 ? hourFive + TimeUnit.HOURS.toMillis(24) - currentTime :
                    hourFive - currentTime, TimeUnit.MILLISECONDS)
                    .addTag("fotor")
                    .build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("PeriodicWorkRequest_fotor_pm_17", ExistingPeriodicWorkPolicy.REPLACE, notificationPM5Worker);
        }

        // Reuses the same calendar and date, now set to 21:00:00.
        currentCalendar.set(Calendar.HOUR_OF_DAY, 21);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        long hourEleven = currentCalendar.getTimeInMillis();
        // Same rule as for 17:00: at 19:30 the delay is 1.5 hours, while from 20:00 on no 21:00
        // job is enqueued.
        if (hourEleven > hourSeventeen) {
            PeriodicWorkRequest notificationPM9Worker = new PeriodicWorkRequest.Builder(NotificationPM9Worker.class,
                    1,
                    TimeUnit.DAYS
            ).setInitialDelay(currentHour >= 20 ? hourEleven + TimeUnit.HOURS.toMillis(24) - currentTime :
                    hourEleven - currentTime, TimeUnit.MILLISECONDS)
                    .addTag("fotor")
                    .build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("PeriodicWorkRequest_fotor_pm_21", ExistingPeriodicWorkPolicy.REPLACE, notificationPM9Worker);
        }
    }

    /**
     * Rebuilds the reminder jobs from the stored trial start time after each recorded use, so
     * every REPLACE resets the pending delays from the current time.
     */
    private static void rescheduleNotifications() {
        // Start time written by onSubscribeStateChangedInContext; the differences below treat it
        // as epoch milliseconds.
        long sendLastTime = SPUtils.getInstance().getLong("sp_trail_time");
        long currentTime = System.currentTimeMillis();

        Context context = ToastUtils2.context;

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        // Only re-enqueues the one-hour reminder when less than an hour has passed since the
        // start, and keeps its original due time, e.g. start 10:00 and now 10:20 gives a 40-minute
        // delay.
        if (currentTime - sendLastTime < 60 * 60 * 1000) {
            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                    .addTag("fotor")
                    .setInitialDelay(sendLastTime + (60 * 60 * 1000) - currentTime, TimeUnit.MILLISECONDS)
                    .build();
            WorkManager.getInstance(context).enqueueUniqueWork("OneTimeWorkRequest-trail_fotor", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
        }

        currentCalendar.set(Calendar.HOUR_OF_DAY, 17);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        if (sendLastTime + 60 * 60 * 1000 < currentCalendar.getTimeInMillis()) {
            // Runs at 17:00 today when the hour is before 16, otherwise at 17:00 tomorrow, e.g. at
            // 16:30 the delay is 24.5 hours and at 18:30 it is 22.5 hours.
            PeriodicWorkRequest notificationPM5Worker = new PeriodicWorkRequest.Builder(NotificationPM5Worker.class,
                    1,
                    TimeUnit.DAYS
            ).setInitialDelay(currentHour < 16 ? currentCalendar.getTimeInMillis() - currentTime :
                    currentCalendar.getTimeInMillis() + TimeUnit.HOURS.toMillis(24) - currentTime, TimeUnit.MILLISECONDS)
                    .addTag("fotor")
                    .build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("PeriodicWorkRequest_fotor_pm_17", ExistingPeriodicWorkPolicy.REPLACE, notificationPM5Worker);
        }

        currentCalendar.set(Calendar.HOUR_OF_DAY, 21);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        // The 21:00 job goes to tomorrow once the hour is 20 or later, e.g. at 20:15 the delay is
        // 24 hours 45 minutes; earlier it runs tonight.
        if (sendLastTime + 60 * 60 * 1000 < currentCalendar.getTimeInMillis()) {
            PeriodicWorkRequest notificationPM9Worker = new PeriodicWorkRequest.Builder(NotificationPM9Worker.class,
                    1,
                    TimeUnit.DAYS
            ).setInitialDelay(currentHour >= 20 ? currentCalendar.getTimeInMillis() + TimeUnit.HOURS.toMillis(24) - currentTime :
                    currentCalendar.getTimeInMillis() - currentTime, TimeUnit.MILLISECONDS)
                    .addTag("fotor")
                    .build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("PeriodicWorkRequest_fotor_pm_21", ExistingPeriodicWorkPolicy.REPLACE, notificationPM9Worker);
        }
    }

    /**
     * Receives the saved edit parameters and records each paid trial feature found among them.
     * Each hit is persisted at once through saveResources, even when the type was already used;
     * the set and list calls are then no-ops, but the store write and rescheduling still run.
     */
    @Override
    public void onFilterParamsReceived(List<BaseParams> params) {
        if (params == null) return;
        for (BaseParams p : params) {
            // The effect, background and unmatched cases end with continue and skip the code after
            // the switch; only the adjust and enhance cases break, which leads on to the enhance
            // check that follows.
            switch (p.getParamType()) {
                case FX_EFFECT:
                    if (p instanceof EffectsParams) {
                        EffectsParams fxParams = (EffectsParams) p;
                        // An effect counts only when its feature pack is paid according to
                        // PaidResourceManager.
                        if (PaidResourceManager.getInstance().isPaid(fxParams.getFeaturePack().getPackID())) {
                            usedSet.add(TYPE.EFFECT.name());
                            unusedList.remove(TYPE.EFFECT.name());
                            saveResources();
                            LogUtils.d("用到了付费effect");
                            Analytics.logEventParam("pro_trial_guide_features_save", "item", typeToKey(TYPE.EFFECT.name()));
                        }
                    }
                    // Skips the enhance check after the switch, which only the adjust and enhance
                    // cases reach.
                    continue;
                case ADJUST:
                    if (p instanceof AdjustParams) {
                        AdjustParams adjustParams = (AdjustParams) p;
                        // Film grain and HSL are checked on their own, so one adjust parameter can
                        // mark both types used and save twice.
                        if (adjustParams.filmGrainToolParams.isModified()) {
                            usedSet.add(TYPE.FILM.name());
                            unusedList.remove(TYPE.FILM.name());
                            Analytics.logEventParam("pro_trial_guide_features_save", "item", typeToKey(TYPE.FILM.name()));
                            saveResources();
                            LogUtils.d("用到了胶片颗粒");
                        }
                        if (adjustParams.hslToolParams.isModified()) {
                            usedSet.add(TYPE.HSL.name());
                            unusedList.remove(TYPE.HSL.name());
                            Analytics.logEventParam("pro_trial_guide_features_save", "item", typeToKey(TYPE.HSL.name()));
                            saveResources();
                            LogUtils.d("用到了HSL");
                        }
                    }
                    // Falls through to the check after the switch, which records enhance only if p
                    // is a TonyEnhanceParams.
                    break;
                // Leaves the switch with no work, so the enhance check below handles this type.
                case TONY_ENHANCE:
                    break;
                case BACKGROUND:
                    if (p instanceof BackgroundParams) {
                        BackgroundParams backgroundParams = (BackgroundParams) p;
                        if (PaidResourceManager.getInstance().isPaid(backgroundParams.getPackID())) {
                            usedSet.add(TYPE.BACKGROUND.name());
                            unusedList.remove(TYPE.BACKGROUND.name());
                            Analytics.logEventParam("pro_trial_guide_features_save", "item", typeToKey(TYPE.BACKGROUND.name()));
                            saveResources();
                            LogUtils.d("用到了付费背景");
                        }
                    }
                    // Paid background packs count, found by the same PaidResourceManager check
                    // used for effects.
                    continue;
                default:
                    continue;
            }
            // Reached only through a break in the switch, so only the adjust and enhance cases get
            // here.
            if (p instanceof TonyEnhanceParams) {
                TonyEnhanceParams tonyEnhanceParams = (TonyEnhanceParams) p;
                // Any enhance level other than ORIGINAL counts as using the enhance feature.
                if (tonyEnhanceParams.getEnhanceLevel() != TonyEnhanceParams.EnhanceLevel.ORIGINAL) {
                    usedSet.add(TYPE.TONYENHANCE.name());
                    unusedList.remove(TYPE.TONYENHANCE.name());
                    Analytics.logEventParam("pro_trial_guide_features_save", "item", typeToKey(TYPE.TONYENHANCE.name()));
                    saveResources();
                    LogUtils.d("用到了增强");
                }
            }
        }
    }
}
