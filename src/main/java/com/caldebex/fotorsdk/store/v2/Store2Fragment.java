/*
 * Builds the store's tab screen: a TabLayout tied to a ViewPager whose pages StorePageAdapter
 * creates, one page per resource type. The type list comes straight from Store2Manager when it is
 * already initialized. Otherwise, and on retry, it comes from its modules LiveData after
 * initialize has been called. The starting page is taken from the arguments, and each page
 * selection is reported to analytics. LocalResManager read states decide which tabs swap in a
 * custom tab view.
 */
package com.caldebex.fotorsdk.store.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.adapter.StorePageAdapter;
import com.caldebex.fotorsdk.store.v2.bean.Result2;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;
import com.caldebex.fotorsdk.store.widget.Store2ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.List;

public class Store2Fragment extends BaseStore2Fragment implements ViewPager.OnPageChangeListener {

    private Store2ViewPager viewPager;
    private TabLayout tabLayout;
    private StorePageAdapter pageAdapter;
    /**
     * Page key from the arguments; findPageIndex looks it up, and the value "-1" makes the feature
     * observer pick page 1.
     */
    private String storePage;

    /**
     * Linear search over the adapter's page types; no adapter or no match gives 0.
     */
    private int findPageIndex(final String key) {
        if (pageAdapter == null) {return 0;}
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            if (TextUtils.equals(pageAdapter.getPageType(i), key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Can run again on retry, so the page listener and the read-state observers are removed before
     * they are added, which keeps them from firing twice.
     */
    private void initTabs(final List<StoreResourceType> types) {
        tabLayout = rootView.findViewById(R.id.fotor_store2_tab);
        viewPager = rootView.findViewById(R.id.fotor_store2_vp);

        int visible = SubscribeVisibilityManager.getInstance().getState2();
        boolean needLazy = true;
        if (visible != 1) {
            SubscribeManager.getInstance().isProUser();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            storePage = bundle.getString("_key_store_page");
            needLazy = bundle.getBoolean("_key_need_lazy", true);
        }
        pageAdapter = new StorePageAdapter(getChildFragmentManager(), types, storePage, needLazy);
        // A limit equal to the page count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(pageAdapter.getCount());
        viewPager.setAdapter(pageAdapter);
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // With lazy loading the pager starts on the first page; otherwise it starts on the page
        // whose type equals storePage, e.g. 2 when the third page matches.
        int curIndex = needLazy ? 0 : findPageIndex(storePage);
        viewPager.setCurrentItem(curIndex);
        // Index 0 is reported here directly; any other start index is reported through
        // onPageSelected when setCurrentItem moves the pager.
        if (curIndex == 0) { reportTabClick(0); }
        LocalResManager.getInstance().getReadStates().removeObservers(this);
        LocalResManager.getInstance().getReadStates().observe(this, new Observer<SparseArray<Boolean>>() {
            @Override
            public void onChanged(SparseArray<Boolean> newTypes) {
                LogUtils.d("NewResourceManager---Store2Fragment--" + newTypes);
                int tabCount = tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    // Tabs are matched to types by position, so types must list the same entries
                    // in the same order as the adapter's pages.
                    StoreResourceType type = types.get(i);
                    if (newTypes == null) { return; }
                    // The type string is parsed as the int key; a missing entry counts as false
                    // and removes the custom view.
                    boolean state = newTypes.get(Integer.parseInt(type.type)) == null
                            ? false : newTypes.get(Integer.parseInt(type.type));
                    updateTabView(tab,state);
                }
            }
        });
        // Asks LocalResManager to recompute the read states, which the observer above receives.
        LocalResManager.getInstance().updateReadStates();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        reportTabClick(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void reportTabClick(int position) {
        AnalyticsHub.reportSingle("store_tab_click", "item",
                PluginTypeUtils.describeType(pageAdapter.getPageType(position)));
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_store2;
    }

    @Override
    protected void onRetryClick() {
        // Shows loading, starts initialization, then builds the tabs from a copy of the module
        // list once the observer receives a result.
        showLoading();
        Store2Manager.getInstance().initialize(getActivity());
        Store2Manager.getInstance().getModulesLiveData().removeObservers(this);
        Store2Manager.getInstance().getModulesLiveData().observe(this,
                createDataObserver(new DataCallback<List<StoreResourceType>>() {
                    @Override
                    public void onResult(List<StoreResourceType> result) {
                        hideStateViews();
                        List<StoreResourceType> tabList = new ArrayList<>(result);
                        initTabs(tabList);
                    }
                }));
    }

    @Override
    void initContentView(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) { return; }
        Store2ActViewModel actViewModel = ViewModelProviders.of(activity).get(Store2ActViewModel.class);
        // With data already loaded, tabs are built at once. Each later feature value with content
        // moves the pager with animation: to page 1 when storePage is "-1", otherwise to the page
        // matching storePage.
        if (Store2Manager.getInstance().isInitialized()) {
            initTabs(new ArrayList<>(Store2Manager.getInstance().getModules()));
            actViewModel.getFeatureData().observe(this, new Observer<Result2<String>>() {
                @Override
                public void onChanged(Result2<String> feature) {
                    if (feature == null || feature.getContent() == null || viewPager == null) {
                        return;
                    }
                    if (TextUtils.equals("-1", storePage)) {
                        viewPager.setCurrentItem(1, true);
                    } else {
                        viewPager.setCurrentItem(findPageIndex(storePage), true);
                    }

                }
            });
        } else {
            onRetryClick();
        }
    }

    /**
     * Jumps without animation; before the tabs exist it does nothing.
     */
    public void selectPage(String key) {
        if (viewPager != null) {
            viewPager.setCurrentItem(findPageIndex(key), false);
        }
    }

    /**
     * A shown tab gets a custom view that is inflated once and reused, with the tab's own text
     * copied into its title. A hidden state removes the custom view so the default tab view
     * returns.
     */
    private void updateTabView(TabLayout.Tab tab, boolean show) {
        if (!show) {
            if (tab.getCustomView() != null) {
                tab.setCustomView(null);
            }
        } else {
            View view;
            if (tab.getCustomView() == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.store_custom_tab, tabLayout, false);
                tab.setCustomView(view);
            } else {
                view = tab.getCustomView();
            }
            TextView textView = view.findViewById(R.id.text_title);
            textView.setText(tab.getText());
        }
    }
}
