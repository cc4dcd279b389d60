/*
 * Shows a photo's comment thread: it loads pages of comments by cursor, merges them with comments
 * and replies kept in PostedCommentStore or posted on this screen, and hands one flat row list
 * (photo header, comments, inline replies and "more replies" rows) to the adapter. loadComments
 * starts each request, and its callback passes the response to parseCommentData, which updates the
 * hot list, the plain list, the reply maps and the paging data before buildItems, mergeComments
 * and mergeReplies compose the rows. When the user posts, onCommentPosted records the new item and
 * refreshAllItems rebuilds the rows from the stored state without a network call. onCreate creates
 * every map before the first load, and all later methods rely on that. A nested item decoration
 * draws dividers below the header, the "more" rows and comments that have no replies.
 */
package com.caldebex.fotor.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.comment.holder.CommentHolder;
import com.caldebex.fotor.contest.photo.preview.ConPhotoPreviewActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.comment.entity.CommentItemData;
import com.caldebex.fotorsdk.comment.entity.CommentListData;
import com.caldebex.fotorsdk.comment.entity.CommentListResp;
import com.caldebex.fotorsdk.comment.entity.CommentReplyData;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentTarget;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.HotCommentComparator;
import com.tradplus.ads.PostedCommentStore;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseCommentActivity {
    /**
     * Read from the "from_reply_list" extra; when true, the first successful load does not scroll
     * down to the comments.
     */
    private boolean fromReplyList;
    private int photoId;
    /**
     * Set in onCreate and cleared after the single automatic scroll in the first successful
     * response.
     */
    private boolean needScroll;

    private ContestPhotoData photoInfo; // 比赛详情

    /**
     * Hot comments come only from a refresh response. hotCommentById indexes them by id so that a
     * plain comment with the same id is not listed a second time.
     */
    private List<CommentInfo> hotComments;
    private List<CommentInfo> comments;
    private Map<Integer, CommentInfo> hotCommentById;

    /**
     * Server replies keyed by parent comment id. Only the first reply of each list is shown
     * inline.
     */
    private Map<Integer, List<CommentInfo>> replyMap; // 保存评论的回复
    /**
     * Replies posted on this screen, keyed by parent id, filled by onCommentPosted and cleared on
     * refresh. appendReplies uses them to decide which replies stay visible inline.
     */
    private Map<Integer, List<CommentInfo>> localReplies; // 保存本地评论的回复

    /**
     * Total reply count reported by the server for each parent id. createReplyMore treats a
     * missing entry as zero.
     */
    private Map<Integer, ComReplyMoreData> replyMoreData; // 评论的回复总数
    /**
     * Reply count last shown for each parent (server total plus new local replies), handed to the
     * reply page by openReplyPage.
     */
    private Map<Integer, ComReplyMoreData> replyMoreUpdates1;
    /**
     * Cursor and total for each parent's reply list, passed on to the reply page.
     */
    private Map<Integer, PageableData> replyPages; // 回复的分页数据

    /**
     * Top-level comments posted on this screen, keyed by their unique string. They are pinned
     * above the hot list and removed from the merged cache list so they appear once.
     */
    private Map<String, CommentInfo> loacalComments;

    /**
     * Comment paging. A cursor of 0 after a response marks the last section.
     */
    private PageableData commentPage; // 评论的分页数据

    /**
     * Side output of mergeReplies, read right after by createReplyMore for the same parent, so the
     * two calls must stay paired and in that order.
     */
    private int newReplyCount; // 新回复的个数
    private HotCommentComparator hotComparator; // 热评排列类

    private CommentListAdapter adapter2;
    private Request request;
    /**
     * Blocks overlapping load-more calls. A refresh ignores it and cancels the request in flight
     * instead.
     */
    private boolean loading = false;

    /**
     * Builds the intent without starting it, with "from_reply_list" false so the first load
     * scrolls to the comments.
     */
    public static Intent createIntent(Context context, int photoId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("from_reply_list", false);
        return intent;
    }

    /**
     * The showSoftInput flag is stored under "from_reply_list". The contest data extra is attached
     * only when it is non-null.
     */
    public static void startCommentActivity(Context context, int photoId, boolean showSoftInput, ContestJsonObjects.ContestData paramContestData) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("from_reply_list", showSoftInput);
        if (paramContestData != null)
            intent.putExtra("extra_contest_details_data", paramContestData);
        context.startActivity(intent);
    }

    private void openReplyPage(int id) {
        // 跳转到二级评论页面
        ArrayList<CommentInfo> datas = new ArrayList<>();
        // Hot comments are searched before plain ones, so a hot comment wins when ids match.
        datas.addAll(hotComments);
        datas.addAll(comments);
        CommentInfo commentInfo = null;
        for (CommentInfo info : datas) {
            if (info.getId() == id) {
                commentInfo = info;
                break;
            }
        }
        // Falls back to the locally stored comments. If nothing matches, a null comment is passed
        // on to the reply page.
        if (commentInfo == null) {
            List<CommentInfo> localComments = PostedCommentStore.getInstance(this).getComments(photoId);
            for (CommentInfo info : localComments) {
                if (info.getId() == id) {
                    commentInfo = info;
                    break;
                }
            }
        }
        List<CommentInfo> _replies = replyMap.get(id);
        PageableData pageData = replyPages.get(id);
        // The cast requires the stored reply list to be an ArrayList. A parent with no replies
        // passes null for both the replies and the page data.
        CommentReplyActivity.startWithComment(this, commentInfo, replyMoreUpdates1.get(id), (ArrayList<CommentInfo>) _replies, pageData);
    }

    private void prepareReply(CommentInfo replyInfo, int position) {
        replyTarget = new CommentTarget();
        replyTarget.item = replyInfo;
        // Type 1 marks the target as a reply to a comment. onCloseClicked and isFocusBlocked point
        // the target back at the photo instead.
        replyTarget.type = 1;
        replyTarget.position = position;
    }

    private ComReplyMoreData createReplyMore(int parentId) {
        // 回复更多评论
        ComReplyMoreData moreData = replyMoreData.get(parentId);
        if (moreData == null) {
            moreData = new ComReplyMoreData(parentId, 0);
        }
        ComReplyMoreData comReplyMoreData = new ComReplyMoreData();
        comReplyMoreData.setParentId(parentId);
        comReplyMoreData.setReplyNum(moreData.getReplyNum() + newReplyCount);
        // Keeps the same count so openReplyPage can hand the reply page the number the user saw.
        replyMoreUpdates1.put(parentId, new ComReplyMoreData(parentId, comReplyMoreData.getReplyNum()));
        return comReplyMoreData;
    }

    /**
     * 构建数据列表
     */
    private List<ShowTypedComment> buildItems(List<CommentInfo> hotDatas, List<CommentInfo> keys, boolean sortHot) {
        List<ShowTypedComment> items = new ArrayList<>();
        List<CommentInfo> datas = new ArrayList<>();

        // Hot rows ignore the cache and use the hot ordering. Plain rows are merged with the
        // cached comments and sorted by commentComparator.
        if (sortHot) {  // 热评使用热门排序
            if (hotDatas != null && hotDatas.size() > 0) {
                datas.addAll(hotDatas);
                Collections.sort(datas, hotComparator);
            }
        } else {
            datas = mergeComments(hotDatas, keys);
        }

        // Each comment adds its own row, and when it has replies, its first merged reply and a
        // "more replies" row, so a comment produces one or three rows.
        for (CommentInfo info : datas) {
            items.add(info);
            int key = info.getId();
            List<CommentInfo> replyDatas = mergeReplies(replyMap.get(key), key);
            if (replyDatas != null && replyDatas.size() > 0) {
                items.add(replyDatas.get(0));
                items.add(createReplyMore(key));
            }
        }
        return items;
    }

    /**
     * merge网络评论与本地缓存评论
     */
    private List<CommentInfo> mergeComments(List<CommentInfo> comments, List<CommentInfo> saveDatas) {
        // Four cases by which sides are empty. When there is server data but no cache, the server
        // list is copied. In every case the result is a new list sorted by commentComparator.
        boolean noNetworkData = (comments == null || comments.size() <= 0);
        boolean noCacheData = (saveDatas == null || saveDatas.size() <= 0);

        List<CommentInfo> datas;
        if (noNetworkData && noCacheData) {
            datas = new ArrayList<>();
        } else if (noNetworkData && !noCacheData) {  // 网络没有数据，返回本地数据
            datas = new ArrayList<>();
            // Drops cached comments already pinned in loacalComments so they are not shown twice.
            // This removes from the list passed in, not from a copy.
            for (Iterator<CommentInfo> iterator = saveDatas.iterator(); iterator.hasNext(); ) {
                CommentInfo info = iterator.next();
                if (isLocalComment(info)) {
                    iterator.remove();
                }
            }
            datas.addAll(saveDatas);
        } else if (!noNetworkData && noCacheData) {  // 本地没有数据，返回网络数据
            datas = new ArrayList<>();
            datas.addAll(comments);
        } else {  // 本地有数据和网络也有数据
            datas = new ArrayList<>();
            boolean duplicate;
            // A cached comment that updateExistingComment reports as present in the server list is
            // removed, so only the server copy remains.
            for (Iterator<CommentInfo> iterator = saveDatas.iterator(); iterator.hasNext(); ) {
                CommentInfo info = iterator.next();
                duplicate = updateExistingComment(info, comments);
                if (duplicate) {
                    iterator.remove();
                }
            }
            for (Iterator<CommentInfo> iterator = saveDatas.iterator(); iterator.hasNext(); ) {
                CommentInfo info = iterator.next();
                if (isLocalComment(info)) {
                    iterator.remove();
                }
            }
            datas.addAll(saveDatas);
            datas.addAll(comments);
        }

        Collections.sort(datas, commentComparator);
        return datas;
    }

    private boolean isLocalComment(CommentInfo info) {
        // Matches on the unique string rather than the id.
        String key = info.getCommentUnique();
        CommentInfo result = loacalComments.get(key);
        if (result != null) {
            return true;
        }
        return false;
    }


    /**
     * merge回复数据
     */
    private List<CommentInfo> mergeReplies(List<CommentInfo> datas, int parentId) {
        // Cached replies for this parent come from the store and are combined with the server list
        // given in datas. newReplyCount ends up as the number of cached replies left after
        // duplicates are removed.
        List<CommentInfo> saveDatas = PostedCommentStore.getInstance(this).getReplies(photoId, parentId);
        boolean noNetworkData = (datas == null || datas.size() <= 0);
        boolean noCacheData = (saveDatas == null || saveDatas.size() <= 0);

        // 重置本地评论新回复的个数
        List<CommentInfo> replies;
        if (noNetworkData && noCacheData) {
            replies = new ArrayList<>();
            newReplyCount = 0;
        } else if (noNetworkData && !noCacheData) {  // 网络没有数据，返回本地数据
            replies = new ArrayList<>();
            replies.addAll(saveDatas);
            // Only cached replies exist, so all of them count as new. Three cached replies give
            // newReplyCount 3.
            newReplyCount = replies.size() - 0;
        } else if (!noNetworkData && noCacheData) {  // 本地没有数据，返回网络数据
            replies = new ArrayList<>();
            replies.addAll(datas);
            newReplyCount = 0;
        } else {  // 本地有数据和网络也有数据，剔除重复回复，合并回复
            replies = new ArrayList<>();
            boolean duplicate;
            for (Iterator<CommentInfo> iterator = saveDatas.iterator(); iterator.hasNext(); ) {
                CommentInfo info = iterator.next();
                // For example, with 3 cached replies of which 1 matches a server reply, that one
                // is removed and newReplyCount becomes 2.
                duplicate = updateExistingComment(info, datas);
                if (duplicate) {
                    iterator.remove();
                }
            }
            replies.addAll(saveDatas);
            replies.addAll(datas);
            newReplyCount = saveDatas.size() - 0;
        }
        Collections.sort(replies, commentComparator);
        return replies;
    }

    /**
     * 判断此条回复是否重复
     */
    private boolean isDuplicateReply(CommentInfo cacheReply, int paramsId) {
        // True when a reply's unique string matches one posted on this screen under the same
        // parent.
        List<CommentInfo> localReplys = localReplies.get(paramsId);
        if (localReplys != null && localReplys.size() > 0) {
            for (CommentInfo localReplyInfo : localReplys) {
                if (cacheReply.getCommentUnique().equals(localReplyInfo.getCommentUnique())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    void loadComments(final boolean refresh) {
        // A load-more while a request is running is ignored. A refresh always goes ahead.
        if (!refresh && loading) return;
        // The end has been reached, so the footer shows "no more data" and the scroll listener is
        // reset without a request.
        if (!refresh && commentPage.isLastSection()) {
            // 没有下一页了
            statusHelper.setState(1);
            endlessScrollListener.reset();
            adapter2.setNoMoreData();
            return;
        }

        if (refresh) {
            // A refresh restarts from cursor 0 and cancels the older request, so a Volley response
            // for it is not delivered.
            commentPage.setCurrentCursor(0);
            if (request != null) {
                request.cancel();
            }
        } else {
            adapter2.setLoading();
        }

        loading = true;
        request = FotorApi.fetchCommentList(this, photoId, commentPage.getCurrentCursor(), new ApiRequests.ResponseCallback<CommentListResp>() {
            @Override
            public void onSuccessed(CommentListResp object) {
                // Responses that arrive once the screen is no longer active are ignored.
                if (!mIsActive) return;
                refreshLayout.setRefreshing(false);
                loading = false;
                request = null;

                if (refresh) {
                    // A refresh unpins comments and replies posted here. They can then still
                    // appear through the store merge in mergeComments and mergeReplies.
                    endlessScrollListener.resetState();
                    localReplies.clear();
                    loacalComments.clear();
                    replyMoreUpdates1.clear();
                }

                List<ShowTypedComment> items = null;
                if (object != null && object.getData() != null) {
                    items = parseCommentData(object.getData(), refresh);
                }
                if (items == null) {
                    items = new ArrayList<ShowTypedComment>();
                }

                // The empty state is shown only when this response built no rows and the adapter
                // had no comments before it.
                if (items.size() <= 0 && adapter2.hasNoComments()) {
                    statusHelper.setState(2);
                } else {
                    statusHelper.setState(1);
                }

                // The whole list is replaced. This works for load-more too, because plain comments
                // accumulate across pages and parseCommentData rebuilds every row from them.
                adapter2.replaceComments(items);

                // A non-zero cursor from the response means another page exists. parseCommentData
                // sets it to 0 when the response has no comment block.
                if (commentPage.getCurrentCursor() > 0) {
                    commentPage.setIsLastSection(false);
                    adapter2.setLoading();
                } else {
                    commentPage.setIsLastSection(true);
                    adapter2.setNoMoreData();
                }

                // Scrolls once, past the photo header, unless the screen was opened with
                // "from_reply_list" true.
                if (needScroll && !fromReplyList) {
                    scrollToCommentPosition();
                    needScroll = false;
                }
            }

            @Override
            public void onFailure(String message) {
                if (!mIsActive) return;
                refreshLayout.setRefreshing(false);
                loading = false;
                request = null;
                endlessScrollListener.reset();
                // With nothing shown, the error state is displayed. Otherwise the list stays and
                // the footer switches to manual loading so the user can retry.
                if (adapter2.hasNoComments()) {
                    statusHelper.setState(3);
                } else {
                    statusHelper.setState(1);
                    adapter2.setManualLoad();
                }
            }
        });
    }

    private List<ShowTypedComment> parseCommentData(CommentListData data, boolean refresh) {
        // Only a refresh resets the hot comments, reply maps and photo header. Later pages add to
        // the plain comment list, so the rows returned cover every page loaded so far.
        if (refresh) {
            hotComments.clear();
            hotCommentById.clear();
            comments.clear();
            replyMap.clear();
            replyMoreData.clear();
            replyMap.clear();
            photoInfo = data.getPhotoInfo();
            List<CommentItemData> hotItemDatas = data.getHotComment();  // 热评评论信息
            if (hotItemDatas != null && hotItemDatas.size() > 0) {
                for (CommentItemData commentItemData : hotItemDatas) {
                    CommentInfo info = commentItemData.getFirstComment();
                    // Show type 1 marks a top-level comment and 2 marks a reply.
                    info.setShowType(1);
                    hotComments.add(info);
                    hotCommentById.put(info.getId(), info);
                    CommentReplyData comSV = commentItemData.getSecondComment();
                    if (comSV != null) {
                        int parentId = info.getId();
                        List<CommentInfo> replyData = comSV.getData();  // 二级评论信息
                        if (replyData != null && replyData.size() > 0) {
                            for (CommentInfo commentInfo : replyData) {
                                commentInfo.setShowType(2);
                            }
                            replyMap.put(parentId, replyData);
                        }
                        // The reply total drives the "more replies" count, and the cursor stored
                        // in replyPages lets the reply page continue loading from there.
                        replyMoreData.put(parentId, new ComReplyMoreData(parentId, comSV.getTotal()));  // 二级评论的分页判断
                        PageableData replyPage = new PageableData();
                        replyPage.setCurrentCursor(comSV.getNextId());
                        replyPage.setTotalPage(comSV.getTotal());
                        replyPages.put(parentId, replyPage);  // 二级评论分页
                    }
                }
            }
        }

        CommentData comData = data.getComment();
        if (comData != null) {
            commentPage.setCurrentCursor(comData.getNextId());
            commentPage.setTotalPage(comData.getTotal());
            List<CommentItemData> comItemDatas = comData.getData();  // 评论信息
            if (comItemDatas != null && comItemDatas.size() >= 0) {
                for (CommentItemData commentItemData : comItemDatas) {
                    CommentInfo info = commentItemData.getFirstComment();
                    info.setShowType(1);
                    // A comment already shown as hot is not added again, but its reply data is
                    // still recorded under the same id.
                    if (!isInHotList(info)) {
                        comments.add(info);
                    }
                    CommentReplyData comSV = commentItemData.getSecondComment();
                    if (comSV != null) {
                        int id = info.getId();
                        List<CommentInfo> replyData = comSV.getData();
                        if (replyData != null && replyData.size() > 0) {
                            for (CommentInfo commentInfo : replyData) {
                                commentInfo.setShowType(2);
                            }
                            replyMap.put(id, replyData);
                        }
                        replyMoreData.put(id, new ComReplyMoreData(id, comSV.getTotal()));
                        PageableData pageData = new PageableData();
                        pageData.setCurrentCursor(comSV.getNextId());
                        pageData.setTotalPage(comSV.getTotal());
                        replyPages.put(id, pageData);
                    }
                }
            }
        } else {
            // No comment block means no further page: cursor 0 makes onSuccessed mark the last
            // section.
            commentPage.setCurrentCursor(0);
            commentPage.setTotalPage(0);
        }

        List<ShowTypedComment> items = new ArrayList<>();
        List<CommentInfo> loacalDatas=new ArrayList<>();

        // Pinned comments are re-read from the store by key, and any the store no longer returns
        // are dropped.
        for (String key:loacalComments.keySet()){
            CommentInfo info=PostedCommentStore.getInstance(this).get(key);
            if (info!=null)loacalDatas.add(info);
        }
        Collections.sort(loacalDatas,commentComparator);
        // 构建热评以及评论的数据
        List<CommentInfo> keys = PostedCommentStore.getInstance(this).getComments(photoId);
        // With sortHot true, the cache list is ignored for hot rows. Only the plain rows merge
        // with it.
        List<ShowTypedComment> hotDatas = buildItems(hotComments, keys, true);
        List<ShowTypedComment> comDatas = buildItems(comments, keys, false);

        updateTitle(keys);
        items.addAll(loacalDatas);

        if (hotDatas != null) {
            items.addAll(hotDatas);
        }
        if (comDatas != null) {
            items.addAll(comDatas);
        }
        // Final order is photo header, pinned local comments, hot rows, then plain rows. The local
        // comments get no reply rows here, unlike in refreshAllItems.
        if (photoInfo != null)
            items.add(0, photoInfo);

        return items;
    }

    /**
     * 更新评论数标题
     *
     * @param keys 本地评论缓存
     */
    private void updateTitle(List<CommentInfo> keys) {
        // The title count is server total + cached comments + comments posted here. For example,
        // 10 + 2 + 1 gives 13 and the plural string. A count of 0 or 1 uses the singular string.
        int cacheSize = keys == null ? 0 : keys.size();

        int commentCount = (commentPage.getTotalPage() + cacheSize + loacalComments.size());
        if (commentCount <= 1) {
            setActionBarTitle(getString(R.string.con_photo_comment_odd_count, String.valueOf(commentCount)));
        } else {
            setActionBarTitle(getString(R.string.con_photo_comment_plural_count, String.valueOf(commentCount)));
        }
    }

    /**
     * 是否有当前评论的回复数据
     */
    private boolean hasReplyData(int parentId) {
        // Checks both the server replies and the store. The divider decoration calls this for each
        // comment row it draws.
        List<CommentInfo> replies = replyMap.get(parentId);
        List<CommentInfo> keys = PostedCommentStore.getInstance(this).getReplies(photoId, parentId);
        boolean replyNetDatas = (replies != null && replies.size() > 0);
        boolean replyCacheDatas = (keys != null && keys.size() > 0);
        return (replyNetDatas || replyCacheDatas);
    }

    /**
     * 是否包含在热评中
     */
    private boolean isInHotList(CommentInfo info) {
        int id = info.getId();
        CommentInfo _saveInfo = hotCommentById.get(id);
        if (_saveInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * 重新刷新列表
     */
    private void refreshAllItems() {

        // Rebuilds every row from the in-memory state and the store without a request, after
        // something is posted on this screen.
        List<ShowTypedComment> items = new ArrayList<>();
        List<CommentInfo> loacalDatas=new ArrayList<>();

        for (String key:loacalComments.keySet()){
            CommentInfo info=PostedCommentStore.getInstance(this).get(key);
            if (info!=null)loacalDatas.add(info);
        }
        Collections.sort(loacalDatas,commentComparator);

        // 构建热评以及评论的数据
        List<CommentInfo> tempComments = new ArrayList<>();
        tempComments.addAll(hotComments);
        Collections.sort(tempComments, hotComparator);  // 使用热门排序
        List<CommentInfo> keys = PostedCommentStore.getInstance(this).getComments(photoId);
        List<CommentInfo> newCommentList = mergeComments(comments, keys);

        // Pinned local comments come first, then hot comments in hot order, then plain comments
        // merged with the cache, and each group gets its replies.
        appendReplies(loacalDatas, items);  // 更新本地评论的回复
        appendReplies(tempComments, items);  // 更新热评的回复
        appendReplies(newCommentList, items);  // 更新评论的回复

        updateTitle(keys);

        if (photoInfo != null) {
            items.add(0, photoInfo);
        }
        adapter2.replaceComments(items);

    }

    /**
     * 刷新指定的回复列表数据
     */
    private void appendReplies(List<CommentInfo> commentList, List<ShowTypedComment> items) {
        /**
         * 更新本地的回复
         */
        for (CommentInfo comment : commentList) {
            // Each comment adds its row, then its inline replies and a "more" row when it has any
            // replies.
            items.add(comment);
            int parentId = comment.getId();  // 评论id
            List<CommentInfo> netReplies = replyMap.get(parentId);  // 获取网络回复数据
            List<CommentInfo> newReplies = mergeReplies(netReplies, parentId);  // 与网络数据合并回复数据
            if (newReplies != null && newReplies.size() > 0) {
                List<CommentInfo> localReplys = new ArrayList<>();
                boolean duplicate;
                // Collects the merged replies that were posted on this screen, in merged order.
                for (CommentInfo info : newReplies) {
                    duplicate = isDuplicateReply(info, parentId);
                    if (duplicate) {
                        localReplys.add(info);
                    }
                }
                // Shows the posted replies plus the reply that follows the last of them. For
                // example, merged [a, b, c, d] with only b posted here shows b and c. With none
                // posted here, only the first reply is shown.
                if (localReplys.size() > 0) {
                    int index = newReplies.indexOf(localReplys.get(localReplys.size() - 1));
                    if ((index + 1) <= newReplies.size() - 1) {
                        localReplys.add(newReplies.get(index + 1));
                    }
                } else {
                    localReplys.add(newReplies.get(0));
                }
                items.addAll(localReplys);
                items.add(createReplyMore(parentId));
            }
        }
    }

    @Override
    String getInputHint() {
        return getString(R.string.con_photo_comment_input_hint_text);
    }

    /**
     * 滚动到评论位置
     */
    private void scrollToCommentPosition() {
        // 添加楼主的数据以后，list中有0-n个item
        if (adapter2.getDataCount() > 1) {
            // Position 1 skips the photo header row. One more position is added when the adapter's
            // header is enabled.
            int position = 1;
            if (adapter2.isHeaderEnabled()) {
                position++;
            }
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onMoreRepliesClick(ComReplyMoreData data) {  // 二级评论数据更多时
        openReplyPage(data.getParentId());
    }

    @Override
    public void onReplyClick(final CommentInfo commentInfo, final int position) {  // 回复
        // The store resolves which comment the reply targets. A null result ignores the click, and
        // no login check is made.
        final CommentInfo replyInfo = PostedCommentStore.getInstance(this).resolveTarget(commentInfo);
        if (replyInfo != null) {
            AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
                @Override
                public void onSessionOpen() {
                    // Runs only after login succeeds. It points the reply target at the resolved
                    // comment and shows the author's name in the input panel before opening the
                    // keyboard.
                    prepareReply(replyInfo, position);
                    measureReplyHeight();  // 展示回复时的键盘
                    CommentAuthorInfo author = replyInfo.getFromAuthor();
                    if (author != null) {
                        String name = author.getNickName();
                        inputPanel.setReplyToName(name);
                    }
                    inputPanel.setReplyToVisibility(View.VISIBLE);
                    inputPanel.setHint(getString(R.string.con_photo_reply_input_hint_text));
                    inputPanel.setKeyboardOpen(true);
                }

                @Override
                public void onSessionRestored() {
                }
            });
        }
    }

    @Override
    public void onReplyItemClick(CommentInfo commentInfo, int position) {  // 点击回复
        // A tap on an inline reply opens the page of its parent comment.
        openReplyPage(commentInfo.getParentId());
    }

    @Override
    public void onPhotoAuthorClick(ContestPhotoData photoData) {
        // The user's own photo opens the user's home page. Any other user's photo opens a guest
        // page with that user's details.
        boolean mine = isCurrentUser(photoData.uid);
        if (mine) {
            AccountNavigator.startMyHomePage(this);
        } else {
            AccountNavigator.startGuestHomePage(this, photoData.uid, photoData.nickname, photoData.headerUrl);
        }
    }

    @Override
    public void onPhotoRemoved(ContestPhotoData data) {
        finish();
    }

    @Override
    public void onPhotoImageClick(ContestPhotoData data) {
        // The preview gets a single-photo list containing the tapped photo.
        ArrayList<ContestPhotoData> list = new ArrayList<>();
        list.add(data);
        Intent intent = ConPhotoPreviewActivity.createIntent(this, data.id, -1, -1, "", null, list, null);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void onPhotoLoaded(ContestPhotoData photoData) {
        scrollToCommentPosition();
    }

    @Override
    public void onCommentAuthorClick(String uid, String nickname, String headerUrl) {
        openUserProfile(uid, nickname, headerUrl);
    }

    public void onReportRequest(String title, String url, String description) {
        openUserProfile(title, url, description);
    }

    public void onCloseClicked() {
        // Points the reply target back at the photo and resets the input panel to the plain
        // comment hint.
        setReplyTarget(photoInfo, 0);
        replyTarget.scrollPending = false;
        inputPanel.setReplyToVisibility(View.GONE);
        inputPanel.setReplyToName(null);
        inputPanel.setHint(getString(R.string.con_photo_comment_input_hint_text));
    }

    @Override
    public void onLoginRequired(String source) {
        // With no session, a login alert is shown with request code 1000. With a session, login
        // proceeds using its access token.
        Session session = Session.getActiveSession();
        if (session == null) { // 未授权
            AccountAlertUtils.showLoginAlert(this, 1000);
        } else { // 未登录
            AccountNavigator.loginWithSession(this, session, session.getAccessToken().access_token);
        }
    }

    public void onEmpty() {
        // do nothing
    }

    @Override
    public void reloadData() {
        // Only redraws the current rows. It does not reload data.
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every state map must exist before loadComments(true) runs, because the response parsing
        // and row building read all of them.
        inputPanel.setHint(getString(R.string.con_photo_comment_input_hint_text));
        hotComparator = new HotCommentComparator();
        Intent intent = getIntent();
        fromReplyList = intent.getBooleanExtra("from_reply_list", false);
        photoId = intent.getIntExtra("photo_id", -1);
        needScroll = true;
        commentPage = new PageableData(0, false);
        hotCommentById = new HashMap<Integer, CommentInfo>();
        hotComments = new ArrayList<>();
        comments = new ArrayList<>();
        replyMap = new HashMap<>();
        replyMoreData = new HashMap<>();
        replyPages = new HashMap<>();
        localReplies = new HashMap<>();
        loacalComments = new HashMap<>();
        replyMoreUpdates1 = new HashMap<>();

        // Dividers below "more" rows and below comments without replies are inset on the left by
        // this dimension.
        int second_paddingLeft = getResources().getDimensionPixelSize(R.dimen.comment_second_item_paddingLeft);
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.feed_divider_drawable, null);
        DividerDecoration divider2 = new DividerDecoration(second_paddingLeft);
        divider2.setDrawable(divider);
        recyclerView.addItemDecoration(divider2);
        // The list starts in state 0, and the placeholder title stays until updateTitle runs after
        // the first parse.
        statusHelper.setState(0);
        loadComments(true);
        String title = getString(R.string.comment_info_page_init_title);
        setActionBarTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request, since Volley does not deliver a response for a cancelled
        // request.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    LoadMoreRecycleAdapter createAdapter(LinearLayoutManager layoutManager) {
        // Keeps the adapter in adapter2 and registers this screen for both action and reply
        // callbacks.
        adapter2 = new CommentListAdapter(this, layoutManager);
        adapter2.setActionListener(this);
        adapter2.setReplyListener(this);
        return adapter2;
    }

    @Override
    void retryLoad() {
        loadComments(true);
    }

    @Override
    public void onRefresh() {
        loadComments(true);
    }

    /**
     * Returns true while input focus must wait for login. When there is no reply target and the
     * photo has loaded, a logged-in user gets the photo as the target and false is returned. In
     * every other case false is returned.
     */
    public boolean isFocusBlocked() {
        // 在比赛title获取成功后再弹出键盘
        if (replyTarget == null && photoInfo != null) {
            if (Session.isSessionOpend()) { // 是否已经登录
                setReplyTarget(photoInfo, 0);
                replyTarget.scrollPending = false;
                inputPanel.setReplyToVisibility(View.GONE);
                inputPanel.setReplyToName(null);
                inputPanel.setHint(getString(R.string.con_photo_comment_input_hint_text));
                return false;
            } else { // 未登录
                Session session = Session.getActiveSession();
                // An existing but unopened session logs in with its token. Without a session, a
                // dialog offers sign-in.
                if (session != null) { // 未授权
                    AccountNavigator.loginWithSession(this, session, Session.getActiveSession().getAccessToken().access_token);
                } else { // 未登录
                    AccountAlertUtils.showAlertDialog(
                            this,
                            getSupportFragmentManager(),
                            getString(R.string.accounts_login_alert),
                            new FotorAlertDialog.AlertActionListener() {
                                @Override
                                public void onPositiveClick(FotorAlertDialog dialog) {
                                    LoginHelper.launchSignIn(CommentActivity.this._this);
                                }

                                @Override
                                public void onNegativeClick(FotorAlertDialog dialog) {
                                }

                                @Override
                                public void onNeutralClick(FotorAlertDialog dialog) {
                                }
                            });
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCommentPosted(CommentInfo info) {  // 添加评论后更新
        // Type 1 is recorded as a reply under its parent id and type 0 as a pinned top-level
        // comment. Any other type only triggers the rebuild.
        int type = info.getCommentType();
        if (type == 1) {
            int parentId = info.getParentId();
            List<CommentInfo> lcoalReplies = localReplies.get(parentId);
            if (lcoalReplies == null) {
                lcoalReplies = new ArrayList<>();
            }
            lcoalReplies.add(info);
            localReplies.put(parentId, lcoalReplies);
        }
        if (type == 0) {
            String mUnique = info.getCommentUnique();
            loacalComments.put(mUnique, info);
        }

        refreshAllItems();
    }

    /**
     * 评论分割器
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;
        private final int orientation = LinearLayoutManager.VERTICAL;
        private final int leftInset;

        public DividerDecoration(int paramPaddingLeft) {
            this.leftInset = paramPaddingLeft;
        }


        /**
         * Sets the {@link Drawable} for this divider.
         *
         * @param drawable Drawable that should be used as a divider.
         */
        public void setDrawable(Drawable drawable) {
            // Rejects null, so onDrawOver's null check only covers the time before a drawable is
            // set.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            this.divider = drawable;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Nothing is drawn until a layout manager is attached and a drawable is set.
            if (parent.getLayoutManager() == null || divider == null) {
                return;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            }
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            canvas.save();

            final int childCount = parent.getChildCount();
            final int lastIndex = childCount - 1;
            // Stops before the last visible child, so no divider is drawn under the bottom row.
            for (int i = 0; i < lastIndex; i++) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                final View child = parent.getChildAt(i);
                final RecyclerView.ViewHolder nextHolder = parent.getChildViewHolder(child);
                int type = nextHolder.getItemViewType();
                // Row type 0 is the photo header. Its divider runs the full width, starting just
                // below its bottom margin.
                if (type == 0) {  // 比赛信息
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int bottom = child.getBottom();
                    int top = bottom + params.bottomMargin;
                    bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                } else if (type == 3) {  // 点击查看更多
                    // Only the second-to-last visible child gets a full-width divider. For
                    // example, with 5 children the loop covers 0 to 3 and only child 3 is not
                    // inset.
                    if (i != lastIndex - 1) {  // 分割线长度设置
                        left = left + leftInset;
                    }
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int bottom = child.getBottom();
                    int top = bottom + params.bottomMargin;
                    bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                } else if (type == 1) {

                    if (nextHolder instanceof CommentHolder) {

                        CommentInfo info = ((CommentHolder) nextHolder).commentInfo;

                        // A comment with replies gets no divider here, because its reply rows and
                        // "more" row follow it.
                        boolean hasReply = hasReplyData(info.getId());
                        if (!hasReply) {
                            if (i != lastIndex - 1) {  // 分割线长度设置
                                left = left + leftInset;
                            }
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                            int bottom = child.getBottom();
                            int top = bottom + params.bottomMargin;
                            bottom = top + divider.getIntrinsicHeight();
                            divider.setBounds(left, top, right, bottom);
                            divider.draw(canvas);
                        }

                    }

                }
            }
            // Restores the canvas state saved at the start of the pass.
            canvas.restore();
        }
    }


}
