/*
 * Base activity for contest photo detail screens that handles actions from photo cards and the
 * photo menu: follow, favorite, like list, comments, delete, edit, report, forward, sale, share
 * and tag search. onCreate registers a favorite-data receiver and a follows listener, and
 * onDestroy removes both; each calls the subclass's reloadData. Actions that need a login either
 * hand off to onLoginRequired or start a login whose success also calls reloadData. Deletion first
 * checks winner and sale state, then asks for confirmation, then calls the server and passes the
 * result to onPhotoRemoved.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.comment.CommentActivity;
import com.caldebex.fotor.contest.ReportDialogFragment;
import com.caldebex.fotor.contest.fans.CollectorsActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.picturemarket.ApplyClosingActivity;
import com.caldebex.fotor.picturemarket.EditMarketPicActivity;
import com.caldebex.fotor.picturemarket.PicJoinSaleConfirmActivity;
import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotor.search.SearchPhotoResultActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.card.SharePicDetailParams;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.utils.ContestPhotoForwarder;

import com.tradplus.ads.NetworkGuard;
import com.tradplus.ads.PhotoDeletePrompts;
import com.tradplus.ads.PhotoCardListener;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.post.FollowActions;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.follows.FollowsChangeListener;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.FavoriteManager;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.FollowCallback;
import com.caldebex.fotor.collection.data.CollectionCache;
import com.caldebex.fotor.contest.favorite.FavoriteDataReceiver;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseConPhotoDetailActivity extends BaseActivity implements PhotoCardListener<ContestPhotoData>,
        FollowsChangeListener, BasePhotoDetailMenu.PhotoMenuListener<ContestPhotoData> {
    /**
     * Passed to the login alert and matched again in onActivityResult, so a login started from a
     * follow click reloads the data when it succeeds.
     */
    private static final int LOGIN_REQUEST_CODE = 12001;
    /**
     * URLs recorded by markFollowed and looked up by isMarkedFollowed; each key maps to itself. Created in onCreate, so
     * neither method may run before it.
     */
    private Map<String, String> handledUrls;
    ProgressDialogHelper progressHelper;

    /**
     * Any favorite data change reloads the screen through the subclass.
     */
    private FavoriteDataReceiver refreshCallback = new FavoriteDataReceiver() {
        @Override
        public void onFavoriteDataChanged() {
            reloadData();
        }
    };

    private ContestJsonObjects.ContestData contestData;

    public abstract void onPhotoRemoved(ContestPhotoData photo);

    public abstract void onLoginRequired(String contestName);

    public abstract void reloadData();

    /**
     * Returns true to mark the click as handled when no session is open, after giving the subclass
     * the photo's contest name to start login; false lets the favorite action go on.
     */
    @Override public boolean interceptPhotoFavoriteClick(ContestPhotoData photo) {
        final boolean loggedIn = Session.isSessionOpend();
        if (!loggedIn) {
            onLoginRequired(photo.contestName);
            return true;
        }
        return false;
    }

    /**
     * Following needs an active session. Without one, login is started with LOGIN_REQUEST_CODE,
     * callback.onFollowCancelled() is called and nothing is sent. Unfollowing does no session check here and goes
     * through FollowActions.showUnfollowConfirm with a confirmation text.
     */
    @Override public void onPhotoFollowClick(boolean toFollow, String uid, FollowCallback callback) {
        final Session account = Session.getActiveSession();
        if (toFollow) {
            if (account == null) {
                AccountAlertUtils.showLoginAlert(BaseConPhotoDetailActivity.this, LOGIN_REQUEST_CODE);
                if (callback != null) {
                    callback.onFollowCancelled();
                }
                return;
            }

            // The callback hears that the request has started before FollowActions sends it.
            callback.onFollowStarted();
            FollowActions.requestFollow(this, toFollow, uid, callback);
        } else {
            FollowActions.showUnfollowConfirm(BaseConPhotoDetailActivity.this,
                    getSupportFragmentManager(),
                    getString(R.string.fotor_unfollow_confirm_text),
                    uid, callback);
        }
    }

    @Override public void onPhotoLikeListClick(ContestPhotoData photo, boolean selection) {
        CollectorsActivity.start(this, photo.id, selection);
    }

    @Override
    public void markFollowed(String url) {
        // Empty URLs are never stored, which matches isMarkedFollowed returning false for them.
        if (TextUtils.isEmpty(url)) return;
        handledUrls.put(url, url);
    }

    /**
     * A null photo is ignored.
     */
    @Override public void onPhotoCommentCountClick(ContestPhotoData photo) {
        if (photo != null) {
            CommentActivity.startCommentActivity(this, photo.id, false, contestData);
        }
    }

    /**
     * Does nothing without an active session; otherwise it shows a non-cancelable progress dialog
     * that stays until one of the callbacks dismisses it.
     */
    private void deleteImage(final ContestPhotoData photo) {
        if (Session.getActiveSession() == null) return;

        // The token is read once and reused if the server reports an expired login.
        final String accessToken = Session.getActiveSession().getAccessToken().access_token;
        progressHelper.showProgress().setCancelable(false);
        FotorApi.removeContestImage(this, photo.id, accessToken,
                new ApiRequests.ResponseCallback<ContestJsonObjects.RemoveImageResponse>() {
                    @Override public void onSuccessed(ContestJsonObjects.RemoveImageResponse result) {
                        // Results that arrive once the activity is no longer active are ignored,
                        // including the progressHelper.dismissProgress() call.
                        if (!mIsActive) return;

                        progressHelper.dismissProgress();
                        // On success the photo is deleted locally, a deleted prompt is shown, and
                        // then the subclass is told through onPhotoRemoved.
                        ContestPhotoActions.deletePhoto(_this, photo);
                        PhotoDeletePrompts.showDeleted(_this);
                        onPhotoRemoved(photo);
                    }

                    @Override public void onFailure(String error) {
                        if (!mIsActive) return;

                        progressHelper.dismissProgress();
                        // Checked in this order: expired login, code 400, code 116 (closing-sale
                        // dialog), code 117 (selling dialog). Any other error goes to AccountAlertUtils.showErrorToast
                        // unchanged.
                        if (ResponseCodes.isLoginExpired(error)) {
                            Session account = Session.getActiveSession();
                            // Starts login again with the current session and the token captured
                            // before the request.
                            AccountNavigator.loginWithSession(_this, account, accessToken);
                        } else if (ResponseCodes.isCode400(error)) {
                            PhotoDeletePrompts.showCannotDelete(_this);
                        } else if(ResponseCodes.isCode116(error)){
                            showClosingSellDialog(photo.getPhotoId(), photo.photoMedium);
                        } else if(ResponseCodes.isCode117(error)){
                            showSellingDialog();
                        } else {
                            AccountAlertUtils.showErrorToast(_this, error);
                        }
                    }
                });
    }

    /**
     * Winning photos never reach deleteImage. For the rest, closeSellStatus 0 is checked before
     * the selling state. Only a photo that fits neither sale case gets the confirmation, and
     * deleteImage runs on confirm only when NetworkGuard.isOffline returns false.
     */
    @Override public void onDeletePhoto(ContestPhotoData photo) {
        if (photo.winnerState) {
            PhotoDeletePrompts.showCannotDelete(this);
        } else {
            boolean sellingRight = photo.sellingRight;
            int status = photo.status;
            int closeSellStatus = photo.closeSellStatus;
            // Example: closeSellStatus 0 shows the selling dialog whatever sellingRight is;
            // closeSellStatus 2 with sellingRight true and status 1 shows the closing-sale dialog;
            // closeSellStatus 2 with sellingRight false leads to the delete confirmation.
            if(closeSellStatus == 0){
                showSellingDialog();
            } else if(sellingRight && status == 1){
                showClosingSellDialog(photo.id, photo.photoMedium);
            } else {
                PhotoDeletePrompts.confirmDelete(this, new FotorAlertDialog.AlertActionListener() {
                    @Override public void onPositiveClick(FotorAlertDialog dialog) {
                        if(!NetworkGuard.isOffline(_this)){
                            deleteImage(photo);
                        }
                    }

                    @Override public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override public void onNeutralClick(FotorAlertDialog dialog) {
                    }
                });
            }
        }
    }

    /**
     * The dialog's positive action opens ApplyClosingActivity for this photo id and medium; the
     * negative and neutral actions do nothing.
     */
    private void showClosingSellDialog(final int photoId, String photoMedium){
        FotorAlertDialog dialog = FotorAlertDialog.newInstance("",
                getString(R.string.picture_sell_status_success_delete_text),
                getString(R.string.picture_apply_sell_status_cancel_text),
                getString(R.string.picture_apply_sell_status_apply_text), true);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                ApplyClosingActivity.start(_this, photoId, photoMedium);
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {
            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(), "closingSellStatusTips", true);
    }

    /**
     * Only a positive button label is given; the negative label is empty and no listener is set.
     */
    private void showSellingDialog(){
        FotorAlertDialog dialog = FotorAlertDialog.newInstance("",
                getString(R.string.picture_sell_status_is_selling_text),
                "", getString(R.string.picture_sell_status_is_selling_posi_text), true);
        dialog.show(getSupportFragmentManager(), "statusIsSellingTips", true);
    }

    /**
     * Copies the photo's editable and sale fields into an EditMarketPicEntity for the edit screen.
     */
    @Override public void onEditPhoto(ContestPhotoData photo) {
        EditMarketPicEntity editMarketPicEntity = new EditMarketPicEntity();
        editMarketPicEntity.setId(photo.id);
        editMarketPicEntity.setTitle(photo.title);
        editMarketPicEntity.setDescribe(photo.describe);
        editMarketPicEntity.setTags(photo.tags);
        editMarketPicEntity.setSellingRight(photo.sellingRight);
        editMarketPicEntity.setIsNewPhotoTable(photo.isNewPhotoTable);
        editMarketPicEntity.setPhotoMedium(photo.photoMedium);
        editMarketPicEntity.setPosition(photo.position);
        editMarketPicEntity.setPositionDesc(photo.positionDesc);
        editMarketPicEntity.setPhotoStatus(photo.status);
        editMarketPicEntity.setCloseSellStatus(photo.closeSellStatus);
        EditMarketPicActivity.startEditActivity(this, editMarketPicEntity);
    }

    /**
     * newState is the opposite of what FavoriteManager.getInstance().A reports for this id. The same value goes to both
     * s and CollectionCache.putPhoto.
     */
    @Override public void onPhotoFavoriteToggled(ContestPhotoData photo) {
        // Requires an active session, since getUID is called on it with no check. Example:
        // hasPendingChange false gives newState true, and that true goes to updateFavorite.
        boolean newState = !FavoriteManager.getInstance().hasPendingChange(photo.id);
        FavoriteManager.getInstance()
                .updateFavorite(photo, newState, Session.getActiveSession().getUID());
        reloadData();
        // The cache is updated after reloadData is called, with the same newState.
        CollectionCache.putPhoto(photo.id, photo, newState);
    }

    @Override public void onForwardPhoto(ContestPhotoData photo) {
        new ContestPhotoForwarder(this).forwardPhoto(photo.id);
    }

    @Override public void onPhotoJoinSaleClick(ContestPhotoData photo) {
        // Users whose audit info is submitted go straight to the join confirmation; all others are
        // sent to the market entry screen.
        if (Session.tryToGetAuditInfoIsSubmit()) {
            PicJoinSaleConfirmActivity.startSingleJoin(this, photo);
        } else {
            startActivity(PicMarketJumpActivity.genIntent(this));
        }
    }

    @Override public void onPhotoMoreClick(ContestPhotoData photo) {
        if(photo == null) return;

        // The menu reports its row clicks back to this activity through the PhotoMenuListener
        // methods.
        ConPhotoDetailMenu menu = ConPhotoDetailMenu.show(getSupportFragmentManager(), photo);
        menu.setMenuListener(this);
    }

    @Override public void onReportPhoto(final ContestPhotoData photo) {
        ReportDialogFragment.showReportDialog(this, new ReportDialogFragment.OnReportItemSelectedListener() {
            @Override public void onReportSelected(int reportType) {
                ContestPhotoActions.reportPhoto(_this, photo, reportType);
            }
        });
    }

    @Override public void onSaleDetail(ContestPhotoData photo) {
        if (Session.tryToGetAuditInfoIsSubmit()) {
            // With the audit submitted, a photo that already has the selling right opens its
            // status detail, and one without it goes to the join confirmation.
            if (photo.sellingRight) {
                PhotoStatusDetailActivity.launch(this, photo, true);
            } else {
                PicJoinSaleConfirmActivity.startSingleJoin(this, photo);
            }
        } else {
            startActivity(PicMarketJumpActivity.genIntent(this));
        }
    }

    @Override public void onPhotoShareClick(ContestPhotoData photo) {
        if (photo == null) return;

        SharePicDetailParams params = new SharePicDetailParams();
        params.setPhotoId(photo.id);
        params.setPhotoMedium(photo.photoMedium);
        // The contest share text is added only when contest data was passed in and its shareDesc
        // is not empty.
        if (contestData != null && !TextUtils.isEmpty(contestData.shareDesc)) {
            params.setContestShareDes(contestData.shareDesc);
        }
        ShareActivity.launchPicDetail(this, params, photo.uid, 3);
    }

    @Override public void onPhotoStatusClick(ContestPhotoData photo) {
        PhotoStatusDetailActivity.launch(this, photo, true);
    }

    @Override public void onCommentAuthorClick(String uid, String nickname, String headerUrl) {
        AccountNavigator.startGuestHomePage(this, uid, nickname, headerUrl);
    }

    @Override public void onPhotoTagClick(String keyword) {
        SearchPhotoResultActivity.start(this, keyword, 12);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for LOGIN_REQUEST_CODE that comes back OK reloads the data; a cancel does
        // nothing.
        AccountNavigator.handleAuthResult(this, false, requestCode, LOGIN_REQUEST_CODE,
                resultCode, data, new AccountNavigator.LoginResultCallback() {
                    @Override public void onResultOk() {
                        reloadData();
                    }

                    @Override public void onResultCancel() {
                    }
                });
    }

    @Override public void onFollowsChanged() {
        reloadData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Undoes both registrations from onCreate so the receiver and the follows manager stop
        // calling this activity.
        refreshCallback.unregister(this);
        FollowsManager.getInstance().removeListener(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshCallback.register(this);
        FollowsManager.getInstance().addListener(this);
        handledUrls = new HashMap<>();

        // deleteImage relies on this helper, so it must exist before any delete can run.
        progressHelper = new ProgressDialogHelper(this);
        // May be null when the extra is missing; onPhotoShareClick checks for that, and CommentActivity receives
        // it as is.
        contestData = getIntent().getParcelableExtra("extra_contest_details_data");
    }

    /**
     * True only for a non-empty URL that markFollowed recorded earlier.
     */
    @Override public boolean isMarkedFollowed(String url) {
        if (TextUtils.isEmpty(url)) return false;

        return handledUrls.containsKey(url);
    }
}
