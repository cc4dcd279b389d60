/*
 * Holds the signed-in account as one process-wide session and keeps it in default
 * SharedPreferences as Gson JSON under a fixed key. setActiveSession is the one place the active
 * session is replaced. It stores or removes the JSON, then logs the analytics user in or out. At
 * startup restoreFromCachingStrategy reads the JSON back and runs a version and uid check to
 * decide whether to keep, re-save or clear it. The static helpers answer login-state questions
 * from the active session and differ in whether tourist, expired or other-device sessions count.
 * Sessions also travel as Parcelables that carry only the token and the user info.
 */
package com.caldebex.fotorsdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.account.pojo.AccessToken;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

public class Session implements Parcelable {

    private static final String TAG = "Session";
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(Session.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Stamped on each new session; a restored session whose stored version differs from this is
     * dropped by internalUpgrade.
     */
    private static final int SESSION_VERSION = 2;

    /**
     * Results of internalUpgrade; the third, UPGRADE_NEED_EXIT, is declared further down.
     */
    private static final int UPGRADE_NEED_NONE = 0;
    private static final int UPGRADE_NEED_SAVE = 1;

    /**
     * The single active session for the process. Being static, Gson leaves it out of the stored
     * JSON; it is assigned only in setActiveSession.
     */
    private static Session mActiveSession;

    /**
     * Key in default SharedPreferences that holds the session JSON; removing it is how a logout is
     * persisted.
     */
    private static final String CACHING_STRATEGY_KEY = "com.everimaing.TokenCachingStrategy.Session";

    //版本代码
    private int version;

    private final AccessToken accessToken;
    private UserInfo userInfo;

    /**
     * While true, both isSessionOpend and isAllSessionOpen report false.
     */
    private boolean logOnOtherDevice;

    /**
     * Written only by internalUpgrade, with the token uid of a cached session whose version did
     * not match.
     */
    public static String mUid;

    /**
     * Returns an empty string when there is no active session or no token.
     */
    public static String getWebSession() {
        if (getActiveSession() != null) {
            AccessToken accessToken = getActiveSession().getAccessToken();
            if (accessToken != null) {
                return accessToken.webSession;
            }
        }
        return "";
    }

    public static boolean isNoWatermarkPurchased() {
        return false;
    }

    /**
     * Runs the same teardown as removeSessionAndCleanCache first, then clears the subscription
     * cache and requests a fresh subscription state.
     */
    public static void removeSessionAndCleanVip(Context context) {
        removeSessionAndCleanCache(context);
        SubscribeManager.getInstance().clearSubscribeCache();
        SubscribeManager.getInstance().refreshSubscribeState(context, null);
    }

    /**
     * Passing null through setActiveSession removes the stored JSON and logs analytics out; the
     * push-registration flag is then reset and all of this app's notifications are cancelled.
     */
    public static void removeSessionAndCleanCache(Context context) {
        setActiveSession(context, null);
        PushPref.clearRegisteredFlag(context);
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Reads the resvip flag from the token, so the session must hold a non-null token.
     */
    public boolean isVip() {
        return accessToken.resvip;
    }

    /**
     * A session that is not open gives false before any comparison; the catch turns a null uid,
     * which throws on equals, into false.
     */
    public static boolean isCurrentUser(String uid) {
        if (isSessionOpend()) {
            try {
                return getActiveSession().getUID().equals(uid);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike isSessionOpend, tourist tokens count here. It needs a session with an unexpired
     * token, no other-device flag and a non-empty uid, and the token must be non-null.
     */
    public static boolean isAllSessionOpen() {
        boolean b = false;
        if (Session.getActiveSession() != null
                && !Session.getActiveSession().getAccessToken().isExpired()
                && !getActiveSession().isLogOnOtherDevice()) {
            if (!TextUtils.isEmpty(getActiveSession().getUID())) {
                b = true;
            }

        }
        return b;
    }

    /**
     * Any exception, such as no active session or no token, yields an empty string.
     */
    public static String tryToGetAccessToken() {
        try {
            return getActiveSession().getAccessToken().access_token;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Empty string unless isAllSessionOpen holds, so a tourist session that has a uid still
     * returns that uid.
     */
    public static String getAllUid() {
        try {
            return isAllSessionOpen() ? getActiveSession().getUID() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stricter than getAllUid: tourist, expired or other-device sessions give an empty string.
     */
    public static String tryToGetUsingUid() {
        return isSessionOpend() ? getActiveSession().getUID() : "";
    }

    /**
     * hasUserInfo already guarantees a non-null profile before isOfficialUser is read.
     */
    public static boolean checkIsOfficialAccount() {
        if (hasUserInfo()) {
            return getActiveSession().getUserInfo().getProfile().isOfficialUser();
        }
        return false;
    }

    /**
     * No session or no token is treated as a tourist and returns true.
     */
    public static boolean isTouristLogin() {
        if (null != Session.getActiveSession() && null != Session.getActiveSession().getAccessToken()) {
            return Session.getActiveSession().getAccessToken().isTouristToken();
        }
        return true;
    }

    /**
     * The refresh time is set before setActiveSession so the cached JSON already carries it;
     * sdkApp's z() runs only after the session is active.
     */
    public static Session createWithAccessToken(AccessToken accessToken, xa2 sdkApp) {
        Session session = new Session(accessToken);
        accessToken.refreshData = System.currentTimeMillis();
        setActiveSession(sdkApp.getAppContext(), session);
        sdkApp.z();
        return session;
    }

    /**
     * Gson serializes the non-static, non-transient fields: version, token, user info and the
     * other-device flag. apply() writes asynchronously, so the value may not be on disk when this
     * returns.
     */
    private static void cachingSession(Session session, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        if (session == null) {
            editor.remove(CACHING_STRATEGY_KEY);
        } else {
            Gson gson = new GsonBuilder().create();

            String prefString = gson.toJson(session);
            logger.debug("store session");
            editor.putString(CACHING_STRATEGY_KEY, prefString);
        }
        editor.apply();
    }

    public static Session getActiveSession() {
        return mActiveSession;
    }

    public static void setActiveSession(Context context, Session session) {
        setActiveSession(context, session, true);
    }

    /**
     * The static is assigned first so the analytics calls below read the new session. With caching
     * set to false the stored JSON is left as it is, which restore does when nothing changed.
     */
    private static void setActiveSession(Context context, Session session, boolean caching) {
        Session.mActiveSession = session;
        if (caching) {
            Session.cachingSession(session, context);
        }

        // Firebase receives a null user id for a tourist token or when there is no session.
        String firebaseUid = null;
        if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isTouristToken()) {
            firebaseUid = Session.getActiveSession().getUID();
        }

        // A session with an empty uid logs Sensors neither in nor out; only a null session logs
        // out. Each getUID call here can report an error when the uid is empty.
        if (getActiveSession() != null) {
            String uid = getActiveSession().getUID();
            if (!TextUtils.isEmpty(uid)) {
                LogUtils.d("神策登录---》uid1:" + uid);
                SensorsDataAPI.sharedInstance().login(uid);
            }
        } else {
            LogUtils.d("神策登录  退出---》uid1:");
            SensorsDataAPI.sharedInstance().logout();
        }

        FirebaseAnalytics.getInstance(context).setUserId(firebaseUid);
    }

    /**
     * Returns the deserialized session or null. In the exit case it is still returned, even though
     * the active session is cleared and the key removed. Example: cached version 1 makes
     * internalUpgrade return 2, so setActiveSession(null, true) removes the key.
     */
    public static Session restoreFromCachingStrategy(Context context) {
        String prefString;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        prefString = pref.getString(CACHING_STRATEGY_KEY, null);

        logger.debug("fetch from caching:" + (prefString != null));

        Session restoredSession = null;
        int upgradeType = UPGRADE_NEED_NONE;
        if (prefString != null) {
            Gson gson = new GsonBuilder().create();
            // Session has no no-argument constructor, so Gson fills fields straight from the JSON;
            // any field absent from it keeps its Java default.
            restoredSession = gson.fromJson(prefString, Session.class);
            if (restoredSession != null) {
                //upgrade old session
                int type = restoredSession.internalUpgrade();
                upgradeType = type == UPGRADE_NEED_NONE ? UPGRADE_NEED_NONE : type;
            }
        }

        logger.debug("upgrade result type:" + upgradeType);
        // NEED_SAVE re-caches the patched session; a session with nothing to change is activated
        // without rewriting the JSON.
        if (upgradeType == UPGRADE_NEED_SAVE) {
            logger.error("upgrade need re save");
            Session.setActiveSession(context, restoredSession, true);
        } else if (upgradeType == UPGRADE_NEED_EXIT) {
            logger.error("upgrade need exit");
            Session.setActiveSession(context, null, true);
        } else {
            Session.setActiveSession(context, restoredSession, false);
        }
        return restoredSession;
    }


    public static boolean isSessionOpend() {
        return isSessionOpend(getActiveSession());
    }

    /**
     * Strictest check: it needs a non-empty uid, a non-tourist unexpired token and no other-device
     * flag. The uid is tested first, so an empty uid can trigger getUID's error report before the
     * token is checked.
     */
    public static boolean isSessionOpend(Session session) {
        return session != null
                && !TextUtils.isEmpty(session.getUID())
                && !session.getAccessToken().isTouristToken()
                && !session.getAccessToken().isExpired()
                && !session.isLogOnOtherDevice();
    }

    public static boolean hasUserInfo() {
        return hasUserInfo(mActiveSession);
    }

    /**
     * True only when the profile exists and has a non-empty id; getUID's fallback relies on this.
     */
    public static boolean hasUserInfo(Session session) {
        return session != null
                && session.getUserInfo() != null
                && session.getUserInfo().getProfile() != null
                && !TextUtils.isEmpty(session.getUserInfo().getProfile().getId());
    }

    /**
     * Reads the token and user info in the order writeToParcel writes them; version and
     * logOnOtherDevice are not carried and stay at 0 and false.
     */
    protected Session(Parcel in) {
        accessToken = in.readParcelable(AccessToken.class.getClassLoader());
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * New sessions start at SESSION_VERSION, so they pass internalUpgrade after a later restore.
     */
    public Session(AccessToken accessToken) {
        this.accessToken = accessToken;
        this.version = SESSION_VERSION;
        this.logOnOtherDevice = false;
    }

    public AccessToken getAccessToken() {
        return this.accessToken;
    }

    /**
     * Falls back to the profile id when the token has none. An empty result is reported through
     * AnalyticsHub.reportError with this session's JSON and may still be returned as null or empty.
     */
    public String getUID() {
        String uid = getAccessToken().getUID();
        if (TextUtils.isEmpty(uid) && hasUserInfo(this)) {
            uid = getUserInfo().getProfile().getId();
        }
        if (TextUtils.isEmpty(uid)) {
            AnalyticsHub.reportError("GET_UID_ERROR", new GsonBuilder().create().toJson(this));
        }
        return uid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }

    private static final int UPGRADE_NEED_EXIT = 2;

    /**
     * Any version other than 2 exits at once. For version 2, an empty token uid is filled from the
     * profile id and gives NEED_SAVE, or EXIT if there is no profile id; otherwise the result is
     * NONE. Example: version 2, empty token uid and profile id present: the token uid is set and 1
     * is returned.
     */
    private int internalUpgrade() {
        logger.debug("upgrade session version:" + getVersion());
        if (getVersion() != SESSION_VERSION) {
            mUid = getAccessToken().getUID();
            return UPGRADE_NEED_EXIT;
        }
        setVersion(SESSION_VERSION);
        if (TextUtils.isEmpty(getAccessToken().getUID())) {
            if (hasUserInfo(this)) {
                //延时写入
                getAccessToken().setUID(getUserInfo().getProfile().getId());
                return UPGRADE_NEED_SAVE;
            } else {
                return UPGRADE_NEED_EXIT;
            }
        }
        return UPGRADE_NEED_NONE;
    }

    public boolean isLogOnOtherDevice() {
        return logOnOtherDevice;
    }

    public void setLogOnOtherDevice(boolean logOnOtherDevice) {
        this.logOnOtherDevice = logOnOtherDevice;
    }

    /**
     * 获取用户资料
     *
     * @return 用户信息，可能为null
     */
    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * 设置用户资料，这可能会更新session的值
     *
     * @param userInfo 用户资料
     */
    public void setUserInfo(Context context, UserInfo userInfo) {
        // Persists straight away, so the whole session JSON is rewritten each time the user info
        // changes.
        this.userInfo = userInfo;
        Session.cachingSession(this, context);
    }

    @Override
    public String toString() {
        return "token=[" + getAccessToken() + "]";
    }

    /**
     * Write order must match the reads in Session(Parcel).
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(accessToken, flags);
        out.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel parcel) {
            return new Session(parcel);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    /**
     * False when there is no profile id; otherwise the profile's contactInfoIsPass result.
     */
    public static boolean tryToGetAuditInfoIsPass() {
        if (Session.hasUserInfo()) {
            UserInfo userInfo = Session.getActiveSession().getUserInfo();
            if (userInfo.getProfile() != null) {
                return userInfo.getProfile().contactInfoIsPass();
            }
        }
        return false;
    }

    /**
     * Same guard as tryToGetAuditInfoIsPass, but it reports haveContactInfo instead.
     */
    public static boolean tryToGetAuditInfoIsSubmit() {
        if (Session.hasUserInfo()) {
            UserInfo userInfo = Session.getActiveSession().getUserInfo();
            if (userInfo.getProfile() != null) {
                return userInfo.getProfile().haveContactInfo();
            }
        }
        return false;
    }
}
