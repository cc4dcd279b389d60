/*
 * Hosts a GuideFragment as the entire screen content and hands the back key to it while it exists.
 * If the fragment was never created, the back key falls back to the default behavior.
 */
package com.caldebex.fotor.guide;

import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;

public class DynamicGuideActivity extends BaseActivity {

    private GuideFragment guideFragment;

    @Override
    public void onBackPressed() {
        if (guideFragment != null) {
            guideFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideFragment = new GuideFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, guideFragment).commit();
    }
}
