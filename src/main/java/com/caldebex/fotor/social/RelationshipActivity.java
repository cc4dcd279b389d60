/*
 * Picks one of four fragment variants from the type extra and hosts it under a matching toolbar
 * title. createIntent copies the caller's extras into the intent first and the type after, so a
 * same-key entry in the bundle is overwritten by the type. For the guest types the whole extras
 * bundle, type included, goes to GuestFollowFragment with a flag that selects followers (true) or
 * followed users (false). The signed-in user's lists take no arguments.
 */
package com.caldebex.fotor.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.social.fragments.FansFragment;
import com.caldebex.fotor.social.fragments.GuestFollowFragment;
import com.caldebex.fotor.social.fragments.MyFollowFragment;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.RelationshipActivityBinding;

/**
 * A list of followed users or of followers: the signed-in user's (types 0, 1) or another user's
 * (types 2, 3, whose "extra_uid" and "extra_username" come in the extras).
 */
public class RelationshipActivity extends BaseActivity {
    public static final int TYPE_MY_FOLLOWING = 0;
    public static final int TYPE_MY_FANS = 1;
    public static final int TYPE_GUEST_FOLLOWING = 2;
    public static final int TYPE_GUEST_FANS = 3;
    private static final String EXTRA_TYPE = "extra_relationship_type";

    public static Intent createIntent(Context context, int type, Bundle extra) {
        Intent intent = new Intent(context, RelationshipActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelationshipActivityBinding binding = RelationshipActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing type, or any value other than 1, 2 or 3, falls to the default branch and shows
        // the signed-in user's followed list.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MY_FOLLOWING);
        Bundle extras = getIntent().getExtras();
        Fragment fragment;
        int title;
        switch (type) {
            case TYPE_MY_FANS:
                fragment = FansFragment.newInstance();
                title = R.string.personal_follower_list_title_self;
                break;
            case TYPE_GUEST_FOLLOWING:
                fragment = GuestFollowFragment.newInstance(extras, false);
                title = R.string.personal_followed_list_title;
                break;
            case TYPE_GUEST_FANS:
                fragment = GuestFollowFragment.newInstance(extras, true);
                title = R.string.personal_follower_list_title;
                break;
            default:
                fragment = MyFollowFragment.newInstance();
                title = R.string.personal_followed_list_title_self;
        }
        setToolbarTitle(getText(title));
        // On recreation the fragment manager restores the fragment it already holds, so one is
        // added only on first creation. The fragment built above is then unused, though the title
        // is still set every time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.relationshipFragmentContainer.getId(), fragment).commit();
        }
    }
}
