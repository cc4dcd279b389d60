/*
 * Shows a web preview of a portrait right and, when its button is tapped, asks the server to
 * create a model release share URL from the fee entity passed in. start() puts the URL and entity
 * into the intent, onCreate reads them in handleIntent, and the WebViewFragment it adds reveals
 * the button container through onPageLoaded. A tap runs requestPortraitRight behind a login check;
 * it shows a cancelable progress dialog and stores the pending call in the request field, which
 * the dialog's cancel listener, onDestroy and both callbacks also use. On success it hands the
 * data to AddOrCreateRightReceiver, opens PortraitRightShareActivity, returns RESULT_OK and
 * finishes; on failure it clears the request and shows an error toast.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.ModelShareUrlResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightFeePostEntity;
import com.caldebex.fotor.webview.WebViewFragment;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.picturemarket.portraiture_right.util.AddOrCreateRightReceiver;
import com.tradplus.ads.FotorApi;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PortraitRightPreviewActivity extends BaseActivity implements WebViewFragment.PageLoadListener {

    private String webUrl;
    private PortraitRightFeePostEntity feeEntity;
    private Request request;
    private FotorProgressDialog progressDialog;

    /**
     * Launched for a result so the caller learns of RESULT_OK after a release is created; the two
     * extra keys must match the ones handleIntent reads.
     */
    public static void start(Activity context, String webUrl, PortraitRightFeePostEntity feeEntity, int requestCode) {
        Intent intent = new Intent(context, PortraitRightPreviewActivity.class);
        intent.putExtra("extra_web_url", webUrl);
        intent.putExtra("key_right_fee_entity", feeEntity);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_right_preview);

        // handleIntent may call finish, but finish does not stop onCreate, so the title and click
        // listener are still set on a closing screen.
        handleIntent(getIntent());

        updateActionBarTitle(getString(R.string.portrait_right_preview_text));
        findViewById(R.id.fotor_generate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPortraitRight();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling an unfinished Volley request keeps its response from being delivered to this
        // destroyed activity.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    /**
     * Clearing the field means later code sees no dialog at all, not a dismissed one.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void requestPortraitRight() {
        // A non-null request blocks a second submission from repeated taps. The dialog's
        // cancel listener and a failed request set it back to null.
        if (request != null) {
            return;
        }

        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // Cancelling the dialog also cancels and clears the pending request, so the next
                // tap can submit again.
                progressDialog = FotorProgressDialog.show(_this, "", "", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (request != null) {
                            request.cancel();
                            request = null;
                        }
                    }
                });
                progressDialog.setCanceledOnTouchOutside(false);

                // Reads the token without null checks, so it relies on the login check having
                // produced an active session.
                String token = Session.getActiveSession().getAccessToken().access_token;

                // Up to two decimals with trailing zeros dropped: 12.5 gives "12.5", 10.0 gives
                // "10", 3.456 gives "3.46". The separator is always a dot.
                DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                String price = decimalFormat.format(feeEntity.mRightFee);
                // The returned request is kept so the repeat-tap guard, the dialog's cancel
                // listener and onDestroy can all reach it.
                request = FotorApi.fetchModelShareUrl(_this, token, feeEntity.mPhotoId,
                        feeEntity.mLicenseType, price, feeEntity.mCurrency, feeEntity.mModelReleaseRemark,
                        feeEntity.oldReleaseId, new ApiRequests.ResponseCallback<ModelShareUrlResponse>() {
                            @Override
                            public void onSuccessed(ModelShareUrlResponse response) {
                                // The response data goes to the receiver before the dialog closes
                                // and before this screen finishes.
                                AddOrCreateRightReceiver.sendEntity(_this, response.data);

                                dismissProgressDialog();

                                String shareUrl = response.data.getShareUrl();
                                PortraitRightShareActivity.start(_this,
                                        shareUrl, response.data.getModelReleaseNumber(), response.data.getModelReleaseId());
                                // setResult comes before finish so the caller of start gets
                                // RESULT_OK under its request code.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFailure(String code) {
                                // Clearing the request lets the user retry with another tap.
                                request = null;
                                dismissProgressDialog();
                                EToast.makeText(_this, ResponseCodes.getErrorStringId(_this, code), 0).show();
                            }
                        });
            }
        });
    }

    @Override
    public void onPageLoaded() {
        // The generate button stays hidden until the preview page reports that it has loaded.
        findViewById(R.id.btn_container).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login results go to LoginGuard; onResultOk is empty, so a finished login does not resend
        // the request on its own.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {

            }
        });
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("extra_web_url")) {
                webUrl = intent.getStringExtra("extra_web_url");
            }

            if (intent.hasExtra("key_right_fee_entity")) {
                feeEntity = intent.getParcelableExtra("key_right_fee_entity");
            }

            // Without a fee entity there is nothing to price or submit, so the screen shows an
            // error and closes. A missing URL is not checked and goes to the fragment as null.
            if (feeEntity == null) {
                EToast.makeText(this, ResponseCodes.getErrorStringId(this, "999"), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Any exception while building or committing the fragment closes the screen and shows
            // no message.
            try {
                WebViewFragment webViewFragment = WebViewFragment.newInstance(webUrl, null, null, null);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, webViewFragment)
                        .commit();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    public void onBackInvoke() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.cancel();
        } else {
            super.onBackInvoke();
        }
    }
}
