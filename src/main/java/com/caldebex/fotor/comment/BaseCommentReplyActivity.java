/*
 * Base screen for a photo's comment thread with replies: it sets up a pull-to-refresh list that
 * loads more pages, an empty/error status view and a bottom comment input. Loading, reloading, the
 * adapter and the default input hint are left to subclasses. Tapping reply requires login, stores
 * a CommentConfig holding the item and its list position, and opens the input. Submitting turns
 * that config and the text into a CommentInfo passed to CommentManager. While the config's
 * autoScroll stays true, soft-keyboard layout changes scroll the replied row just above the
 * keyboard. Listeners added to the like and comment managers in onCreate are removed in onDestroy.
 */
package com.caldebex.fotor.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.comment.favorite.CommentLikeManager;
import com.caldebex.fotor.comment.favorite.CommentLikesActivity;
import com.caldebex.fotor.comment.holder.CommentActionListener;
import com.caldebex.fotor.comment.manager.CommentManager;
import com.caldebex.fotor.comment.panel.CommentInfoFactory;
import com.caldebex.fotor.comment.panel.CommentInputView;
import com.caldebex.fotor.comment.panel.CommentPanelListener;
import com.caldebex.fotor.comment.panel.CommentTimeComparator;
import com.caldebex.fotor.contest.photo.BaseConPhotoDetailActivity;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

abstract class BaseCommentReplyActivity extends BaseConPhotoDetailActivity
        implements CommentActionListener, SwipeRefreshLayout.OnRefreshListener,
        CommentLikeManager.CommentLikeListener, CommentPanelListener.CommentSubmitListener,
        CommentManager.CommentChangeListener {

    private View bodyLayout;
    private View inputSpace;

    CommentInputView inputView;
    EmptyStateView statusView;
    SwipeRefreshLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    /**
     * Reply target set by setReplyConfig and cleared after each submit; while it is null no reply
     * is in progress and keyboard layout changes do not scroll the list.
     */
    CommentConfig commentConfig;
    LinearLayoutManager layoutManager;
    CommentTimeComparator commentPresenter;

    private LoadMoreRecycleAdapter adapter;
    RecyclerViewEndlessScrollListener scrollListener;
    /**
     * Pixel height of the replied-to row, measured in updateItemHeight and used to keep that row
     * above the keyboard; it keeps its previous value when the row is not on screen.
     */
    private int itemHeight;

    /**
     * Bottom navigation bar height, also subtracted when computing the auto-scroll offset.
     */
    private int bottomNavHeight;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_reply_layout);
        // Adding the listeners here pairs with removing them in onDestroy, so the shared managers
        // stop calling back into this activity once it is destroyed.
        CommentLikeManager.getInstance((Context) this).addListener(this);
        CommentManager.getInstance((Context) this).addListener(this);
        commentPresenter = new CommentTimeComparator();
        bottomNavHeight = getResources().getDimensionPixelSize(R.dimen.fotor_design_bottom_nav_height);
        initViews();
    }

    private void initViews() {
        bodyLayout = findViewById(R.id.body_layout);
        inputView = new CommentInputView(this, bodyLayout);
        inputView.setSubmitListener(this);
        inputSpace = findViewById(R.id.comment_input_space);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);

        // The status view's retry action asks the subclass for a full reload.
        statusView = new EmptyStateView(this, bodyLayout) {
            @Override
            public void onRetry() {
                reloadData();
            }
        };
        final FrameLayout container = findViewById(R.id.comment_status_container);
        container.addView(statusView.getView());

        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = createAdapter(layoutManager);
        // Both this load-more callback and the endless scroll listener below request the next page
        // through loadComments(false).
        adapter.setOnLoadMoreListener(() -> loadComments(false));

        recyclerView = findViewById(R.id.comment_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With item animations off, the notifyDataSetChanged calls from like changes redraw rows
        // without animating them.
        recyclerView.setItemAnimator(null);
        resetScrollListener();
    }

    private void resetScrollListener() {
        // The earlier listener is detached first, so repeated calls never leave two listeners both
        // requesting pages.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(final int page) {
                loadComments(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputView != null) {
            // Releasing the input and clearing its submit listener stops it from calling onSubmit
            // after the activity is destroyed.
            inputView.release();
            inputView.setSubmitListener(null);
            inputView = null;
        }
        CommentLikeManager.getInstance((Context) this).removeListener(this);
        CommentManager.getInstance((Context) this).removeListener(this);
    }

    @Override
    protected void onTitleBackPressed() {
        onBackPressed();
    }

    @Override
    public void refreshPhoto() {

    }

    @Override
    public void onItemClick(ContestPhotoData photoData) {

    }

    @Override
    public void onItemReport(ContestPhotoData photoData) {

    }

    @Override
    public void onItemDelete(ContestPhotoData photoData) {

    }

    @Override
    public void onItemShare(ContestPhotoData photoData) {

    }

    @Override
    public void onShare(String url, String photoId, String userId) {

    }

    @Override
    public void onSubmit(final String content) {
        // The reply config is read here before it is cleared below; if the factory returns null
        // nothing is posted, but the input is still reset.
        CommentInfo comment = CommentInfoFactory.create(commentConfig, content);
        if (comment != null) {
            CommentManager.getInstance((Context) this).addComment(comment);
        }
        inputView.setTipVisibility(View.GONE);
        inputView.setReplyTo(null);
        inputView.setHint(showSellingTips());
        inputView.clearInput();
        // Clearing the config ends the reply, so later keyboard layout changes no longer
        // auto-scroll.
        commentConfig = null;
        inputView.showInput(false);
    }

    abstract void loadComments(boolean reset);

    /**
     * Compares against the logged-in user's id. With no open session uid is null, so only a null
     * commentUserId matches, because TextUtils.equals treats two nulls as equal.
     */
    boolean isOwner(final String commentUserId) {
        final String uid = Session.isSessionOpend() ? Session.getActiveSession().getUID() : null;
        return TextUtils.equals(commentUserId, uid);
    }

    @Override
    public void onInputHidden() {
        if (commentConfig != null) {
            // Turning off autoScroll stops onSoftInputLayoutChanged from moving the list after the
            // user hides the input, while keeping the reply target for a later submit.
            commentConfig.autoScroll = false;
        }
        inputView.showInput(false);
    }

    @Override
    public void onInputSpaceHeightChanged(final int height) {
        // The spacer's height follows the input panel so the list bottom stays visible above it;
        // this cast requires inputSpace to sit in a RelativeLayout.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputSpace.getLayoutParams();
        params.height = height;
        inputSpace.setLayoutParams(params);
    }

    @Override
    public void onLikesChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier reply target; replyType is always 0 here, and position is the data
     * index without the header row.
     */
    void setReplyConfig(ContestPhotoData comment, int position) {
        commentConfig = new CommentConfig();
        commentConfig.commentData = comment;
        commentConfig.replyType = 0;
        commentConfig.commentItemPosition = position;
    }

    /**
     * Finds the first entry with the same getCommentUnique value, copies only its create time and
     * returns true; with no match the list is unchanged and it returns false. Example: for a list
     * with ids a and b and an incoming comment with id b, b's time is updated and the loop stops.
     */
    boolean updateExistingComment(CommentInfo comment, List<CommentInfo> comments) {
        boolean update = false;
        final String commentUnique = comment.getCommentUnique();
        for (CommentInfo info : comments) {
            if (TextUtils.equals(commentUnique, info.getCommentUnique())) {
                update = true;
                info.setCreateTime(comment.getCreateTime());
                break;
            }
        }
        return update;
    }

    /**
     * Opens a profile page: the user's own home page when userId matches the session user,
     * otherwise the guest page with the given name and avatar.
     */
    void showActionDialog(final String userId, final String userName, final String userAvatar) {
        final boolean isOwner = isOwner(userId);
        if (isOwner) {
            AccountNavigator.startMyHomePage(this);
        } else {
            AccountNavigator.startGuestHomePage(this, userId, userName, userAvatar);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Called by the status view's retry action.
     */
    abstract void reloadData();

    abstract LoadMoreRecycleAdapter createAdapter(final LinearLayoutManager layoutManager);


    /**
     * Returning true blocks the like toggle. This happens for a null comment, for a comment
     * CommentManager cannot find, or when no user is logged in. In the last case the login prompt
     * is shown, and its callbacks do nothing afterwards.
     */
    @Override
    public boolean interceptFavoriteClick(CommentInfo commentInfo) {
        // 如果数据为空 , 拦截点赞点击
        if (commentInfo == null) {
            return true;
        }
        if (CommentManager.getInstance((Context) this).findComment(commentInfo) == null) {
            return true;
        }
        if (!Session.isSessionOpend()) {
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

        return false;
    }

    @Override
    public void onFavoriteToggled(CommentInfo comment, boolean isLiked) {
        String uid = Session.getActiveSession().getUID();
        CommentLikeManager.getInstance(context).saveLike(comment, isLiked, uid);
    }

    @Override
    public void onLikesClick(CommentInfo comment) {
        if (comment == null) {
            return;
        }
        CommentLikesActivity.start(this, comment.getId());
    }

    @Override
    public void onReplyClick(final ContestPhotoData comment, final int position) {
        // The reply setup runs only from onSessionOpen; onSessionRestored does nothing.
        AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
            @Override
            public void onSessionOpen() {
                setReplyConfig(comment, position);
                // The row is measured before the input opens, so the keyboard layout callbacks
                // that follow already have its height.
                updateItemHeight();
                inputView.setTipVisibility(View.GONE);
                inputView.setReplyTo(null);
                inputView.setHint(getString(R.string.con_photo_comment_input_hint_text));
                inputView.showInput(true);
            }

            @Override
            public void onSessionRestored() {
            }
        });
    }

    /**
     * Needs commentConfig to be set first, because it reads commentItemPosition.
     */
    void updateItemHeight() {
        // 列表带头部时，位置需要加一
        final boolean showHeader = adapter.hasHeaderView();
        final int offset = showHeader ? 1 : 0;
        // Example: commentItemPosition 3 with a header looks up layout position 4; if that row is
        // out of view, findViewByPosition returns null and the old itemHeight stays.
        final View view = layoutManager.findViewByPosition(commentConfig.commentItemPosition + offset);
        if (view != null) {
            itemHeight = view.getHeight();
        }
    }


    /**
     * Supplies the input hint restored after each submit.
     */
    abstract String showSellingTips();

    @Override
    public void onSoftInputLayoutChanged(final int count, final int softInputHeight, final int statusBarHeight) {
        if (layoutManager != null && commentConfig != null && commentConfig.autoScroll) {
            final boolean showHeader = adapter.hasHeaderView();
            final int offset = showHeader ? 1 : 0;
            final int position = commentConfig.commentItemPosition + offset;
            // Places the replied row's top at this distance from the list top, so its bottom sits
            // just above the keyboard, status bar and nav bar. Example: count 2000, itemHeight
            // 200, statusBarHeight 60, softInputHeight 800 and bottomNavHeight 140 give 800, so
            // the row ends at 1000.
            final int lastOffset = count - itemHeight - statusBarHeight - softInputHeight - bottomNavHeight;
            layoutManager.scrollToPositionWithOffset(position, lastOffset);
        }
    }
}
