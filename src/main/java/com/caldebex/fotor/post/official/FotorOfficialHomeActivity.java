/*
 * Hosts a tabbed pager of content pages, one per category type. It starts with a single page for
 * the type taken from the intent or saved state, then requests that type's first page. A
 * successful reply carries the category headers, and onHeaderLoaded rebuilds the pager with one
 * fragment per header, binds the reply to the matching tab and selects it. The tab strip's
 * page-change listener records the selected type, which is what gets saved for recreation, and
 * loads that page if it is still empty. A failed or non-success reply leaves the single startup
 * page in its end state.
 */
package com.caldebex.fotor.post.official;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class FotorOfficialHomeActivity extends BaseActivity {

    /**
     * Category type in view: -1 when the intent lacks the extra, overridden by the saved value on
     * recreation and by the selected tab's type on page changes.
     */
    private int type;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private PgcPagerAdapter pagerAdapter;
    private FotorImageButton backButton;

    /**
     * Turned false in onDestroy so late network callbacks leave torn-down views alone.
     */
    private boolean alive;
    private Request<PgcServerResponse> request;

    /**
     * The same list object is handed to the adapter, so clearing or filling it here changes what
     * the adapter counts.
     */
    private final List<FotorOfficialPgcFragment> fragments = new ArrayList<>();
    private List<PgcType> types = new ArrayList<>();

    private FotorOfficialPgcFragment currentFragment;

    /**
     * Serves pages straight from the lists handed in, and titles come from the PgcType at the same
     * position. The tab strip is attached only in setupPages, after types has been set.
     */
    private class PgcPagerAdapter extends FragmentStatePagerAdapter {

        private List<FotorOfficialPgcFragment> fragments = new ArrayList<>();
        private List<PgcType> types = new ArrayList<>();

        public PgcPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        public void setFragments(final List<FotorOfficialPgcFragment> fragments) {
            this.fragments = fragments;
        }

        public void setTypes(List<PgcType> types) {
            this.types = types;
        }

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
            return types.get(position).typeDesc;
        }
    }

    /**
     * Runs when the header request fails; relies on initViews having put one fragment in the list.
     */
    private void refreshFirstFragment() {
        fragments.get(0).showEndState();
        pagerAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        backButton = (FotorImageButton) findViewById(R.id.actionbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments.clear();
        viewPager = (ViewPager) findViewById(R.id.pgc_view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pgc_tabstrip);
        pagerAdapter = new PgcPagerAdapter(getSupportFragmentManager());


        // Reuses a fragment the manager still holds under the position-0 tag, as after recreation,
        // rather than adding a second one. A new one gets initFlag true, so its own later
        // successful loads go back through onHeaderLoaded.
        currentFragment = (FotorOfficialPgcFragment) findFragmentAt(0);
        if(currentFragment == null) {
            currentFragment = FotorOfficialPgcFragment.newInstance(new PgcType(type), true);
        }
        fragments.add(currentFragment);
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    private void setupPages(final PgcResponseData data) {
        // remove all fragments
        fragments.clear();
        // The old adapter is told its list is now empty and is detached before a fresh adapter is
        // built over the refilled list.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(null);
        pagerAdapter = null;

        pagerAdapter = new PgcPagerAdapter(getSupportFragmentManager());

        // Keeps every tab's page alive, so each fragment's loaded list survives tab switches; with
        // 4 types the limit is 4.
        viewPager.setOffscreenPageLimit(types.size());

        for (int i = 0; i < types.size(); i++) {
            final PgcType type = types.get(i);
            FotorOfficialPgcFragment fragment = (FotorOfficialPgcFragment) findFragmentAt(i);
            if(fragment == null) {
                fragment = FotorOfficialPgcFragment.newInstance(type);
            }
            fragments.add(fragment);
        }
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTypes(types);

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Keeps type in step with the visible tab so onSaveInstanceState stores it.
                type = types.get(position).type;
                fragments.get(position).refreshIfEmpty();
            }
        });
        tabStrip.setVisibility(View.VISIBLE);
        // The header reply is bound to the tab whose type matches and that tab is opened; an
        // unmatched type falls back to tab 0.
        final int index = indexOfType(data.getPgcType());
        fragments.get(index).bindData(data);
        viewPager.setCurrentItem(index);
    }

    private Fragment findFragmentAt(final int index) {
        return getSupportFragmentManager().findFragmentByTag(fragmentTag(index));
    }

    /**
     * Linear search returning the first matching position, or 0 when nothing matches: with types
     * 5, 7, 9, asking for 7 gives 1 and asking for 3 gives 0.
     */
    private int indexOfType(final int type) {
        int index = 0;

        for (int i = 0; i < types.size(); i++) {
            if(types.get(i).type == type) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Tag in the form android:switcher:<pager id>:<position> that findFragmentAt looks up;
     * findFragmentByTag gives null when nothing is registered under it.
     */
    private String fragmentTag(final int position) {
        return "android:switcher:" + R.id.pgc_view_pager + ":" + position;
    }

    private void loadPageTypes() {
        // A null page flag with init true asks for the first page together with the headers. The
        // request is kept so onDestroy can cancel it.
        request = ApiRequests.fetchPgcByCategory(this, null, type, true, new ApiClient.ResponseCallback<PgcServerResponse>() {
            @Override
            public void onSuccessed(final PgcServerResponse response) {
                if (!alive) return;
                // A non-success code is treated like a failure: the first page shows its end state.
                if (ResponseCodes.isSuccessCode(response.code)) { // success
                    onHeaderLoaded(response);
                } else {
                    refreshFirstFragment();
                }
            }

            @Override
            public void onFailure(final String errorString) {
                if (!alive) return;
                refreshFirstFragment();
            }
        });

    }

    private void readIntentType() {
        final Intent intent = getIntent();
        if (intent != null) {

            type = intent.getIntExtra("type", -1);
        }
    }

    // region callbacks

    public void onHeaderLoaded(final PgcServerResponse response) {
        // Types must be replaced before setupPages reads them. This is also reached from the first
        // fragment's own reloads when its initFlag is set.
        types = response.data.getHeader();
        setupPages(response.data);
    }

    public void onBackClick(View view) {
        finish();
    }

    // endregion callbacks


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
        setContentView(R.layout.fotor_official_page);
        readIntentType();
        // A saved type wins over the intent, so recreation reopens the tab that was selected.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        // Views must exist before the request starts, because its callbacks touch the first
        // fragment and the adapter.
        initViews();
        loadPageTypes();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alive = false;
        // Cancelling stops a pending reply; alive still guards any callback that runs anyway.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }
}
