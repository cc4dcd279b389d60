/*
 * Screen telling the user that a verification email was sent to the given address. start packs the
 * address and launch flags into the intent, and onCreate reads them back under the same keys. The
 * toolbar back button, the system back button and the complete button all go through navigateBack.
 * navigateBack opens the picture market entry screen first when fromSource is 0, then finishes.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class EmailVerifyActivity extends BaseActivity {

    private FotorTextView verifyTextView;
    private View completeButton;
    private int fromSource;
    private boolean showBindTips;

    public static void start(Context context, String email, int fromSource,
                             boolean showBindTips) {
        Intent intent = new Intent(context, EmailVerifyActivity.class);
        intent.putExtra("key_email_address", email);
        intent.putExtra("key_from_source", fromSource);
        intent.putExtra("show_account_bind_tips", showBindTips);
        context.startActivity(intent);
    }

    private void navigateBack() {
        // An intent without the source extra also yields 0, so such launches reopen the market
        // entry screen before closing.
        if (fromSource == 0) {
            Intent intent = PicMarketJumpActivity.genIntent(this);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onActionBarBackClick() {
        navigateBack();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_info_email_verify_layout);
        String email = getIntent().getStringExtra("key_email_address");
        fromSource = getIntent().getIntExtra("key_from_source", 0);
        showBindTips = getIntent().getBooleanExtra("show_account_bind_tips", false);
        verifyTextView = (FotorTextView) findViewById(R.id.email_verify_view);
        // The address is inserted into the localized format string; a null extra is passed through
        // to the formatter as is.
        verifyTextView.setText(getString(R.string.personal_audit_email_tips_des, email));
        completeButton = findViewById(R.id.email_verify_complete_btn);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
        setToolbarTitle((CharSequence) getString(R.string.personal_audit_email_tips_title));
    }
}
