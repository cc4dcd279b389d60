/*
 * Lets a user confirm attaching pictures, given as one id string, after ticking a single agreement
 * box. start puts the ids in the intent; onCreate reads them, sets up the protocol link and note
 * title, and wires the checkbox so its state enables or disables the confirm button. A confirm
 * click is ignored while a request is pending, otherwise it waits for a valid session, shows a
 * progress dialog and sends the ids with the access token. Success posts an event and closes the
 * screen, failure starts relogin or shows an error toast, and onDestroy cancels a pending request.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.utils.ReloginHelper;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotor.message.PushProgressHelper;
import com.caldebex.fotor.utils.LinkTextUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient.ApiCallback;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class PictureAssociatePxbeeConfirmActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private final PushProgressHelper loadingDialog = new PushProgressHelper();

    private String pxbeeIds;
    private View confirmButton;

    /**
     * Non-null only while the confirm request is in flight; both callbacks clear it, and
     * onConfirmClick and onDestroy read it.
     */
    private Request<SimpleModel> confirmRequest;

    public static void start(Context context, String pictureIds) {
        Intent starter = new Intent(context, PictureAssociatePxbeeConfirmActivity.class);
        starter.putExtra("ids", pictureIds);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // null when the extra is absent; passed unchanged to FollowApi.confirmPxbee.
        pxbeeIds = getIntent().getStringExtra("ids");

        setContentView(R.layout.activity_picture_associate_pxbee_confirm);

        FotorTextView protocolView = (FotorTextView) findViewById(R.id.tv_terms_of_service_link);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        String protocolText = getString(R.string.upload_picture_protocol_text);
        // Any clicked url opens the same fixed terms page in WebViewActivity.
        LinkTextUtils.setLinkText(protocolView, protocolText, new LinkTextUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                Intent intent = new Intent(_this, WebViewActivity.class);
                intent.putExtra("extra_web_url", "http://www.photo-service.example/service.html");
                startActivity(intent);
            }
        });

        final TextView noteTitleView = (TextView) findViewById(R.id.tv_note_title);
        noteTitleView.setText(R.string.fotor_my_uploaded_pxbee_note);

        final CheckBox checkBox = (CheckBox) findViewById(R.id.cb_agree_policy);
        confirmButton = findViewById(com.caldebex.fotorsdk.editor.R.id.btn_confirm);
        // The listener is attached after confirmButton is looked up, because onCheckedChanged
        // dereferences it; until the first toggle the button keeps whatever enabled state the
        // layout gives it.
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNavigationClick() {
        super.onNavigationClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountNavigator.handleLoginResult(_this, requestCode, resultCode, data, null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button mirrors the checkbox exactly: ticking enables it, unticking disables it.
        confirmButton.setEnabled(isChecked);
    }

    /**
     * Runs only after ensureLogin reports a ready session, so the token read inside comes from a
     * signed-in session.
     */
    public void onConfirmClick(View view) {
        if (confirmRequest != null) {
            return;
        }
        AccountSessionUtils.ensureLogin(_this, new AccountSessionUtils.SessionReadyCallback() {
            @Override
            public void onSessionReady() {
                loadingDialog.show(_this);
                confirmRequest = FollowApi.confirmPxbee(_this, Session.tryToGetAccessToken(),
                        pxbeeIds, new ApiCallback() {
                            @Override
                            public void onSuccessed(Object data) {
                                onConfirmed((SimpleModel) data);
                            }

                            @Override
                            public void onFailure(String reason) {
                                confirmRequest = null;
                                loadingDialog.dismiss();

                                // Login expiry routes to ReloginHelper with the active session and
                                // its current token; any other reason is mapped through
                                // ResponseCodes to a string shown as a toast.
                                if (ResponseCodes.isLoginExpired(reason)) {
                                    ReloginHelper.onTokenExpired(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                                } else {
                                    int resid = ResponseCodes.getErrorStringId(_this, reason);
                                    EToast toast = EToast.makeText(_this, resid, 0);
                                    toast.show();
                                }
                            }

                            public void onConfirmed(SimpleModel data) {
                                // Clearing the request before finish means onDestroy finds nothing
                                // to cancel.
                                confirmRequest = null;
                                loadingDialog.dismiss();

                                PictureMarketEvents.onPxbeePicturesAssociated(_this);
                                finish();
                            }

                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A request still pending when the screen is destroyed is cancelled so the screen stops
        // waiting on its response.
        if (confirmRequest != null) {
            confirmRequest.cancel();
            confirmRequest = null;
        }
        super.onDestroy();
    }
}
