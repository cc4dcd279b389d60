/*
 * Decides when to open the photographer guide dialog for a signed-in user whose profile lacks
 * contact info, and keeps per-user progress in a list stored through PreferenceUtils2. Entries are
 * keyed by uid: a read finds the user's entry or starts a fresh one, and a save replaces that
 * entry and writes the whole list back. showGuideIfNeeded shows the dialog on its second counted
 * call for a user. If setGuideLater was then chosen, it shows it once more after a week, while
 * setGuideNoThanks records a choice that allows no repeat.
 */
package com.caldebex.fotor.picturemarket.guide;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.picturemarket.PhotographerGuideDialog;
import com.caldebex.fotor.picturemarket.entity.PhotographerGuideAction;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotographerGuideHelper {
    /**
     * Returns the stored entry whose uid matches, or a new entry holding only the uid when the
     * list is null, empty or has no match; a new entry is not saved here.
     */
    private static PhotographerGuideAction getGuideActionForUid(Context context, String uid) {
        PhotographerGuideAction photographerGuideAction = null;
        List<PhotographerGuideAction> photographerGuideActionList = PreferenceUtils2.getPhotographerGuideActions(context);
        if (photographerGuideActionList != null && photographerGuideActionList.size() > 0) {
            for (PhotographerGuideAction action : photographerGuideActionList) {
                if (action.getUid().equals(uid)) {
                    photographerGuideAction = action;
                    break;
                }
            }
            if (photographerGuideAction != null) {
                return photographerGuideAction;
            } else {
                photographerGuideAction = new PhotographerGuideAction();
            }
        } else {
            photographerGuideAction = new PhotographerGuideAction();
        }
        photographerGuideAction.setUid(uid);
        return photographerGuideAction;
    }

    public static void showGuideIfNeeded(Context context) {
        if (Session.getActiveSession() == null) {
            return;
        }
        //contact info is not complete
        if (!isContactInfoComplete()) {
            PhotographerGuideAction photographerGuideAction = getGuideActionForUid(context, Session.getActiveSession().getUID());
            // At most two displays per user: the count is raised before each display and saved
            // with it.
            if (photographerGuideAction.getGuideShowCount() < 2) {
                if (photographerGuideAction.getGuideShowCount() == 0) {
                    // Example: a stored count of 0 becomes 1 on the first call and is saved; the
                    // next call gives 2 and shows the dialog. The upload count is not saved at 2,
                    // but the show count of 1 keeps this branch from running again.
                    int uploadPhotoCount = photographerGuideAction.getUploadPhotoCount() + 1;// plus current photo
                    if (uploadPhotoCount == 2) {
                        photographerGuideAction.setGuideShowCount(photographerGuideAction.getGuideShowCount() + 1);
                        showGuideDialog(context, photographerGuideAction);
                    }
                    if (uploadPhotoCount < 2) {
                        photographerGuideAction.setUploadPhotoCount(uploadPhotoCount);
                        saveGuideAction(context, photographerGuideAction);
                    }
                } else if (photographerGuideAction.getActionType() == PhotographerGuideAction.ActionType.LATER) {//click action later button
                    long lastActionLaterTime = photographerGuideAction.getTime();
                    // 24*60*60*1000*7 is 604,800,000 ms, one week, which still fits in int before
                    // the subtraction widens it to long.
                    if ((System.currentTimeMillis() - lastActionLaterTime) > 24 * 60 * 60 * 1000 * 7) {
                        photographerGuideAction.setGuideShowCount(photographerGuideAction.getGuideShowCount() + 1);
                        showGuideDialog(context, photographerGuideAction);
                    }
                }
            }
        }
    }

    /**
     * Works as an upsert: at most one stored entry per uid, with the given entry appended at the
     * end of the list.
     */
    private static void saveGuideAction(Context context, PhotographerGuideAction photographerGuideAction) {
        List<PhotographerGuideAction> photographerGuideActionList = getGuideActionList(context);

        if (photographerGuideActionList != null && photographerGuideActionList.size() > 0) {
            for (PhotographerGuideAction action : photographerGuideActionList) {
                if (action.getUid().equals(photographerGuideAction.getUid())) {
                    // Breaking right after the removal stops the for-each before it steps the
                    // changed list again, which for standard lists would throw
                    // ConcurrentModificationException.
                    photographerGuideActionList.remove(action);
                    break;
                }
            }
        } else {
            photographerGuideActionList = new ArrayList<PhotographerGuideAction>();
        }
        photographerGuideActionList.add(photographerGuideAction);
        PreferenceUtils2.savePhotographerGuideActions(context, photographerGuideActionList);
    }

    /**
     * A missing user info or profile counts as complete, so the guide is not shown when contact
     * data cannot be checked.
     */
    private static boolean isContactInfoComplete() {
        if (!Session.hasUserInfo()) {
            return true;
        }
        UserInfo userInfo = Session.getActiveSession().getUserInfo();
        if (userInfo.getProfile() == null) {
            return true;
        }
        return userInfo.getProfile().haveContactInfo();
    }

    private static List<PhotographerGuideAction> getGuideActionList(Context context) {
        List<PhotographerGuideAction> localActions = PreferenceUtils2.getPhotographerGuideActions(context);
        return localActions;
    }

    /**
     * Saving after the launch keeps the show count that the caller just raised.
     */
    private static void showGuideDialog(Context context, PhotographerGuideAction photographerGuideAction) {
        context.startActivity(new Intent(context, PhotographerGuideDialog.class));
        saveGuideAction(context, photographerGuideAction);
    }

    public static void setGuideLater(Context context) {
        if (Session.getActiveSession() == null) {
            return;
        }
        PhotographerGuideAction photographerGuideAction = getGuideActionForUid(context, Session.getActiveSession().getUID());
        photographerGuideAction.setActionType(PhotographerGuideAction.ActionType.LATER);
        // The one-week check in showGuideIfNeeded measures from this time.
        photographerGuideAction.setTime(System.currentTimeMillis());
        saveGuideAction(context, photographerGuideAction);
    }

    public static void setGuideNoThanks(Context context) {
        if (Session.getActiveSession() == null) {
            return;
        }
        PhotographerGuideAction photographerGuideAction = getGuideActionForUid(context, Session.getActiveSession().getUID());
        // Once the guide has been shown, any type other than LATER means showGuideIfNeeded never
        // shows it again for this user.
        photographerGuideAction.setActionType(PhotographerGuideAction.ActionType.NO_THINKS);
        photographerGuideAction.setTime(System.currentTimeMillis());
        saveGuideAction(context, photographerGuideAction);
    }
}
