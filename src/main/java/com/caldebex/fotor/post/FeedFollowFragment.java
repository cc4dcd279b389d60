/*
 * Lists the followed-users feed in a plain FeedAdapter and lets the user comment on a row inline.
 * Reload and refresh clear requestParams and request page 1, and load-more requests page 2. A
 * favorite-data receiver and a posted-comment listener are registered in onCreate and removed in
 * onDestroy, and each triggers a full list redraw. A comment click requires login, then records
 * the first photo and row position as the pending target, measures the row's height and opens the
 * panel. Keyboard changes then scroll that row above the panel, and sending or closing the panel
 * resets the target and hides the panel, which exists only between onCreateView and onDestroyView.
 */
package com.caldebex.fotor.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.comment.CommentActivity;
import com.caldebex.fotor.contest.photo.preview.FeedFollowPreviewActivity;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotor.post.loader.FeedPageLoader;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentTarget;
import com.tradplus.ads.CommentInputWidget;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.PostedCommentStore;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.CommentFactory;
import com.caldebex.fotor.contest.favorite.FavoriteDataReceiver;
import com.tradplus.ads.PhotoCommentPanel;

public class FeedFollowFragment extends FeedHomeListFragment implements LoadMoreRecycleAdapter.OnLoadMoreListener,
        PostedCommentStore.CommentPostedListener,
        SectionSeparator.SectionCallback,
        CommentInputWidget.Listener {

    private final FeedType feedType = FeedType.FEED_TYPE_FOLLOW;
    /**
     * Differs from the basic feed's code 13000, and getRequestCode returns it.
     */
    private final int previewRequestCode = 13001;
    private PhotoCommentPanel commentPanel;
    /**
     * Set only from a login-confirmed comment click and cleared by reset; while it is null,
     * onKeyboardChanged does nothing.
     */
    private CommentTarget pendingCommentTarget;
    /**
     * The pixel height of the row being commented on, measured once per comment click; it keeps
     * its previous value if that row has no view at the time.
     */
    private int commentOffset;
    private int actionBtnSize;
    /**
     * Any change to favorite data redraws the whole list.
     */
    private final FavoriteDataReceiver adapterRefreshListener = new FavoriteDataReceiver() {
        @Override
        public void onFavoriteDataChanged() {
            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getTitleResId() {
        return R.string.feed_sub_page_feed_title;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public void onFeedItemClick(FeedFollowEntity entity) {
        // Unlike the basic feed, the preview receives the fragment's own taskAttribute and
        // pageData rather than a single-item page.
        Intent intent = FeedFollowPreviewActivity.createIntent(getActivity(), entity.getId(), taskAttribute, pageData);
        if (intent != null) {
            startActivityForResult(intent, previewRequestCode);
        }
    }

    @Override
    int getRequestCode() {
        return previewRequestCode;
    }

    @Override
    protected void setupEmptyView() {
        noFeedInfoText.setText(R.string.no_followed_info);
        noFeedDescriptionText.setText(R.string.no_followed_descript);
    }

    @Override
    protected void onFeedReset() {
        feedType.newInstance().open(getContext());
    }

    @Override
    protected void initAdapter() {
        feedAdapter = new FeedAdapter(getActivity(), layoutManager);
        feedAdapter.setLoadMoreListener(this);
    }

    @Override
    protected void reloadData() {
        // Request parameters are cleared before asking for page 1, and onRefresh does the same.
        requestParams.clear();
        setRefreshingState(true);
        loadPage(1);
    }

    @Override
    protected FeedPageLoader createLoader() {
        return new FeedPageLoader(getActivity(), feedType);
    }

    @Override
    protected boolean isFeedTypeSupported(FeedType type) {
        return feedType.ordinal() == type.ordinal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are paired with removals in onDestroy, not onDestroyView.
        adapterRefreshListener.register(getContext());
        PostedCommentStore.getInstance(getContext()).addListener(this);
        actionBtnSize = getResources().getDimensionPixelSize(R.dimen.fotor_design_min_action_btn_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The edit body is made visible, and the comment panel is then built around the body
        // layout view.
        editBodyContainer.setVisibility(View.VISIBLE);
        View body = view.findViewById(R.id.body_layout);
        commentPanel = new PhotoCommentPanel(getContext(), body);
        commentPanel.setListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapterRefreshListener.unregister(getContext());
        PostedCommentStore.getInstance(getContext()).removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentPanel != null) {
            // The panel is released and its listener detached before the reference is dropped, so
            // it no longer calls back into this fragment.
            commentPanel.release();
            commentPanel.setListener(null);
            commentPanel = null;
        }
    }

    @Override
    public void onRefresh() {
        requestParams.clear();
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        if (feedAdapter != null && feedAdapter.getDataCount() > 0) {
            feedAdapter.setLoading();
        }
        loadPage(2);
    }

    private void setPendingComment(ContestPhotoData photo, int position) {
        pendingCommentTarget = new CommentTarget();
        pendingCommentTarget.item = photo;
        // The position is the data index, which becomes a layout position only after the header
        // adjustment made at use.
        pendingCommentTarget.type = 0;
        pendingCommentTarget.position = position;
    }

    private void measureCommentOffset() {
        // With a header, layout positions run one ahead of data positions; for example, data row 3
        // is layout row 4.
        int order = feedAdapter.isHeaderEnabled() ? 1 : 0;
        View view = layoutManager.findViewByPosition(pendingCommentTarget.position + order);
        if (view == null) {
            return;
        }
        commentOffset = view.getHeight();
    }

    private void reset() {
        pendingCommentTarget = null;
        // The panel is hidden and comment mode is turned off together, so the host never stays in
        // comment mode without a panel.
        commentPanel.setShown(false);
        if (callback != null) {
            callback.setCommentMode(false);
        }
    }

    @Override
    public boolean keepOpenWithoutKeyboard() {
        return false;
    }

    @Override
    public void onPhotoCommentClick(final FeedFollowEntity entity, final int position) {
        try {
            // All work waits for onSessionOpen, and any exception thrown synchronously by this
            // call is discarded.
            AccountAlertUtils.requireLogin(getActivity(), new AccountAlertUtils.SessionCallback() {
                @Override
                public void onSessionOpen() {
                    // The first photo of the entity becomes the comment target.
                    ContestPhotoData photo = entity.getContent().getPhotos().get(0);
                    setPendingComment(photo, position);
                    measureCommentOffset();
                    if (callback != null) {
                        callback.setCommentMode(true);
                    }
                    commentPanel.setShown(true);
                }

                @Override
                public void onSessionRestored() {

                }
            });

        } catch (Exception e) {
        }
    }

    // keeps the commented item visible above the input panel when the keyboard changes
    @Override
    public void onKeyboardChanged(int windowVisibleHeight, int keyboardHeight, int panelTop) {
        if (layoutManager == null || pendingCommentTarget == null) {
            return;
        }
        int order = feedAdapter.isHeaderEnabled() ? 1 : 0;
        int pos = pendingCommentTarget.position + order;
        // For example, a visible height of 1800, a row height of 400, a keyboard height of 700, a
        // panel top of 150 and a button size of 48 give 1800 - 400 - 700 - 150 - 48 = 502, so the
        // row's top is placed 502 px below the list's top edge.
        int offset = windowVisibleHeight - commentOffset - keyboardHeight - panelTop - actionBtnSize;
        layoutManager.scrollToPositionWithOffset(pos, offset);
    }

    @Override
    public void onInputHeightChanged(int h) {

    }

    @Override
    public void onCommentPosted(CommentInfo commentInfo) {
        if (feedAdapter != null) {
            // A newly posted comment redraws the whole list rather than one row.
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentAuthorClick(String uid, String nickname, String headerUrl) {
        // The current user's own name opens their own home page, which takes none of these details.
        if (isCurrentUser(uid)) {
            AccountNavigator.startMyHomePage(getActivity());
        } else {
            AccountNavigator.startGuestHomePage(getActivity(), uid, nickname, headerUrl);
        }
    }

    @Override
    public void onPhotoCommentCountClick(FeedFollowEntity item) {
        try {
            // Only the first photo's id is passed on, and a missing content or an empty photo list
            // throws an exception that is discarded here.
            ContestPhotoData photo = item.getContent().getPhotos().get(0);
            CommentActivity.startCommentActivity(getActivity(), photo.id, false, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onPanelClosed() {
        // Closing the panel clears the pending target just like sending does.
        reset();
    }

    // builds a comment for the pending target from the typed text and submits it
    @Override
    public void onSendComment(String text) {
        // CommentFactory.create may return null, in which case nothing is submitted. The panel is still cleared
        // and the state reset either way.
        CommentInfo commentInfo = CommentFactory.create(pendingCommentTarget, text);
        if (commentInfo != null) {
            PostedCommentStore.getInstance(getContext()).post(commentInfo);
        }
        // The input is cleared after posting, so the text is read before it is wiped.
        commentPanel.clearInput();
        reset();
    }

}
