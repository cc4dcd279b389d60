/*
 * Hosts one settings preference fragment chosen by the "type" extra and titles the screen from it.
 * A missing type closes the activity at once. Otherwise it reuses a fragment already in the
 * fragment manager under the expected tag, or creates a new one, and attaches it before the title
 * is read.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.R;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotorsdk.utils.FastClickUtils;

public class SubSettingActivity extends BaseActivity {

    ImageView backButton;

    TextView titleView;

    // current show fragment.
    private SettingPreferenceFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caldebex.photoeffectstudio.R.layout.setting_main);

        // The value -1 means the extra was absent. The screen then closes without building any UI.
        final int type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            finish();
            return;
        }

        backButton = (ImageView) findViewById(com.caldebex.photoeffectstudio.R.id.back);
        backButton.setImageResource(com.caldebex.photoeffectstudio.R.drawable.setting_back_icon);
        titleView = (TextView) findViewById(com.facebook.R.id.title);
        backButton.setOnClickListener(this::onBackClick);
        showFragment(type);
        titleView.setText(currentFragment.getTitleText());
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    private SettingPreferenceFragment findSettingFragment(String tag) {
        return (SettingPreferenceFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void onBackClick(View v) {
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
    }

    private void showFragment(int type) {
        // Type 1 selects general settings, 0 selects other settings, and 2 selects the about
        // screen.
        switch (type) {
            case 1: {
                // A fragment left by an earlier instance, such as after recreation, is found by
                // tag and reused. This works only if the fragment's getTagName() matches the tag
                // looked up here.
                this.currentFragment = findSettingFragment("TAG_GENERAL");

                if (this.currentFragment == null) {
                    this.currentFragment = new GeneralSettingFragment();
                }
                break;
            }
            case 0: {
                this.currentFragment = findSettingFragment("TAG_OTHER");

                if (this.currentFragment == null) {
                    this.currentFragment = new OtherSettingFragment();
                }
                break;
            }
            case 2: {
                this.currentFragment = findSettingFragment(AboutPxBeeFragment.fragmentTag);

                if (this.currentFragment == null) {
                    this.currentFragment = new AboutPxBeeFragment();
                }
                break;
            }
            default:
                break;
        }

        // A reused fragment that is already added is not replaced again.
        if (this.currentFragment != null && !this.currentFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, this.currentFragment, this.currentFragment.getTagName());
            // The commit runs now, so the fragment is attached before onCreate goes on to read its
            // title. It is also allowed even after the activity's state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Launches this screen with the given type (0, 1 or 2) as the "type" extra.
     */
    public static void start(Context packageContext, int type) {
        Intent intent = new Intent(packageContext, SubSettingActivity.class);
        intent.putExtra("type", type);
        packageContext.startActivity(intent);
    }
}
