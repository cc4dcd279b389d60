/*
 * Base search fragment whose SearchViewModel is obtained from the host activity's
 * ViewModelProvider, so every fragment built on it in that activity shares one instance and its
 * search state. It also answers false to showErrorToast.
 */
package com.caldebex.fotor.main.discover.search;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.fotor.aigc.BaseMvvmFragment;
import com.caldebex.fotor.main.discover.viewmodel.SearchViewModel;
import kotlin.jvm.internal.Intrinsics;

public class BaseSearchFragment extends BaseMvvmFragment<SearchViewModel> {
    @Override
    public SearchViewModel createViewModel() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Scoping to the activity rather than to the fragment is what makes the view model shared
        // among sibling fragments.
        return new ViewModelProvider(requireActivity).get(SearchViewModel.class);
    }

    @Override
    public boolean showErrorToast() {
        return false;
    }
}
