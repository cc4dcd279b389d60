/*
 * Shows the welcome screen of the audit application flow. The screen has a description with one
 * phrase in bold, links to a help page and policy pages, a policy checkbox that gates the apply
 * button, and a close button. Apply opens AuditEntranceActivity, and an OK result for request 1111
 * forwards to PicMarketJumpActivity and closes this screen. The window is laid out behind a
 * transparent status bar.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.utils.CustomTypefaceSpan;
import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class AuditWelcomeActivity extends BaseActivity {
    private View applyButton;

    /**
     * Finds the bold phrase inside the full description and spans that range with the bold font.
     * If the phrase is absent, indexOf gives -1 and setSpan throws. Any failure, including font
     * loading, falls back to the plain description.
     */
    private void styleBoldDescription() {
        FotorTextView description = findViewById(R.id.welcome_page_des);
        try {
            String boldDes = getString(R.string.personal_audit_welcome_page_bold_des);
            String fullDes = getString(R.string.personal_audit_welcome_page_des);
            int bstart = fullDes.indexOf(boldDes);
            int bend = bstart + boldDes.length();
            String boldFontName = getString(R.string.fotor_font_roboto_bold);
            Typeface boldTypeface = TypefaceUtils.createFromAssetPath(this, boldFontName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullDes);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(boldFontName, boldTypeface),
                    bstart, bend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            description.setText(spannableStringBuilder);
        } catch (Exception e) {
            description.setText(R.string.personal_audit_welcome_page_des);
        }
    }

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, AuditWelcomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1111 continues; finishing afterwards means back does
        // not return to this screen.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            startActivity(PicMarketJumpActivity.createIntent(this, 4, true));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_audit_welcome);
        styleBoldDescription();
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        applyButton = findViewById(R.id.apply_btn);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuditEntranceActivity.launch(AuditWelcomeActivity.this, null);
            }
        });

        findViewById(R.id.welcome_faq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuditWelcomeActivity.this, ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", "https://media.photomarket.example/affiliate/photographer/faq.html");
                startActivity(intent);
            }
        });

        CheckBox auditPolicyCheckBox = findViewById(R.id.audit_policy_checkbox);
        // The listener is registered before setChecked(true) so that call runs it and enables the
        // apply button; unchecking disables the button again.
        auditPolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyButton.setEnabled(isChecked);
            }
        });
        auditPolicyCheckBox.setChecked(true);

        int linkColor = ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_color_gold_3, null);
        // Policy links are drawn in the gold text colour, and each tapped link's URL opens in a
        // WebViewActivity.
        CharSequence auditPolicy = LinkClickableUtils.buildLinkText(this,
                getString(R.string.personal_audit_policy_text), 0, linkColor, 0, new LinkClickableUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        Intent intent = new Intent(AuditWelcomeActivity.this._this, WebViewActivity.class);
                        intent.putExtra("extra_web_url", url);
                        startActivity(intent);
                    }
                });
        FotorTextView auditPolicyView = findViewById(R.id.audit_policy_text);
        // LinkMovementMethod is what lets the link spans in this text react to taps.
        auditPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
        auditPolicyView.setText(auditPolicy);

        // Content is laid out behind the status bar, which is made transparent so the layout shows
        // through it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Overridden with an empty body, so the base class implementation is not run for this screen.
     */
    @Override
    public void restoreSysUI() {

    }
}
