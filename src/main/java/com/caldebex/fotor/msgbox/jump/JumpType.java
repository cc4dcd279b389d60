/*
 * Maps an action string to a handler. Each constant pairs a '|'-separated list of schemes or hosts
 * with the BaseJumper subclass to build, plus a flag for actions that land on the home screen.
 * parseFromAction parses the action as a Uri and tries its scheme against each list first, then
 * its authority. It returns the first constant in declaration order that matches, or null.
 */
package com.caldebex.fotor.msgbox.jump;

import android.net.Uri;
import android.text.TextUtils;

public enum JumpType {

    BROWSER("http|https", BrowserJumper.class),
    INSIPRATION("inspiration", InspirationJumper.class, true),
    CONTEST_DETAIL("contest.detail", ContestDetailJumper.class),
    CONTEST_LIST("contest.list", EventJumper.class, true),
    MARKET("market", MarketJumper.class),
    MSGBOX("messagebox", MsgBoxJumper.class),
    PHOTO_DETAIL("photodetail", PhotoDetailJumper.class),
    USER_PAGE("userpage", UserPageJumper.class),
    WEBVIEW("webview", WebViewJumper.class),
    STORE("store.detail|store.list|store.detail.tid", StoreJumper.class),
    HOME("home", HomeJumper.class, true),
    CONTEST_QUICK_UPLOAD("quickupload", QuickUploadJumper.class)
    ;

    private Class<? extends BaseJumper> mClazz;
    private String mHosts;
    /**
     * True for the inspiration, contest-list and home entries, which use the three-argument
     * constructor.
     */
    private boolean isHomePage = false;

    private JumpType(String hosts, Class<? extends BaseJumper> clazz) {
        mHosts = hosts;
        mClazz = clazz;
    }

    private JumpType(String hosts, Class<? extends BaseJumper> clazz, boolean isHomePage) {
        this(hosts, clazz);
        this.isHomePage = isHomePage;
    }

    /**
     * Example: an action with scheme "https" finds BROWSER through the "http|https" list. If no
     * list contains the scheme, the authority is tried instead, so host "contest.detail" selects
     * CONTEST_DETAIL. A null or empty action returns null.
     */
    public static JumpType parseFromAction(String action) {
        JumpType type = null;
        if (!TextUtils.isEmpty(action)) {
            Uri uri = Uri.parse(action);
            String scheme = uri.getScheme();
            type = findTypeByScheme(scheme);
            if (type == null) {
                String host = uri.getAuthority();
                type = findTypeByAuthority(host);
            }
        }
        return type;
    }

    private static JumpType findTypeByScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            JumpType[] types = values();
            for (JumpType type : types) {
                if (type.isMatchScheme(scheme)) {
                    return type;
                }
            }
        }
        return null;
    }

    private static JumpType findTypeByAuthority(String authority) {
        JumpType[] types = values();
        for (JumpType type : types) {
            if (type.isMatchAuthority(authority)) {
                return type;
            }
        }
        return null;
    }

    private boolean isMatchAuthority(String authority) {
        // Matching is String.contains on the whole '|'-joined list, not an exact comparison
        // against each entry, so the first constant in order whose list contains the text wins.
        return authority != null && mHosts.contains(authority);
    }

    private boolean isMatchScheme(String scheme) {
        return mHosts.contains(scheme);
    }

    public Class<? extends BaseJumper> getJumperClazz() {
        return mClazz;
    }

    public boolean isHomePage() {
        return isHomePage;
    }
}
