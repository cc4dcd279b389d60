/*
 * Shows the portrait-right associations for one photo and lets the user add, open, preview or
 * remove them, while subclasses supply loading through initData, refreshData, requestByIds,
 * onPortraitAdded and bindListeners. onCreate registers a local broadcast receiver, reads the
 * photo id, image URI and release ids from the intent, builds the toolbar, list, state panel and
 * swipe refresh, then hands off to initData. Loaded data returns through bindResponse, which
 * refills associateItems, the list given to the adapter, and moves the state panel between loading
 * (0), content (1) and empty (2). Removals go through a lazily created PortraitRightRequester
 * behind a cancelable progress dialog, and needRefresh plus the item list are written out on
 * instance-state saves.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.adapter.PortraitRightAssociateAdapter;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociatePortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociateRightListResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.BasicPortraitRightEntity;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.portraiture_right.bottom_menu.AddPortraitRightMenu;
import com.caldebex.fotor.picturemarket.portraiture_right.release.PortraitRightRequester;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.AddPortraitRightCallback;
import com.caldebex.fotor.picturemarket.portraiture_right.release.RequestListener;
import com.caldebex.fotor.picturemarket.portraiture_right.util.AddOrCreateRightReceiver;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.ArrayList;

/**
 * Acts as its own click listener, the adapter's row-action listener, the add-menu callback
 * (onAddExisted and onAddNew) and the swipe-refresh listener.
 */
public abstract class BaseAssociatePortraitRightActivity extends BaseActivity
        implements View.OnClickListener, PortraitRightAssociateAdapter.AssociateActionListener, AddPortraitRightCallback,
        SwipeRefreshLayout.OnRefreshListener {
    protected EmptyStateView stateLayout;
    private SwipeRefreshLayout refreshLayout;
    protected PortraitRightAssociateAdapter adapter;
    /**
     * Passed to the adapter at construction; bindResponse clears and refills it,
     * joinModelReleaseIds reads it, and onSaveInstanceState writes it out.
     */
    protected ArrayList<AssociatePortraitRightEntity> associateItems = new ArrayList<>();
    protected FotorTextView reasonTextView, subReasonTextView;
    private ImageView oriImageView;
    private NestedScrollView scrollView;
    private TextView titleTextView;

    /**
     * photoId is read from the "photoId" extra with a default of 0, while onAddNew reads the same
     * extra with a default of -1.
     */
    protected int photoId;
    protected String associatedReleaseIds;
    protected String imageUri;
    /**
     * loadMoreEnabled gates whether onAddExisted asks the subclass to request by ids; needRefresh
     * is set by the broadcast receiver and acted on in onResume.
     */
    protected boolean loadMoreEnabled;
    protected boolean needRefresh;

    /**
     * Assigned by subclasses; onDestroy cancels it unless it is already canceled.
     */
    protected Request<AssociateRightListResponse> listRequest;

    /**
     * Non-null only between a delete request's onStart and its onError or onSuccess; back presses
     * and onDestroy cancel it while it is showing.
     */
    private FotorProgressDialog progressDialog;


    /**
     * One placeholder covers loading, an empty URI and failure; images are cached in memory and on
     * disk, and EXIF orientation is applied.
     */
    private final DisplayImageOptions placeholderOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.fotor_placeholder_icon)
            .showImageForEmptyUri(R.drawable.fotor_placeholder_icon)
            .showImageOnFail(R.drawable.fotor_placeholder_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    // State panel: 0 shows loading, 1 shows the content, 2 shows the empty view
    private void initStateLayout(FrameLayout loadMorePanel) {
        // Retry puts the panel back into loading before asking the subclass to reload, so the user
        // sees progress instead of the error.
        stateLayout = new EmptyStateView(this, findViewById(R.id.ll_portrait_right)) {
            @Override
            public void onRetry() {
                stateLayout.setState(0);
                refreshData();
            }
        };
        // The empty view's button opens a help page in ShareableWebViewActivity.
        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.portrait_right_no_association_layout, null, false);
        emptyView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_this, ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", "https://media.photomarket.example/affiliate/photographer/licensing.html");
                startActivity(intent);
            }
        });
        stateLayout.setEmptyView(emptyView);
        // The panel starts in loading (0) and stays there until bindResponse or another path moves
        // it.
        loadMorePanel.addView(stateLayout.getView());
        stateLayout.setState(0);
    }


    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.right_recycler);
        // Nested scrolling is off, so the list moves with the outer NestedScrollView, which is the
        // view that scrollToTop scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over associateItems, so bindResponse must call notifyDataSetChanged
        // after changing that list.
        adapter = new PortraitRightAssociateAdapter(_this, associateItems);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    protected abstract void initData();

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // The custom action bar view fills the toolbar; its title view is kept for
        // updateActionBarTitle, which onCreate calls only after initViews has run.
        View contentView = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_view, null);
        toolbar.addView(contentView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.findViewById(R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleTextView = (TextView) contentView.findViewById(R.id.fotor_actionbar_title);
    }

    private void initViews() {
        initToolbar();
        scrollView = (NestedScrollView) findViewById(com.facebook.R.id.scrollView);

        initRecyclerView();
        findViewById(R.id.fotor_add_btn).setOnClickListener(this);
        initStateLayout((FrameLayout) findViewById(R.id.loading_panel));


        reasonTextView = (FotorTextView) findViewById(R.id.tv_reason);
        subReasonTextView = (FotorTextView) findViewById(R.id.tv_sub_reason);
        oriImageView = (ImageView) findViewById(R.id.iv_ori_image);

        // bindListeners, the subclass hook, is called only after the swipe refresh layout and the
        // other views are set up.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout
                .setColorSchemeResources(R.color.swiperefresh_progress_color1,
                        R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                        R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);

        refreshLayout.setOnRefreshListener(this);

        bindListeners();

        oriImageView.setOnClickListener(this);
        findViewById(R.id.ib_faq).setOnClickListener(this);

    }

    private void handleIntent() {
        photoId = getIntent().getIntExtra("photoId", 0);
        imageUri = getIntent().getStringExtra("image_uri");
        associatedReleaseIds = getIntent().getStringExtra("key_associated_release_ids");
    }

    @Override
    public void onDeleteAssociate(final int position, final AssociatePortraitRightEntity entity) {
        // Created on first removal and reused for later ones; onDestroy drops it.
        if (deleteHelper == null) {
            deleteHelper = new PortraitRightRequester();
        }
        // The requester shows a confirmation dialog for this entity's photo release id, and the
        // listener below drives the progress dialog around the request.
        deleteHelper.showRemoveAssociationDialog(this, getSupportFragmentManager(), entity.getPhotoReleaseId(), new RequestListener() {
            @Override
            public void onStart() {
                // The dialog's cancel listener calls deleteHelper.cancelRequest(); touches outside the dialog
                // do not cancel it.
                progressDialog =
                        FotorProgressDialog.show(_this, "", "", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (deleteHelper != null) {
                                    deleteHelper.cancelRequest();
                                }
                            }
                        });
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void onError(String code) {
                // Relies on onStart having created progressDialog before the request completes.
                progressDialog.dismiss();
                progressDialog = null;
                // An expired login goes to AccountNavigator.loginWithSession with the active session's token; any other code
                // shows its mapped error string as a toast.
                if (ResponseCodes.isLoginExpired(code)) {
                    AccountNavigator.loginWithSession(_this, Session.getActiveSession(),
                            Session.getActiveSession().getAccessToken().access_token
                    );
                } else {
                    int errStringId = ResponseCodes.getErrorStringId(_this, code);
                    EToast.makeText(_this, errStringId, 0).show();
                }
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                progressDialog = null;
                // Removes by the position captured when the row action fired; if that empties the
                // list, the panel switches to the empty state (2).
                adapter.removeEntityAt(position);
                if (adapter.getItemCount() == 0) {
                    stateLayout.setState(2);
                }
            }
        });

    }

    protected void loadPortraitImage() {
        // A null or empty URI leaves the image view as it is.
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        ImageLoader.getInstance().displayImage(imageUri, oriImageView, placeholderOptions);
    }

    protected abstract void requestByIds(String idsStr);

    /**
     * Joins the model release ids of the current items with commas and no trailing separator, e.g.
     * ids 12, 34 and 56 give "12,34,56"; an empty list gives "".
     */
    protected String joinModelReleaseIds() {
        StringBuilder sb = new StringBuilder();
        if (associateItems != null && associateItems.size() > 0) {
            for (int i = 0; i < associateItems.size(); i++) {
                AssociatePortraitRightEntity entity = associateItems.get(i);
                sb.append(entity.getModelReleaseId());
                if (i != associateItems.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    protected void stopRefreshing() {
        // Stops the spinner only while it is running.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAddExisted() {
        // Re-requests using the ids already in the list, and only when loadMoreEnabled is set.
        if (loadMoreEnabled) {
            requestByIds(joinModelReleaseIds());
        }
    }

    protected void scrollToTop() {
        // Posted to the view's queue so the scroll runs after the current UI work, not during it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    protected abstract void onPortraitAdded(Intent data);

    protected abstract void bindListeners();


    /**
     * Lazily created in onDeleteAssociate and cleared in onDestroy; the progress dialog's cancel
     * listener checks it for null.
     */
    protected PortraitRightRequester deleteHelper;

    @Override
    public void onItemClick(int position) {
        // Only the row position is handed to the detail screen.
        PortraitRightDetailActivity.startPortraitRightDetail(this, position);
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        // Returns false, so the screen uses the toolbar set up in initToolbar.
        return false;
    }


    @Override
    public void onImageClick(ImageView view, String uri) {
        showLargePreview(view, uri);
    }

    /**
     * Passes the view's on-screen rectangle and scale type so the preview can start from where the
     * image sits; a null intent is ignored, and both transition animations are turned off.
     */
    protected void showLargePreview(ImageView view, String uri) {
        Rect screenRect = new Rect();
        view.getGlobalVisibleRect(screenRect);
        Intent intent = LargePreviewActivity.createIntent(this, screenRect, view.getScaleType(), uri);
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean needInterceptBackPressed() {
        // Returning true routes back presses into onBackInvoke.
        return true;
    }

    /**
     * Empty hook that subclasses can override; it runs just before the screen leaves through
     * onBackInvoke.
     */
    protected void onBackPrepared() {

    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // LoginGuard may handle this result first; when its onResultOk fires, the list is reset to
        // loading and fully reloaded.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {
                stateLayout.setState(0);
                refreshData();
            }
        });

        // With request code 3 and RESULT_OK, an empty list shows the loading panel and a non-empty
        // one shows the swipe spinner, and then the subclass handles the returned data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                if (adapter.getItemCount() == 0) {
                    stateLayout.setState(0);
                } else {
                    refreshLayout.setRefreshing(true);
                }
                onPortraitAdded(data);
            }
        }
        // Request code 10 with result 11 removes one entry by the "key_model_release_id" extra
        // (default -1), and shows the empty state if that leaves no items.
        if (requestCode == 10 && resultCode == 11) {
            int releaseId = data.getIntExtra("key_model_release_id", -1);
            if (adapter.removeEntityByReleaseId(releaseId)) {
                if (adapter.getItemCount() == 0) {
                    stateLayout.setState(2);
                }
            }
        }
    }

    @Override
    public void onBackInvoke() {
        // A showing progress dialog is canceled first, and its cancel listener cancels the delete
        // request; only a later back press runs onBackPrepared and leaves.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        } else {
            onBackPrepared();
            super.onBackInvoke();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fotor_add_btn:
                // The add menu opens only when Session reports audit info as submitted; otherwise
                // an alert asks the user to become a contributor first.
                if (Session.tryToGetAuditInfoIsSubmit()) {
                    AddPortraitRightMenu.show(_this);
                } else {
                    AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(), getString(R.string.please_first_become_pxbee_contributor));
                }
                break;
            case R.id.iv_ori_image:
                showLargePreview(oriImageView, imageUri);
                break;
            case R.id.ib_faq:
                // The FAQ button opens a help page in the same web view activity as the empty
                // state's button.
                Intent intent = new Intent(_this, ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", "https://media.photomarket.example/affiliate/photographer/document-status.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAddNew() {
        // Reads the photo id straight from the intent with a default of -1 rather than using the
        // photoId field.
        AddPortraitRightActivity.startWithPhotoId(this, getIntent().getIntExtra("photoId", -1));
    }

    /**
     * Handles add-or-create broadcasts: a carried BasicPortraitRightEntity is wrapped, inserted,
     * shown and scrolled into view. When "key_pending_refresh" is false the list reloads at once
     * (loading panel if empty, spinner otherwise); when it is true, needRefresh stays set and
     * onResume does the reload.
     */
    private final AddOrCreateRightReceiver refreshReceiver = new AddOrCreateRightReceiver() {
        @Override
        public void handleIntent(Intent intent) {
            needRefresh = intent.getBooleanExtra("key_pending_refresh", false);

            BasicPortraitRightEntity basicEntity = intent.getParcelableExtra("basicPortraitRightEntity");
            if (basicEntity != null) {
                AssociatePortraitRightEntity entity = new AssociatePortraitRightEntity(_this, basicEntity);
                adapter.insertEntity(entity);
                stateLayout.setState(1);
                scrollToTop();
            }

            if (!needRefresh) {
                if (adapter.getItemCount() < 1) {
                    stateLayout.setState(0);
                } else {
                    refreshLayout.setRefreshing(true);
                }
                refreshData();
            }
        }
    };

    protected abstract void refreshData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the views exist and is unregistered through
        // LocalBroadcastManager in onDestroy.
        refreshReceiver.register(this);
        setContentView(R.layout.portrait_right_associate_layout);
        handleIntent();
        initViews();
        // initData runs after initViews so the adapter, state panel and refresh layout it may use
        // already exist.
        initData();
        scrollToTop();
        updateActionBarTitle(getString(R.string.associate_portrait_right_title_text));
    }

    @Override
    protected void onDestroy() {
        // Tear-down cancels a showing dialog and any pending list request, unregisters the
        // receiver and drops the delete helper before the superclass call.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (listRequest != null && !listRequest.isCanceled()) {
            listRequest.cancel();
        }
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(_this).unregisterReceiver(refreshReceiver);
        }
        deleteHelper = null;
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored state with no items shows the empty panel; otherwise the saved items are put
        // back in the adapter and then refreshed from the server.
        if (savedInstanceState != null) {
            needRefresh = savedInstanceState.getBoolean("needRefresh");
            ArrayList<AssociatePortraitRightEntity> items =
                    savedInstanceState.getParcelableArrayList("items");
            if (items == null || items.size() == 0) {
                stateLayout.setState(2);
            } else {
                adapter.replaceEntities(items);
                refreshData();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a refresh is pending, the screen shows the loading panel if the list is empty and
        // the swipe spinner otherwise, then asks the subclass to reload.
        if (needRefresh) {
            if (adapter.getItemCount() < 1) {
                stateLayout.setState(0);
            } else {
                refreshLayout.setRefreshing(true);
            }
            refreshData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("needRefresh", needRefresh);
        // Saves the item list along with needRefresh so onRestoreInstanceState can repopulate the
        // adapter.
        outState.putParcelableArrayList(QqriQnS.qXyNZNZiATf, associateItems);
    }

    @Override
    protected void updateActionBarTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    protected void bindResponse(AssociateRightListResponse.AssociateRightListResponseData data) {
        // Null data, a null list or an empty list shows the empty state (2) and leaves
        // associateItems untouched; otherwise the list is replaced and the panel shows content
        // (1).
        if (data != null && data.rightList != null && data.rightList.size() > 0) {
            stateLayout.setState(1);
            associateItems.clear();
            associateItems.addAll(data.rightList);
            adapter.notifyDataSetChanged();
        } else {
            stateLayout.setState(2);
        }
    }

}
