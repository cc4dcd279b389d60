/*
 * Shows the model releases linked to one picture and lets the user add, confirm and delete those
 * links. It runs in one of two modes. In new-pic mode, a local picture arrives with a
 * comma-separated list of release ids, and loadRightList fetches the entries for those ids through
 * PortraitRightRequestHelper. Otherwise a photo id is sent to AssociateApi through
 * requestAssociatedRights, and the response also supplies the status remark and the image URL.
 * Results go into rightList and the adapter, while a StateLayoutController switches between the
 * progress, content, empty and failed views. Reloads come from swipe refresh, a pending-refresh
 * broadcast, onResume, activity results and instance restore, and in new-pic mode the back press
 * returns the current ids as the result.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.caldebex.fotor.api.AssociateApi;
import com.caldebex.fotor.account.utils.AccountLoginHelper;
import com.caldebex.fotor.contest.ContestReporter;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.adapter.AssociateRightAdapter;
import com.caldebex.fotor.picturemarket.portraiture_right.helper.PendingRefreshReceiver;
import com.caldebex.fotor.picturemarket.portraiture_right.helper.PortraitRightHelper;
import com.caldebex.fotor.picturemarket.portraiture_right.helper.PortraitRightRequestHelper;
import com.caldebex.fotor.picturemarket.portraiture_right.helper.ReleaseDeleteCallback;
import com.caldebex.fotor.picturemarket.portraiture_right.helper.RightListCallback;
import com.caldebex.fotor.picturemarket.portraiture_right.bottom_menu.AddPortraitRightMenu;
import com.caldebex.fotor.picturemarket.portraiture_right.bottom_menu.AssociateMenuListener;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociatePortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociateRightListResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.BasicPortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponseData;
import com.caldebex.fotor.post.official.StateLayoutController;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiErrorUtils;
import com.caldebex.fotorsdk.api.ApiRequest;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.PreviewLayout;
import com.caldebex.fotorsdk.widget.entity.ThumbViewInfo;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssociatePortraitRightActivity extends BaseActivity
        implements View.OnClickListener, AssociateRightAdapter.OnItemActionListener,
        SwipeRefreshLayout.OnRefreshListener, AssociateMenuListener {

    /**
     * Intent extra keys for the launch helpers below; PARAM_ASSOCIATED_RIGHTS and
     * PARAM_NEED_REFRESH are also keys in the saved instance state bundle.
     */
    private static final String PARAM_PHOTO_ID = "photoId";
    private static final String PARAM_LOCAL = "image_uri";
    private static final String PARAM_IS_NEW_PIC = "key_is_new_pic";
    private static final String PARAM_ASSOCIATED_IDS = "key_associated_release_ids";
    private static final String PARAM_ASSOCIATED_RIGHTS = "items";

    private static final String PARAM_NEED_REFRESH = "needRefresh";

    /**
     * Request code for the release list screen opened from onConfirmClick; onActivityResult
     * reloads only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_NEW_ASSOCIATION = 3;

    // States passed to the state layout: loading, content, empty view, failure with retry
    private static final int STATE_PROGRESS = 0;
    private static final int STATE_SUCCEED = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_FAILED = 3;

    /**
     * Created lazily by loadRightList or onDeleteRelease and set to null in onDestroy; the delete
     * dialog's cancel listener uses it to abort the running delete.
     */
    private PortraitRightRequestHelper portraitRightHelper;
    /**
     * Holds only the most recent photo-id request, so onDestroy can cancel it if it has not
     * finished.
     */
    private Request<AssociateRightListResponse> pendingRequest;
    private LinearLayoutManager layoutManager;
    /**
     * Non-null only while a delete is running; onBackPressed and onDestroy cancel the dialog
     * before anything else.
     */
    private FotorProgressDialog loadingDialog;

    private FrameLayout rootLayout;
    private NestedScrollView scrollView;

    private TextView titleView;
    private FotorTextView reasonText;
    private FotorTextView subReasonText;
    private ImageView originalImage;
    private StateLayoutController stateLayout;
    private SwipeRefreshLayout swipeRefresh;
    private AssociateRightAdapter adapter;

    private PreviewLayout previewLayout;
    /**
     * Set only when the image loader finishes successfully; tapping the original image opens a
     * preview only once this is non-null.
     */
    private Bitmap originalBitmap;

    /**
     * Gates onConfirmClick so the release list screen is opened only after a first load; new-pic
     * mode sets it at once in loadInitialData.
     */
    private boolean dataLoaded;

    /**
     * Read from the intent with a default of 0; sent to the server, to reporting and to the
     * release list screen in photo-id mode.
     */
    private int photoId;
    private boolean isNewPic;
    private String imageUri;
    /**
     * Comma-separated model release ids from the intent; used for the first new-pic load and for
     * retry or restore, while refreshes build ids from rightList instead.
     */
    private String associatedReleaseIds;
    /**
     * Set from the pending-refresh broadcast and kept across recreation; onResume reloads while it
     * is true, and a successful loadRightList clears it.
     */
    private boolean needRefresh;

    /**
     * Handed to the adapter at construction; applyRightList refills this same instance and then
     * notifies, and it is the source for the comma-joined id string and for saved state.
     */
    private ArrayList<AssociatePortraitRightEntity> rightList =
            new ArrayList<AssociatePortraitRightEntity>();

    /**
     * Photo-id mode without a local URI: no image shows until the server response supplies
     * imageUrl.
     */
    public static Intent newIntent(Context context, int photoId) {
        Intent intent = new Intent(context, AssociatePortraitRightActivity.class);
        intent.putExtra(PARAM_PHOTO_ID, photoId);
        return intent;
    }

    /**
     * New-pic mode for a result: releaseIds is the comma-separated list already linked, and
     * onBackPressed sends the updated list back under key_associated_releases.
     */
    public static void startForNewPic(Activity activity, String imagePath, String releaseIds, int requestCode) {
        Intent intent = new Intent(activity, AssociatePortraitRightActivity.class);
        intent.putExtra(PARAM_ASSOCIATED_IDS, releaseIds);
        intent.putExtra(PARAM_LOCAL, imagePath);
        intent.putExtra(PARAM_IS_NEW_PIC, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Photo-id mode with a local URI, so the image can show before the server answers; a different
     * server URL later replaces it.
     */
    public static void start(Context context, String localUri, int photoId) {
        Intent intent = new Intent(context, AssociatePortraitRightActivity.class);
        intent.putExtra(PARAM_LOCAL, localUri);
        intent.putExtra(PARAM_PHOTO_ID, photoId);
        context.startActivity(intent);
    }

    /**
     * The same placeholder covers loading, empty URI and failure; memory and disk caching avoid
     * refetching on reload, and ARGB_8888 uses four bytes per pixel for a bitmap that is reused in
     * the full preview.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(com.caldebex.fotorsdk.R.drawable.fotor_placeholder_icon)
            .showImageForEmptyUri(com.caldebex.fotorsdk.R.drawable.fotor_placeholder_icon)
            .showImageOnFail(com.caldebex.fotorsdk.R.drawable.fotor_placeholder_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * A carried BasicPortraitRightEntity is added straight to the adapter and the content view
     * shown. When key_pending_refresh is false the list reloads now; when it is true the reload
     * waits for onResume.
     */
    private PendingRefreshReceiver pendingRefreshReceiver = new PendingRefreshReceiver() {
        @Override
        public void onReceive(Intent intent) {
            needRefresh = intent.getBooleanExtra("key_pending_refresh", false);

            BasicPortraitRightEntity basicRight = intent.getParcelableExtra("basicPortraitRightEntity");
            if (basicRight != null) {
                // Wraps the basic entity in the list's entity type so the adapter can show it next
                // to the server entries.
                AssociatePortraitRightEntity right = new AssociatePortraitRightEntity(_this, basicRight);

                adapter.addItem(right);
                stateLayout.setState(STATE_SUCCEED);
                scrollToTop();
            }
            if (!needRefresh) {
                if (isNewPic) {
                    // An empty list shows the full progress view; a non-empty one keeps its rows
                    // visible and shows only the swipe spinner during the reload.
                    if (adapter.getItemCount() < 1) {
                        stateLayout.setState(STATE_PROGRESS);
                    } else {
                        swipeRefresh.setRefreshing(true);
                    }
                    // The new-pic reload asks for the ids now held in rightList, not the ids from
                    // the launching intent.
                    loadRightList(getAssociatedReleaseIds());
                } else {
                    // Photo-id mode always shows the full progress view here, whatever is already
                    // listed.
                    stateLayout.setState(STATE_PROGRESS);
                    requestAssociatedRights();
                }
            }
        }
    };

    /**
     * The controller wraps R.id.ll_portrait_right and starts in the progress state. Retry reloads
     * as the first load did: by the intent's release ids in new-pic mode, else through
     * requestAssociatedRights.
     */
    private void initStateLayout(FrameLayout container) {
        stateLayout = new StateLayoutController(this, findViewById(R.id.ll_portrait_right)) {

            @Override
            public void onRetry() {
                stateLayout.setState(STATE_PROGRESS);
                if (isNewPic) {
                    loadRightList(associatedReleaseIds);
                } else {
                    requestAssociatedRights();
                }
            }
        };
        // The empty view's button opens ActivityRightEmptyAssociation. It is inflated without a
        // parent, so its root layout attributes are not applied until the controller attaches it.
        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.portrait_right_no_association_layout, null, false);
        emptyView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssociatePortraitRightActivity.this, ActivityRightEmptyAssociation.class);
                startActivity(intent);
            }
        });
        stateLayout.setEmptyView(emptyView);
        container.addView(stateLayout.getRootView());
        stateLayout.setState(STATE_PROGRESS);
    }

    /**
     * Used only for the photo-id response. Null data, or a null or empty list, shows the empty
     * view; otherwise rightList is replaced and the whole adapter redraws.
     */
    private void applyRightList(AssociateRightListResponse.AssociateRightListResponseData data) {
        boolean dataValid = data != null;
        List<AssociatePortraitRightEntity> resultList = null;
        if (dataValid) {
            resultList = data.rightList;
        }

        if (dataValid && resultList != null && resultList.size() > 0) {
            stateLayout.setState(STATE_SUCCEED);

            // Clearing first means a refresh replaces the rows instead of appending duplicates.
            rightList.clear();
            rightList.addAll(resultList);
            adapter.notifyDataSetChanged();
        } else {
            stateLayout.setState(STATE_EMPTY);
        }
    }

    /**
     * Fetches full entries for a comma-separated id string while the session is open. Without an
     * open session it refreshes the token of an existing session, or starts login when there is
     * none, and issues no request, so the state view stays as it was.
     */
    private void loadRightList(String releaseIds) {
        if (Session.isSessionOpend()) {
            if (portraitRightHelper == null) {
                portraitRightHelper = new PortraitRightRequestHelper();
            }
            portraitRightHelper.requestRightList(this, releaseIds, new RightListCallback<RightListResponseData>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(RightListResponseData responseData) {
                    // The spinner is stopped first in both callbacks, so it clears whatever the
                    // outcome.
                    stopRefreshing();
                    if (needRefresh) {
                        needRefresh = false;
                    }

                    // A non-empty result replaces the adapter items. An empty result keeps any
                    // rows already shown and shows the empty view only when none exist. A null
                    // list always shows the empty view.
                    if (responseData.rightList != null) {
                        if (responseData.rightList.size() > 0) {
                            adapter.updateItems(responseData.rightList);
                            stateLayout.setState(STATE_SUCCEED);
                        } else {
                            if (adapter.getItemCount() == 0) {
                                stateLayout.setState(STATE_EMPTY);
                            } else {
                                stateLayout.setState(STATE_SUCCEED);
                            }
                        }
                    } else {
                        stateLayout.setState(STATE_EMPTY);
                    }
                    scrollToTop();
                }

                @Override
                public void onFailure(String responseString) {
                    stopRefreshing();
                    // Auth errors refresh the token, but the list is not fetched again here; the
                    // failed view appears only when nothing is listed, so older rows stay visible.
                    if (ApiErrorUtils.isAuthError(responseString)) {
                        AccountLoginHelper.refreshAccessToken(AssociatePortraitRightActivity.this,
                                Session.getActiveSession(),
                                Session.getActiveSession().getAccessToken().access_token);
                    }
                    if (adapter.getItemCount() < 1) {
                        stateLayout.setState(STATE_FAILED);
                    }
                }
            });
        } else {
            if (Session.getActiveSession() != null) {
                Session closeSession = Session.getActiveSession();
                String closeToken = closeSession.getAccessToken().access_token;
                AccountLoginHelper.refreshAccessToken(AssociatePortraitRightActivity.this, Session.getActiveSession(), closeToken);
            } else {
                AccountLoginHelper.login(AssociatePortraitRightActivity.this, false);
            }
        }
    }

    /**
     * Posted to the view's queue so the scroll runs after the content just changed has been laid
     * out, not before the list has grown.
     */
    private void scrollToTop() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * The custom action bar fills the whole toolbar. Its back button goes through onBackPressed so
     * preview and dialog handling still apply, and titleView is kept for setActionBarTitle, which
     * must run only after this.
     */
    private void initToolbar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        View customActionBar =
                LayoutInflater.from(this).inflate(com.caldebex.fotorsdk.store.R.layout.fotor_actionbar_custom_view, null);
        Toolbar.LayoutParams layoutParams =
                new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        toolBar.addView(customActionBar, layoutParams);
        customActionBar.findViewById(com.caldebex.fotorsdk.store.R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = (TextView) customActionBar.findViewById(com.caldebex.fotorsdk.store.R.id.fotor_actionbar_title);
    }

    /**
     * New-pic mode with no ids shows the empty view without a request. A photoId of -1 finishes
     * the screen and skips the image load. The photo-id branch relies on the progress state
     * already set in initStateLayout.
     */
    private void loadInitialData() {
        if (this.isNewPic) {
            if (TextUtils.isEmpty(associatedReleaseIds)) {
                stateLayout.setState(STATE_EMPTY);
            } else {
                stateLayout.setState(STATE_PROGRESS);
                loadRightList(associatedReleaseIds);
            }
            // Set before the list arrives, so Confirm works in new-pic mode even while loading or
            // with no ids.
            dataLoaded = true;
        } else if (photoId == -1) {
            finish();
            return;
        } else {
            requestAssociatedRights();
        }
        loadOriginalImage();
    }

    /**
     * Called again whenever the server returns a different URL. originalBitmap changes only on a
     * successful load, so a failed load leaves the earlier bitmap for preview.
     */
    private void loadOriginalImage() {
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.getInstance().displayImage(
                    imageUri, originalImage, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            originalBitmap = loadedImage;
                        }
                    });
        }
    }

    /**
     * Must run before initViews and loadInitialData, which both branch on isNewPic.
     */
    private void readIntentExtras() {
        photoId = getIntent().getIntExtra(PARAM_PHOTO_ID, 0);
        isNewPic = getIntent().getBooleanExtra(PARAM_IS_NEW_PIC, false);
        imageUri = getIntent().getStringExtra(PARAM_LOCAL);
        associatedReleaseIds = getIntent().getStringExtra(PARAM_ASSOCIATED_IDS);
    }

    /**
     * initToolbar runs first so titleView exists, and initRecyclerView creates the adapter before
     * the state layout and swipe refresh whose callbacks use it.
     */
    private void initViews() {
        initToolbar();
        rootLayout = (FrameLayout) findViewById(android.R.id.content);
        scrollView = (NestedScrollView) findViewById(com.facebook.R.id.scrollView);
        initRecyclerView();

        // The add button opens the bottom menu through onClick; the menu's choices come back as
        // onAddClick and onConfirmClick.
        this.findViewById(R.id.fotor_add_btn).setOnClickListener(this);

        // loading_panel is the frame that receives the state controller's root view.
        initStateLayout((FrameLayout) this.findViewById(R.id.loading_panel));

        reasonText = (FotorTextView) this.findViewById(R.id.tv_reason);
        subReasonText = (FotorTextView) this.findViewById(R.id.tv_sub_reason);
        originalImage = (ImageView) this.findViewById(R.id.iv_ori_image);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(
                R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5
        );
        swipeRefresh.setOnRefreshListener(this);

        // New-pic mode shows a fixed title; photo-id mode shows a placeholder until the server
        // remark replaces it.
        if (isNewPic) {
            reasonText.setText(R.string.associated_model_releases_default_title_text);
        } else {
            reasonText.setText("...");
        }

        originalImage.setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.right_recycler);

        // Nested scrolling is off because the list sits inside the NestedScrollView, which scrolls
        // the header and rows together.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives rightList itself, so applyRightList can change the rows by editing
        // the list and calling notifyDataSetChanged.
        adapter = new AssociateRightAdapter(_this, rightList);
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs through PortraitRightHelper.checkLogin and issues the request from its listener: it
     * reads the active session's token, reports the associate event for photoId and keeps the
     * request in pendingRequest.
     */
    private void requestAssociatedRights() {
        PortraitRightHelper.checkLogin(_this, new PortraitRightHelper.OnLoginRequiredListener() {
            @Override
            public void onLoginRequired() {
                String accessToken = Session.getActiveSession().getAccessToken().access_token;
                ContestReporter.reportAssociate(_this, photoId);
                pendingRequest = AssociateApi.requestAssociatedRights(_this, accessToken, photoId,
                        new ApiRequest.ApiResponseListener() {
                            public void onSuccess(AssociateRightListResponse responseData) {
                                stopRefreshing();
                                // Set on success and on failure, so Confirm opens even after a
                                // failed load.
                                dataLoaded = true;

                                if (responseData != null && responseData.data != null) {
                                    if (!TextUtils.isEmpty(responseData.data.getImageStatusRemark())) {
                                        // The remark is split on ';'. The first part becomes the
                                        // main reason and a non-empty second part the sub-reason,
                                        // so "Blurry;Retake outside" gives "Blurry" and "Retake
                                        // outside"; any further parts are ignored.
                                        String[] result = responseData.data.getImageStatusRemark().split(";");
                                        reasonText.setText(result[0]);
                                        if (result.length > 1 && !TextUtils.isEmpty(result[1])) {
                                            subReasonText.setText(result[1]);
                                        }
                                    }
                                    // The image reloads only when the server URL is non-empty and
                                    // differs from the current one, which avoids a second load of
                                    // the same picture.
                                    if (!TextUtils.isEmpty(responseData.data.imageUrl) && !TextUtils.equals(imageUri, responseData.data.imageUrl)) {
                                        imageUri = responseData.data.imageUrl;
                                        loadOriginalImage();
                                    }
                                    applyRightList(responseData.data);
                                } else {
                                    // A response with no data counts as a failure, even when rows
                                    // are already listed.
                                    stateLayout.setState(STATE_FAILED);
                                }
                                scrollToTop();
                            }

                            @Override
                            public void onFailure(String responseString) {
                                stopRefreshing();
                                dataLoaded = true;
                                // Auth errors only refresh the token, with no toast and no state
                                // change; other errors toast a message and show the failed view
                                // only when nothing is listed.
                                if (ApiErrorUtils.isAuthError(responseString)) {
                                    AccountLoginHelper.refreshAccessToken(_this,
                                            Session.getActiveSession(),
                                            Session.getActiveSession().getAccessToken().access_token);
                                } else {
                                    if (adapter.getItemCount() < 1) {
                                        stateLayout.setState(STATE_FAILED);
                                    }
                                    int msgRes = ApiErrorUtils.getErrorMessageRes(_this, responseString);
                                    EToast.makeText(_this, msgRes, 0).show();
                                }
                            }

                            // onSuccessed passes an untyped object; it is cast and routed to the
                            // typed onSuccess above.
                            @Override
                            public void onSuccessed(Object responseData) {
                                onSuccess((AssociateRightListResponse) responseData);
                            }
                        });
            }
        });
    }

    /**
     * Guarded by the null check and the isRefreshing check, so load callbacks can call it at any
     * time without side effects.
     */
    private void stopRefreshing() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Joins the model release ids of rightList with commas and no trailing comma: ids 12, 7 and 30
     * give "12,7,30", and an empty list gives an empty string.
     */
    private String getAssociatedReleaseIds() {
        StringBuilder stringBuilder = new StringBuilder();
        if (rightList != null && rightList.size() > 0) {
            for (int i = 0; i < rightList.size(); i++) {
                stringBuilder.append(rightList.get(i).getModelReleaseId());

                if (i != rightList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Deletes by photo release id, not model release id. A progress dialog shows from onStart, and
     * cancelling it aborts the helper's request. The position is the one passed in at the tap.
     */
    @Override
    public void onDeleteRelease(final int position, AssociatePortraitRightEntity entity) {
        if (portraitRightHelper == null) {
            portraitRightHelper = new PortraitRightRequestHelper();
        }
        portraitRightHelper.deleteRelease(this, getSupportFragmentManager(),
                entity.getPhotoReleaseId(), new ReleaseDeleteCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog = FotorProgressDialog.show(AssociatePortraitRightActivity.this, "", "", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (portraitRightHelper != null) {
                                    portraitRightHelper.cancelRequest();
                                }
                            }
                        });
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }

                    @Override
                    public void onFailure(String responseString) {
                        // The dialog is dismissed and cleared in both callbacks, so onBackPressed
                        // stops treating the screen as busy.
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        if (ApiErrorUtils.isAuthError(responseString)) {
                            AccountLoginHelper.refreshAccessToken(AssociatePortraitRightActivity.this,
                                    Session.getActiveSession(),
                                    Session.getActiveSession().getAccessToken().access_token);
                        } else {
                            int msgRes = ApiErrorUtils.getErrorMessageRes(AssociatePortraitRightActivity.this, responseString);
                            EToast.makeText(AssociatePortraitRightActivity.this, msgRes, 0).show();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        // The row at the captured position is removed; when it was the last row,
                        // the empty view replaces the list.
                        adapter.removeItemAt(position);
                        if (adapter.getItemCount() == 0) {
                            stateLayout.setState(STATE_EMPTY);
                        }
                    }
                });
    }

    /**
     * Ignored when a preview is already on top or there is no bitmap. The anchor's global rect is
     * shifted up by the status bar height to match the content frame it is drawn in: a top of 300
     * with a 72 px bar becomes 228.
     */
    protected void showPreview(ImageView anchor, Bitmap b) {
        if (isPreviewVisible() || b == null) {
            return;
        }
        previewLayout = new PreviewLayout(this);

        previewLayout.setContainer(rootLayout);
        ThumbViewInfo info = new ThumbViewInfo();
        info.mBitmap = b;

        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        rect.top -= getStatusBarHeight();
        rect.bottom -= getStatusBarHeight();
        info.setBounds(rect);

        previewLayout.setBitmap(info);
        // Added as the last child, which is exactly what isPreviewVisible checks.
        rootLayout.addView(previewLayout);
        previewLayout.show();
    }

    @Override
    protected void setActionBarTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    protected boolean isCustomBackEnabled() {
        return false;
    }

    @Override
    protected void onBackClicked() {
        onBackPressed();
    }

    /**
     * Only the position is passed to the detail screen; the analytics event records that the user
     * came from this list.
     */
    @Override
    public void onItemClick(int position) {
        PortraitRightDetailActivity.launch(this, position);
        trackEvent("model_release_detail", "from", "associatelist");
    }

    @Override
    public void onImageClick(ImageView thumb, Bitmap bitmap) {
        showPreview(thumb, bitmap);
    }

    protected void hidePreview() {
        if (previewLayout != null) {
            previewLayout.hide();
        }
    }

    /**
     * Visible means a PreviewLayout is the topmost child of the content frame; on an empty frame
     * getChildAt returns null, so the check gives false.
     */
    protected boolean isPreviewVisible() {
        return rootLayout.getChildAt(rootLayout.getChildCount() - 1) instanceof PreviewLayout;
    }

    @Override
    public void onAddClick() {
        // Reads photoId from the intent with a default of -1, not from the field, so new-pic mode
        // passes -1.
        AddPortraitRightActivity.startWithPhotoId(this, getIntent().getIntExtra(PARAM_PHOTO_ID, -1));
        trackEvent("model_release_add_process", "event", "associate_add");
    }

    /**
     * Opens the release list screen with the ids now listed, so it can mark them; its result comes
     * back under REQUEST_CODE_NEW_ASSOCIATION.
     */
    @Override
    public void onConfirmClick() {
        if (dataLoaded) {
            String associatedIds = getAssociatedReleaseIds();
            if (isNewPic) {
                PortraitRightListActivity.startForNewPic(this, associatedIds, REQUEST_CODE_NEW_ASSOCIATION);
            } else {
                PortraitRightListActivity.startForPhoto(this, false, getIntent().getIntExtra(PARAM_PHOTO_ID, 0), associatedIds, REQUEST_CODE_NEW_ASSOCIATION);
            }
            trackEvent("model_release_add_process", "event", "release_add");
        }
    }

    /**
     * PortraitRightHelper sees every result first and may start a photo-id reload through its
     * listener; this screen's own request codes are handled below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PortraitRightHelper.handleActivityResult(_this, requestCode,
                resultCode, data, new PortraitRightHelper.OnResultHandledListener() {
                    @Override
                    public void onResultHandled() {
                        stateLayout.setState(STATE_PROGRESS);
                        requestAssociatedRights();
                    }
                });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_NEW_ASSOCIATION) {
                // An empty list shows the full progress view; otherwise the rows stay and the
                // swipe spinner shows.
                if (adapter.getItemCount() == 0) {
                    stateLayout.setState(STATE_PROGRESS);
                } else {
                    swipeRefresh.setRefreshing(true);
                }

                if (isNewPic) {
                    String result;
                    int id = data.getIntExtra("key_model_release_id", -1);
                    // A returned model release id is merged into the current ids without
                    // duplicates: "12,7" plus 30 gives "12,7,30", while "12,7" plus 7 stays
                    // "12,7".
                    if (id > 0) {
                        String prevIds = getAssociatedReleaseIds();
                        if (!TextUtils.isEmpty(prevIds)) {
                            // Copied into an ArrayList because the list from Arrays.asList has a
                            // fixed size and add would throw.
                            List<String> ids = new ArrayList<String>(Arrays.asList(prevIds.split(",")));
                            // Compared as strings, since the ids were split from the joined
                            // string.
                            if (!ids.contains(id + "")) {
                                ids.add(id + "");
                                result = TextUtils.join(",", ids);
                            } else {
                                result = prevIds;
                            }
                        } else {
                            result = id + "";
                        }
                    } else {
                        // With no id, a returned entity is added to rightList unless an entry with
                        // the same model release id exists, and the id string is rebuilt from the
                        // list.
                        PortraitRightEntity entity = data.getParcelableExtra("data");
                        if (entity != null) {
                            boolean hasItem = false;
                            if (rightList != null) {
                                for (int i = 0; i < rightList.size(); i++) {
                                    if (rightList.get(i).getModelReleaseId() == entity.getModelReleaseId()) {
                                        hasItem = true;
                                        break;
                                    }
                                }
                                if (!hasItem) {
                                    rightList.add(new AssociatePortraitRightEntity(_this, entity));
                                }
                            } else {
                                rightList = new ArrayList<AssociatePortraitRightEntity>();
                                rightList.add(new AssociatePortraitRightEntity(_this, entity));
                            }
                        }
                        result = getAssociatedReleaseIds();
                    }

                    loadRightList(result);
                } else {
                    requestAssociatedRights();
                }
            }
        }

        // For request code 10 with result code 11, the returned key_model_release_id is removed
        // from the adapter, and the empty view shows when that leaves no rows.
        if (requestCode == 10 && resultCode == 11) {
            int retId = data.getIntExtra("key_model_release_id", -1);
            if (adapter.removeItemById(retId) && adapter.getItemCount() == 0) {
                stateLayout.setState(STATE_EMPTY);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open preview first, then cancels a running delete, and only then leaves
        // the screen.
        if (isPreviewVisible()) {
            hidePreview();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        } else {
            // New-pic mode always returns the current id list as RESULT_OK, even when nothing
            // changed.
            if (this.isNewPic) {
                Intent data = new Intent();
                data.putExtra("key_associated_releases", getAssociatedReleaseIds());
                setResult(RESULT_OK, data);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fotor_add_btn:
                // The bottom menu reports the user's choice back through onAddClick or
                // onConfirmClick.
                AddPortraitRightMenu.show(this);
                trackEvent("model_release_associate_add");
                break;

            case R.id.iv_ori_image:
                // The original image opens a preview only after its bitmap has loaded.
                if (originalBitmap != null) {
                    showPreview(originalImage, originalBitmap);
                }
                break;
        }
    }

    /**
     * The order matters: extras are read before initViews branches on isNewPic, and views
     * including titleView exist before loadInitialData and setActionBarTitle use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingRefreshReceiver.register(this);
        setContentView(R.layout.portrait_right_associate_layout);
        readIntentExtras();
        initViews();
        loadInitialData();
        scrollToTop();
        String actionbarTitle = getString(R.string.associate_portrait_right_title_text);
        setActionBarTitle(actionbarTitle);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the dialog also fires its cancel listener, which aborts a running delete.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // A running photo-id request is cancelled so its listener is not called on a destroyed
        // screen.
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
        }
        if (pendingRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(_this).unregisterReceiver(pendingRefreshReceiver);
        }
        // Cleared so no later callback reuses the helper after destruction.
        portraitRightHelper = null;
        super.onDestroy();
    }

    /**
     * New-pic refresh asks for the ids now in rightList, so added or removed entries are
     * reflected, rather than the intent's original ids.
     */
    @Override
    public void onRefresh() {
        if (isNewPic) {
            loadRightList(getAssociatedReleaseIds());
        } else {
            requestAssociatedRights();
        }
    }

    /**
     * Runs after onCreate, so the load from loadInitialData has already started. Saved items fill
     * the adapter at once and a second load follows; an empty saved list shows the empty view.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            needRefresh = savedInstanceState.getBoolean(PARAM_NEED_REFRESH);
            ArrayList<AssociatePortraitRightEntity> items =
                    savedInstanceState.getParcelableArrayList(PARAM_ASSOCIATED_RIGHTS);
            if (items != null && items.size() != 0) {
                adapter.setItems(items);
                if (isNewPic) {
                    // The restored new-pic load uses the ids from the launching intent, not those
                    // of the restored items.
                    loadRightList(associatedReleaseIds);
                } else {
                    requestAssociatedRights();
                }
            } else {
                stateLayout.setState(STATE_EMPTY);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this reload happens only when a broadcast or
        // a restore has set the flag.
        if (needRefresh) {
            if (isNewPic) {
                if (adapter.getItemCount() < 1) {
                    stateLayout.setState(STATE_PROGRESS);
                } else {
                    swipeRefresh.setRefreshing(true);
                }
                loadRightList(getAssociatedReleaseIds());
            } else {
                stateLayout.setState(STATE_PROGRESS);
                requestAssociatedRights();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the flag and the entity list are saved; mode, ids and photoId come again from the
        // intent on recreation.
        outState.putBoolean(PARAM_NEED_REFRESH, needRefresh);
        outState.putParcelableArrayList(PARAM_ASSOCIATED_RIGHTS, rightList);
    }
}
