/*
 * Shows the signed-in user's own profile page. onCreate registers a session receiver and a MsgRedPointReceiver
 * observer, builds the custom toolbar and attaches a MyHomePageFragment under a fixed tag. It also
 * sets the message button's new-item dot from the current map of MsgRedEntity lists. Both
 * listeners feed that map through applyMsgRedMap into the dot, and onDestroy unregisters them, so
 * the two lifecycle methods must stay paired. Activity results close the page when the session is
 * no longer open, and otherwise go to AccountNavigator.handleHomePageResult and then to the fragment. Toolbar clicks either share
 * the profile or open the message entrance screen.
 */
package com.caldebex.fotor.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.homepage.MyHomePageFragment;
import com.caldebex.fotor.message.PersonalMsgEntranceActivity;
import com.caldebex.fotor.message.entities.MsgRedEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppBarScrollListener;
import com.caldebex.fotor.message.MsgRedPointReceiver;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.caldebex.fotor.account.homepage.HomepageHeaderProvider;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.homepage.events.HomePageDataManager;

import java.util.List;
import java.util.Map;

public class MyHomePageActivity extends BaseActivity
    implements View.OnClickListener, AppBarScrollListener, HomepageHeaderProvider {

  private final String fragmentTag = "my_home_page_tag";

  private Toolbar toolbar;
  private FotorImageButton backButton;
  private FotorImageButton shareButton;
  private FotorNewIndicatorBtn messageButton;

  private HomePageDataManager pageController;

  private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
    @Override
    public void onSessionChanged(Session session, int state) {
      // Only session states 0, 5 and 1 reload the map from RedPointManager and refresh the dot; any other
      // state leaves the dot as it is.
      if (state == 0 || state == 5 || state == 1) {
        applyMsgRedMap(MyHomePageActivity.this, loadMsgRedEntities());
      }
    }
  };

  private final MsgRedPointReceiver msgRedObserver = new MsgRedPointReceiver() {
    @Override
    protected void onRedPointsLoaded(Map<Integer, List<MsgRedEntity>> entityMap) {
      applyMsgRedMap(MyHomePageActivity.this, entityMap);
    }
  };

  /**
   * The dot counts keys, not entries: a map holding one key with an empty list still shows it,
   * while null or an empty map hides it. messageButton is assigned in initToolbar, so this must
   * not run before that.
   */
  private void updateMessageIndicator(Map<Integer, List<MsgRedEntity>> entityMap) {
    this.messageButton.setIsShowNew(entityMap != null && entityMap.size() > 0);
  }

  /**
   * Unlike the guest page, the fragment gets no arguments. An existing tagged fragment is reused,
   * and the synchronous commit makes it visible to later tag lookups straight away.
   */
  private void showHomePageFragment() {
    MyHomePageFragment tmpFragment = findHomePageFragment();

    if (tmpFragment == null) {
      tmpFragment = new MyHomePageFragment();
    }

    if (!tmpFragment.isAdded()) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.replace(R.id.homepage_content, tmpFragment, fragmentTag);
      transaction.commitNowAllowingStateLoss();
    }
  }

  private Map<Integer, List<MsgRedEntity>> loadMsgRedEntities() {
    return RedPointManager.loadRedPointGroups(this);
  }

  /**
   * Static helper that takes the activity explicitly; the receiver and the observer both reach the
   * dot through it.
   */
  private static void applyMsgRedMap(MyHomePageActivity activity,
      Map<Integer, List<MsgRedEntity>> entityMap) {
    activity.updateMessageIndicator(entityMap);
  }

  private MyHomePageFragment findHomePageFragment() {
    FragmentManager fm = getSupportFragmentManager();
    MyHomePageFragment tmpFragment =
        (MyHomePageFragment) fm.findFragmentByTag(fragmentTag);
    return tmpFragment;
  }

  private void openMessageEntrance() {
    Intent intent = new Intent(this, PersonalMsgEntranceActivity.class);
    startActivity(intent);
  }

  private void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.homepage_toolbar);

    LayoutInflater inflater = LayoutInflater.from(this);
    View view = inflater.inflate(R.layout.homepage_actionbar_layout, null);

    backButton = (FotorImageButton) view.findViewById(R.id.fotor_actionbar_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    shareButton = (FotorImageButton) view.findViewById(R.id.homepage_share_btn);
    shareButton.setOnClickListener(this);

    messageButton = (FotorNewIndicatorBtn) view.findViewById(R.id.homepage_message_btn);
    // Shown on this page, unlike the guest page, and its clicks go to this activity's onClick.
    messageButton.setVisibility(View.VISIBLE);
    messageButton.setOnClickListener(this);

    if (toolbar != null) {
      setSupportActionBar(toolbar);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      toolbar.addView(view, params);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 257 returning result 1 closes the page before any other handling.
    if (requestCode == 257 && resultCode == 1) {
      finish();
      return;
    }
    // With no open session the page closes. Otherwise AccountNavigator.handleHomePageResult receives the result first, and its
    // cancel callback also closes the page. After that the fragment gets the same result.
    if (!Session.isSessionOpend()) {
      finish();
    } else {
      AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
        @Override
        public void onResultOk() {

        }

        @Override
        public void onResultCancel() {
          MyHomePageActivity.this.finish();
        }
      });

      MyHomePageFragment tmpFragment = findHomePageFragment();
      if (tmpFragment != null) {
        tmpFragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_homepage_activity);
    sessionReceiver.register(this);
    msgRedObserver.register(this);
    pageController = new HomePageDataManager();
    initToolbar();
    showHomePageFragment();
    // Runs after initToolbar because it writes to messageButton, which is assigned only there.
    updateMessageIndicator(loadMsgRedEntities());
  }

  @Override
  public HomePageDataManager getHeaderHolder() {
    return pageController;
  }

  @Override
  public void onClick(View v) {
    // Looked up once for all cases. Share does nothing when no fragment is attached, while the
    // message button does not need one.
    MyHomePageFragment tmpFragment = findHomePageFragment();
    switch (v.getId()) {
      case R.id.homepage_share_btn: {
        if (tmpFragment != null) {
          tmpFragment.shareProfile();
        }
        break;
      }
      case R.id.homepage_message_btn: {
        openMessageEntrance();
        break;
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes both registrations made in onCreate.
    sessionReceiver.unRegister(this);
    msgRedObserver.unregister(this);
    mIsActive = false;
  }

  @Override
  public void onAppBarScroll(boolean expand) {

  }

}
