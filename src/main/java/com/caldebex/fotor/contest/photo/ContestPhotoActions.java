/*
 * Runs two user actions on a contest photo. deletePhoto records the deletion in a local table and
 * broadcasts it. It then drops the photo from the signed-in user's photo list and, while a
 * favorite change for the photo is pending, updates the collection count and the favorite.
 * reportPhoto either opens a web page in another app (type 3) or sends a report request behind a
 * progress dialog and ends with a toast.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.collection.data.CollectionCache;
import com.caldebex.fotor.contest.ContestPhotoReceiver;
import com.caldebex.fotor.contest.database.DeletedPhotoDao;
import com.caldebex.fotor.contest.favorite.ContestFavoriteManager;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotor.request.ApiUrls;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiClient.ResponseCallback;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

import org.openudid.OpenUDID_manager;

public class ContestPhotoActions {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(ContestPhotoActions.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    public static void deletePhoto(Context context, ContestPhotoData photo) {
        // The value returned by recordDeletion is passed into the broadcast unchanged, so
        // receivers get exactly what the deletion record returned.
        long t = DeletedPhotoDao.recordDeletion(context, photo.id, photo.contestId);
        ContestPhotoReceiver.broadcastPhotoDeleted(context, photo.contestId, photo.id, t);
        if (Session.hasUserInfo()) {
            // This edits the list that getData() returns, so the session's user info loses the
            // photo without a new request.
            List<ContestPhotoData> photoList = Session.getActiveSession().getUserInfo().getPhotos().getData();
            if (photoList != null) {
                // Photos are matched by id, not by reference. The break stops after the first
                // match, so at most one entry is removed, and the loop never reads the list after
                // changing it.
                for (int k = 0; k < photoList.size(); k++) {
                    ContestPhotoData cp = photoList.get(k);
                    if (cp != null && cp.id == photo.id) {
                        photoList.remove(cp);
                        break;
                    }
                }
            }
        }
        // The favorite and count are only touched while a favorite change for this photo is still
        // pending; otherwise nothing else is updated.
        if (ContestFavoriteManager.getInstance().isPending(photo.id)) {
            CollectionCache.putPhotoCount(photo.id, photo.id);
            ContestFavoriteManager.getInstance().updateFavorite(photo, false, photo.uid);
        }

    }

    public static void reportPhoto(FragmentActivity activity, ContestPhotoData photo, final int reportType) {
        // Type 3 is handled in a browser page built from the photo id. Every other type goes to
        // the report API below.
        if (reportType == 3) {
            String reportUrl = ApiUrls.getTortReportUrl(photo.id);
            logger.debug("report url:" + reportUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(reportUrl));
            activity.startActivity(intent);
        } else {
            final FotorProgressDialog progressDialog = FotorProgressDialog.show(activity, null, null);
            // With no active session the token is null and the request is sent with only the
            // device's OpenUDID to identify the reporter.
            String uid = Session.getActiveSession() != null ? Session.getActiveSession().getAccessToken().access_token : null;
            ApiRequests.fetchSimpleByTypeAndId(reportType, photo.id, uid, OpenUDID_manager.getOpenUDID(), new ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(SimpleModel data) {
                    // The dialog is dismissed in both callbacks, so it closes whether the report
                    // succeeds or fails.
                    AccountAlertUtils.showToast(activity, activity.getString(R.string.contest_report_successfully));
                    progressDialog.dismiss();
                    if (reportType == 1) {
                        activity.getString(R.string.contest_dialog_report_item_1);
                    } else if (reportType == 2) {
                        activity.getString(R.string.contest_dialog_report_item_2);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // The server's failure message is shown as is.
                    AccountAlertUtils.showErrorToast(activity, message);
                    progressDialog.dismiss();
                }
            });
        }
    }


}
