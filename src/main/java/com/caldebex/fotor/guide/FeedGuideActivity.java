/*
 * Hosts the guide as a single GuideFragment filling the window content and receives the guide's
 * actions through GuideActionListener. onCreate attaches the fragment once under the tag
 * "guide_page_tag". The subscribe and skip callbacks each start MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and then run the inherited back handling. The subscribe path also passes
 * a deep-link action and a remotely configured subscription type.
 */
package com.caldebex.fotor.guide;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.utils.AbTestConstant;

/**
 * 引导页
 */

public class FeedGuideActivity extends BaseActivity implements GuideActionListener {

    @Override
    public void onSubscribeClicked() {
        Analytics.logEventParam("launch_guide_click", "item", "pro");
        // Read from remote config at click time and forwarded unchanged as an extra under the same
        // key it was read with.
        String abValue = RemoteConfigManager.getInstance().getRemoteConfig().getString(AbTestConstant.KEY_SUBSCRIBE_TYPE);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_push_jump_action", "fotor://subscribe");
        intent.putExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE, abValue);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed instead of a second copy stacking on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        super.onBackPressed();
    }

    @Override
    public void onFeedItemSelected(String chooseFeedType) {
    }

    private GuideFragment getGuideFragment() {
        return (GuideFragment) getSupportFragmentManager().findFragmentByTag("guide_page_tag");
    }

    @Override
    public void onGuideSkipped(boolean isOldUser) {
        // Launch type is reset to 0 before leaving; the isOldUser argument is not consulted here.
        AppSettings.getInstance().setLaunchType(0);
        goToMain();
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused rather than a second one being created.
        Fragment fragment = getGuideFragment();
        if (fragment == null) {
            fragment = new GuideFragment();
        }

        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, fragment, "guide_page_tag");
            // Runs the transaction immediately and does not throw if state was already saved.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
