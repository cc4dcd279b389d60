/*
 * Screen shown after a model release exists: it shows the release number and offers two actions,
 * sharing the link with the model or going on to the sign welcome screen. start opens it for a new
 * release with no result expected; startForResend sets the resend flag and opens it for a result
 * with request code 3. handleIntent fills the fields, and onCreate picks the resend or first-time
 * title, icon and hint from the flag. Sharing builds ShareParams, launches ShareActivity and sets
 * shareStarted; the other button opens ModelReleaseSignWelcomeActivity and finishes, returning
 * RESULT_OK only in resend mode. Going back after a share was launched returns RESULT_CANCELED.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignWelcomeActivity;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.portraiture_right.util.AddOrCreateRightReceiver;
import com.tradplus.ads.AppPrefs;

public class PortraitRightShareActivity extends BaseActivity implements View.OnClickListener {

    private String shareUrl;
    private int releaseId;
    private String modelReleaseNumber;

    private boolean shareStarted;
    private boolean resend;

    /**
     * No resend extra is set here, so resend stays false and the first-time texts and icon are
     * used.
     */
    public static void start(Activity context, String shareUrl, String modelNumber, int releaseId) {
        Intent intent = new Intent(context, PortraitRightShareActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("number", modelNumber);
        intent.putExtra("id", releaseId);
        context.startActivity(intent);
    }

    /**
     * The caller gets the result under request code 3, set by navigateToWelcome or onBackInvoke.
     */
    public static void startForResend(Activity context, String shareUrl, String modelNumber, int releaseId) {
        Intent intent = new Intent(context, PortraitRightShareActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("resend", true);
        intent.putExtra("number", modelNumber);
        intent.putExtra("id", releaseId);
        context.startActivityForResult(intent, 3);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_right_share);

        handleIntent(getIntent());

        // The resend flag picks each of the title, icon and hint, so the two modes differ only in
        // these texts and image.
        updateActionBarTitle(getString(resend ? R.string.resend_right_title_text : R.string.send_right_title_text));

        ImageView ivSuccess = (ImageView) findViewById(R.id.iv_success);
        ivSuccess.setImageResource(resend ? R.drawable.resend_portrait_right_icon : R.drawable.portrait_icon_accomplish);

        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setText(resend ? R.string.resend_right_label_text : R.string.gen_right_title_text);

        TextView tvNumber = (TextView) findViewById(R.id.tv_number);
        // If the number extra is missing, the string join shows the literal text "null" after the
        // label.
        tvNumber.setText(getString(R.string.right_number_text) + " : " + modelReleaseNumber);

        FotorTextButton sendModelBtn = (FotorTextButton) findViewById(R.id.release_send_model_btn);
        FotorTextButton sendSelfBtn = (FotorTextButton) findViewById(R.id.release_send_self_btn);
        sendModelBtn.setOnClickListener(this);
        sendSelfBtn.setOnClickListener(this);
    }

    /**
     * A missing extra leaves its field at the default: null for the strings, false for resend and
     * 0 for releaseId.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("shareUrl")) {
                shareUrl = intent.getStringExtra("shareUrl");
            }

            if (intent.hasExtra("resend")) {
                resend = intent.getBooleanExtra("resend", false);
            }

            if (intent.hasExtra("number")) {
                modelReleaseNumber = intent.getStringExtra("number");
            }

            if (intent.hasExtra("id")) {
                releaseId = intent.getIntExtra("id", 0);
            }
        } else {
            EToast.makeText(this, ResponseCodes.getErrorStringId(this, "999"), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();

        onBackPressed();
    }

    @Override
    public void onBackInvoke() {
        // RESULT_CANCELED is set only once a share was launched; backing out before that sets no
        // result here.
        if (shareStarted) {
            setResult(RESULT_CANCELED);
        }
        super.onBackInvoke();
    }

    private void onSendModelClicked() {
        shareLink();
    }

    private void onSendSelfClicked() {
        navigateToWelcome();
    }

    private void navigateToWelcome() {
        ModelReleaseSignWelcomeActivity.start(_this, releaseId);
        // RESULT_OK matters only in resend mode, the only mode opened for a result.
        if (resend) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void shareLink() {
        // A null or empty URL does nothing: no share opens and shareStarted stays false.
        if (!TextUtils.isEmpty(shareUrl)) {
            shareStarted = true;
            Object[] format = new Object[1];
            // The title's single format argument is the concatenation of the two AppPrefs values.
            format[0] = AppPrefs.getFirstAuditUsername(this) + AppPrefs.getLastAuditUsername(this);

            ShareParams.Builder builder = new ShareParams.Builder();
            builder.setType2(3)
                    .setTitle2(getString(R.string.portrait_right_share_title_text, format))
                    .setDesc2(getString(R.string.audit_welcome_title))
                    .setUrl2(shareUrl);
            ShareActivity.launchSimple(this, builder.build());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.release_send_model_btn) {
            onSendModelClicked();
            // The pending refresh is sent on every tap of this button, even when shareLink opened
            // nothing because the URL was empty.
            AddOrCreateRightReceiver.sendPendingRefresh(_this);
        } else if (id == R.id.release_send_self_btn) {
            onSendSelfClicked();
        }
    }
}
