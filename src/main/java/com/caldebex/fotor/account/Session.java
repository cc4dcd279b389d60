/*
 * Keeps the single logged-in session in a static field and persists it as Gson JSON in the default
 * SharedPreferences under one key. createWithAccessToken and setActiveSession make a session
 * active and cached, and passing null clears both the field and the stored entry. At startup,
 * restoreFromCachingStrategy reads the JSON back and runs internalUpgrade; its result decides
 * whether the session is re-saved, discarded, or only set in memory. isSessionOpend gates the
 * static token and uid accessors, and Parcelable carries only the token and user info.
 */
package com.caldebex.fotor.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.caldebex.fotor.App;
import com.caldebex.fotor.account.model.UserInfo;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 用户会话类
 */
public class Session implements Parcelable {

	/**
	 * Its uid is the primary user id, and createWithAccessToken stamps its refreshData with the
	 * creation time.
	 */
	private com.caldebex.fotorsdk.account.pojo.AccessToken accessToken;
	private UserInfo userInfo;
	/**
	 * Gson leaves this at 0 when cached JSON lacks the field, and internalUpgrade treats 0 as the
	 * oldest format.
	 */
	private int version;
	/**
	 * When true, isSessionOpend reports the session closed even if the token is still valid.
	 */
	private boolean logOnOtherDevice;

	private static final int SESSION_VERSION = 1;
	private static final String CACHING_STRATEGY_KEY = "com.everimaing.TokenCachingStrategy.Session";
	/**
	 * Result codes from internalUpgrade that restoreFromCachingStrategy maps to save, clear, or
	 * keep without saving.
	 */
	private static final int UPGRADE_NEED_NONE = 0;
	private static final int UPGRADE_NEED_SAVE = 1;
	private static final int UPGRADE_NEED_EXIT = 2;


	/**
	 * Reads in the same order that writeToParcel writes; version and logOnOtherDevice are not in
	 * the parcel, so they come back as 0 and false.
	 */
	private Session(Parcel in) {
		accessToken = in.readParcelable(com.caldebex.fotorsdk.account.pojo.AccessToken.class.getClassLoader());
		userInfo = in.readParcelable(UserInfo.class.getClassLoader());
	}
	
	private Session(com.caldebex.fotorsdk.account.pojo.AccessToken t) {
		accessToken = t;
		version = SESSION_VERSION;
		logOnOtherDevice = false;
	}

	private static void cachingSession(Session session) {
		Context context = App.instance;
	    final SharedPreferences.Editor editor =
	            PreferenceManager.getDefaultSharedPreferences(context).edit();
	    
	    // A null session deletes the key, so the next restore finds nothing and returns null.
	    if (session == null) {
	        editor.remove(CACHING_STRATEGY_KEY);
	    } else {
	    	Gson gson = new GsonBuilder().create();
	    	String json = gson.toJson(session);
	    	logger.debug("store session:" + json);
	        editor.putString(CACHING_STRATEGY_KEY, json);
	    }
	    // commit writes synchronously, so the value is on disk before this returns.
	    editor.commit();
	}

	/**
	 * 使用access token 创建session
	 */
	public static Session createWithAccessToken(com.caldebex.fotorsdk.account.pojo.AccessToken token) {
		Session session = new Session(token);
		// Stamped before saving, so the cached JSON includes the refresh time.
		token.refreshData = System.currentTimeMillis();
		setActiveSession(session);
		
		// Guarded because the login-state callback needs the application instance.
		if(App.instance != null) {
			App.instance.onLoginStateChanged(true);
		}
		return session;
	}

	public static Session getActiveSession() {
		return mActiveSession;
	}

	public static boolean hasUserInfo() {
		return hasUserInfo(mActiveSession);
	}

	public static boolean hasUserInfo(Session session) {
		return session != null && (session.getUserInfo() != null)
				&& (session.getUserInfo().getProfile() != null);
	}

	/**
	 * 升级旧版本缓存的session：version 0 时把用户资料中的 id 移到 access token 的 uid
	 */
	private int internalUpgrade() {
		// Example: cached version 0, empty token uid, profile id "42" gives uid "42" and
		// NEED_SAVE; with no profile it gives NEED_EXIT; with a uid already present it gives NONE,
		// so the bumped version stays in memory only.
		int version = getVersion();
		if(version < SESSION_VERSION) {
			setVersion(SESSION_VERSION);
			if(version == 0) {
				logger.error("upgrade session version:" + version + ",move user info id to uid,current:" + this);
				if(TextUtils.isEmpty(getAccessToken().getUID())) {
					if(hasUserInfo(this)) {
						getAccessToken().setUID(getUserInfo().getProfile().getId());
						return UPGRADE_NEED_SAVE;
					} else {
						return UPGRADE_NEED_EXIT;
					}
				}
			}
		}
		return UPGRADE_NEED_NONE;
	}

	/**
	 * Compares the token's own uid, not getUID's profile fallback. A null token uid throws inside
	 * the try, so the method returns false.
	 */
	public static boolean isCurrentUser(String uid) {
		boolean ret = false;
		if (isSessionOpend()) {
			try {
				Session active = getActiveSession();
				com.caldebex.fotorsdk.account.pojo.AccessToken token = active.getAccessToken();
				String oldUid = token.getUID();
				ret = oldUid.equals(uid);
			} catch (Exception e) {}
		}
		return ret;
	}

	public static boolean isSessionOpend() {
		return isSessionOpend(getActiveSession());
	}

	public static boolean isSessionOpend(Session session) {
		// getUID is called before the token is checked; an empty uid, an expired token or the
		// other-device flag each close the session.
		return (session != null) && (!TextUtils.isEmpty(session.getUID()))
				&& (!session.getAccessToken().isExpired()) && (!session.isLogOnOtherDevice());
	}

	public static void removeSessionAndCleanCache() {
		setActiveSession(null);
	}
	
	public static Session restoreFromCachingStrategy() {
		final String tokenString = PreferenceManager.getDefaultSharedPreferences(App.instance)
				.getString(CACHING_STRATEGY_KEY, null);
		logger.debug("fetch from caching:" + tokenString);
	    Session session = null;
	    int upgrade = UPGRADE_NEED_NONE;
		if (tokenString != null) {
			Gson gson = new GsonBuilder().create();
			// Gson returns null for an empty string, which is why session is checked before
			// upgrading.
			session = gson.fromJson(tokenString, Session.class);
			if(session != null) {
				upgrade = session.internalUpgrade();
			}
		}

		logger.debug("upgrade result type:" + upgrade);
		if(upgrade == UPGRADE_NEED_SAVE) {
			logger.error("upgrade need re save");
			setActiveSession(session, true);
		} else if(upgrade == UPGRADE_NEED_EXIT) {
			logger.error("upgrade need exit");
			setActiveSession(null, true);
		} else {
			// A session that needs no upgrade is already identical to what is stored, so it is not
			// written back.
			setActiveSession(session, false);
		}

		return session;
	}

	/**
	 * 只负责保存及提供session设置， 不负责登录退出逻辑
	 * @param session 设置一个session， 并持久化
     */
	public static void setActiveSession(Session session) {
		setActiveSession(session, true);
	}
	
	/**
	 * The in-memory field is set first; when saveSession is false the stored JSON is left as it
	 * is.
	 */
	private static void setActiveSession(Session session, boolean saveSession) {
		mActiveSession = session;
		if (saveSession) {
			cachingSession(session);
		}
	}

	/**
	 * 尝试获取当前access token
	 * @return 返回当前access token，会话未打开时返回null
     */
	public static String tryToGetAccessToken() {
		return isSessionOpend() ? getActiveSession().getAccessToken().access_token : null;
	}
	
	public static String tryToGetUsingUid() {
		return isSessionOpend() ? getActiveSession().getUID() : null;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public com.caldebex.fotorsdk.account.pojo.AccessToken getAccessToken() {
		return accessToken;
	}

	/**
	 * Falls back to the profile id when the token has no uid, matching what internalUpgrade would
	 * copy over.
	 */
	public String getUID() {
		String uid = getAccessToken().getUID();
		if(TextUtils.isEmpty(uid) && hasUserInfo(this)) {
			uid = getUserInfo().getProfile().getId();
		}
		
		return uid;
	}

	public UserInfo getUserInfo() {
		return this.userInfo;
	}
	
	public int getVersion() {
		return version;
	}
	
	public boolean isLogOnOtherDevice() {
		return logOnOtherDevice;
	}

	public void setLogOnOtherDevice(boolean logOnOtherDevice) {
		this.logOnOtherDevice = logOnOtherDevice;
	}

	/**
	 * Persists at once, even when this session is not the active one.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		cachingSession(this);
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "token=[" + this.getAccessToken() + "]";
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order must match the Parcel constructor: token first, then user info.
		out.writeParcelable(accessToken, flags);
		out.writeParcelable(userInfo, flags);
	}
	
	private static final String TAG = Session.class.getSimpleName();
	private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
	/**
	 * The only in-memory reference; null means logged out.
	 */
	private static Session mActiveSession;
	public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
		@Override
		public Session createFromParcel(Parcel in) {
			return new Session(in);
		}

		@Override
		public Session[] newArray(int size) {
			return new Session[size];
		}
	};

}
