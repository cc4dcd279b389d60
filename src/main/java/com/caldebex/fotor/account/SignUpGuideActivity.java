/*
 * Guide screen that shows recommended users from the launching intent in a three-column grid and
 * lets the user follow the selected ones or skip. Pressing follow opens LoginHelper when there is
 * no access token. Otherwise it sends one FollowApi request, and updateState switches the layouts
 * as the request starts, succeeds or fails. The requesting and loginFlow flags decide what back
 * and skip do: back during a request cancels it, and once a request has been sent, leaving records
 * RESULT_CANCELED instead of 1. Every exit goes through finishGuide, which stores the result code
 * in GuidePreference before closing, and follow and skip taps are logged to Analytics.
 */
package com.caldebex.fotor.account;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotor.guide.GuideAdapter;
import com.caldebex.fotor.guide.GuideRecommendUser;
import com.caldebex.fotor.preference.GuidePreference;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpGuideActivity extends BaseActivity implements View.OnClickListener,
        GuideAdapter.GuideAdapterListener {

    private LinearLayout idleLayout;
    private LinearLayout loginLayout;
    private LinearLayout loginSucceedLayout;

    private RecyclerView recyclerView;
    private GuideAdapter userAdapter;
    private FotorButton followButton;
    private FotorTextView skipButton;

    /**
     * Starts at -1, which matches none of the states 11 to 13, so the first updateState call
     * always applies its layout changes.
     */
    private int currentState = -1;
    /**
     * Set once a follow request has been sent and never cleared. From then on, skip and back
     * finish with RESULT_CANCELED and follow taps log different analytics values.
     */
    private boolean loginFlow;
    /**
     * True only while the follow request is in flight. While it is true, back cancels the request
     * instead of closing the screen.
     */
    private boolean requesting;

    private List<GuideRecommendUser> recommendUsers;
    private Request<BaseModel> followRequest;

    /**
     * Logs the register_recommend event with a single key/value pair, for example key follow with
     * value -2 when a follow request fails.
     */
    private void reportAction(String key, String action) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, action);
        Analytics.logEvent(this, "register_recommend", params);
    }

    /**
     * A repeated state is ignored, so calling with the current value leaves views and texts
     * untouched. State 11 shows loginLayout and state 12 shows loginSucceedLayout. State 13 shows
     * idleLayout, turns on the adapter's loading flag and relabels the two buttons as retry and
     * take a look. Each state hides the other two layouts, and any other value is stored without
     * changing any view.
     */
    private void updateState(int newState) {
        if (currentState != newState) {
            switch (newState) {
                case 11:
                    userAdapter.setLoading(false);
                    loginLayout.setVisibility(View.VISIBLE);
                    idleLayout.setVisibility(View.INVISIBLE);
                    loginSucceedLayout.setVisibility(View.INVISIBLE);
                    break;
                case 12:
                    userAdapter.setLoading(false);
                    loginSucceedLayout.setVisibility(View.VISIBLE);
                    idleLayout.setVisibility(View.INVISIBLE);
                    loginLayout.setVisibility(View.INVISIBLE);
                    break;
                case 13:
                    userAdapter.setLoading(true);
                    idleLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.INVISIBLE);
                    loginSucceedLayout.setVisibility(View.INVISIBLE);
                    followButton.setText(R.string.fotor_exception_retry);
                    skipButton.setText(com.caldebex.photoeffectstudio.R.string.take_a_look);
                    break;
            }
            currentState = newState;
        }
    }

    private void initViews() {
        idleLayout = (LinearLayout) findViewById(com.caldebex.photoeffectstudio.R.id.layout_idle);

        loginLayout = (LinearLayout) findViewById(com.caldebex.photoeffectstudio.R.id.layout_login);
        loginSucceedLayout = (LinearLayout) findViewById(com.caldebex.photoeffectstudio.R.id.layout_login_succeed);

        recyclerView = (RecyclerView) findViewById(com.caldebex.photoeffectstudio.R.id.recyler);
        followButton = (FotorButton) findViewById(com.caldebex.photoeffectstudio.R.id.btn_follow);
        skipButton = (FotorTextView) findViewById(com.caldebex.photoeffectstudio.R.id.btn_skip);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        followButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // Three columns with vertical scrolling turned off in the layout manager, so the grid
        // itself does not scroll.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        userAdapter = new GuideAdapter();
        userAdapter.setListener(this);
        recyclerView.setAdapter(userAdapter);

        // The follow button stays disabled until loadRecommendUsers has filled the adapter.
        followButton.setEnabled(false);
        followButton.setText(getString(com.caldebex.photoeffectstudio.R.string.accounts_follow).toUpperCase());
    }

    /**
     * Copies the users passed under the extra_users intent extra into a new list for the adapter.
     * The intent must carry that extra, because addAll is called on it directly.
     */
    private void loadRecommendUsers() {
        recommendUsers = new ArrayList<GuideRecommendUser>();
        ArrayList<GuideRecommendUser> users = getIntent().getParcelableArrayListExtra(
                "extra_users");
        recommendUsers.addAll(users);
        userAdapter.setData(recommendUsers);

        followButton.setEnabled(true);
    }

    private void followRecommendedUsers() {
        String accessToken = Session.tryToGetAccessToken();
        // Without an access token, only the login screen is opened; no state, flag or request
        // changes.
        if (TextUtils.isEmpty(accessToken)) {
            LoginHelper.login(SignUpGuideActivity.this);
        } else {
            updateState(11);
            // The request carries the adapter's selected ids as one string. loginFlow is set
            // before the call so that later back or skip presses take the RESULT_CANCELED path.
            String ids = userAdapter.getFollowIds();
            requesting = true;
            loginFlow = true;
            followRequest = FollowApi.follow(this, ids, accessToken,
                    "1", new ApiClient.ApiCallback<BaseModel>() {
                        @Override
                        public void onSuccessed(BaseModel obj) {
                            handleFollowSuccess(obj);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            requesting = false;
                            reportAction("follow", "-2");
                            updateState(13);
                        }

                        // On success the selected-user count is logged, and the guide closes
                        // itself 2000 ms later with RESULT_CANCELED, leaving the success layout on
                        // screen for that time.
                        void handleFollowSuccess(BaseModel obj) {
                            requesting = false;
                            updateState(12);
                            String adjust = String.valueOf(userAdapter.getSelectedCount());
                            reportAction("follow", adjust);

                            recyclerView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    finishGuide(RESULT_CANCELED);
                                }
                            }, 2000);

                        }

                    });
        }
    }

    /**
     * Stores resultCode with GuidePreference and then closes. Every exit path in this class goes
     * through here.
     */
    public void finishGuide(int resultCode) {
        GuidePreference.saveResult(this, resultCode);
        finish();
    }

    /**
     * Makes every close, including those from finishGuide, slide the screen out to the bottom,
     * with no animation for the screen coming in.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.caldebex.photoeffectstudio.R.anim.slide_out_bottom);
    }

    /**
     * Does nothing if no follow request was ever sent. Otherwise it cancels the request, clears
     * requesting and shows state 13 so the user can retry.
     */
    public void cancelFollowRequest() {
        if (followRequest != null) {
            followRequest.cancel();
            requesting = false;
            updateState(13);
        }
    }

    /**
     * Called by GuideAdapter through GuideAdapterListener; together with enableFollowButton it is
     * the only way the adapter changes the button's state.
     */
    @Override
    public void disableFollowButton() {
        followButton.setEnabled(false);
    }

    @Override
    public void enableFollowButton() {
        followButton.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        if (!requesting) {
            if (loginFlow) {
                finishGuide(RESULT_CANCELED);
            } else {
                finishGuide(1);
            }
        } else {
            cancelFollowRequest();
        }
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on followButton is treated as skip, since only these two views
        // register this listener. Skip before any follow request logs not_interesting and finishes
        // with 1. After a request it logs -4 and finishes with RESULT_CANCELED.
        if (v == followButton) {
            if (loginFlow) {
                reportAction("follow", "-3");
            } else {
                reportAction("action", "follow");
            }
            followRecommendedUsers();
        } else {
            if (loginFlow) {
                reportAction("follow", "-4");
                finishGuide(RESULT_CANCELED);
            } else {
                reportAction("action", "not_interesting");
                finishGuide(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caldebex.photoeffectstudio.R.layout.account_sign_up_guide_activity);
        initViews();
        loadRecommendUsers();
    }
}
