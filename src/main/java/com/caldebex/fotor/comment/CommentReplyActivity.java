/*
 * Shows one top-level comment with its replies for a photo and lets a signed-in user reply to it
 * or to a reply. The page opens in one of two ways: createIntent passes only ids (from_source 0),
 * so onCreate fetches everything through loadComments(true); startWithComment passes the first
 * comment, the replies already loaded and the paging state (from_source 1). Replies from the
 * server are kept in secondComments, and mergeComments combines them with replies stored locally
 * by PostedCommentStore. The first comment, an optional view-detail row and the merged replies
 * then go to CommentReplyAdapter. The shared pageable cursor drives paging, and replyTarget, set
 * by the prepare methods, records what the input panel answers.
 */
package com.caldebex.fotor.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.comment.entity.ComViewDetailData;
import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.comment.entity.CommentReplyData;
import com.caldebex.fotorsdk.comment.entity.CommentReplyListData;
import com.caldebex.fotorsdk.comment.entity.CommentReplyResp;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentTarget;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.PostedCommentStore;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommentReplyActivity extends BaseCommentActivity {

    /**
     * photoId and parentId key both the reply request and the PostedCommentStore lookup; in the
     * passed-data mode parentId is the first comment's id.
     */
    private int photoId;
    private int parentId;

    /**
     * Paging state: the current cursor (the server's next id, 0 when no page follows), the total
     * reply count and the last-section flag.
     */
    private PageableData pageable;
    /**
     * Stops overlapping load-more requests; a refresh ignores it and cancels the pending request
     * instead.
     */
    private boolean loading = false;

    /**
     * Replies received from the server or passed in the Intent. mergeComments reads it but never
     * changes it, and a successful refresh clears it before adding the new page.
     */
    private List<CommentInfo> secondComments;
    /**
     * The request in flight, kept so a refresh can cancel it; both callbacks set it back to null.
     */
    private Request request;

    /**
     * 0 when opened by ids, 1 when opened with comment data; -1 means the extra was missing, and
     * onCreate then finishes.
     */
    private int fromSource = -1;

    private CommentReplyAdapter adapter3;
    private CommentInfo firstComment;

    /**
     * 根据list的item 总数刷新 title
     */
    private void updateTitleCount(List<CommentInfo> list) {
        // The count is the local replies plus the server total. Example: 2 stored replies and a
        // total of 5 give 7, which takes the plural string; 0 or 1 takes the singular one.
        int count = list == null ? 0 : list.size();
        count += pageable.getTotalPage();
        if (count <= 1) {
            setActionBarTitle(getString(R.string.comment_reply_page_odd_count, String.valueOf(count)));
        } else {
            setActionBarTitle(getString(R.string.comment_reply_page_plural_count, String.valueOf(count)));
        }
    }

    /**
     * 不论什么样的入口，都要准备好CommentAction
     */
    private void prepareCommentAction(CommentInfo commentInfo, int position) {
        // Replaces any earlier target. Type 1 is used for onReplyClick and for the automatic
        // target in isFocusBlocked, while prepareReplyAction uses type 2 for replies opened from a
        // reply row.
        replyTarget = new CommentTarget();
        replyTarget.item = commentInfo;
        replyTarget.type = 1;
        replyTarget.position = position;
    }

    /**
     * 不论什么样的入口，都要准备好ReplyAction
     */
    private void prepareReplyAction(CommentInfo commentInfo, int position) {
        replyTarget = new CommentTarget();
        replyTarget.item = commentInfo;
        replyTarget.type = 2;
        replyTarget.position = position;
    }

    /**
     * Draws dividers over the rows by view type: under load-more or retry rows (type 4), under the
     * first comment only when from_source is 1, and under reply rows (type 2), indented except for
     * the last reply.
     */
    private class ReplyItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable drawable;

        private final int firstItemViewType = 1;

        private final int secondItemPaddingLeft;

        public ReplyItemDecoration(int secondItemPaddingLeft) {
            this.secondItemPaddingLeft = secondItemPaddingLeft;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Nothing is drawn until a layout manager and a divider drawable are both present.
            if (parent.getLayoutManager() == null || drawable == null) return;

            drawVertical(c, parent);
        }

        private void drawVertical(Canvas c, RecyclerView parent) {
            c.save();
            final int childCount = parent.getChildCount();
            // The loop stops before the last attached child, so the bottom row on screen never
            // gets a divider.
            for (int i = 0; i < childCount - 1; i++) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                final View child = parent.getChildAt(i);
                final int itemViewType = parent.getChildViewHolder(child).getItemViewType();
                // 绘制重试和加载更多分割线
                if (itemViewType == 4) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts just below the child's bottom margin and is as tall as
                    // the drawable's intrinsic height.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + drawable.getIntrinsicHeight();
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                } else if (itemViewType == firstItemViewType) {// 第一个评论
                    // 评论回复不绘制
                    if (fromSource == 1) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + drawable.getIntrinsicHeight();
                        drawable.setBounds(left, top, right, bottom);
                        drawable.draw(c);
                    }
                } else if (itemViewType == 2) {
                    // 除最后一个外，分割线左侧缩进
                    if (i != childCount - 2) {
                        left += secondItemPaddingLeft;
                    }
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + drawable.getIntrinsicHeight();
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(c);
                }
            }
            c.restore();
        }

        public void setDrawable(@NonNull Drawable drawable) {
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            this.drawable = drawable;
        }
    }

    /**
     * from_source 0 makes onCreate fetch the first comment and its replies from the server using
     * these ids.
     */
    public static Intent createIntent(Context context, int photoId, int parentId) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("parent_id", parentId);
        intent.putExtra("from_source", 0);
        return intent;
    }

    /**
     * @param replyMoreData  列表过来，用于计算数量
     * @param secondInfoList 子回复
     * @param pageable       子回复分页信息
     */
    static void startWithComment(Context context
            , CommentInfo firstInfo
            , ComReplyMoreData replyMoreData
            , ArrayList<CommentInfo> secondInfoList
            , PageableData pageable) {
        // Without a first comment nothing starts, since onCreate would finish in this mode anyway.
        if (firstInfo == null)
            return;
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("first_comment_info", firstInfo);
        intent.putExtra("second_comment_list", secondInfoList);
        intent.putExtra("reply_pageable", pageable);
        intent.putExtra("from_source", 1);
        // Optional; when absent, onCreate uses a reply count of 0 for the title.
        if (replyMoreData != null) {
            intent.putExtra("reply_more_data", replyMoreData);
        }
        context.startActivity(intent);
    }

    /**
     * Returns a new list, sorted by commentComparator, holding the given replies and
     * secondComments. When both are non-empty, each given reply for which updateExistingComment
     * returns true is removed from the caller's list before merging, so it is not listed twice.
     * Null or empty inputs on both sides give an empty list.
     */
    private List<CommentInfo> mergeComments(List<CommentInfo> comments) {
        boolean noData = secondComments == null || secondComments.size() <= 0;
        boolean noNewData = comments == null || comments.size() <= 0;
        List<CommentInfo> mergedList;
        if (noData && noNewData) {
            mergedList = new ArrayList<>();
        } else if (noData && !noNewData) {
            mergedList = new ArrayList<>();
            mergedList.addAll(comments);
        } else if (!noData && noNewData) {
            mergedList = new ArrayList<>();
            mergedList.addAll(secondComments);
        } else {
            mergedList = new ArrayList<>();
            // 新数据中可能会存在冗余，要把冗余删掉
            for (Iterator<CommentInfo> iterator = comments.iterator(); iterator.hasNext(); ) {
                CommentInfo info = iterator.next();
                if (updateExistingComment(info, secondComments)) {
                    iterator.remove();
                }
            }
            mergedList.addAll(comments);
            mergedList.addAll(secondComments);
        }
        Collections.sort(mergedList, commentComparator);
        return mergedList;
    }

    /**
     * Rebuilds the rows without a network request: the first comment on top, then the view-detail
     * row (only when opened by ids and only when there are replies), then the merged replies.
     */
    private void refreshList() {
        List<ShowTypedComment> list = new ArrayList<>();
        List<CommentInfo> fromDb = PostedCommentStore.getInstance(_this).getReplies(photoId, parentId);
        List<CommentInfo> commentInfoList = mergeComments(fromDb);

        list.addAll(commentInfoList);
        if (commentInfoList.size() > 0 && fromSource == 0) {
            // Inserted at index 0 before the first comment is prepended, so the final order is
            // first comment, detail row, replies.
            list.add(0, new ComViewDetailData());
        }
        if (firstComment != null) {
            list.add(0, firstComment);
        }
        if (adapter3 != null) {
            adapter3.setItems(list);
        }
        // The title counts only the replies from PostedCommentStore plus the server total held in
        // pageable.
        updateTitleCount(fromDb);
    }

    @Override
    LoadMoreRecycleAdapter createAdapter(LinearLayoutManager lm) {
        adapter3 = new CommentReplyAdapter(this, lm);
        adapter3.setClickListener(this);
        return adapter3;
    }

    @Override
    void loadComments(final boolean isRefresh) {
        if (!isRefresh && loading) return;
        if (!isRefresh && pageable.isLastSection()) {
            statusHelper.setState(1);
            endlessScrollListener.reset();
            adapter3.setNoMoreData();
            return;
        }
        if (isRefresh) {
            pageable.setCurrentCursor(0);
            if (request != null) {
                request.cancel();
            }
        } else {
            adapter3.setLoading();
        }
        loading = true;
        request = FotorApi.fetchCommentReplies(this, photoId, parentId, pageable.getCurrentCursor(), new ApiRequests.ResponseCallback<CommentReplyResp>() {
            @Override
            public void onSuccessed(CommentReplyResp resp) {
                // Responses that arrive after the activity is no longer active are dropped.
                if (!mIsActive) return;
                refreshLayout.setRefreshing(false);
                loading = false;
                request = null;
                if (isRefresh) {
                    // Clearing here rather than before the request keeps the old rows on screen
                    // until the new page arrives.
                    secondComments.clear();
                    endlessScrollListener.resetState();
                }
                if (resp != null && resp.getData() != null) {
                    CommentReplyListData listData = resp.getData();
                    // Only a refresh replaces the first comment; load more keeps the one already
                    // shown.
                    if (isRefresh) firstComment = listData.getFirstComment();
                    List<CommentInfo> infoList;
                    CommentReplyData replyListData = listData.getSecondComment();
                    if (replyListData != null) {
                        infoList = replyListData.getData();
                        if (infoList != null && infoList.size() > 0) {
                            for (CommentInfo info : infoList) {
                                // Show type 2 makes the adapter use the reply row layout for these
                                // items.
                                info.setShowType(2);
                                secondComments.add(info);
                            }
                        }
                        pageable.setTotalPage(replyListData.getTotal());
                        // The next id becomes the cursor for the next request; 0 means no further
                        // page, which is checked below.
                        pageable.setCurrentCursor(replyListData.getNextId());
                    } else {
                        // A response without reply data resets paging to an empty, finished state.
                        pageable.setTotalPage(0);
                        pageable.setCurrentCursor(0);
                    }
                }
                List<CommentInfo> fromDb = PostedCommentStore.getInstance(_this).getReplies(photoId, parentId);
                List<CommentInfo> commentInfoList = mergeComments(fromDb);

                ArrayList<ShowTypedComment> newData = new ArrayList<>();
                newData.addAll(commentInfoList);

                if (commentInfoList.size() > 0 && fromSource == 0)
                    newData.add(0, new ComViewDetailData());
                if (firstComment != null) {
                    // Show type 1 makes the adapter use the first-comment row layout.
                    firstComment.setShowType(1);
                    newData.add(0, firstComment);
                }
                adapter3.setItems(newData);
                if (adapter3.isEmpty()) {
                    statusHelper.setState(2);
                } else {
                    statusHelper.setState(1);
                }
                // Example: a next id of 42 shows the loading footer and allows further load-more;
                // a next id of 0 marks the last section and shows the no-more-data footer.
                if (pageable.getCurrentCursor() > 0) {
                    adapter3.setLoading();
                    pageable.setIsLastSection(false);
                } else {
                    adapter3.setNoMoreData();
                    pageable.setIsLastSection(true);
                }
                updateTitleCount(fromDb);
            }

            @Override
            public void onFailure(String message) {
                // On failure the loading flag and request are cleared; with no rows a full-page
                // state is shown, otherwise the footer switches to manual load so the user can
                // retry.
                if (!mIsActive) return;
                refreshLayout.setRefreshing(false);
                loading = false;
                request = null;
                endlessScrollListener.reset();
                if (adapter3.isEmpty()) {
                    statusHelper.setState(3);
                } else {
                    statusHelper.setState(1);
                    adapter3.setManualLoad();
                }
            }
        });
    }

    @Override
    String getInputHint() {
        return getString(R.string.con_photo_reply_input_hint_text);
    }

    @Override
    void retryLoad() {
        loadComments(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputPanel.setHint(getString(R.string.con_photo_reply_input_hint_text));

        Intent intent = getIntent();
        PageableData pageData = intent.getParcelableExtra("reply_pageable");
        fromSource = intent.getIntExtra("from_source", -1);
        if (fromSource == -1) {
            finish();
            return;
        }
        if (pageData == null) {
            pageable = new PageableData(0, false);
            pageable.setTotalPage(0);
        } else {
            pageable = new PageableData();
            pageable.setCurrentCursor(pageData.getCurrentCursor());
            pageable.setTotalPage(pageData.getTotalPage());
            // A passed cursor of 0 or less means no further page can be loaded.
            pageable.setIsLastSection(pageData.getCurrentCursor() <= 0);
        }

        int secondItemPaddingLeft = getResources().getDimensionPixelSize(R.dimen.comment_second_item_paddingLeft);
        Drawable itemDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.feed_divider_drawable, null);

        ReplyItemDecoration itemDecoration = new ReplyItemDecoration(secondItemPaddingLeft);
        itemDecoration.setDrawable(itemDivider);

        recyclerView.addItemDecoration(itemDecoration);
        if (fromSource == 1) {
            firstComment = intent.getParcelableExtra("first_comment_info");
            if (firstComment == null) {
                finish();
                return;
            }
            ArrayList<CommentInfo> second = (ArrayList<CommentInfo>) intent.getSerializableExtra("second_comment_list");
            if (second == null) second = new ArrayList<>();
            secondComments = second;
            photoId = firstComment.getPhotoId();
            // Replies are fetched and stored under the first comment's own id, so this page lists
            // that comment's replies.
            parentId = firstComment.getId();
            statusHelper.setState(1);
            List<CommentInfo> source = PostedCommentStore.getInstance(_this).getReplies(photoId, parentId);
            source = mergeComments(source);
            // mergeComments returns a new list, so prepending the first comment here leaves
            // secondComments unchanged; this mode adds no view-detail row.
            source.add(0, firstComment);
            adapter3.setItems(source);
            if (pageable.isLastSection()) {
                adapter3.setNoMoreData();
            } else {
                adapter3.setLoading();
            }
            ComReplyMoreData replyMoreData = intent.getParcelableExtra("reply_more_data");
            if (replyMoreData == null) {
                replyMoreData = new ComReplyMoreData(parentId, 0);
            }
            // The title comes from the reply count passed by the caller, not from
            // updateTitleCount; with no data it is 0 and uses the singular string.
            int replyNum = replyMoreData.getReplyNum();
            if (replyNum <= 1) {
                setActionBarTitle(getString(R.string.comment_reply_page_odd_count, String.valueOf(replyNum)));
            } else {
                setActionBarTitle(getString(R.string.comment_reply_page_plural_count, String.valueOf(replyNum)));
            }
        } else {
            photoId = intent.getIntExtra("photo_id", -1);
            parentId = intent.getIntExtra("parent_id", -1);
            secondComments = new ArrayList<>();
            statusHelper.setState(0);
            // The initial title stays until the first successful load replaces it through
            // updateTitleCount.
            loadComments(true);
            setActionBarTitle(getString(R.string.comment_reply_page_init_title));
        }
    }

    @Override
    public void onRefresh() {
        loadComments(true);
    }

    @Override
    public void reloadData() {
        loadComments(true);
    }

    @Override
    public void onPhotoRemoved(ContestPhotoData data) {
        // The photo the replies belong to is gone, so is this page.
        finish();
    }

    @Override
    public void onLoginRequired(String source) {
        // As on the comment screen: no session asks to log in, an expired one logs in again.
        Session session = Session.getActiveSession();
        if (session == null) {
            AccountAlertUtils.showLoginAlert(this, 1000);
        } else {
            AccountNavigator.loginWithSession(this, session, session.getAccessToken().access_token);
        }
    }

    @Override
    public void onViewDetailClick() {
        CommentActivity.startCommentActivity(this, photoId, true, null);
    }

    @Override
    public void onReplyClick(final CommentInfo commentInfo, final int position) {
        // resolveTarget may return null, and then the tap does nothing.
        final CommentInfo target = PostedCommentStore.getInstance(this).resolveTarget(commentInfo);
        if (target != null) {
            // The input panel is set up only once a session is open; a restored session does
            // nothing here.
            AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
                @Override
                public void onSessionOpen() {
                    prepareCommentAction(target, position);
                    measureReplyHeight();
                    inputPanel.setReplyToVisibility(View.GONE);
                    CommentAuthorInfo userInfo = target.getFromAuthor();
                    if (userInfo != null) {
                        String hullName = userInfo.getNickName();
                        inputPanel.setReplyToName(hullName);
                    }
                    inputPanel.setKeyboardOpen(true);
                }

                @Override
                public void onSessionRestored() {

                }
            });
        }
    }

    @Override
    public void onCommentAuthorClick(String uid, String nickname, String headerUrl) {
        openUserProfile(uid, nickname, headerUrl);
    }

    @Override
    public void onReplyItemClick(final CommentInfo commentInfo, final int position) {
        final CommentInfo target = PostedCommentStore.getInstance(CommentReplyActivity.this).resolveTarget(commentInfo);
        if (target != null) {
            AccountAlertUtils.requireLogin(CommentReplyActivity.this, new AccountAlertUtils.SessionCallback() {
                @Override
                public void onSessionOpen() {
                    prepareReplyAction(target, position);
                    measureReplyHeight();
                    inputPanel.setReplyToVisibility(View.GONE);
                    CommentAuthorInfo userInfo = target.getFromAuthor();
                    if (userInfo != null) {
                        String nickName = userInfo.getNickName();
                        inputPanel.setReplyToName(nickName);
                    }
                    inputPanel.setKeyboardOpen(true);
                }

                @Override
                public void onSessionRestored() {

                }
            });
        }
    }

    @Override
    public void onCommentPosted(CommentInfo comment) {
        // refreshList reads the local store again, so the new reply appears without a network
        // reload.
        refreshList();
    }

    @Override
    public void onMoreRepliesClick(ComReplyMoreData replyMoreData) {
    }

    /**
     * Decides whether the input may take focus. With no target yet and a first comment present, it
     * targets the first comment at position 0 and returns false if a session is open; otherwise it
     * starts a login and returns true.
     */
    public boolean isFocusBlocked() {
        CommentInfo target;
        if (replyTarget == null && firstComment != null) {
            target = PostedCommentStore.getInstance(this).resolveTarget(firstComment);
            if (target != null) {
                if (Session.isSessionOpend()) {
                    prepareCommentAction(target, 0);
                    // The automatic target sets scrollPending to false, unlike targets chosen by a
                    // tap.
                    replyTarget.scrollPending = false;

                    inputPanel.setReplyToVisibility(View.GONE);
                    CommentAuthorInfo userInfo = target.getFromAuthor();
                    if (userInfo != null) {
                        String nickName = userInfo.getNickName();
                        inputPanel.setReplyToName(nickName);
                    }
                } else {
                    // Returns true (focus blocked) only when no session is open. An active but
                    // unopened session goes to AccountNavigator.loginWithSession; with no session at all a login prompt is
                    // shown.
                    if (Session.getActiveSession() != null) {
                        AccountNavigator.loginWithSession(this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                    } else {
                        AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(), getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                            @Override
                            public void onNegativeClick(FotorAlertDialog fotorBaseDialog) {

                            }

                            @Override
                            public void onNeutralClick(FotorAlertDialog fotorBaseDialog) {

                            }

                            @Override
                            public void onPositiveClick(FotorAlertDialog fotorBaseDialog) {
                                LoginHelper.launchSignIn(CommentReplyActivity.this._this);
                            }
                        });
                    }
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    public void onCloseClicked() {

    }
}
