/*
 * Turns a link string into an Intent and can start it. getJumpType sorts the link by scheme and,
 * for the app's own scheme, by authority. parseJumpIntent uses that type to pick a builder,
 * reading path segments for store, contest detail, webview and market links. jump then starts the
 * result from an activity. Web links become a plain view intent, and links of Unknown type get no
 * intent, so jump does nothing for them. Any exception while parsing is swallowed, and the method
 * returns null unless an intent was already assigned.
 */
package com.caldebex.fotor.msgbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.messagecenter.FoMessageCenterAct;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.jump.StoreNavigator;

import java.util.List;

public class JumpUtils {

    private static final String TAG = JumpUtils.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    public enum JumpType {
        Unknown, BROWSER, WEBVIEW, INSIPRATION, STORE, CONTEST_LIST, CONTEST_DETAIL, MARKET, MSGBOX
    }

    /**
     * Returns null for a null url, an Unknown type or a failure. The link is classified first and
     * then parsed again with Uri.parse, so its authority and path segments can be read.
     */
    public static Intent parseJumpIntent(Context context, String url) {
        if (url == null) {
            return null;
        }
        Intent intent = null;
        try {
            JumpType type = getJumpType(url);

            Uri data = Uri.parse(url);

            // Web links skip the authority checks and go to whatever handles ACTION_VIEW for the
            // uri.
            if (type == JumpType.BROWSER) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(data);
                return intent;
            }

            String authority = data.getAuthority();

            if (type == JumpType.INSIPRATION) {
                intent = createInspirationIntent(context);
            } else if (type == JumpType.CONTEST_LIST) {
                intent = createContestListIntent(context);
            } else if (type == JumpType.STORE) {
                String feature = null;
                String detailId = null;
                if ("store.list".equals(authority)) {
                    feature = data.getLastPathSegment();

                } else if ("store.detail".equals(authority)) {
                    List<String> segments = data.getPathSegments();
                    // segments.get(0) throws when the link has no path, and the outer catch turns
                    // that into a null intent.
                    feature = segments.get(0);
                    try {
                        // Passing the segment through Integer keeps only numeric ids and
                        // normalises them, so a segment "007" becomes "7". A missing or
                        // non-numeric second segment leaves detailId null, and the store's main
                        // screen opens instead of a detail page.
                        detailId = String.valueOf(Integer.valueOf(segments.get(1)));
                    } catch (Exception e) {

                    }
                }
                intent = createStoreIntent(context, detailId);

            } else if (type == JumpType.CONTEST_DETAIL) {
                List<String> segments = data.getPathSegments();
                // The first segment is the contest id, and an optional second one is passed on as
                // the segment name. With no path at all, get(0) throws and the result is null.
                intent = createContestDetailIntent(context, segments.get(0),
                        segments.size() > 1 ? segments.get(1) : null);

            } else if (type == JumpType.WEBVIEW) {

                // the target url follows "webview/"
                int pos = url.indexOf("webview") + "webview".length() + 1;
                url = url.substring(pos);
                intent = createWebViewIntent(context, url);

            } else if (type == JumpType.MARKET) {
                String packageName = data.getLastPathSegment();

                // An installed package is launched directly. getLaunchIntentForPackage returns
                // null when the package is not installed or has no launcher entry, and the
                // fallback then opens its market details page.
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {

                    Uri uri = Uri.parse("market://details?id=" + packageName);

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                }
            } else if (type == JumpType.MSGBOX) {
                intent = new Intent(context, FoMessageCenterAct.class);
                // The whole uri is handed to the message centre as the intent's data.
                intent.setData(data);
            }
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Contest list and inspiration links both open the main screen. They differ only in the index
     * put in extra_init_index: 1 here, 2 for inspiration.
     */
    private static Intent createContestListIntent(Context context) {
        return createHomeIntent(context, 1);
    }

    private static Intent createHomeIntent(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_init_index", index);
        return intent;
    }

    /**
     * The id is sent as an Integer. A non-numeric id throws before the segment name is added, so
     * the intent then carries neither extra.
     */
    private static Intent createContestDetailIntent(Context context, String id, String segmentName) {
        Intent intent = new Intent(context, ContestDetailActivity.class);
        try {
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("extra_contest_details_id", Integer.valueOf(id));
            }
            if (!TextUtils.isEmpty(segmentName)) {
                intent.putExtra("extra_contest_details_segment_name", segmentName);
            }
        } catch (Exception e) {
        }

        return intent;
    }

    /**
     * A non-null detailId, which the caller only sets after a numeric parse, selects the detail
     * screen; otherwise the store's main screen opens.
     */
    private static Intent createStoreIntent(Context context, String detailId) {
        return detailId != null ? StoreNavigator.getStoreDetailIntent(context, detailId)
                : StoreNavigator.getStoreIntent(context);
    }

    private static Intent createInspirationIntent(Context context) {

        return createHomeIntent(context, 2);
    }

    private static Intent createWebViewIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        return intent;
    }

    /**
     * Only http, https and the app's own scheme are recognised. For the app's scheme the authority
     * alone decides the type, and both store authorities map to STORE, so parseJumpIntent has to
     * check the authority again. Anything else, including null, is Unknown.
     */
    public static JumpType getJumpType(String url) {
        JumpType type = JumpType.Unknown;
        if (url == null) {
            return type;
        }
        Uri data = Uri.parse(url);

        if ("http".equals(data.getScheme())
                || "https".equals(data.getScheme())) {
            type = JumpType.BROWSER;
        } else if ("fotor".equals(data.getScheme())) {
            String authority = data.getAuthority();

            if ("inspiration".equals(authority)) {
                type = JumpType.INSIPRATION;

            } else if ("contest.list".equals(authority)) {
                type = JumpType.CONTEST_LIST;

            } else if ("store.list".equals(authority)
                    || "store.detail".equals(authority)) {
                type = JumpType.STORE;

            } else if ("contest.detail".equals(authority)) {
                type = JumpType.CONTEST_DETAIL;

            } else if ("webview".equals(authority)) {
                type = JumpType.WEBVIEW;

            } else if ("market".equals(authority)) {
                type = JumpType.MARKET;
            } else if ("messagebox".equals(authority)) {
                type = JumpType.MSGBOX;
            }
        }

        return type;
    }

    /**
     * The link is classified separately here because its type decides whether a login check wraps
     * the start. Exceptions thrown in this block, including one from startActivity, are printed
     * and otherwise ignored.
     */
    public static void jump(FragmentActivity activity, String url) {
        try {
            Intent intent = parseJumpIntent(activity, url);
            JumpType type = getJumpType(url);
            if (intent != null) {
                if (type == JumpType.STORE) {
                    // The store opens only with a session; otherwise the user is sent to log in.
                    AccountSessionUtils.ensureLogin(activity, () -> activity.startActivity(intent));
                } else {

                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
