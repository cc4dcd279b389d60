package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.Session;

/**
 * Follow button of a user row: shows "follow", "following" or "follow each other" from the two
 * follow flags, and hides itself for the signed-in user and for deleted accounts.
 */
public class FollowButtonView extends AppCompatTextView {

    public FollowButtonView(Context context) {
        super(context);
    }

    public FollowButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(boolean follow, boolean follower, String uid, boolean deleted) {
        if (deleted || (!TextUtils.isEmpty(uid) && Session.isCurrentUser(uid))) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setSelected(follow);
        if (follow && follower) {
            setText(R.string.follow_each_other);
        } else if (follow) {
            setText(R.string.follow_following);
        } else {
            setText(R.string.follow_str);
        }
    }
}
