/*
 * Hosts one message-settings sub-screen chosen by the integer extra "type" that launch sets. Type
 * 1 shows MsgPortraitStatusSettingFragment; any other value, or a missing extra read as -1,
 * finishes the activity at once.
 */
package com.caldebex.fotor.settings.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;

public class MsgSubSettingActivity extends BaseActivity {

    private static final String TAG = "MsgSubSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_sub_setting_layout);

        Fragment fragment = null;
        int title = 0;
        switch (getIntent().getIntExtra("type", -1)) {
            case 1:
                fragment = new MsgPortraitStatusSettingFragment();
                title = R.string.msg_setting_picture_portrait_status;
                break;
        }

        // Returning here also keeps getString from being called with title 0.
        if (fragment == null) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment goes into msg_sub_setting_container tagged with TAG and is applied
        // synchronously before the title is set.
        fragmentManager.beginTransaction()
                .replace(R.id.msg_sub_setting_container, fragment, TAG)
                .commitNowAllowingStateLoss();

        updateActionBarTitle(getString(title));
    }


    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to LoginGuard.handleLoginResult with no callback, so nothing is retried here.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, null);
    }

    /**
     * Callers pass the type that picks the fragment, as MsgMainSettingFragment does with 1.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, MsgSubSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
