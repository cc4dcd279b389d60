/*
 * Runs the subscription purchase screen. It fetches design page info from StoreApi, then fills a
 * ViewPager with a Pro page and a Pro Plus page, ordered by the server's top type, with the Pro
 * page left out for users who are already Pro. It gives each tab a custom styled view. The
 * activity registers itself with SubscriptionManager as a UI provider for the loading dialog and
 * toasts, and unregisters in onDestroy. The back button becomes visible only after five seconds or
 * after a failed load, and back presses are honoured only once it is visible. A failed load shows
 * an error layout with a retry button; an expired login triggers either a tourist login and reload
 * or the session-expired flow.
 */
package com.caldebex.fotorsdk.store.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.api.StoreApi;
import com.caldebex.fotorsdk.store.api.pojo.DesignPageInfoResp;
import com.caldebex.fotorsdk.store.api.pojo.DesignProPageData;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.ArrayList;

@Deprecated
public class StoreDesignProActivity extends FotorBaseActivity implements SubscriptionManager.UiProvider {

    /**
     * Assigned in initPagerAndTabs, so these stay null until page data has loaded successfully at
     * least once.
     */
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * ProPlusDesignFragment instances are stored here as well, so that type must extend
     * ProDesignFragment; instanceof checks are what tell the two apart. List order is the tab
     * order.
     */
    ArrayList<ProDesignFragment> fragments;
    TextView restoreView;
    DesignProPageData pageData;
    /**
     * Created lazily by the first showSubscribeLoading call and reused after that.
     */
    FotorProgressDialog progressDialog;

    View errorLayout;
    FotorTextButton retryButton;

    /**
     * Looked up from the inflated tab layouts in initPagerAndTabs; selectProTabStyle and
     * selectProPlusTabStyle read all four text and line fields.
     */
    TextView proTabText;
    TextView proPlusTabText;

    ImageView proTabLine;
    ImageView proPlusTabLine;
    LinearLayout proTabContainer;
    LinearLayout proPlusTabContainer;
    private View backView;

    /**
     * Must run after setContentView, because every view here is found in the activity layout.
     */
    private void initView() {
        retryButton = findViewById(R.id.fotor_store2_error_retry);
        errorLayout = findViewById(R.id.fotor_store2_error_layout);
        restoreView = findViewById(R.id.restore);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed runs only when FastClickUtils.safeClick() approves the click.
                if (FastClickUtils.safeClick()) {
                    onBackPressed();
                }
            }
        });

        restoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHub.reportSingle("pro_sub_item_click", "item", "restore");
                SubscriptionManager.getInstance().refreshAndShowState(true);
                SubscriptionManager.getInstance().startInAppFlow();
                // The application object is cast to xa2, so the app's Application class must be an
                // xa2 or this throws ClassCastException.
                xa2 pro = (xa2) getApplicationContext().getApplicationContext();
                pro.p().o("resume_purchase");
            }
        });
        // Restore is hidden whenever SubscriptionManager.shouldClearDiscount() is true.
        updateRestoreVisibility();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns all of initData, so it shows the loading dialog and registers the
                // UI provider again.
                initData();
            }
        });

        //延迟5s显示退出按钮
        backView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable is posted on the view, so it runs on the main thread 5000 ms after
                // initView.
                backView.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    /**
     * Each call shows the loading dialog, requests page info, re-registers this activity as a UI
     * provider and refreshes the subscribe state. It is also the entry point for retry, tourist
     * login and sign-in results.
     */
    private void initData() {
        showSubscribeLoading(0, false);
        StoreApi.fetchPageInfo(this, new ApiRequests.ResponseCallback<DesignPageInfoResp>() {
            @Override
            public void onSuccessed(DesignPageInfoResp data) {
                dismissLoading();
                Log.d("StoreDesignProActivity", "onSuccessed() called with: data = [" + data + "]");
                // A null response only dismisses the dialog; the error layout and the pager are
                // left as they were.
                if (data != null) {
                    pageData = data.data;
                    // On success, restore is forced visible without checking shouldClearDiscount;
                    // only the failure path calls updateRestoreVisibility.
                    restoreView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Each successful load builds new fragments and sets a new adapter.
                    initPagerAndTabs();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                errorLayout.setVisibility(View.VISIBLE);
                backView.setVisibility(View.VISIBLE);
                dismissLoading();
                updateRestoreVisibility();

                // With no session, no token or a tourist token, a tourist login is performed and
                // the page is reloaded. A real user's expired token goes to
                // LoginHelper.sessionExpired instead, with no reload here.
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    if (Session.getActiveSession() == null || Session.getActiveSession().getAccessToken() == null
                            || Session.getActiveSession().getAccessToken().isTouristToken()) {
                        SubscriptionManager.getInstance().loginTouristThen(StoreDesignProActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                    }else{
                        LoginHelper.sessionExpired(StoreDesignProActivity.this,
                                Session.getActiveSession(),
                                Session.tryToGetAccessToken());
                    }
                }
                Log.d("StoreDesignProActivity", "onFailure() called with: errorCode = [" + errorCode + "]");
            }
        });
        // Registration lets SubscriptionManager drive showSubscribeLoading, showToast and
        // dismissLoading on this activity; onDestroy removes it.
        SubscriptionManager.getInstance().addUiProvider2(this);
        SubscriptionManager.getInstance().refreshSubscribeState(this, null);
    }

    /**
     * Both fragments receive the intent's extra_show_trial and extra_done_close flags, defaulting
     * to false. The Pro page receives the vip data under "pro" and the Pro Plus page the sVip data
     * under "proPlus".
     */
    private void initPagerAndTabs() {
        fragments = new ArrayList<>();
        ProDesignFragment proDesignFragment = new ProDesignFragment();
        Bundle pro = new Bundle();
        pro.putSerializable("pro", pageData.getVip());
        pro.putBoolean("extra_show_trial", getIntent().getBooleanExtra("extra_show_trial", false));
        pro.putBoolean("extra_done_close", getIntent().getBooleanExtra("extra_done_close", false));
        proDesignFragment.setArguments(pro);

        ProPlusDesignFragment proPlusDesignFragment = new ProPlusDesignFragment();

        Bundle proPlus = new Bundle();
        proPlus.putBoolean("extra_show_trial", getIntent().getBooleanExtra("extra_show_trial", false));
        proPlus.putBoolean("extra_done_close", getIntent().getBooleanExtra("extra_done_close", false));

        proPlus.putSerializable("proPlus", pageData.getsVip());
        proPlusDesignFragment.setArguments(proPlus);
        // Top type 0 puts Pro first, and any other value puts Pro Plus first; the Pro page is left
        // out for Pro users. For example, top type 1 and a non-Pro user gives [Pro Plus, Pro],
        // while a Pro user gets only [Pro Plus] and the tabs are hidden.
        if (pageData.getTopType() == 0) {
            if (!SubscriptionManager.getInstance().isProUser()) {
                fragments.add(proDesignFragment);
            }
            fragments.add(proPlusDesignFragment);
        } else {
            fragments.add(proPlusDesignFragment);
            if (!SubscriptionManager.getInstance().isProUser()) {
                fragments.add(proDesignFragment);
            }
        }
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        if (SubscriptionManager.getInstance().isProUser()) {
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Supplies the tab text that setupWithViewPager uses before the custom views
                // replace it.
                return fragments.get(position).getTitleName();
            }
        });
        // Creates one tab per adapter page, so it has to come before the getTabAt calls below.
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are bound by fragment type, so each tab gets the layout of the page it
        // holds, whatever order the fragments were added in.
        TabLayout.Tab tabAt = tabLayout.getTabAt(fragments.indexOf(proDesignFragment));
        View proView = LayoutInflater.from(this).inflate(R.layout.layout_tab_pro, null);
        if (tabAt != null) {
            tabAt.setCustomView(proView);
        }
        // With a single fragment there is no Pro tab, so the Pro view stays detached. Its child views
        // are still looked up below, so the style methods always have non-null fields.
        TabLayout.Tab tabAt2 = tabLayout.getTabAt(fragments.indexOf(proPlusDesignFragment));
        View proplusView = LayoutInflater.from(this).inflate(R.layout.layout_tab_pro_plus, null);
        if (tabAt2 != null) {
            tabAt2.setCustomView(proplusView);
        }
        proTabContainer = proView.findViewById(R.id.layout_pro);
        proPlusTabContainer = proplusView.findViewById(R.id.layout_pro_plus);
        proTabText = proView.findViewById(R.id.text_pro);
        proPlusTabText = proplusView.findViewById(R.id.text_pro_plus);
        proTabLine = proView.findViewById(R.id.icon_pro_line);
        proPlusTabLine = proplusView.findViewById(R.id.icon_pro_plus_line);
        // Styles tabs by the type of fragment at the selected position, not by tab index, so it
        // works in either page order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("StoreDesignProActivity", "onTabSelected() called with: tab = [" + tab + "]");
                if (fragments.get(tab.getPosition()) instanceof ProPlusDesignFragment) {
                    selectProPlusTabStyle();
                } else {
                    selectProTabStyle();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d("StoreDesignProActivity", "onTabUnselected() called with: tab = [" + tab + "]");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d("StoreDesignProActivity", "onTabReselected() called with: tab = [" + tab + "]");
            }
        });
        // Pro Plus is preselected when the intent asks for it or the user is already Pro, and the
        // Pro page otherwise. The style is set directly as well, because when the target is
        // already page 0 no selection event fires.
        boolean selectProPlus = getIntent().getBooleanExtra("extra_pro_plus", false);
        if (selectProPlus || SubscriptionManager.getInstance().isProUser()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof ProPlusDesignFragment) {
                    viewPager.setCurrentItem(i, false);
                    selectProPlusTabStyle();
                }
            }
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                // Only the Pro page fails this check. A Pro user never reaches this loop, since
                // that case takes the branch above.
                if (!(fragments.get(i) instanceof ProPlusDesignFragment)) {
                    viewPager.setCurrentItem(i, false);
                    selectProTabStyle();
                }
            }
        }

    }

    /**
     * Pro text turns black and its underline shows; Pro Plus text turns color_7e838e and its
     * underline is hidden. selectProPlusTabStyle is the exact mirror.
     */
    private void selectProTabStyle() {
        proTabText.setTextColor(Color.BLACK);
        proPlusTabLine.setVisibility(View.INVISIBLE);
        proTabLine.setVisibility(View.VISIBLE);
        proPlusTabText.setTextColor(getResources().getColor(R.color.color_7e838e));
    }

    private void selectProPlusTabStyle() {
        proPlusTabText.setTextColor(Color.BLACK);
        proPlusTabLine.setVisibility(View.VISIBLE);
        proTabLine.setVisibility(View.INVISIBLE);
        proTabText.setTextColor(getResources().getColor(R.color.color_7e838e));
    }

    public void showBackView() {
        // Null check because this public method may be called before initView has found the view.
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showSubscribeLoading(int type, boolean withCountDown) {
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(this);
        }
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    @Override
    public void showToast(String toastMsg) {
        SubscriptionManager.getInstance().showToastByCode2(this, toastMsg);
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            if (!isFinishing() && !isDestroyed()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR toggles the flag: it is cleared if the base options include LOW_PROFILE and added if
        // they do not.
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-in reloads the page; a cancelled one leaves the screen as it is.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {

            @Override
            public void onResultOk() {
                initData();
            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    @Override
    public void onBackInvoke() {
        // Back is ignored until the back view is visible, which happens after the five-second
        // delay or a failed load.
        if (backView != null && backView.getVisibility() == View.VISIBLE) {
            super.onBackInvoke();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_pro);
        StatusBarUtil.setColor(this, Color.WHITE);
        initView();
        initData();
        PreferenceUtils.setNeedFirstGoSubscribe(this, false);
        SubscriptionManager.getInstance().purchaseConfirmed = false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        AnalyticsHub.reportEvent("fotor_mobile$close$payment_dialog");
        // Matches the addUiProvider2 call in initData.
        SubscriptionManager.getInstance().removeUiProvider2(this);
    }

    /**
     * Matches pages by title string rather than by type, so only fragments whose getTitleName()
     * equals exactly "Pro" are refreshed. fragments must already be built, which happens on the
     * first successful load.
     */
    public void refreshProFragment() {
        for (ProDesignFragment fragment : fragments) {
            if (fragment.getTitleName().equals("Pro")) {
                fragment.showSubscribedState();
            }
        }
    }

    public void updateRestoreVisibility() {
        if (restoreView != null) {
            restoreView.setVisibility(SubscriptionManager.getInstance().shouldClearDiscount() ? View.GONE : View.VISIBLE);
        }
    }
}
