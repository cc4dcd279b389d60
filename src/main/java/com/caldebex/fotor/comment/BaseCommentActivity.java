/*
 * Base screen for comment lists on a contest photo: subclasses supply the adapter, hint text,
 * paging and retry, while this class wires up the list, pull-to-refresh, status view and reply
 * input panel. Tapping a photo's comment action requires login, records a reply target and its row
 * height, then opens the keyboard, and keyboard callbacks scroll that row above the keyboard until
 * the panel closes. Sending builds a comment from the target and the input text, posts it through
 * a shared store and resets the panel. Like changes and posted comments arrive from singleton
 * managers that are registered in onCreate and removed in onDestroy.
 */
package com.caldebex.fotor.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.comment.favorite.CommentLikesActivity;
import com.caldebex.fotor.contest.photo.BaseConPhotoDetailActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentNewestFirstComparator;
import com.tradplus.ads.CommentTarget;
import com.tradplus.ads.CommentListener;
import com.tradplus.ads.CommentInputWidget;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.CommentLikeManager;
import com.tradplus.ads.ReplyInputPanel;
import com.tradplus.ads.PostedCommentStore;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.CommentFactory;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.List;

abstract class BaseCommentActivity extends BaseConPhotoDetailActivity
        implements CommentListener, SwipeRefreshLayout.OnRefreshListener,
        CommentLikeManager.LikeChangeListener, CommentInputWidget.Listener,
        PostedCommentStore.CommentPostedListener {

    LoadMoreRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EmptyStateView statusHelper;
    LinearLayoutManager layoutManager;

    /**
     * Set when a reply starts and cleared after sending; measureReplyHeight and onKeyboardChanged
     * read its position.
     */
    CommentTarget replyTarget;
    CommentNewestFirstComparator commentComparator;

    /**
     * Pixel height of the reply row. It is 0 until first measured, and it keeps the last measured
     * value when the row is off screen.
     */
    private int replyItemHeight;
    /**
     * Bottom nav height in pixels, read in onCreate and subtracted from the reply scroll offset.
     */
    private int bottomNavHeight;
    private LoadMoreRecycleAdapter adapter;

    private View bodyLayout;

    ReplyInputPanel inputPanel;
    private View commentInputSpace;
    RecyclerViewEndlessScrollListener endlessScrollListener;

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = createAdapter(layoutManager);
        // Both this callback and the endless scroll listener call loadComments(false), so either
        // one can request the next page.
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.comment_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, the full rebinds from like changes redraw rows in place.
        recyclerView.setItemAnimator(null);
        rebindScrollListener();
    }

    abstract LoadMoreRecycleAdapter createAdapter(LinearLayoutManager layoutManager);

    private void initView() {
        bodyLayout = findViewById(R.id.body_layout);
        // The panel is built on bodyLayout, so that view has to be looked up first.
        inputPanel = new ReplyInputPanel(this, bodyLayout);
        inputPanel.setListener(this);
        commentInputSpace = findViewById(R.id.comment_input_space);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);
        // The status view's retry is routed to the subclass's retryLoad.
        statusHelper = new EmptyStateView(this, bodyLayout) {
            @Override
            public void onRetry() {
                retryLoad();
            }
        };
        FrameLayout statusContainer = (FrameLayout) findViewById(R.id.comment_status_container);
        statusContainer.addView(statusHelper.getView());
        // Runs last, after the refresh layout and status views exist.
        initRecyclerView();
    }

    private void rebindScrollListener() {
        // Removing the previous listener keeps repeated calls from stacking listeners that would
        // each trigger loads.
        if (endlessScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessScrollListener);
        }
        endlessScrollListener = new RecyclerViewEndlessScrollListener(
                layoutManager,
                0,
                1) {
            @Override
            public void onLoadMore(int currentPage) {
                loadComments(false);
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    abstract void loadComments(boolean refreshing);

    abstract void retryLoad();

    void setReplyTarget(ContestPhotoData photoData, int position) {
        replyTarget = new CommentTarget();
        replyTarget.item = photoData;
        replyTarget.type = 0;
        replyTarget.position = position;
    }

    abstract String getInputHint();

    /**
     * This scrolls only while replyTarget.scrollPending is set, and onPanelClosed clears it. For example, displayHeight
     * 2000, replyItemHeight 200, keyboardHeight 800, keyboardStatus 0 and bottomNavHeight 150 give
     * offset 850. The reply row's top is placed 850 px down, so it ends just above the keyboard
     * and bottom nav.
     */
    @Override
    public void onKeyboardChanged(int displayHeight, int keyboardHeight, int keyboardStatus) {
        if (layoutManager != null) {
            if (replyTarget != null && replyTarget.scrollPending) {
                // A visible header shifts every adapter position by one, so the comment index is
                // converted to an adapter position before scrolling.
                int adjust = adapter.isHeaderEnabled() ? 1 : 0;
                int position = replyTarget.position + adjust;
                int offset = displayHeight - replyItemHeight - keyboardHeight
                        - keyboardStatus - bottomNavHeight;
                layoutManager.scrollToPositionWithOffset(position, offset);
            }
        }
    }

    /**
     * Requires replyTarget to be set. findViewByPosition returns null for a row that is not laid
     * out, and in that case the previous height is kept.
     */
    void measureReplyHeight() {
        int adjust = adapter.isHeaderEnabled() ? 1 : 0;
        View oldTarget = layoutManager.findViewByPosition(replyTarget.position + adjust);
        if (oldTarget != null) {
            replyItemHeight = oldTarget.getHeight();
        }
    }

    @Override
    public void onPhotoCommentClick(final ContestPhotoData photoData, final int position) {
        AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
            @Override
            public void onSessionOpen() {
                // setReplyTarget must run before measureReplyHeight, which reads the target's
                // position; both finish before the keyboard opens, so the first keyboard callback
                // can use the measured height.
                setReplyTarget(photoData, position);
                measureReplyHeight();
                inputPanel.setReplyToVisibility(View.GONE);
                inputPanel.setReplyToName(null);
                inputPanel.setHint(getString(R.string.con_photo_comment_input_hint_text));
                inputPanel.setKeyboardOpen(true);
            }

            @Override
            public void onSessionRestored() {
            }
        });
    }

    @Override
    public void onAuthorClick(String uid, String nickName, String avatar) {
        openUserProfile(uid, nickName, avatar);
    }

    void openUserProfile(String uid, String nickname, String avatar) {
        if (isCurrentUser(uid)) {
            AccountNavigator.startMyHomePage(this);
        } else {
            AccountNavigator.startGuestHomePage(this, uid, nickname, avatar);
        }
    }

    public void G5(String message) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.comment_reply_layout);

        // Registered before the adapter exists, which is why onLikesChanged checks adapter for
        // null.
        CommentLikeManager.getInstance(this).addListener(this);
        PostedCommentStore.getInstance(this).addListener(this);
        commentComparator = new CommentNewestFirstComparator();
        bottomNavHeight = getResources()
                .getDimensionPixelSize(R.dimen.fotor_design_bottom_nav_height);
        initView();
    }

    @Override
    public void onPanelClosed() {
        if (replyTarget != null) {
            // Stops later keyboard callbacks from scrolling back to the reply row.
            replyTarget.scrollPending = false;
        }
        inputPanel.setKeyboardOpen(false);
    }

    @Override
    public void onPhotoCommentCountClick(ContestPhotoData photoData) {
    }

    @Override
    public void onPhotoImageClick(ContestPhotoData photoData) {
    }

    public void W5(ContestPhotoData photoData) {
    }

    @Override
    public void onPhotoAuthorClick(ContestPhotoData photoData) {
    }

    @Override
    protected void onActionBarBackClick() {
        // Routes the action bar back button through the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onInputHeightChanged(int inputHeight) {
        // The cast requires the spacer's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) commentInputSpace.getLayoutParams();
        rlParams.height = inputHeight;
        commentInputSpace.setLayoutParams(rlParams);
    }

    @Override
    public void onLikesClick(CommentInfo commentInfo) {
        // A null comment is ignored instead of launching the likes screen with no id.
        if (commentInfo == null) return;
        CommentLikesActivity.launch(this, commentInfo.getId());
    }

    @Override
    public void onViewDetailClick() {
    }

    @Override
    public void setCommentFavorite(CommentInfo commentInfo, boolean like) {
        // Reads the UID from the active session, so it expects one to be open;
        // interceptFavoriteClick returns false only when a session is open.
        String uid = Session.getActiveSession().getUID();
        CommentLikeManager.getInstance(this).setLike(commentInfo, like, uid);
    }

    @Override
    public void onLikesChanged() {
        if (adapter != null) {
            // Rebinds everything, since a like change can touch any visible row.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * If CommentFactory.create returns null, nothing is sent, but the input panel is still reset and replyTarget
     * is cleared.
     */
    @Override
    public void onSendComment(String inputText) {
        // Uses replyTarget as it stands, which is null when no reply was started.
        CommentInfo commentInfo = CommentFactory.create(replyTarget, inputText);
        if (commentInfo != null) {
            PostedCommentStore.getInstance(this).post(commentInfo);
        }
        inputPanel.setReplyToVisibility(View.GONE);
        inputPanel.setReplyToName(null);
        // The hint goes back to the subclass's default, not the reply hint set in
        // onPhotoCommentClick.
        inputPanel.setHint(getInputHint());
        inputPanel.clearInput();
        // Cleared before the keyboard closes, so onKeyboardChanged finds no target and does not
        // scroll after a send.
        replyTarget = null;

        inputPanel.setKeyboardOpen(false);
    }

    /**
     * This returns true for null info, for a comment that PostedCommentStore cannot find, and after showing the
     * AccountAlertUtils prompt when no session is open. It returns false only when a session is open.
     */
    @Override
    public boolean interceptFavoriteClick(CommentInfo info) {
        if (info == null) {
            return true;
        }
        CommentInfo target = PostedCommentStore.getInstance(this).resolveTarget(info);
        if (target == null) {
            return true;
        }
        boolean ignore = Session.isSessionOpend();
        if (ignore) {
            return false;
        }

        AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
            @Override
            public void onSessionOpen() {
            }

            @Override
            public void onSessionRestored() {
            }
        });
        return true;
    }

    /**
     * Matches on the comment's unique key and copies only the create time onto the first match,
     * returning whether one was found; an empty list gives false.
     */
    boolean updateExistingComment(CommentInfo commentInfo, List<CommentInfo> data) {
        boolean exists = false;
        String uid = commentInfo.getCommentUnique();
        for (CommentInfo data0 : data) {
            if (TextUtils.equals(uid, data0.getCommentUnique())) {
                data0.setCreateTime(commentInfo.getCreateTime());
                exists = true;
                break;
            }
        }
        return exists;
    }

    boolean isCurrentUser(String uid) {
        String curUid = Session.isSessionOpend() ? Session.getActiveSession().getUID() : null;
        // With no open session, curUid is null, so only a null uid matches, because
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(uid, curUid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputPanel != null) {
            // The panel is released and detached from this activity before being dropped, so it
            // can no longer call back into it.
            inputPanel.release();
            inputPanel.setListener(null);
            inputPanel = null;
        }
        // Unregistering stops the singleton managers from holding and calling this destroyed
        // activity.
        CommentLikeManager.getInstance(this).removeListener(this);
        PostedCommentStore.getInstance(this).removeListener(this);
    }
}
