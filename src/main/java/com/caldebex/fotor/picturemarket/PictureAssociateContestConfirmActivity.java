/*
 * Lets a signed-in user confirm attaching a set of pictures to a contest after agreeing to the
 * contest's terms. start packs a contest id and a picture-id string into the intent; onCreate
 * reads them, shows a status view over the content and fetches the terms. When they arrive,
 * TermsViewHolder builds one checkbox per required term, and every toggle writes the combined
 * state back into the bound TermData and enables the confirm button only while every required box
 * is ticked. A confirm click is ignored while a request is pending, otherwise it runs after login
 * and on success posts an event and closes; onDestroy cancels a pending request.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.utils.ReloginHelper;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotor.contest.term.TermData;
import com.caldebex.fotor.contest.term.TermManager;
import com.caldebex.fotor.message.PushProgressHelper;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.caldebex.fotor.utils.LinkTextUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient.ApiCallback;
import com.caldebex.fotorsdk.api.ApiErrorHelper;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class PictureAssociateContestConfirmActivity extends BaseActivity {
    /**
     * Progress dialog shown when the confirm request starts and dismissed by whichever callback
     * answers it.
     */
    private final PushProgressHelper loadingDialog = new PushProgressHelper();

    /**
     * Non-null only while a confirm request is in flight; onConfirmClick uses it to ignore repeat
     * clicks and onDestroy to cancel it, and both callbacks reset it to null.
     */
    private Request<SimpleModel> confirmRequest;

    /**
     * Read from the intent, 0 when the extra is missing.
     */
    private int contestId;
    /**
     * Picture ids handed unchanged to the confirm API as one string; null when the extra is
     * missing.
     */
    private String ids;

    private TermsViewHolder termsViewHolder;
    private EmptyStateView statusView;

    private View confirmButton;

    /**
     * id and pictureIds go under the same extra keys that onCreate reads back.
     */
    public static void start(Context context, int id, String pictureIds) {
        Intent starter = new Intent(context, PictureAssociateContestConfirmActivity.class);
        starter.putExtra("contestId", id);
        starter.putExtra("ids", pictureIds);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contestId = getIntent().getIntExtra("contestId", 0);
        ids = getIntent().getStringExtra("ids");

        View contentView = LayoutInflater.from(_this).inflate(R.layout.activity_picture_associate_contest_confirm, null, false);
        setContentView(contentView);

        confirmButton = findViewById(com.caldebex.fotorsdk.editor.R.id.btn_confirm);

        // The holder must exist before loadTerms runs, since the success callback binds into it.
        termsViewHolder = new TermsViewHolder(contentView);
        // Runs after setContentView so content_layout can be found; the status view is added as a
        // further child of the window's content frame.
        initStatusView((FrameLayout) findViewById(android.R.id.content));
        loadTerms();
    }

    private void initStatusView(FrameLayout rootView) {
        statusView = new EmptyStateView(this, findViewById(R.id.content_layout)) {
            @Override
            public void onRetry() {
                statusView.setStatus(0);
                loadTerms();
            }
        };
        rootView.addView(statusView.getView());
        statusView.setStatus(0);
    }

    /**
     * Success switches the status and binds the terms; failure sets a different status and leaves
     * the terms unbound.
     */
    private void loadTerms() {
        TermManager.getInstance().fetchTerms(contestId, new ApiCallback() {
            @Override
            public void onSuccessed(Object data) {
                onTermsLoaded((TermData) data);
            }

            @Override
            public void onFailure(String reason) {
                statusView.setStatus(3);
            }

            public void onTermsLoaded(TermData data) {
                statusView.setStatus(1);
                // A new TermData is built from the fetched one, so bind's reference check always
                // sees a new object and rebuilds the checkboxes.
                termsViewHolder.bind(new TermData(data));
            }
        });
    }

    @Override
    protected void onNavigationClick() {
        super.onNavigationClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to AccountNavigator with no callback;
        // this screen adds no handling of its own.
        AccountNavigator.handleLoginResult(_this, requestCode, resultCode, data, null);
    }

    /**
     * Ignores the click while a request is pending; otherwise waits for a valid session, then
     * shows the dialog and sends contestId and ids with the session's access token.
     */
    public void onConfirmClick(View view) {
        if (confirmRequest != null) {
            return;
        }
        AccountSessionUtils.ensureLogin(_this, new AccountSessionUtils.SessionReadyCallback() {
            @Override
            public void onSessionReady() {
                loadingDialog.show(_this);
                confirmRequest = FollowApi.confirmContest(_this, Session.tryToGetAccessToken(),
                        contestId, ids, new ApiCallback() {
                            @Override
                            public void onSuccessed(Object data) {
                                onConfirmed((SimpleModel) data);
                            }

                            @Override
                            public void onFailure(String reason) {
                                // Cleared first so a later click can try again after any failure.
                                confirmRequest = null;
                                loadingDialog.dismiss();
                                // An expired token hands the active session and its current access
                                // token to ReloginHelper instead of showing an error; any other
                                // reason is mapped to a string resource and shown as a toast.
                                if (ApiErrorHelper.isTokenExpired(reason)) {
                                    ReloginHelper.onTokenExpired(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                                } else {
                                    int resid = ApiErrorHelper.getErrorResId(_this, reason);
                                    EToast toast = EToast.makeText(_this, resid, 0);
                                    toast.show();
                                }
                            }

                            public void onConfirmed(SimpleModel data) {
                                // Clearing the request before finish means onDestroy finds nothing
                                // left to cancel.
                                confirmRequest = null;
                                loadingDialog.dismiss();

                                PictureMarketEvents.onContestPicturesAssociated(_this);
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Shows one TermData as a title, a checkbox per required item and a protocol link, and listens
     * to its own boxes to keep the bound TermData and the activity's confirm button in step with
     * them.
     */
    public class TermsViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        private FotorTextView titleView;
        private FotorTextView protocolView;
        private LinearLayout agreementContainer;
        /**
         * Replaced on each bind that rebuilds the rows; both check scans read it, using each box's
         * Boolean tag to tell required from optional.
         */
        private List<CheckBox> agreementBoxes;

        /**
         * Last bound instance, compared by reference in bind.
         */
        private TermData termData;

        public TermsViewHolder(View itemView) {
            super(itemView);

            titleView = (FotorTextView) itemView.findViewById(R.id.upload_photo_protocol_title);
            agreementContainer = (LinearLayout) itemView.findViewById(R.id.upload_photo_protocol_container);

            protocolView = (FotorTextView) itemView.findViewById(R.id.protocol_view);
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
            String protocolText = itemView.getContext().getString(R.string.upload_picture_protocol_text);
            LinkTextUtils.setLinkText(protocolView, protocolText, new LinkTextUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    // Whatever url is clicked, the protocol link opens the same fixed terms page
                    // in WebViewActivity.
                    Intent intent = new Intent(_this, WebViewActivity.class);
                    intent.putExtra("extra_web_url", "http://www.photo-service.example/service.html");
                    startActivity(intent);
                }
            });
        }

        /**
         * Rebuilds the rows unless the very same instance is bound again; either way the instance
         * is remembered.
         */
        public void bind(TermData data) {
            if (termData == null || data != termData) {
                titleView.setText(data.getTitle());
                // The tag is how onCheckedChanged later finds the TermData to update.
                titleView.setTag(data);

                // Old rows and the old list are dropped so boxes from a previous bind no longer
                // count in the checks.
                agreementContainer.removeAllViews();

                agreementBoxes = new ArrayList<>();

                for (int i = 0, count = data.getItems().size(); i < count; i++) {
                    TermData.TermItem item = data.getItems().get(i);
                    // Only required items get a row; other items produce no view.
                    if (item.isRequired()) {
                        View agreementView = LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.upload_terms_of_service_layout, null);
                        CheckBox checkBox = (CheckBox) agreementView.findViewById(R.id.contest_photo_confirm_agreement_cb);
                        // Every row comes from the same layout, so all boxes share one view id;
                        // turning off state saving stops the framework restoring one id's state
                        // onto all of them, leaving TermData to drive the checked state.
                        checkBox.setSaveEnabled(false);
                        // The tag holds whether the term is required
                        checkBox.setTag(item.isRequired());
                        checkBox.setText(item.getKey());
                        agreementBoxes.add(checkBox);
                        if (item.isRequired()) {
                            checkBox.setChecked(data.isHasCopyright());
                        } else {
                            checkBox.setChecked(data.isSellingRight());
                        }

                        FotorTextView content = (FotorTextView) agreementView.findViewById(R.id.contest_photo_confirm_agreement_content);
                        // TextUtils.isEmpty treats null like empty content, hiding the text view
                        // in both cases.
                        if (TextUtils.isEmpty(item.getContent())) {
                            content.setVisibility(View.GONE);
                        } else {
                            content.setMovementMethod(LinkMovementMethod.getInstance());
                            LinkTextUtils.setLinkText(content, item.getContent(), new LinkTextUtils.OnLinkClickListener() {
                                @Override
                                public void onLinkClick(String url) {
                                }
                            });
                        }
                        agreementContainer.addView(agreementView);
                    }
                }

                // Listeners are attached only after every box has its initial checked state, so
                // those setChecked calls do not fire onCheckedChanged during the build.
                for (CheckBox checkBox : agreementBoxes) {
                    checkBox.setOnCheckedChangeListener(this);
                }
            }
            this.termData = data;
        }

        /**
         * True only if at least one box is tagged required and every such box is checked. Example:
         * tags [true checked, true unchecked] set checked to true, then false and stop; with no
         * tagged box it stays false. Each tag must be a Boolean for the cast.
         */
        private boolean isCopyrightChecked() {
            boolean checked = false;
            for (int i = 0; i < agreementBoxes.size(); i++) {
                CheckBox c = agreementBoxes.get(i);
                if ((boolean) c.getTag()) {
                    checked = c.isChecked();
                    if (!checked) {
                        break;
                    }
                }
            }
            return checked;
        }

        /**
         * Same scan for boxes tagged false: true only if at least one exists and all of them are
         * checked.
         */
        private boolean isSellingRightChecked() {
            boolean checked = false;
            for (int i = 0; i < agreementBoxes.size(); i++) {
                CheckBox c = agreementBoxes.get(i);
                if (!(boolean) c.getTag()) {
                    checked = c.isChecked();
                    if (!checked) {
                        break;
                    }
                }
            }
            return checked;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both flags are recomputed from all boxes rather than from the one that changed, so
            // the result never depends on which box was toggled.
            boolean isCopyrightChecked = isCopyrightChecked();
            boolean isSellingRightChecked = isSellingRightChecked();

            TermData data = (TermData) titleView.getTag();
            // The flags go into the TermData held in the title's tag, which is the instance passed
            // to bind.
            data.setHasCopyright(isCopyrightChecked);
            data.setSellingRight(isSellingRightChecked);

            // Only the required-terms flag gates the confirm button; the selling-right flag is
            // stored but not consulted here.
            confirmButton.setEnabled(isCopyrightChecked);
        }
    }

    @Override
    protected void onDestroy() {
        // A request still in flight is cancelled so the screen stops waiting on its response once
        // destroyed.
        if (confirmRequest != null) {
            confirmRequest.cancel();
            confirmRequest = null;
        }
        super.onDestroy();
    }
}
