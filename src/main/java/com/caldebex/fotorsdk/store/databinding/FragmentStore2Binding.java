/*
 * Binds the fragment_store2 layout, holding its FrameLayout root, a TabLayout and a
 * Store2ViewPager. inflate builds the tree and passes it to bind, which looks up both children by
 * ID and throws if either is missing.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.Store2ViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStore2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout fotorStore2Tab;

  @NonNull
  public final Store2ViewPager fotorStore2Vp;

  private FragmentStore2Binding(@NonNull FrameLayout rootView, @NonNull TabLayout fotorStore2Tab,
      @NonNull Store2ViewPager fotorStore2Vp) {
    this.rootView = rootView;
    this.fotorStore2Tab = fotorStore2Tab;
    this.fotorStore2Vp = fotorStore2Vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStore2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and a true attachToParent requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_store2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStore2Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view to report its ID.
    int id;
    missingId: {
      id = R.id.fotor_store2_tab;
      TabLayout fotorStore2Tab = ViewBindings.findChildViewById(rootView, id);
      if (fotorStore2Tab == null) {
        break missingId;
      }

      id = R.id.fotor_store2_vp;
      Store2ViewPager fotorStore2Vp = ViewBindings.findChildViewById(rootView, id);
      if (fotorStore2Vp == null) {
        break missingId;
      }

      return new FragmentStore2Binding((FrameLayout) rootView, fotorStore2Tab, fotorStore2Vp);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
