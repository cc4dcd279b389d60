package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfoResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments this user wrote in this run, kept by their unique key until the screens that list
 * comments reload them from the server. A new comment is shown at once (listeners hear of it) and
 * posted; the server's answer fills in its id, so it can then be replied to and liked.
 */
public class PostedCommentStore {

    /** Told of each comment the user posts. */
    public interface CommentPostedListener {
        void onCommentPosted(CommentInfo info);
    }

    private static PostedCommentStore instance;

    private final Context appContext;
    private final Map<String, CommentInfo> comments = new LinkedHashMap<>();
    private final List<CommentPostedListener> listeners = new ArrayList<>();

    private PostedCommentStore(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized PostedCommentStore getInstance(Context context) {
        if (instance == null) {
            instance = new PostedCommentStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void addListener(CommentPostedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(CommentPostedListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the comment, tells the listeners and posts it for the signed-in user. */
    public void post(final CommentInfo info) {
        synchronized (this) {
            comments.put(info.getCommentUnique(), info);
        }
        for (CommentPostedListener listener : new ArrayList<>(listeners)) {
            listener.onCommentPosted(info);
        }
        Session session = Session.getActiveSession();
        if (session == null || session.getAccessToken() == null) {
            return;
        }
        ApiRequests.postComment(appContext, session.getAccessToken().access_token, info,
                new ApiClient.ResponseCallback<CommentInfoResp>() {
                    @Override
                    public void onSuccessed(CommentInfoResp response) {
                        if (response != null && response.getData() != null) {
                            long createTime = info.getCreateTime();
                            info.resetCommentInfo(response.getData());
                            info.setCreateTime(createTime);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                    }
                });
    }

    /** The kept comment with this unique key, or null. */
    public synchronized CommentInfo get(String key) {
        return comments.get(key);
    }

    /** The kept top-level comments on a photo, oldest first. */
    public synchronized List<CommentInfo> getComments(int photoId) {
        List<CommentInfo> result = new ArrayList<>();
        for (CommentInfo info : comments.values()) {
            if (info.getPhotoId() == photoId && info.getCommentType() == 0) {
                result.add(info);
            }
        }
        return result;
    }

    /** The kept replies under one comment of a photo, oldest first. */
    public synchronized List<CommentInfo> getReplies(int photoId, int parentId) {
        List<CommentInfo> result = new ArrayList<>();
        for (CommentInfo info : comments.values()) {
            if (info.getPhotoId() == photoId && info.getCommentType() == 1 && info.getParentId() == parentId) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * The comment to answer or like: a kept comment once the server gave it an id, any other
     * comment that has a server id as it is; null while the server has not yet taken it.
     */
    public synchronized CommentInfo resolveTarget(CommentInfo info) {
        if (info == null) {
            return null;
        }
        CommentInfo kept = info.getCommentUnique() == null ? null : comments.get(info.getCommentUnique());
        CommentInfo target = kept != null ? kept : info;
        return target.getId() > 0 ? target : null;
    }
}
