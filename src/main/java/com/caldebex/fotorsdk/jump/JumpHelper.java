/*
 * Routes action URI strings to app screens. Each jump asks the static JumpTargetFactory, which
 * setJumpFactory must install first, for a JumpTarget. The target may veto the jump; otherwise it
 * builds the intent, and the activity is started. A JumpRunnable is then posted after delay + 500
 * ms, and it can open a subscription screen when the action has openSubscribe=true. Other helpers
 * append query parameters to action strings. Exceptions, including those from a missing factory,
 * are caught and turned into false or null.
 */
package com.caldebex.fotorsdk.jump;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;

public class JumpHelper {
    /**
     * Static and shared by all callers; until set, every lookup throws, and the enclosing catch
     * handles it.
     */
    static JumpTargetFactory jumpFactory;

    public static void dispatchSubscribe(FragmentActivity context, String targetAction) {
        processSubscribe(context, targetAction);
    }

    public static String appendQueryParameter2(String str, String key, String value) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            Uri inputUri = Uri.parse(str);
            Uri outputUri = inputUri.buildUpon().appendQueryParameter(key, value).build();
            return outputUri.toString();
        }
    }

    public static String appendFloorItemId(String action, String floorItemId) {
        return appendQueryParameter2(action, "floorItemId", floorItemId);
    }

    public static String appendFloorType(String action) {
        return appendGuideType(action,"floor");
    }

    public static String appendGuideType(String action, String guideType) {
        return appendQueryParameter2(action,"guideType", guideType);
    }

    /**
     * Builds the real intent without checkShouldJump or starting anything; returns null on any
     * exception.
     */
    public static Intent createJumpIntent(FragmentActivity context, String action) {
        try {
            JumpTarget jumpTarget = jumpFactory.createTarget(action, context);
            LogUtils.d("jumper->action=" + action);
            return jumpTarget.generateRealIntent(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Acts only when openSubscribe parses as true. A missing position_id yields the detail id
     * "guide_function_null". An authority containing "AI_Image" selects the AI subscription
     * screen.
     */
    private static void handleOpenSubscribe(FragmentActivity context, String targetAction) {
        Uri uri = Uri.parse(targetAction);
        boolean openSubscribe = uri.getBooleanQueryParameter("openSubscribe", false);
        if (openSubscribe) {
            String positionId = uri.getQueryParameter("position_id");
            String detailId = "guide_function_" + positionId;
            if (uri.getAuthority() != null && uri.getAuthority().contains("AI_Image")) {
                FOSubscribeHelper.goAiSubscribeActivity(context, detailId);
            } else {
                FOSubscribeHelper.handlerGoSubscribe(context, "", false, detailId);
            }
        }
    }

    /**
     * Uses generateIntent rather than generateRealIntent and skips checkShouldJump; true only when
     * no exception occurs and the intent is non-null.
     */
    public static boolean canJump(FragmentActivity context, String action) {
        try {
            JumpTarget jumpTarget = jumpFactory.createTarget(action, context);
            Intent pageIntent = jumpTarget.generateIntent(context);
            return pageIntent != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * positionId is concatenated into the action without encoding.
     */
    public static void openLocalFeedBack(FragmentActivity context, String positionId) {
        final String fakeUrl = "fotor://localFeedBack?extra_position=" + positionId;
        JumpHelper.jump(context, fakeUrl);
    }

    public static boolean jump(FragmentActivity context, String action) {
        return jumpWithListener(context, action, null);
    }

    public static boolean jumpWithListener(FragmentActivity context, String action, JumpListener adapter) {
        return jumpWithOptions(context, action, adapter, -1, 0L);
    }

    public static boolean jumpWithDelay(FragmentActivity context, String action, JumpListener adapter, long delay) {
        return jumpWithOptions(context, action, adapter, -1, delay);
    }

    public static boolean jumpForResult(FragmentActivity context, String action, int requestCode) {
        return jumpWithOptions(context, action, null, requestCode, 0L);
    }

    /**
     * The real intent is built before the check, but a failed check calls onJumpInterrupted and
     * returns false anyway. The listener gets the intent, possibly null, before the null test. A
     * code of -1 means plain startActivity.
     */
    public static boolean jumpWithOptions(FragmentActivity context, String action, JumpListener adapter, int code, long delay) {
        try {
            JumpTarget jumpTarget = jumpFactory.createTarget(action, context);
            LogUtils.d("jumper->action=" + action + " jumperAction=" + jumpTarget.getAction());
            String jumperAction = jumpTarget.getAction();
            Intent jumpIntent = jumpTarget.generateRealIntent(context);
            if (!jumpTarget.checkShouldJump(context)) {
                jumpTarget.onJumpInterrupted(context);
                return false;
            } else {
                if (adapter != null) {
                    adapter.onIntentReady(jumpIntent);
                }
                if (jumpIntent == null) {
                    return false;
                }
                ComponentName resolveActivity = jumpIntent.resolveActivity(context.getPackageManager());
                // Refuses when no activity resolves or when the resolved class is the splash
                // activity named here.
                if (resolveActivity != null && !TextUtils.equals("com.caldebex.fotor.SplashActivity", resolveActivity.getClassName())) {
                    if (code == -1) {
                        context.startActivity(jumpIntent);
                    } else {
                        context.startActivityForResult(jumpIntent, code);
                    }
                    JumpRunnable jumpRunnable = new JumpRunnable(context, jumperAction);
                    // The runnable keeps the activity reference until it runs, e.g. jumpWithDelay
                    // with 1000 fires after 1500 ms.
                    ThreadUtils.runOnUiThreadDelayed(jumpRunnable, delay + 500L);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void processSubscribe(FragmentActivity context, String targetAction) {
        handleOpenSubscribe(context, targetAction);
    }

    public static String appendNotGuide(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            Uri uri = Uri.parse(str);
            boolean hasNotGuide = uri.getBooleanQueryParameter("notGuide", false);
            if (hasNotGuide) {
                return str;
            } else {
                boolean hasNoParameters = uri.getQueryParameterNames().isEmpty();
                String newFullUrl;
                if (hasNoParameters && str.endsWith("?")) {
                    newFullUrl = str + "notGuide=true";
                } else if (hasNoParameters) {
                    newFullUrl = str + "?notGuide=true";
                } else {
                    newFullUrl = str + "&notGuide=true";
                }
                return newFullUrl;
            }
        }
    }

    /**
     * Replaces the factory for every later call in the process.
     */
    public static void setJumpFactory(JumpTargetFactory factory) {
        jumpFactory = factory;
    }
}
