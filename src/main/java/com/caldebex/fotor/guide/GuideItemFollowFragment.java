/*
 * Runs the onboarding step that follows a grid of recommended users. Users arrive through the
 * fragment arguments and feed a GuideAdapter, whose selection supplies the ids sent to FollowApi.
 * On view creation the fragment enters the logging-in state and immediately attempts a follow.
 * That attempt either opens a login flow when there is no access token, or posts the request.
 * Success shows the succeeded layout and opens home two seconds later, while failure returns to
 * the idle layout. The following and followSucceeded flags are read by the hosting activity to
 * decide what the back key does.
 */
package com.caldebex.fotor.guide;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.HomeActivity;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient.ApiCallback;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideItemFollowFragment extends Fragment implements GuideAdapter.GuideAdapterListener {

    public static final String EXTRA_USERS = "extra_users";
    /**
     * Each of the three UI states makes exactly one of the three layouts visible. The field starts
     * at -1, so the first setState call always applies.
     */
    public static final int STATE_IDLE = 13;
    public static final int STATE_LOGIN_SUCCEEDED = 12;
    public static final int STATE_LOGINING = 11;
    private GuideAdapter adapter;
    private FotorButton followButton;
    private RecyclerView recyclerView;
    private FotorTextView skipButton;
    private int state;
    /**
     * This is the last follow request made; cancelFollowRequest acts only once it is set.
     */
    private Request<BaseModel> request;
    private LinearLayout idleLayout;
    private LinearLayout loginLayout;
    private LinearLayout loginSucceedLayout;
    private List<GuideRecommendUser> users;
    private boolean followSucceeded;
    private boolean following;

    /**
     * The users are kept in the arguments Bundle, so onCreate can read them back when the fragment
     * is recreated.
     */
    public static GuideItemFollowFragment newInstance(ArrayList<GuideRecommendUser> users) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_USERS, users);
        GuideItemFollowFragment fragment = new GuideItemFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View v) {
        idleLayout = v.findViewById(R.id.layout_idle);
        loginLayout = v.findViewById(R.id.layout_login);
        loginSucceedLayout = v.findViewById(R.id.layout_login_succeed);
        recyclerView = v.findViewById(R.id.recyler);
        followButton = v.findViewById(R.id.btn_follow);
        skipButton = v.findViewById(R.id.btn_skip);
    }

    /**
     * Every analytics event goes under the single "follow" key; the value is a fixed negative code
     * or, on success, the number of selected users.
     */
    private void trackFollowClick(String which) {
        Map<String, String> map = new HashMap<>();
        map.put("follow", which);
        Analytics.logEvent(getActivity(), "feeds_version_guide", map);
    }

    private void setState(int s) {
        // Repeating the current state is a no-op, so the idle click listener is rebound only on a
        // transition into idle.
        if (state == s) return;
        switch (s) {
            case STATE_LOGINING:
                adapter.setSelectable(false);
                loginLayout.setVisibility(View.VISIBLE);
                idleLayout.setVisibility(View.INVISIBLE);
                loginSucceedLayout.setVisibility(View.INVISIBLE);
                break;
            case STATE_LOGIN_SUCCEEDED:
                adapter.setSelectable(false);
                loginSucceedLayout.setVisibility(View.VISIBLE);
                idleLayout.setVisibility(View.INVISIBLE);
                loginLayout.setVisibility(View.INVISIBLE);
                break;
            case STATE_IDLE:
                adapter.setSelectable(true);
                idleLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.INVISIBLE);
                loginSucceedLayout.setVisibility(View.INVISIBLE);
                // This listener replaces the one set in setupViews. From then on, a follow click
                // switches back to the logging-in layout before retrying, and it logs no click
                // event.
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setState(STATE_LOGINING);
                        followUsers();
                    }
                });
                break;
        }
        state = s;
    }

    private void setupViews() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackFollowClick("-3");
                followUsers();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackFollowClick("-4");
                openHome(0);
            }
        });
        // The grid has three columns with vertical scrolling turned off, so the recycler never
        // scrolls its own content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GuideAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // The screen opens in the logging-in layout, with selection disabled, because
        // onViewCreated starts a follow straight away.
        setState(STATE_LOGINING);
    }

    private void bindUsers() {
        adapter.setUsers(users);
    }

    private void followUsers() {
        String token = Session.tryToGetAccessToken();
        // Without a token, login is started with this fragment as the caller and no request is
        // sent; the state is left unchanged.
        if (TextUtils.isEmpty(token)) {
            LoginHelper.login(this);
            return;
        }
        String userIds = adapter.getSelectedUserIds();
        // This flag stays true until the callback or cancelFollowRequest clears it, and meanwhile
        // the back key cancels rather than leaves.
        following = true;
        request = FollowApi.followUsers(getActivity(), userIds, token, "1", new ApiCallback() {
            public void onSuccess(BaseModel result) {
                following = false;
                followSucceeded = true;
                setState(STATE_LOGIN_SUCCEEDED);
                trackFollowClick(String.valueOf(adapter.getSelectedCount()));
                // After 2000 ms home opens at index 0; openHome checks getActivity() because the
                // fragment may be detached by then.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openHome(0);
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String error) {
                following = false;
                trackFollowClick("-2");
                setState(STATE_IDLE);
            }

            // The untyped callback delegates here, casting to BaseModel, which is how onSuccess is
            // reached.
            @Override
            public void onSuccessed(Object result) {
                onSuccess((BaseModel) result);
            }
        });
    }

    public void cancelFollowRequest() {
        if (request != null) {
            // After cancelling, the flag is reset and the idle layout returns so the user can
            // select and retry.
            request.cancel();
            following = false;
            setState(STATE_IDLE);
        }
    }

    /**
     * The index is sent to HomeActivity as "extra_init_index", and this activity finishes, so back
     * from home does not return here.
     */
    public void openHome(int index) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("extra_init_index", index);
            startActivity(intent);
            getActivity().finish();
        }
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isFollowSucceeded() {
        return followSucceeded;
    }

    /**
     * GuideAdapter calls this and enableFollowButton to gate the follow button on its selection.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = -1;
        // getArguments() is assumed non-null, which holds only when the fragment was built through
        // newInstance.
        users = getArguments().getParcelableArrayList(EXTRA_USERS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.splash_guide_item_following, container, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindUsers();
        followUsers();
    }
}
