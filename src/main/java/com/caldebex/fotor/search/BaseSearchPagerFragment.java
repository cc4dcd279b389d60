/*
 * Hosts two child fragments in one content area, looked up by tag: a primary one shown while there
 * is no query and a search fragment shown for a query. The primary fragment is added once the
 * activity is created. search either creates the search fragment from the first text or shows the
 * existing one and passes the new text through SearchTextListener.onSearch; empty text falls back
 * to the primary fragment. Returning to the primary hides the search fragment and calls its reset.
 */
package com.caldebex.fotor.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.photoeffectstudio.R;

public abstract class BaseSearchPagerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_layout, container, false);
        return view;
    }

    /**
     * These members are package-private, so concrete subclasses must live in this package.
     */
    abstract String getPrimaryTag();
    abstract String getSecondaryTag();

    abstract Fragment createPrimaryFragment();
    abstract Fragment createSearchFragment(String keyword);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showDefaultFragment();
    }

    private void switchFragment(FragmentManager manager, Fragment show, Fragment hide, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();

        if (hide != null) {
            transaction = transaction.hide(hide);
        }

        // A fragment already in the manager is shown again rather than added a second time under
        // the same tag.
        if (show.isAdded()) {
            transaction = transaction.show(show);
        } else {
            transaction = transaction.add(R.id.content_layout, show, tag);
        }

        transaction.commit();
    }

    public void search(String text) {
        if (TextUtils.isEmpty(text)) {
            showDefaultFragment();
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment primary = fragmentManager.findFragmentByTag(getPrimaryTag());
        Fragment current = fragmentManager.findFragmentByTag(getSecondaryTag());

        if (current == null) {
            // A new search fragment receives the text at creation; onSearch is called only on one
            // that already exists.
            current = createSearchFragment(text);
            switchFragment(fragmentManager, current, primary, getSecondaryTag());
        } else {
            // A hidden search fragment means the primary one is in front, so the two are swapped
            // before the new text is passed on.
            if (current.isHidden()) {
                switchFragment(fragmentManager, current, primary, getSecondaryTag());
            }

            if (current instanceof SearchTextListener) {
                ((SearchTextListener) current).onSearch(text);
            }
        }
    }

    public void showDefaultFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment defaultFragment = fragmentManager.findFragmentByTag(getPrimaryTag());

        // When no primary fragment exists yet it is simply added, and nothing is hidden.
        if (defaultFragment == null) {
            defaultFragment = createPrimaryFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, defaultFragment, getPrimaryTag())
                    .commitAllowingStateLoss();
        } else {
            if (defaultFragment.isHidden()) {
                Fragment current = fragmentManager.findFragmentByTag(getSecondaryTag());
                switchFragment(fragmentManager, defaultFragment, current, getPrimaryTag());

                // For a BaseSearchMainFragment, reset clears its keyword, page counters and
                // adapter data, so the next search starts from page 1.
                if (current != null && current instanceof SearchTextListener) {
                    ((SearchTextListener) current).reset();
                }
            }
        }
    }
}
