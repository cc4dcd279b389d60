/*
 * Shows a vertical, paged list of contest photos with inline commenting. The first photos come
 * from a list handed over by the static launchers, from ids and a cache named in the intent, or
 * from a single detail request by photo id. onCreate reads the intent, builds an adapter chosen by
 * source type, and registers with the comment store, the photo change receiver and the shared
 * loader before filling the list; onDestroy undoes each registration and cancels the detail
 * request. Further pages come from loadNextPage, guarded by isLoading and settled by
 * onPhotosLoaded or onLoadFailed, which also set the adapter's footer state. A comment tap first
 * requires login, then records a pending target whose row position and height drive keyboard
 * scrolling until the comment is sent or the panel closes.
 */
package com.caldebex.fotor.contest.photo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS;
import com.caldebex.fotor.contest.photo.preview.ConPhotoPreviewActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentTarget;
import com.tradplus.ads.CommentInputWidget;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.PostedCommentStore;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.utils.ContestPhotoLoader;
import com.tradplus.ads.PhotoCacheManager;
import com.tradplus.ads.CommentFactory;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.PhotoCommentPanel;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.List;

public class ConPhotoDetailActivity extends BaseConPhotoDetailActivity
        implements ContestPhotoLoader.ContestPhotoListener, CommentInputWidget.Listener, SectionSeparator.SectionCallback, PostedCommentStore.CommentPostedListener {

    private static final LoggerFactory.Logger logger =
            LoggerFactory.createLogger(ConPhotoDetailActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PhotoDetailAdapter adapter;
    private RecyclerViewEndlessScrollListener scrollListener;

    private ContestPhotoLoader presenter;
    /**
     * True from the moment loadNextPage issues a request until onPhotosLoaded or onLoadFailed
     * clears it; blocks overlapping page requests from the adapter footer and the scroll listener.
     */
    private boolean isLoading;

    /**
     * Chooses the adapter in createAdapter, the paging rule in hasMorePages and what an author tap
     * does; 0 when the extra is absent.
     */
    private int sourceType;
    private int contestId;
    private String userId;
    /**
     * Paging state passed to the loader and replaced by each successful page; while null,
     * loadNextPage requests nothing and marks the list as complete.
     */
    private PageableData pageableData;
    private String photoId;

    private Bundle extras;
    private Request<DetailResponse> detailRequest;
    /**
     * Created only for the id-backed source types in createAdapter; when set, each loaded page is
     * saved into it.
     */
    private PhotoCacheManager photoCache;

    private PhotoCommentPanel commentPanel;
    /**
     * Target of the comment being typed. It is set after login succeeds on a comment tap and
     * cleared when the comment is sent or the panel closes; only while it is non-null do keyboard
     * changes scroll the list.
     */
    private CommentTarget pendingComment;
    /**
     * Height of the commented row, captured when the panel opens; keeps its previous value (0 at
     * first) if that row is not laid out.
     */
    private int selectedPhotoHeight;
    private int bottomNavHeight;

    // Photos handed over by the static launchers to the next created instance
    private static ArrayList<? extends ContestPhotoData> pendingPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_con_photo_detail);
        bottomNavHeight = getResources().getDimensionPixelSize(R.dimen.fotor_design_bottom_nav_height);
        // Must run before initViews, because createAdapter switches on sourceType and reads the
        // intent extras.
        readIntentExtras();
        initViews();
        PostedCommentStore.getInstance(this).addListener(this);
        photoDataListener.register(this);

        // The loader comes from getInstance, so the listener added here has to be removed again in
        // onDestroy.
        presenter = ContestPhotoLoader.getInstance(this);
        presenter.addListener(this);
        // Three start paths: a list handed over by a launcher, an empty adapter that needs the
        // photo fetched by id, or an adapter already filled with ids from the intent.
        if(pendingPhotos != null) {
            // The list is copied and the static reference cleared at once; createIntentWithList
            // refuses to launch while it is still set, so clearing it lets the next launch
            // through.
            ArrayList photos = new ArrayList(pendingPhotos);
            pendingPhotos = null;
            adapter.addPhotos(photos);
            scrollToSelected();
        } else if(adapter.getDataCount() == 0) {
            requestDetail();
        } else {
            scrollToSelected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PostedCommentStore.getInstance(this).removeListener(this);
        // The panel's listener is detached before release, so the panel can no longer call back
        // into this activity.
        if(commentPanel != null) {
            commentPanel.setListener(null);
            commentPanel.release();
            commentPanel = null;
        }
        photoDataListener.unregister(this);
        if(presenter != null) {
            presenter.removeListener(this);
        }
        // Cancels a detail fetch still in flight, so its callback does not touch the adapter or
        // show dialogs after destruction.
        if(detailRequest != null) {
            detailRequest.cancel();
        }
    }

    /**
     * Missing extras fall back to null or 0. The whole bundle is kept so it can be forwarded to
     * the loader and to the preview screen.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        pageableData = intent.getParcelableExtra("extra_preview_pageable_data");
        sourceType = intent.getIntExtra("extra_preview_source_type", 0);
        contestId = intent.getIntExtra("extra_preview_contest_id", 0);
        userId = intent.getStringExtra("extra_preview_user_id");
        photoId = intent.getStringExtra(QqriQnS.hAsPqFfvHSc);
        extras = intent.getExtras();
    }

    private void initViews() {
        View bodyLayout = findViewById(R.id.body_layout);
        commentPanel = new PhotoCommentPanel(this, bodyLayout);
        commentPanel.setListener(this);

        layoutManager = new LinearLayoutManager(this);
        adapter = createAdapter();
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.photo_detail_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With item animations off, the many notifyDataSetChanged calls redraw rows without
        // animating them.
        recyclerView.setItemAnimator(null);
        Rect separatorPadding = new Rect(0, 0, 0, 0);
        // The separator gets this activity as its section callback, which isSection answers.
        recyclerView.addItemDecoration(new SectionSeparator(this, LinearLayoutManager.VERTICAL, this, R.drawable.feed_divider_drawable, separatorPadding));
        setupEndlessScroll();
    }

    private void setupEndlessScroll() {
        // Removing the old listener first means a repeated call cannot leave two scroll listeners
        // that both trigger loadNextPage.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private PhotoDetailAdapter createAdapter() {
        // Source types 3 to 7, 11 and 12 show photos by id from the intent, backed by a cache
        // named by key_cache_identify, as set by launchWithCache. Every other type gets a plain
        // list adapter, filled by a handed-over list or by requestDetail.
        switch(sourceType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
                Intent intent = getIntent();
                ArrayList<Integer> photoIds = intent.getIntegerArrayListExtra("key_photo_data_ids");
                String identify = intent.getStringExtra("key_cache_identify");
                photoCache = new PhotoCacheManager(identify);
                IdPhotoAdapter tAdapter = new IdPhotoAdapter(this, layoutManager, photoCache, this);
                tAdapter.addIds(photoIds);
                return tAdapter;
            default:
                return new PhotoListAdapter(this, layoutManager, this);
        }
    }

    /**
     * Called from both the adapter's load-more footer and the endless scroll listener, so the
     * isLoading guard keeps one request at a time.
     */
    private void loadNextPage() {
        // Without paging data there is nothing to request, so the scroll listener is reset and the
        // footer shows the end of the list.
        if(pageableData == null) {
            logger.debug("Cann't pageable data.");
            scrollListener.reset();
            adapter.setNoMoreData();
            return;
        }

        if(isLoading) {
            logger.debug("is task running?." + isLoading);
            return;
        }

        if(hasMorePages()) {
            isLoading = true;
            adapter.setLoading();
            // The adapter's last id goes along with the current paging state; the answer arrives
            // in onPhotosLoaded or onLoadFailed, and both clear isLoading.
            presenter.loadPhotos(sourceType, contestId, adapter.getLastId(), userId, pageableData, getIntent(), extras);
        } else {
            scrollListener.reset();
            adapter.setNoMoreData();
        }
    }

    /**
     * Success callback for loadNextPage. Results arriving after the screen went inactive are
     * dropped; if this screen's own load was running, it ends as a failure does, so the next
     * scroll or a tap asks for the page again.
     */
    @Override
    public void onPhotosLoaded(List<? extends ContestPhotoData> photos, PageableData pageable) {
        if(!mIsActive) {
            if(isLoading) {
                isLoading = false;
                scrollListener.reset();
                adapter.setManualLoad();
            }
            return;
        }
        logger.debug("load next page success:" + photos.size());
        isLoading = false;
        // The returned paging state replaces the old one before hasMorePages runs, so the footer
        // reflects the page just received.
        this.pageableData = pageable;
        if(hasMorePages()) {
            adapter.setLoading();
        } else {
            adapter.setNoMoreData();
        }
        // An empty page still updates the paging and footer state but adds no rows.
        if(photos.size() <= 0) return;
        if(photoCache != null) {
            // Saved to the cache before being shown, and only for id-backed source types.
            photoCache.savePhotos(this, photos);
        }
        adapter.addPhotos(photos);
    }

    private boolean hasMorePages() {
        if(pageableData == null) return false;
        // Source types 14, 3, 8, 17 and 11 page by sections and stop at the last section. The rest
        // compare page numbers: currentPage 2 of totalPage 3 gives true, and 3 of 3 gives false.
        switch(sourceType) {
            case 14:
            case 3:
            case 8:
            case 17:
            case 11:
                return !pageableData.isLastSection();
            default:
                return pageableData.getCurrentPage() <= pageableData.getTotalPage()
                        && pageableData.getCurrentPage() < pageableData.getTotalPage();
        }
    }

    @Override
    public void onKeyboardChanged(int keyboardTop, int keyboardHeight, int inputHeight) {
        if(layoutManager != null && pendingComment != null) {
            // pendingComment.position is moved down by one row when the header is shown.
            int headerCount = adapter.isHeaderEnabled() ? 1 : 0;
            int position = pendingComment.position + headerCount;
            // The offset subtracts the row height, input height, keyboard height and bottom bar
            // height from keyboardTop. For example, 1500 - 600 - 120 - 800 - 150 gives -170.
            int offsetY = keyboardTop - selectedPhotoHeight - inputHeight - keyboardHeight - bottomNavHeight;
            layoutManager.scrollToPositionWithOffset(position, offsetY);
        }
    }

    @Override
    public void onLoadFailed(String code) {
        if(!mIsActive) return;
        logger.debug("load next page error:" + code);
        isLoading = false;
        // Resetting the scroll listener and switching the footer to manual load lets the next
        // scroll or a tap retry the same page.
        scrollListener.reset();
        adapter.setManualLoad();
    }

    @Override
    public void onLoginRequired(String source) {
        logger.debug("no user info please login");
        // With no session, a login alert is shown, and confirming opens the account entrance
        // tagged with source. With a session, login is repeated using its stored access token.
        if(Session.getActiveSession() == null) {
            AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(), getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog alertDialog) {
                    TextUtils.isEmpty(AccountNavigator.getLastLoginAccount());
                    AccountNavigator.startAccountEntrance(ConPhotoDetailActivity.this, false, source);
                }

                @Override
                public void onNegativeClick(FotorAlertDialog alertDialog) {

                }

                @Override
                public void onNeutralClick(FotorAlertDialog alertDialog) {

                }
            });
        } else {
            Session session = Session.getActiveSession();
            AccountNavigator.loginWithSession(this, session, session.getAccessToken().access_token);
        }
    }

    @Override
    public void onCommentAuthorClick(String uid, String name, String avatar) {
        // Opens the user's own home page when isOwnUid matches; otherwise opens a guest page with
        // the author's name and avatar.
        if(isOwnUid(uid)) {
            AccountNavigator.startMyHomePage(this);
        } else {
            AccountNavigator.startGuestHomePage(this, uid, name, avatar);
        }
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    public void reloadData() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public boolean isSection(int section) {
        // Every position except the last two counts as a section, and all positions count when
        // there is no adapter. With 10 items, positions 0 to 7 return true, and 8 and 9 return
        // false.
        return adapter == null || section < adapter.getItemCount() - 2;
    }

    @Override
    public void onCommentPosted(CommentInfo info) {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInputHeightChanged(int inputHeight) {

    }

    @Override
    public void onSendComment(String comment) {
        // The pending target and the text are turned into a comment. A null result posts nothing,
        // but the input is cleared and the panel closed either way.
        CommentInfo info = CommentFactory.create(pendingComment, comment);
        if(info != null) {
            PostedCommentStore.getInstance(this)
                    .post(info);
        }
        commentPanel.clearInput();
        clearPendingComment();
    }

    /**
     * Pairs with commentPanel.setShown(true) in onCommentClick.
     */
    private void clearPendingComment() {
        pendingComment = null;
        commentPanel.setShown(false);
    }

    @Override
    public boolean keepOpenWithoutKeyboard() {
        return false;
    }

    @Override
    public void onPanelClosed() {
        clearPendingComment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both account handlers are offered every result. A successful login, or a cancelled one,
        // redraws the list.
        AccountNavigator.handleAuthResult(this, false,requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                reloadData();
            }

            @Override
            public void onResultCancel() {

            }
        });

        AccountNavigator.handleLoginResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResultCancel() {
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Request 12000 is the preview started in onPhotoImageClick. It returns the photo the user
        // ended on, and the list jumps to that photo if its id is present.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 12000) {
                // 需要滑动到目标Item
                int selectId = data.getIntExtra("select_photo_id", -1);
                if(adapter != null) {
                    int position = adapter.indexOfId(selectId);
                    // indexOfId gives a negative value when the id is not in the list, and the
                    // scroll position then stays as it is.
                    if(position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        }
    }

    private boolean isOwnUid(String uid) {
        String activeUserId = (Session.isSessionOpend() ? Session.getActiveSession().getUID() : null);
        return TextUtils.equals(uid, activeUserId);
    }

    @Override
    public void onPhotoImageClick(ContestPhotoData data) {
        // Nothing opens when the list is empty; otherwise a copy of the whole list goes to the
        // preview along with the tapped id, paging state and extras.
        ArrayList<? extends ContestPhotoData> datas = adapter.getPhotos();
        if(datas == null || datas.size() <= 0) return;
        ArrayList<ContestPhotoData> photos = new ArrayList(datas);
        Intent intent = ConPhotoPreviewActivity.createIntent(this, data.id,
                sourceType, contestId, userId, pageableData, photos, extras);
        // createIntent may return null, and then nothing is started.
        if(intent != null) {
            startActivityForResult(intent, 12000);
        }
    }

    @Override
    public void onPhotoRemoved(ContestPhotoData data) {
        if(adapter != null) {
            adapter.removePhoto(data);
            List photos = adapter.getPhotos();
            // 如果所有照片都删除了，则需要关闭Activity
            if(photos == null || photos.size() <= 0) {
                finish();
            }
        }
    }

    @Override
    public void onPhotoAuthorClick(ContestPhotoData data) {
        // For source types 1 and 2 the screen just closes instead of opening a home page.
        if(sourceType == 1 || sourceType == 2) {
            finish();
        } else {
            if(isOwnUid(data.uid)) {
                AccountNavigator.startMyHomePage(this);
            } else {
                AccountNavigator.startGuestHomePage(this, data.uid, data.nickname, data.headerUrl);
            }
        }
    }

    @Override
    public void onPhotoCommentClick(final ContestPhotoData data, final int position) {
        // The comment input opens only through AccountAlertUtils.requireLogin's a() callback. The pending comment must be
        // created before measuring, because measureSelectedView reads pendingComment.position.
        AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
            @Override
            public void onSessionOpen() {
                createPendingComment(data, position);
                measureSelectedView();
                commentPanel.setShown(true);
            }

            // A restored session does not open the input; only onSessionOpen does.
            @Override
            public void onSessionRestored() {

            }
        });
    }

    private void measureSelectedView() {
        int headerCount = adapter.isHeaderEnabled() ? 1 : 0;
        // Adds the header row as onKeyboardChanged does. findViewByPosition returns null for a row
        // that is not laid out, and the previous height is then kept.
        View view = layoutManager.findViewByPosition(pendingComment.position + headerCount);
        if(view != null) {
            selectedPhotoHeight = view.getHeight();
        }
    }

    private void createPendingComment(ContestPhotoData data, int position) {
        pendingComment = new CommentTarget();
        pendingComment.item = data;
        pendingComment.type = 0;
        pendingComment.position = position;
    }

    private void scrollToSelected() {
        // The id comes from key_selected_id, set by createIntent and createNoCacheIntent, and is
        // -1 when absent. An id that is not in the list leaves the scroll position unchanged.
        int selectId = getIntent().getIntExtra("key_selected_id", -1);
        int position = adapter.indexOfId(selectId);
        if(position > -1) {
            layoutManager.scrollToPosition(position);
        }
    }

    /**
     * 照片删除和修改的监听
     */
    private final ContestPhotoReceiver photoDataListener = new ContestPhotoReceiver() {
        @Override
        public void onPhotoDeleted(int contestId, int mustEntryId, long photoId) {
            // A deletion is matched by mustEntryId against the adapter's photo ids; the contestId
            // and photoId arguments play no part in the lookup.
            ContestPhotoData photo = adapter.getPhotoById(mustEntryId);
            if(photo != null) {
                adapter.removePhoto(photo);
            }
        }

        @Override
        public void onPhotoModified(ContestPhotoData photo) {
            if(adapter != null) {
                // Updates the matching item in place and redraws the list; photos that are not in
                // the list are ignored.
                ContestPhotoData item = adapter.getPhotoById(photo.id);
                if(item != null) {
                    item.resetContestPhotoData(photo);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Builds the launch intent used by every launcher except createNoCacheIntent. User id and
     * paging are added only when present. The extras are merged last, so a key in extras with the
     * same name replaces the value set earlier.
     */
    private static Intent createIntent(Context context, int selectedId, int sourceType, int contestId, String userId, PageableData pageableData, Bundle extras) {
        Intent intent = new Intent(context, ConPhotoDetailActivity.class);
        intent.putExtra("key_selected_id", selectedId);
        intent.putExtra("extra_preview_contest_id", contestId);
        intent.putExtra("extra_preview_source_type", sourceType);
        if(!TextUtils.isEmpty(userId)) {
            intent.putExtra("extra_preview_user_id", userId);
        }
        if(pageableData != null) {
            intent.putExtra("extra_preview_pageable_data", pageableData);
        }
        if(extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static Intent createIntentWithList(Context context, ArrayList<? extends ContestPhotoData> photos,
                                               int selectedId, int sourceType, int contestId, PageableData pageableData, String userId, Bundle extras) {
        // While a handed-over list has not yet been taken by onCreate, no further launch is made;
        // null is returned, and the callers check for it.
        if(pendingPhotos != null) {
            return null;
        }
        // A null list becomes an empty one, so onCreate still takes the hand-over branch rather
        // than fetching by id.
        pendingPhotos = photos != null ? photos : new ArrayList<ContestPhotoData>();
        return createIntent(context, selectedId, sourceType, contestId, userId, pageableData, extras);
    }

    public static void start(Context context, ArrayList<? extends ContestPhotoData> photos, int selectedId) {
        // Launches with source type 0 and with no contest, paging, user or extras; without paging
        // data, loadNextPage never requests another page.
        Intent intent = createIntentWithList(context, photos, selectedId, 0, 0, null, null, null);
        if(intent != null) context.startActivity(intent);
    }

    public static void startWithSource(Context context, ArrayList<? extends ContestPhotoData> photos,
                                       int selectedId, int sourceType, PageableData pageableData, String uid) {
        Bundle extras = new Bundle();
        // The uid travels in the forwarded extras under key, not as the user id extra, and the
        // contest id is 0.
        extras.putString("key", uid);
        Intent intent = createIntentWithList(context, photos, selectedId, sourceType, 0, pageableData, null, extras);
        if(intent != null) {
            context.startActivity(intent);
        }
    }

    public static void launchForResult(Activity context, ArrayList<? extends ContestPhotoData> photos,
                                       int selectedId, int requestCode, int sourceType, int contestId, String userId, PageableData pageableData) {
        launchForResultWithBundle(context, photos, selectedId, requestCode, sourceType, contestId, userId, pageableData, null);
    }

    public static void launchForResultWithBundle(Activity context, ArrayList<? extends ContestPhotoData> photos,
                                                 int selectedId, int requestCode, int sourceType, int contestId, String userId, PageableData pageableData, Bundle extras) {
        Intent intent = createIntentWithList(context, photos, selectedId, sourceType, contestId, pageableData, userId, extras);
        if(intent != null) {
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static void launchWithCache(Activity context, ArrayList<Integer> photoIds, String cacheIdentify,
                                       int selectedId, int requestCode, int sourceType, int contestId, String userId, PageableData pageableData,
                                       ContestJsonObjects.ContestData contestData) {
        // Sets no handed-over list, so onCreate relies on the adapter built from these ids. Only
        // createAdapter's id-backed source types read the ids and the cache name.
        Intent intent = createIntent(context, selectedId, sourceType, contestId, userId, pageableData, null);
        intent.putExtra("key_cache_identify", cacheIdentify);
        intent.putIntegerArrayListExtra("key_photo_data_ids", photoIds);
        intent.putExtra("extra_contest_details_data", contestData);
        context.startActivityForResult(intent, requestCode);
    }

    public static Intent createNoCacheIntent(Context context, String photoIds, int selectedId) {
        // Carries no source type or paging, so the screen uses the plain list adapter. With
        // nothing handed over, onCreate reaches the branch that checks for an empty adapter.
        Intent intent = new Intent(context, ConPhotoDetailActivity.class);
        intent.putExtra("key_no_cache_photo_ids", photoIds);
        intent.putExtra("key_selected_id", selectedId);
        return intent;
    }

    private void requestDetail() {
        // Without a photo id there is nothing to fetch, so the error dialog for code 1000 is
        // shown; its button closes the screen.
        if(TextUtils.isEmpty(photoId)) {
            showErrorDialog("1000");
            return;
        }
        // Cancelling the progress dialog closes the screen rather than leaving it empty.
        progressHelper.showProgress().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // The request is kept so onDestroy can cancel it.
        detailRequest = FotorApi.fetchContestPhotoDetail(this, photoId, new ApiRequests.ResponseCallback<DetailResponse>() {
            @Override
            public void onSuccessed(DetailResponse responseObj) {
                progressHelper.dismissProgress();
                List<ContestPhotoData> photos = responseObj.data;
                // A missing or empty result means the photo was not found: a toast is shown and
                // the screen closes.
                if(photos != null && !photos.isEmpty()) {
                    adapter.addPhotos(responseObj.data);
                    scrollToSelected();
                } else {
                    AccountAlertUtils.showToast(ConPhotoDetailActivity.this, R.string.accounts_personal_collection_detail_not_found);
                    finish();
                }
            }

            @Override
            public void onFailure(String code) {
                progressHelper.dismissProgress();
                showErrorDialog(code);
            }
        });
    }

    private void showErrorDialog(String code) {
        // The tag check stops a second error from stacking another dialog. The dialog cannot be
        // cancelled, so its OK button, which finishes the screen, is the only way out.
        if(getSupportFragmentManager().findFragmentByTag("contest_detail_error_dialog") == null) {
            FotorAlertDialog dialog = FotorAlertDialog.newInstance();
            dialog.setCancelable(false);
            Bundle args = new Bundle();
            // The message text is looked up from the response code.
            args.putCharSequence("MESSAGE", getText(ResponseCodes.getErrorStringId(this, code)));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
            dialog.setArguments(args);
            dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog alertDialog) {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "contest_detail_error_dialog", true);
        }
    }
}
