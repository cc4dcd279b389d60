/*
 * Maps a contest link's path to ContestDetailActivity extras. The first path segment is the
 * contest id, and an optional second segment is the segment name.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.contest.detail.ContestDetailActivity;

import java.util.List;

public class ContestDetailJumper extends BaseJumper {

    public ContestDetailJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        List<String> segments = mUri.getPathSegments();
        // The path needs at least one segment. This read sits outside the try below.
        String conId = segments.get(0);
        String periods = null;
        if (segments.size() > 1) {
            periods = segments.get(1);
        }
        Intent intent = new Intent(context, ContestDetailActivity.class);
        // A non-numeric id makes Integer.valueOf throw before the name is put, so the intent still
        // opens with neither extra. For example, /abc/2023 opens the screen with no extras.
        try {
            if (!TextUtils.isEmpty(conId)) {
                intent.putExtra("extra_contest_details_id", Integer.valueOf(conId));
            }
            if (!TextUtils.isEmpty(periods)) {
                intent.putExtra("extra_contest_details_segment_name", periods);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return intent;
    }
}
