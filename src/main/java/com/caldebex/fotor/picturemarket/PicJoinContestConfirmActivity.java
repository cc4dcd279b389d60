/*
 * Lets the user confirm adding a set of photos to a contest after accepting its terms. onCreate
 * reads contestId and ids from the launch intent, builds the layout and an EmptyStateView, then
 * loads the contest's terms through TermManager. ServerTermViewHolder draws one checkbox per
 * required term and enables the confirm button only while all of them are checked. onConfirmClick
 * submits the ids once, broadcasts a contest picture change and closes on success. Checkbox states
 * are written back into the bound TermData, which the holder keeps as the title view's tag.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.term.TermData;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.term.TermManager;
import com.tradplus.ads.LoginGuard;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class PicJoinContestConfirmActivity extends BaseActivity {

    /**
     * Built with the activity instance when the activity is constructed, before onCreate runs;
     * used only around the submit request.
     */
    private final ProgressDialogHelper submitHelper = new ProgressDialogHelper(this);

    private View confirmButton;
    private ServerTermViewHolder termViewHolder;

    private EmptyStateView netExceptionController;

    /**
     * Non-null while a submission is pending; it blocks duplicate confirms and is cancelled in
     * onDestroy.
     */
    private Request<SimpleModel> confirmRequest;

    private int contestId;
    private String ids;

    /**
     * The contest id and the selected photo ids, as one string, are forwarded unchanged to the
     * submit request.
     */
    public static void start(Context context, int contestId, String ids) {
        Intent intent = new Intent(context, PicJoinContestConfirmActivity.class);
        intent.putExtra("contestId", contestId);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing contestId extra falls back to 0, and that value is still used to load terms.
        contestId = getIntent().getIntExtra("contestId", 0);
        ids = getIntent().getStringExtra("ids");
        View content = LayoutInflater.from(_this)
                .inflate(R.layout.activity_picture_associate_contest_confirm, null, false);
        setContentView(content);
        confirmButton = findViewById(R.id.btn_confirm);
        // The holder wraps the whole content view, so its lookups search the activity layout
        // rather than a list item.
        termViewHolder = new ServerTermViewHolder(content);
        // The status view is added on top of the activity's root FrameLayout.
        initStatusView((FrameLayout) findViewById(android.R.id.content));
        loadTerms();
    }

    private void initStatusView(FrameLayout container) {
        // On retry the state goes back to 0 and terms reload; loadTerms then sets state 1 on
        // success or 3 on failure.
        netExceptionController = new EmptyStateView(this, findViewById(R.id.content_layout)) {
            @Override
            public void onRetry() {
                netExceptionController.setState(0);
                loadTerms();
            }
        };
        View exceptionView = netExceptionController.getView();
        container.addView(exceptionView);
        netExceptionController.setState(0);
    }

    private void loadTerms() {
        TermManager.getInstance().getTerm(contestId, new com.caldebex.fotorsdk.api.ApiClient.ResponseCallback<TermData>() {
            @Override
            public void onSuccessed(TermData data) {
                netExceptionController.setState(1);
                // Each bind gets a fresh copy, so the holder's identity check never skips it and a
                // retry always rebuilds the rows; checkbox changes go to the copy, not to the
                // object passed to the callback.
                termViewHolder.bindTermData(new TermData(data));
            }

            @Override
            public void onFailure(String errorMessage) {
                netExceptionController.setState(3);
            }
        });
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, null);
    }

    public void onConfirmClick(View view) {
        // Taps are ignored while a submission is pending.
        if (confirmRequest != null) {
            return;
        }

        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                submitHelper.showProgress();
                // The token here comes from tryToGetAccessToken, while the failure path reads it
                // from the active session directly.
                final String accessToken = Session.tryToGetAccessToken();
                confirmRequest = FotorApi.addPhotosToContest(_this, accessToken, contestId, ids,
                        new ApiRequests.ResponseCallback<SimpleModel>() {
                            @Override
                            public void onSuccessed(SimpleModel data) {
                                confirmRequest = null;
                                submitHelper.dismissProgress();
                                // Other screens are told the contest pictures changed before this
                                // activity closes.
                                PictureChangeReceiver.sendContestPictureChange(_this);
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                confirmRequest = null;
                                submitHelper.dismissProgress();
                                // An expired login restarts sign-in with the active session and
                                // its token; other errors are mapped to a string resource and
                                // shown in a toast.
                                if (ResponseCodes.isLoginExpired(errorMessage)) {
                                    AccountNavigator.loginWithSession(_this,
                                            Session.getActiveSession(), Session.getActiveSession()
                                                    .getAccessToken().access_token);
                                } else {
                                    int errResId = ResponseCodes.getErrorStringId(_this, errorMessage);
                                    EToast.makeText(_this, errResId, 0).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Binds the terms title, a fixed protocol text and a checkbox row per required term, and
     * listens to those checkboxes to keep the confirm button and the TermData flags current.
     */
    public class ServerTermViewHolder extends RecyclerView.ViewHolder implements CompoundButton
            .OnCheckedChangeListener {
        private final FotorTextView titleView;

        private final LinearLayout contentContainer;

        private final FotorTextView protocolView;

        private TermData termData;
        private List<CheckBox> checkBoxes;

        public ServerTermViewHolder(View itemView) {
            super(itemView);
            titleView = (FotorTextView) itemView.findViewById(R.id.upload_photo_protocol_title);
            contentContainer = (LinearLayout) itemView.findViewById(R.id.upload_photo_protocol_container);

            protocolView = (FotorTextView) itemView.findViewById(R.id.protocol_view);
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
            // Any link in the protocol text opens the same terms-of-service page; the clicked link
            // value is ignored.
            LinkClickableUtils.setHtmlWithLinks(protocolView,
                    itemView.getContext().getString(R.string.upload_picture_protocol_text),
                    new LinkClickableUtils.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String link) {
                            Intent terms = new Intent(_this, WebViewActivity.class);
                            terms.putExtra("extra_web_url", WebUrls.getTermsOfServiceUrl());
                            startActivity(terms);
                        }
                    });
        }

        public void bindTermData(TermData data) {
            // Skips rebinding only when this exact TermData instance is already bound; the first
            // bind always proceeds.
            if (termData != null && data == termData) {
                return;
            }

            titleView.setText(data.getTitle());
            // The tag carries the bound TermData to onCheckedChanged.
            titleView.setTag(data);

            // Clearing the rows and the list before rebuilding keeps old checkboxes from being
            // counted.
            contentContainer.removeAllViews();
            checkBoxes = new ArrayList<>();

            int size = data.getItems().size();
            for (int i = 0; i < size; i++) {
                TermData.TermItem item = data.getItems().get(i);
                // Only terms marked required produce a row.
                if (item.isRequired()) {
                    View itemView = LayoutInflater.from(this.itemView.getContext())
                            .inflate(R.layout.upload_terms_of_service_layout, null);
                    CheckBox confirmBox = (CheckBox) itemView.findViewById(R.id.contest_photo_confirm_agreement_cb);
                    // Every row inflates a checkbox with the same id, so automatic state saving is
                    // turned off to stop a restore from giving all boxes one checked state.
                    confirmBox.setSaveEnabled(false);
                    // The tag records whether the box belongs to a required term; both check
                    // helpers read it back as a boolean.
                    confirmBox.setTag(item.isRequired());
                    confirmBox.setText(item.getKey());
                    checkBoxes.add(confirmBox);
                    if (item.isRequired()) {
                        confirmBox.setChecked(data.isHasCopyright());
                    } else {
                        confirmBox.setChecked(data.isSellingRight());
                    }

                    FotorTextView agreementContent = (FotorTextView) itemView.findViewById(R.id
                            .contest_photo_confirm_agreement_content);
                    // Empty term content hides the text view; otherwise the HTML is rendered with
                    // links whose clicks do nothing here.
                    if (TextUtils.isEmpty(item.getContent())) {
                        agreementContent.setVisibility(View.GONE);
                    } else {
                        agreementContent.setMovementMethod(LinkMovementMethod.getInstance());
                        LinkClickableUtils.setHtmlWithLinks(agreementContent, item.getContent(),
                                new LinkClickableUtils.OnLinkClickListener() {
                                    @Override
                                    public void onLinkClick(String link) {
                                    }
                                });
                    }

                    contentContainer.addView(itemView);
                }
            }

            // Listeners are attached only after every initial setChecked call, so building the
            // rows does not fire onCheckedChanged or change the confirm button.
            for (CheckBox box : checkBoxes) {
                box.setOnCheckedChangeListener(this);
            }

            termData = data;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both flags are recomputed from all boxes on each change rather than from the single
            // toggled box.
            boolean hasCopyright = areRequiredItemsChecked();
            boolean sellRight = areOptionalItemsChecked();

            TermData data = (TermData) titleView.getTag();
            data.setHasCopyright(hasCopyright);
            data.setSellingRight(sellRight);

            // only allow confirming once every required term is accepted
            confirmButton.setEnabled(hasCopyright);
        }

        /**
         * Returns true only when at least one box is tagged required and every such box is
         * checked, and false when there are none. Example: two required boxes, the first checked
         * and the second not, return false at the second box; with both checked the result is
         * true.
         */
        private boolean areRequiredItemsChecked() {
            boolean requiredChecked = false;
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                if ((boolean) checkBox.getTag()) {
                    requiredChecked = checkBox.isChecked();
                    if (!requiredChecked) {
                        return false;
                    }
                }
            }
            return requiredChecked;
        }

        /**
         * Works the same way for boxes tagged false: true only when at least one exists and every
         * one is checked.
         */
        private boolean areOptionalItemsChecked() {
            boolean optionalChecked = false;
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                if (!(boolean) checkBox.getTag()) {
                    optionalChecked = checkBox.isChecked();
                    if (!optionalChecked) {
                        return false;
                    }
                }
            }
            return optionalChecked;
        }
    }

    @Override
    protected void onDestroy() {
        // A pending submission is cancelled and cleared before the base teardown runs.
        if (confirmRequest != null) {
            confirmRequest.cancel();
            confirmRequest = null;
        }

        super.onDestroy();
    }
}
