/*
 * Loads the portrait-right detail for the model id passed in the launching intent. It then shows
 * the avatar, a role badge and the model's first name, and routes the start button to the adult or
 * child signing screen. onCreate binds the views, reads the id, installs an EmptyStateView over
 * the content layout, then calls requestDetail, which waits on LoginGuard until a user is logged
 * in. pendingRequest marks the single request in flight: requestDetail returns early while it is
 * set, both callbacks clear it, and onDestroy cancels it. A retry from the state view and a
 * successful login result both set state 0 and request again.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.audlt.AdultReleaseSignActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.child.ChildReleaseSignActivity;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

public class ModelReleaseSignWelcomeActivity extends BaseActivity {

    /**
     * Read from the "id" extra, and 0 when that extra is absent.
     */
    private int modelId;

    private TextView nameText;
    private UserRoleView userRoleView;
    private View startButton;
    /**
     * Non-null only while a fetch is outstanding, and used as the guard against duplicate
     * requests.
     */
    private Request<PortraitRightResponse> pendingRequest;

    private EmptyStateView stateLayout;

    /**
     * The model id travels as the "id" extra that onCreate reads.
     */
    public static void start(Context context, int modelId) {
        Intent intent = new Intent(context, ModelReleaseSignWelcomeActivity.class);
        intent.putExtra("id", modelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_release_sign_welcome);
        updateActionBarTitle(getString(R.string.release_sign_title));

        nameText = findViewById(R.id.tv_name);
        userRoleView = findViewById(R.id.user_avatar);
        startButton = findViewById(R.id.btn_start);

        modelId = getIntent().getIntExtra("id", 0);
        // The state view is added to the window's content frame. This must happen before
        // requestDetail, because both callbacks call stateLayout.setState.
        setupStateLayout((FrameLayout) findViewById(android.R.id.content));
        requestDetail();
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        // Sends the toolbar back arrow through the normal back handling.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Volley request keeps its response from being delivered after the activity
        // is gone.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginGuard interprets the result of the login screen it launched. Only on success is the
        // state view reset to 0 and the detail requested again.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {
                stateLayout.setState(0);
                requestDetail();
            }
        });
    }

    private void requestDetail() {
        // A retry or login result that arrives while a fetch is still outstanding is ignored here.
        if (pendingRequest != null) {
            return;
        }

        // The fetch is deferred until a login exists, and the access token is then read from
        // Session.
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // The field is assigned from FotorApi.fetchPortraitRight's return value. Both callbacks reset it so the
                // next requestDetail can run.
                pendingRequest = FotorApi.fetchPortraitRight(_this, Session.tryToGetAccessToken(), modelId, new ApiRequests.ResponseCallback<PortraitRightResponse>() {
                    @Override
                    public void onSuccessed(PortraitRightResponse response) {
                        pendingRequest = null;
                        PortraitRightDetailEntity data = response.data;
                        // A response without data is shown with state 3, the same state a failure
                        // uses.
                        if (data == null) {
                            stateLayout.setState(3);
                        } else {
                            ProfilePhotoLoader.displayProfilePhoto(data.getHeaderUrl(), userRoleView);
                            // The role badge comes from the signed-in user's session profile, not
                            // from the response, and is set only when session user info exists.
                            if (Session.hasUserInfo()) {
                                final UserInfo userInfo = Session.getActiveSession().getUserInfo();
                                UserInfo.Profile profile = userInfo.getProfile();
                                userRoleView.setUserRole(profile.getRole(), profile.contactInfoIsPass());
                            }
                            startButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Read at click time from the captured response. Type 0 opens
                                    // the adult screen and any other value opens the child screen;
                                    // for example, type 1 goes to ChildReleaseSignActivity.
                                    PortraitRightDetailEntity.ModelReleaseInfoBean modelReleaseInfoBean = response.data.getModelReleaseInfo();
                                    int type = modelReleaseInfoBean.getType();
                                    final Class<?> activityClass = type == 0 ? AdultReleaseSignActivity.class : ChildReleaseSignActivity.class;
                                    Intent intent = new Intent(_this, activityClass);
                                    // The bean is passed on as the "detail_data" extra, and
                                    // finish() takes this welcome screen off the back stack.
                                    intent.putExtra("detail_data", modelReleaseInfoBean);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            nameText.setText(response.data.getModelReleaseInfo().getUserFirstName());
                            // State 1 is set only after the avatar, button and name have all been
                            // filled.
                            stateLayout.setState(1);
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        // Clearing the field first lets the requestDetail called from onRetry pass
                        // its guard.
                        pendingRequest = null;
                        stateLayout.setState(3);
                    }
                });
            }
        });
    }

    private void setupStateLayout(FrameLayout rootLayout) {
        // An anonymous subclass, so that a retry resets the view to 0 and fetches again; the
        // second argument is the layout the state view manages.
        stateLayout = new EmptyStateView(this, findViewById(R.id.content_layout)) {
            @Override
            public void onRetry() {
                // 重新请求数据
                stateLayout.setState(0);
                requestDetail();
            }
        };
        View stateView = stateLayout.getView();
        rootLayout.addView(stateView);
        // Starts in state 0, the same state that is set before every re-request.
        stateLayout.setState(0);
    }
}
