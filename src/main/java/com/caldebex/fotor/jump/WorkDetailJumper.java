package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.main.discover.WorksDetailActivity;

/**
 * fotor://workDetail?workId=..&commentId=..&isScrollComments=1, the link the community's comment
 * previews and messages give: the work's detail, at the comment when one is named.
 */
public class WorkDetailJumper extends BaseJumper {

    public WorkDetailJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String workId = mUri.getQueryParameter("workId");
        if (TextUtils.isEmpty(workId)) {
            return null;
        }
        return new Intent(context, WorksDetailActivity.class)
                .putExtra("extra_work_id", workId)
                .putExtra("EXTRA_COMMENT_ID", mUri.getQueryParameter("commentId"))
                .putExtra("extra_show_comment", "1".equals(mUri.getQueryParameter("isScrollComments")));
    }
}
