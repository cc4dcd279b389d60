/*
 * Builds one fragment per resource type in the constructor and returns those same instances to the
 * pager, using each type's module name as the tab title. The type "-1" gets a pro fragment with
 * the page type in its arguments, and any other type gets a list fragment carrying the type bean.
 * The constructor also starts loading data for the requested tab, falling back to the first tab
 * when none matched.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caldebex.fotorsdk.store.v2.BaseStore2Fragment;
import com.caldebex.fotorsdk.store.v2.Store2ListFragment;
import com.caldebex.fotorsdk.store.v2.Store2ProFragment;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;

import java.util.ArrayList;
import java.util.List;

public class StorePageAdapter extends FragmentPagerAdapter {


    private final List<StoreResourceType> resourceTypes;
    private final List<Fragment> fragments;


    public StorePageAdapter(FragmentManager fm, @NonNull List<StoreResourceType> types, String pageType, boolean isFirst) {
        super(fm);
        resourceTypes = types;
        fragments = new ArrayList<>();
        boolean hasPreLoad = false;
        for (int i = 0; i < types.size(); i++) {
            StoreResourceType type = types.get(i);
            if(TextUtils.equals("-1", type.type)){
                Store2ProFragment proFragment = new Store2ProFragment();
                Bundle args = new Bundle();
                args.putString("_key_store_page", pageType);
                proFragment.setArguments(args);
                fragments.add(proFragment);
                // A pro tab loads early when it is the requested page or when isFirst is set. For
                // example, pageType "5" with isFirst true loads the pro tab, not tab "5".
                if(TextUtils.equals(pageType, type.type) || isFirst){
                    hasPreLoad = true;
                    proFragment.tryLoadData();
                }
            }else {
                Store2ListFragment fragment = new Store2ListFragment();
                Bundle args = new Bundle();
                args.putParcelable("KEY_TYPE", type);
                fragment.setArguments(args);
                if (TextUtils.equals(pageType, type.type) && !isFirst) {
                    hasPreLoad = true;
                    fragment.tryLoadData();
                }

                fragments.add(fragment);
            }
        }

        // When no tab matched, the first tab loads so the first page has data; the cast requires
        // the first fragment to be a BaseStore2Fragment.
        if(!hasPreLoad && fragments.size() > 0){
            ((BaseStore2Fragment)fragments.get(0)).tryLoadData();
        }

    }

    public String getPageType(int position) {
        return resourceTypes.get(position).type;
    }

    @Override
    public int getCount() {
        return resourceTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return resourceTypes.get(position).moduleName;
    }
}
