/*
 * Shows one model release in an embedded web view, with a status line and up to two action buttons
 * below it, and lets the user delete the release or fetch its share link. onCreate reads the
 * release id from the intent, restores any saved detail, looks up the views, adds the web view
 * fragment and then fetches the detail. A successful fetch stores mReleaseDetail, fills the status
 * views and loads the release URL, and onPageLoaded reveals the info container once the page has
 * loaded. Each network action runs inside LoginGuard.runWhenLoggedIn and shares one lazily created
 * PortraitRightRequester and one progress dialog field. Outcomes go back to the caller as the
 * release id extra, with RESULT_OK or result code 11, before the screen finishes.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.constant.PortraitRightFailedReason;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PlainUrlData;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PlainUrlDataResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.ReleaseDetailEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.ReleaseDetailResponse;
import com.caldebex.fotor.webview.WebViewFragment;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiErrorHelper;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.portraiture_right.release.PortraitRightRequester;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.picturemarket.portraiture_right.release.RequestListener;
import com.caldebex.fotor.picturemarket.portraiture_right.util.AddOrCreateRightReceiver;
import com.caldebex.fotor.picturemarket.portraiture_right.release.DataListener;
import com.caldebex.fotor.account.utils.AccountNavigator;

public class PortraitRightDetailActivity extends BaseActivity
        implements WebViewFragment.PageLoadListener, View.OnClickListener {

    /**
     * Int extra holding the release id; handleIntent reads it and every result intent sent back to
     * the caller carries an id under this key.
     */
    public static final String EXTRA_KEY_MODEL_RELEASE_ID = "key_model_release_id";
    /**
     * Boolean extra set to true only by startFromReleaseList; handleIntent reads it with a default
     * of false.
     */
    public static final String EXTRA_KEY_FROM_RELEASE_LIST = "from_release_list";

    /**
     * handleIntent assigns this only when the id extra is present, so without that extra it keeps
     * the field default of 0.
     */
    private int releaseId;
    /**
     * Read from the "fromMsgListPage" extra and passed on to ErrorReleaseActivity when the release
     * turns out to be invalid.
     */
    private boolean fromMsgListPage;
    private boolean fromReleaseList;

    /**
     * Null until a fetch succeeds or saved state restores it; each successful fetch overwrites it,
     * even when the response carries no data.
     */
    private ReleaseDetailEntity mReleaseDetail;

    private View mInfoContainer;
    private FotorTextView mReasonText;
    private FotorTextButton mOperateButton1;
    private FotorTextButton mOperateButton2;

    private WebViewFragment mWebViewFragment;
    /**
     * Created on first use by whichever of the fetch, delete or share flows runs first, and set to
     * null in onDestroy.
     */
    private PortraitRightRequester mPresenter;
    /**
     * Set in the onStart callbacks of the delete and share requests; dismissProgressDialog and
     * onDestroy set it back to null.
     */
    private FotorProgressDialog mProgressDialog;

    @Override
    public void onPageLoaded() {
        // Runs on every page load, but only the first load after the container was hidden changes
        // its visibility.
        if (mInfoContainer.getVisibility() != View.VISIBLE) {
            mInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        // Sends the action bar back button through the same path as the system back key.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After LoginGuard reports a successful login, the info container is hidden and the detail
        // is fetched again, so it reappears only when onPageLoaded fires for the newly loaded
        // page.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {
                mInfoContainer.setVisibility(View.INVISIBLE);
                reloadReleaseDetail();
            }
        });

        // For request code 3, the screen finishes with RESULT_OK and the release id when the
        // current detail has status 3 or the launched screen returned RESULT_OK.
        if (requestCode == 3 && (mReleaseDetail.getStatus() == 3 || resultCode == Activity.RESULT_OK)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_MODEL_RELEASE_ID, releaseId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackInvoke() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            return;
        }
        super.onBackInvoke();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity; they get this listener only in updateStatusView, so
        // clicks arrive only after a detail with a URL has loaded. Button 1 deletes the release
        // and button 2 requests the share link.
        if (v == mOperateButton1) {
            deleteRelease();
        } else if (v == mOperateButton2) {
            requestShareLink();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_right_detail);
        updateActionBarTitle(getString(R.string.portrait_right_detail_text));

        // finish() inside handleIntent does not return from onCreate, so setup and the fetch below
        // still run for a rejected id.
        handleIntent(getIntent());
        // The restored detail is not shown directly; updateStatusView runs only after the fresh
        // fetch below succeeds.
        if (savedInstanceState != null) {
            mReleaseDetail = savedInstanceState.getParcelable("release");
        }
        setupView();
        reloadReleaseDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancelling fires the dialog's cancel listener, which calls mPresenter.cancelRequest(),
        // so the dialog has to be cancelled before mPresenter is cleared on the next line.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the detail across recreation so onActivityResult can still read its status after
        // the activity is rebuilt.
        outState.putParcelable("release", mReleaseDetail);
    }

    private void reloadReleaseDetail() {
        // The fetch runs only when LoginGuard executes this task.
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    mPresenter = new PortraitRightRequester();
                }
                mPresenter.fetchReleaseDetail(_this, releaseId, new DataListener<ReleaseDetailResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String errorCode) {

                        // An invalid release opens the error screen and finishes this one, without
                        // touching the web view.
                        if (ApiErrorHelper.isReleaseInvalid(errorCode)) {
                            openErrorPage();
                            return;
                        }

                        // Every other error reloads the web view with an empty URL. A token error
                        // additionally calls AccountNavigator.loginWithSession with the active session's access token.
                        mWebViewFragment.reloadWithUrl("");
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            AccountNavigator.loginWithSession(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                        }
                    }

                    @Override
                    public void onSuccess(ReleaseDetailResponse releaseDetailResponse) {
                        // The views and the page change only when the detail and its URL are both
                        // present; otherwise the field is overwritten but the views keep their
                        // previous state.
                        mReleaseDetail = releaseDetailResponse.data;
                        if (mReleaseDetail != null && !TextUtils.isEmpty(mReleaseDetail.getUrl())) {
                            updateStatusView();
                            loadReleaseUrl();
                        }
                    }
                });
            }
        });
    }

    private void initWebViewFragment() {
        // If creating or committing the fragment throws, the user sees the generic message for
        // error code "999" and the screen closes.
        try {
            mWebViewFragment = WebViewFragment.newInstance(null, null, null, null);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, mWebViewFragment)
                    .commit();
        } catch (Exception e) {
            EToast.makeText(this, ResponseCodes.getErrorStringId(this, "999"), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void deleteRelease() {
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    mPresenter = new PortraitRightRequester();
                }
                // The requester shows the delete confirmation itself; the callbacks below react to
                // the delete request that follows.
                mPresenter.showDeleteDialog(_this, getSupportFragmentManager() ,releaseId,new RequestListener() {

                    @Override
                    public void onStart() {
                        // Cancelling the dialog calls mPresenter.cancelRequest(). Touches outside the dialog
                        // are ignored, so only a cancel or a dismiss from the callbacks ends it.
                        mProgressDialog = FotorProgressDialog.show(_this, "", "", new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                mPresenter.cancelRequest();
                            }
                        });
                        mProgressDialog.setCanceledOnTouchOutside(false);
                    }

                    @Override
                    public void onError(String errorCode) {
                        // Every delete failure is treated as a sign-in problem, so no error
                        // message is shown; the user is only sent to sign in.
                        dismissProgressDialog();
                        // With no active session, AccountNavigator.startAccountEntrance is used instead of the token path.
                        if (Session.getActiveSession() != null) {
                            String access_token = Session.getActiveSession().getAccessToken().access_token;
                            AccountNavigator.loginWithSession(_this, Session.getActiveSession(), access_token);
                        } else {
                            AccountNavigator.startAccountEntrance(_this, false);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_KEY_MODEL_RELEASE_ID, releaseId);
                        // Result code 11 sets a deletion apart from the RESULT_OK results of the
                        // other paths; the caller also receives the deleted release id.
                        setResult(11, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Setting the field to null makes repeated calls, or calls with no dialog showing, do nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void openErrorPage() {
        // Finishing right after starting the error screen replaces this screen instead of stacking
        // on it.
        ErrorReleaseActivity.start(this, fromMsgListPage);
        finish();
    }

    private void loadReleaseUrl() {
        // Called only from the fetch success path, after the URL has been checked to be non-empty.
        mWebViewFragment.reloadWithUrl(mReleaseDetail.getUrl());
    }

    private void requestShareLink() {
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    mPresenter = new PortraitRightRequester();
                }
                mPresenter.fetchPlainUrl(_this, releaseId, new DataListener<PlainUrlDataResponse>() {
                    @Override
                    public void onStart() {
                        // Same dialog setup as the delete flow; outside touches are ignored and a
                        // cancel aborts the share request through mPresenter.
                        mProgressDialog = FotorProgressDialog.show(PortraitRightDetailActivity.this, "", "", new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                mPresenter.cancelRequest();
                            }
                        });
                        mProgressDialog.setCanceledOnTouchOutside(false);
                    }

                    @Override
                    public void onError(String errorCode) {
                        dismissProgressDialog();
                        // An expired login sends the user to sign in again with the active
                        // session's token; any other code is mapped to a string resource and shown
                        // as a toast.
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            AccountNavigator.loginWithSession(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                        } else {
                            int msgRes = ResponseCodes.getErrorStringId(_this, errorCode);
                            EToast.makeText(_this, msgRes, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(PlainUrlDataResponse plainUrlDataResponse) {
                        dismissProgressDialog();
                        // A missing response or missing data shows the same fixed failure toast as
                        // an empty share URL.
                        if (plainUrlDataResponse != null && plainUrlDataResponse.getData() != null) {
                            PlainUrlData plainUrlData = plainUrlDataResponse.getData();
                            String shareUrl = plainUrlData.getShareUrl();
                            final int modelReleaseId = plainUrlData.getModelReleaseId();
                            String number = plainUrlData.getModelReleaseNumber();
                            if (!TextUtils.isEmpty(shareUrl)) {
                                // A status-3 detail with the "failedWrongTemplate" marker reopens
                                // AddPortraitRightActivity for the id from the response instead of
                                // releaseId, then returns that id with RESULT_OK and finishes.
                                if (mReleaseDetail.getStatus() == 3 && "failedWrongTemplate".equals(shareUrl)) {
                                    AddPortraitRightActivity.startWithOldReleaseId(_this, modelReleaseId);

                                    Intent intent = new Intent();
                                    intent.putExtra(EXTRA_KEY_MODEL_RELEASE_ID, modelReleaseId);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    // Any other non-empty URL sends a null entity through
                                    // AddOrCreateRightReceiver and then opens the share screen
                                    // with the URL, number and id; this screen stays open.
                                    AddOrCreateRightReceiver.sendEntity(_this, null);
                                    PortraitRightShareActivity.startForResend(PortraitRightDetailActivity.this, shareUrl, number, modelReleaseId);
                                    onShareCompleted();
                                }
                            } else {
                                EToast.makeText(PortraitRightDetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            EToast.makeText(PortraitRightDetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("all")
    private void onShareCompleted() {
    }

    private void updateStatusView() {
        // Status 3 shows both buttons (delete, plus a label chosen by the failed reason) and joins
        // the status remark with the failed-reason remark. Status 0 shows only button 2 as resend.
        // Any other status only sets the status remark and leaves the buttons as the layout
        // defines them.
        if (mReleaseDetail.getStatus() == 3) {

            mOperateButton1.setVisibility(View.VISIBLE);
            mOperateButton2.setVisibility(View.VISIBLE);

            // Maps the server's check-failed reason to the label used for button 2.
            PortraitRightFailedReason failedReason = PortraitRightFailedReason.getReason(mReleaseDetail.getCheckFailedReason());

            mReasonText.setText(mReleaseDetail.getStatusRemark() + mReleaseDetail.getCheckFailedReasonRemark());

            mOperateButton1.setText(R.string.portrait_right_detail_delete_text);
            mOperateButton1.setOnClickListener(this);

            mOperateButton2.setText(failedReason.getOperateBtnTextId());
            mOperateButton2.setOnClickListener(this);

        } else if (mReleaseDetail.getStatus() == 0) {

            mReasonText.setText(mReleaseDetail.getStatusRemark());
            mOperateButton2.setVisibility(View.VISIBLE);
            mOperateButton2.setText(R.string.right_resend_text);
            mOperateButton2.setOnClickListener(this);

        } else {
            mReasonText.setText(mReleaseDetail.getStatusRemark());
        }
    }

    private void handleIntent(Intent intent) {
        // A null intent leaves releaseId at 0 and both flags false, and the activity is not
        // finished.
        if (intent != null) {
            fromReleaseList = intent.getBooleanExtra(EXTRA_KEY_FROM_RELEASE_LIST, false);
            if (intent.hasExtra(EXTRA_KEY_MODEL_RELEASE_ID)) {
                releaseId = intent.getIntExtra(EXTRA_KEY_MODEL_RELEASE_ID, -1);
            }
            fromMsgListPage = intent.getBooleanExtra("fromMsgListPage", false);
            // Only -1 is rejected: it shows the generic "999" message and finishes.
            if (releaseId == -1) {
                EToast.makeText(this, ResponseCodes.getErrorStringId(this, "999"), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void setupView() {
        mInfoContainer = findViewById(R.id.info_container);
        mReasonText = findViewById(R.id.tv_reason);
        mOperateButton1 = findViewById(R.id.btn_op1);
        mOperateButton2 = findViewById(R.id.btn_op2);
        // The fragment is added after the view lookups, and reloadReleaseDetail, which reloads it,
        // is called only after this method returns.
        initWebViewFragment();
    }

    /**
     * Starts the detail screen for a release with request code 10, so the caller gets the result
     * codes set here.
     */
    public static void startPortraitRightDetail(Activity activity, int releaseId) {
        Intent intent = new Intent(activity, PortraitRightDetailActivity.class);
        intent.putExtra(PortraitRightDetailActivity.EXTRA_KEY_MODEL_RELEASE_ID, releaseId);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Same as startPortraitRightDetail, but also sets the from-release-list flag.
     */
    public static void startFromReleaseList(Activity activity, int releaseId) {
        Intent intent = new Intent(activity, PortraitRightDetailActivity.class);
        intent.putExtra(PortraitRightDetailActivity.EXTRA_KEY_MODEL_RELEASE_ID, releaseId);
        intent.putExtra(PortraitRightDetailActivity.EXTRA_KEY_FROM_RELEASE_LIST, true);
        activity.startActivityForResult(intent, 10);
    }
}
