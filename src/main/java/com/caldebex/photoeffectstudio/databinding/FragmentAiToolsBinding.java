/*
 * Binds fragment_ai_tools to a tab layout, a ViewPager and the binding of an included toolbar.
 * inflate creates the tree, and bind fills the three fields in order: tab layout, toolbar, pager.
 * If any lookup fails, bind throws with the name of the first missing ID instead of returning a
 * partial binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAiToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscoverTabLayout layoutAiTab;

  /**
   * A nested binding rather than a view; the toolbar view itself is topToolBar.getRoot().
   */
  @NonNull
  public final HomePageToolBarBinding topToolBar;

  @NonNull
  public final ViewPager vpAiPager;

  private FragmentAiToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverTabLayout layoutAiTab, @NonNull HomePageToolBarBinding topToolBar,
      @NonNull ViewPager vpAiPager) {
    this.rootView = rootView;
    this.layoutAiTab = layoutAiTab;
    this.topToolBar = topToolBar;
    this.vpAiPager = vpAiPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is the layout's own root and bind searches the
    // right tree; attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutAiTab;
      DiscoverTabLayout layoutAiTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTab == null) {
        break missingId;
      }

      id = R.id.topToolBar;
      // The include is found as a plain View because its own binding class resolves the children
      // inside it.
      View topToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }
      // Runs only after the null check, so HomePageToolBarBinding.bind receives the include's
      // non-null root.
      HomePageToolBarBinding binding_topToolBar = HomePageToolBarBinding.bind(topToolBar);

      id = R.id.vpAiPager;
      ViewPager vpAiPager = ViewBindings.findChildViewById(rootView, id);
      if (vpAiPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentAiToolsBinding((ConstraintLayout) rootView, layoutAiTab, binding_topToolBar,
          vpAiPager);
    }
    // id still holds the first ID whose lookup failed, for example R.id.vpAiPager when only the
    // pager is absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
