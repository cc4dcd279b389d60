/*
 * Hosts a search screen whose toolbar holds a SearchView and whose body is a two-page ViewPager of
 * tag and user result fragments. Typed text goes to the fragment of the current page, and empty
 * text clears both pages. Switching pages replays the current query into the newly selected
 * fragment. Submitted queries are also saved through SearchHistoryManager. initFragments must
 * build the fragment list before the adapter and tab strip are attached, because both read it.
 * Touches on the intercept container hide the soft keyboard.
 */
package com.caldebex.fotor.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.facebook.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseActivity implements
        BaseSearchDefaultFragment.SearchKeywordListener,
        BaseSearchMainFragment.SearchEnabledListener,
        ViewPager.OnPageChangeListener, InterceptFrameLayout.InterceptTouchDelegate {

    private SearchView searchView;
    private InterceptFrameLayout interceptContainer;

    /**
     * Holds the tag page at index 0 and the user page at index 1. The adapter, the query listener
     * and onPageSelected all index into it, so its order must match tagTabIndex and userTabIndex.
     */
    private List<BaseSearchPagerFragment> pagerFragments;
    private final int tagTabIndex = 0;
    private final int userTabIndex = 1;
    /**
     * Set by onSearchEnabledChanged. While true, a submitted query is only saved to history and is
     * not forwarded to the current page.
     */
    private boolean interceptEnabled = true;
    /**
     * Index of the selected pager page, updated in onPageSelected and used to pick which fragment
     * receives query changes.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caldebex.photoeffectstudio.R.layout.activity_search_main);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reuses fragments the FragmentManager has already restored under the pager's tags, so after
     * recreation the list holds the same instances the adapter shows. A new fragment is created
     * only when none is found for that position.
     */
    private void initFragments() {
        pagerFragments = new ArrayList<>();
        BaseSearchPagerFragment fragment = (SearchTagsPagerFragment) findPagerFragment(tagTabIndex);
        if (fragment == null) {
            fragment = new SearchTagsPagerFragment();
        }
        pagerFragments.add(fragment);

        fragment = (SearchUserPagerFragment) findPagerFragment(userTabIndex);
        if (fragment == null) {
            fragment = new SearchUserPagerFragment();
        }
        pagerFragments.add(fragment);
    }

    private void search(String query) {
        SearchHistoryManager.addHistory(query);
    }

    private void setupSearchView(View v) {
        searchView = v.findViewById(com.caldebex.photoeffectstudio.R.id.search_view);
        // Reaches into the SearchView's own text field through the search_src_text id to restyle
        // it.
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        // Caps the query at 64 characters.
        InputFilter filter = new InputFilter.LengthFilter(64);
        searchText.setFilters(new InputFilter[]{filter});
        int textColor = Color.WHITE;
        searchText.setTextColor(textColor);
        int hintTextColor = ResourcesCompat.getColor(getResources(),
                com.caldebex.photoeffectstudio.R.color.search_main_action_bar_text_hint_color, null);
        searchText.setHintTextColor(hintTextColor);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        ColorStateList colorStateList = ColorStateList.valueOf(textColor);
        closeBtn.setImageDrawable(tintDrawable(closeBtn.getDrawable(), colorStateList));
        // Expanding the view and turning off iconified mode keep the text field open instead of
        // collapsed to an icon.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(com.caldebex.photoeffectstudio.R.string.search_main_hint_text));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                if (!interceptEnabled) {
                    pagerFragments.get(currentPage).search(query);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Whitespace-only text counts as empty: "  " trims to "" and clears both pages,
                // while " cat " sends "cat" to the current page only.
                String text = newText.trim();
                if (TextUtils.isEmpty(text)) {
                    pagerFragments.get(tagTabIndex).showDefaultFragment();
                    pagerFragments.get(userTabIndex).showDefaultFragment();
                } else {
                    pagerFragments.get(currentPage).search(text);
                }
                return false;
            }
        });
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(com.caldebex.photoeffectstudio.R.id.toolbar_actionbar);
        toolbar.setTitle("");
        View customView = LayoutInflater.from(this)
                .inflate(com.caldebex.photoeffectstudio.R.layout.search_main_actionbar_custom_view, null);
        View backBtn = customView.findViewById(com.caldebex.photoeffectstudio.R.id.fotor_actionbar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupSearchView(customView);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
        toolbar.addView(customView, params);
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        // Must run before the adapter is created, because MainPagerAdapter reads pagerFragments
        // for its count and items.
        initFragments();
        interceptContainer = findViewById(com.caldebex.photoeffectstudio.R.id.search_intercept_container);
        // Routes the container's touch intercepts to onInterceptTouch, which hides the keyboard.
        interceptContainer.setInterceptTouchEventDelegate(this);
        ViewPager viewPager = findViewById(com.caldebex.photoeffectstudio.R.id.search_viewpager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        PagerSlidingTabStrip slidingTabStrip = findViewById(com.caldebex.photoeffectstudio.R.id.search_pager_tabstrip);
        slidingTabStrip.setViewPager(viewPager);
        // Page changes arrive through the tab strip's listener, which calls onPageSelected.
        slidingTabStrip.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Pushes the current query into the newly shown page so both tabs follow the same text. A
        // whitespace-only query is trimmed to "", which search treats as a clear.
        pagerFragments.get(currentPage).search(searchView.getQuery().toString().trim());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSearchEnabledChanged(boolean enabled) {
        interceptEnabled = enabled;
    }

    @Override
    public void onKeywordSelected(String query) {
        // Passing true also submits the query, so the listener runs as if the user had typed and
        // submitted it.
        searchView.setQuery(query, true);
    }

    /**
     * Wraps the drawable so a tint list can be applied through DrawableCompat. Callers must use
     * the returned drawable, not the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Serves the shared pagerFragments list rather than creating fragments in getItem, so the
     * instances found by initFragments are the ones displayed.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        private final Context context;

        MainPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }


        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position other than tagTabIndex gets the user tab title.
            return position == tagTabIndex
                    ? context.getString(com.caldebex.photoeffectstudio.R.string.search_main_tab_tag_text)
                    : context.getString(com.caldebex.photoeffectstudio.R.string.search_main_tag_user_text);
        }
    }

    /**
     * Returns a fragment that FragmentPagerAdapter attached earlier, or null when the pager has
     * not created one for that position yet.
     */
    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag(makeFragmentTag(position));
    }

    // Tag under which FragmentPagerAdapter stores the pager's fragments
    private String makeFragmentTag(int position) {
        return "android:switcher:" + com.caldebex.photoeffectstudio.R.id.search_viewpager + ":" + position;
    }

    @Override
    public boolean onInterceptTouch(ViewGroup container) {
        // Returning false lets the touch reach the children, so the callback only hides the
        // keyboard.
        hideKeyboard();
        return false;
    }

    protected void hideKeyboard() {
        // getCurrentFocus can return null when no view has focus. The resulting exception is
        // caught and printed instead of ending the touch handling.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
