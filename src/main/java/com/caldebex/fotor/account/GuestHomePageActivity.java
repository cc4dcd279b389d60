/*
 * Shows another user's profile page in a full-screen activity. A caller builds the launch intent
 * with uid, nickname and header URL extras. onCreate then inflates the layout, adds a custom
 * toolbar view and attaches a GuestHomePageFragment under a fixed tag. The fragment is always
 * found again by that tag, so share clicks and activity results reach whichever instance is
 * attached, including one restored after recreation. The message button is hidden here, and the
 * page closes when the fragment reports its user as removed.
 */
package com.caldebex.fotor.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.homepage.GuestHomePageFragment;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.homepage.HomepageHeaderProvider;
import com.caldebex.fotor.account.homepage.events.HomePageDataManager;

public class GuestHomePageActivity extends BaseActivity
    implements View.OnClickListener, GuestHomePageFragment.UserRemovedListener, HomepageHeaderProvider {

  /**
   * Single tag used both to add and to look up the fragment; changing it in only one place would
   * make every lookup return null.
   */
  private final String fragmentTag = "guest_home_page_tag";

  private Toolbar toolbar;
  private FotorImageButton shareButton;

  private HomePageDataManager pageController;

  /**
   * Reuses a fragment the manager already holds, so arguments are built only for a new one. The
   * synchronous commit lets later tag lookups see the fragment at once, and allowing state loss
   * keeps the commit from throwing if state was already saved.
   */
  private void showHomePageFragment() {
    GuestHomePageFragment tmpFragment = findHomePageFragment();

    if (tmpFragment == null) {
      Bundle bundle = buildFragmentArguments();
      tmpFragment = new GuestHomePageFragment();
      tmpFragment.setArguments(bundle);
    }

    if (!tmpFragment.isAdded()) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.replace(R.id.homepage_content, tmpFragment, fragmentTag);
      transaction.commitNowAllowingStateLoss();
    }
  }

  public static Intent createIntent(FragmentActivity activity, String uid, String nickname,
      String headerUrl) {
    Intent intent = new Intent(activity, GuestHomePageActivity.class);
    intent.putExtra("uid", uid);
    intent.putExtra("nickname", nickname);
    intent.putExtra("headerUrl", headerUrl);
    return intent;
  }

  /**
   * Empty or missing extras are left out of the bundle rather than stored. For example, a null
   * nickname gives a bundle holding only uid and headerUrl.
   */
  private Bundle buildFragmentArguments() {
    Bundle bundle = new Bundle();

    Intent intent = getIntent();

    String uid = intent.getStringExtra("uid");
    String nickname = intent.getStringExtra("nickname");
    String headerUrl = intent.getStringExtra("headerUrl");

    if (!TextUtils.isEmpty(uid)) {
      bundle.putString("uid", uid);
    }

    if (!TextUtils.isEmpty(nickname)) {
      bundle.putString("nickname", nickname);
    }

    if (!TextUtils.isEmpty(headerUrl)) {
      bundle.putString("headerUrl", headerUrl);
    }

    return bundle;
  }

  private GuestHomePageFragment findHomePageFragment() {
    FragmentManager fm = getSupportFragmentManager();
    GuestHomePageFragment tmpFragment =
        (GuestHomePageFragment) fm.findFragmentByTag(fragmentTag);
    return tmpFragment;
  }

  private void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.homepage_toolbar);

    LayoutInflater inflater = LayoutInflater.from(this);
    // Inflated with no parent, so its layout comes from the explicit params given when it is added
    // to the toolbar below.
    View view = inflater.inflate(R.layout.homepage_actionbar_layout, null);

    FotorImageButton backButton = (FotorImageButton) view.findViewById(R.id.fotor_actionbar_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    shareButton = (FotorImageButton) view.findViewById(R.id.homepage_share_btn);
    shareButton.setOnClickListener(this);

    View messgeButton = view.findViewById(R.id.homepage_message_btn);
    messgeButton.setVisibility(View.GONE);

    // Without a toolbar in the layout, the custom view is never attached, although its listeners
    // are already set.
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      toolbar.addView(view, params);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results go straight to the attached fragment; nothing happens when none is attached.
    GuestHomePageFragment tmpFragment = findHomePageFragment();
    if (tmpFragment != null) {
      tmpFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_homepage_activity);
    pageController = new HomePageDataManager();
    initToolbar();
    showHomePageFragment();
  }

  @Override
  public HomePageDataManager getHeaderHolder() {
    return pageController;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.homepage_share_btn) {
      GuestHomePageFragment tmpFragment = findHomePageFragment();
      if (tmpFragment != null) {
        tmpFragment.shareProfile();
      }
    }
  }

  @Override
  public void onExitRequested() {
    onBackPressed();
  }

}
