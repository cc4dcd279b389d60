/*
 * Loader for the info feed: it caches rows in the FeedInfoColumns table and fetches pages of 10
 * through fetchFeedWithKeepUsers for a given user.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.post.db.FeedInfoColumns;
import com.caldebex.fotor.post.entities.FeedResponse;
import com.caldebex.fotor.request.ApiRequests;

import java.util.concurrent.ExecutionException;

public class FeedInfoLoader extends BaseFeedLoader {

    public FeedInfoLoader() {
        this.columns = new FeedInfoColumns();
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public FeedResponse fetchPage(Context context, String uid, String lastId) throws ExecutionException, InterruptedException {
        // A null or empty uid returns a failed response with code "403" and null data, and no
        // request is sent.
        if (!TextUtils.isEmpty(uid)) {
            // The third argument is passed as an empty string, and the count of 10 must match
            // getPageSize.
            return ApiRequests.fetchFeedWithKeepUsers(context, uid, "", lastId, 10);
        } else {
            FeedResponse emptyModel = new FeedResponse();
            emptyModel.code = "403";
            emptyModel.status = false;
            emptyModel.msg = "";
            emptyModel.setData(null);

            return emptyModel;
        }
    }

}
