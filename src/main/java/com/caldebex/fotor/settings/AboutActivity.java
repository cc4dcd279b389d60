/*
 * Shows the installed version name, a privacy policy panel opened by a link and closed by a
 * button, and an update check. Tapping the update row runs checkForUpdate, which starts a request
 * and shows a loading dialog. The request's callback dismisses that dialog and shows either an
 * alert or an update dialog, and cancelling the dialog cancels the request. onCreate wires every
 * view and listener, and onClick switches the privacy panel between visible and gone.
 */
package com.caldebex.fotor.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountErrorUtils;
import com.caldebex.fotor.contest.LoadingDialog;
import com.caldebex.fotor.settings.update.checker.UpdateChecker;
import com.caldebex.fotor.settings.update.checker.UpdateUtils;
import com.caldebex.fotor.settings.update.model.UpdateResponse;
import com.caldebex.fotor.utils.ClickUtils;
import com.caldebex.fotorsdk.http.HttpRequest;
import com.caldebex.photoeffectstudio.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private View privacyLayout;
    private TextView privacyLink, privacyText;
    private ImageButton privacyCloseButton;

    private TextView checkUpdateView;

    /**
     * Created on the first update check and reused by later checks.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void navigateUp() {
        // Toolbar up navigation behaves like the back button here.
        onBackPressed();
    }

    /**
     * Each call starts a new request and binds the cancel listener to that request, so cancelling
     * the dialog only cancels the latest check.
     */
    private void checkForUpdate() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        //访问更新接口，根据接口调用结果返回，分别提示。
        final HttpRequest request = UpdateChecker.checkUpdate(new UpdateChecker.Callback() {

            @Override
            public void onFailure() {
                loadingDialog.dismiss();
                // A failure shows the account error message looked up for code "999". onError
                // below ignores its code and always shows the network exception string.
                AccountAlertUtils
                        .showAlert(AboutActivity.this, AccountErrorUtils.getErrorMessage(AboutActivity.this, "999"));
            }

            @Override
            public void onError(int code) {
                loadingDialog.dismiss();
                AccountAlertUtils.showAlert(AboutActivity.this,
                        com.caldebex.fotorsdk.R.string.fotor_dialog_alert_message_network_exception);
            }

            @Override
            public void onSuccess(UpdateResponse response) {
                loadingDialog.dismiss();
                //检查远程版本
                if (UpdateUtils.isUpdateAvailable(response.data.latestVersion, App.appInfo.getVersionCode())) {

                    UpdateUtils.showUpdateDialog(AboutActivity.this, response.data.downloadUrl,
                            "dialog_tag");
                } else {
                    AccountAlertUtils.showAlert(AboutActivity.this, R.string.setting_update_check_no_update);
                }
            }
        });

        // Backing out of the loading dialog cancels the in-flight request.
        loadingDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request.cancel(true);
            }
        });
        loadingDialog.getDialog().show();
    }

    @Override
    public void onClick(View v) {
        // This listener serves both privacy views, so the clicked view is matched by identity.
        if (v == privacyLink) {
            privacyLayout.setVisibility(View.VISIBLE);
        } else if (v == privacyCloseButton) {
            privacyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        TextView textView = (TextView) findViewById(R.id.setting_about_version);
        textView.setText(getString(R.string.setting_about_version, App.appInfo.getVersionName()));

        privacyLink = (TextView) findViewById(R.id.setting_about_privacy);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(privacyLink.getText());
        // The URLSpan only gives the text link styling. No link movement method is set on this
        // view, so taps reach the click listener set below instead.
        style.setSpan(new URLSpan("#"), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyLink.setText(style, TextView.BufferType.SPANNABLE);

        privacyLayout = findViewById(R.id.setting_about_privacy_layout);
        // Giving the overlay a click listener makes it clickable, so taps on the open panel are
        // handled there instead of reaching views behind it.
        privacyLayout.setOnClickListener(ClickUtils.consumeClick());
        privacyLink.setOnClickListener(this);
        privacyText = (TextView) findViewById(R.id.setting_about_privacy_text);
        privacyText.setText(Html.fromHtml(getString(R.string.setting_about_privacy_policy)));
        // Lets the long HTML policy text scroll inside its TextView.
        privacyText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The panel starts hidden until the privacy link is tapped.
        privacyLayout.setVisibility(View.GONE);
        privacyCloseButton = (ImageButton) findViewById(R.id.setting_about_privacy_policy_close);
        privacyCloseButton.setOnClickListener(this);

        checkUpdateView = (TextView) findViewById(R.id.setting_about_chekc_for_update);
        checkUpdateView.setTextColor(getResources().getColor(com.amazonaws.s3.R.color.link_text_material_light));
        checkUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForUpdate();
            }
        });

        setToolbarTitle(getText(R.string.activity_about_titile));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so all menu selections count as handled; only home finishes
        // the activity.
        return true;
    }

}
