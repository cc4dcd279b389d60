/*
 * Binds the fragment_ai_select_theme layout, whose root is a LinearLayout, to a single FlowLayout
 * field; inflate builds the tree and bind checks for that one child before building the instance.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentAiSelectThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout aiSelectThemeFlowLayout;

  private FragmentAiSelectThemeBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout aiSelectThemeFlowLayout) {
    this.rootView = rootView;
    this.aiSelectThemeFlowLayout = aiSelectThemeFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiSelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSelectThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself; addView below attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_select_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiSelectThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path can name it if the view is absent.
      id = R.id.ai_select_theme_flow_layout;
      FlowLayout aiSelectThemeFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSelectThemeFlowLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws a
      // ClassCastException here.
      return new FragmentAiSelectThemeBinding((LinearLayout) rootView, aiSelectThemeFlowLayout);
    }
    // Reached only through the break, when ai_select_theme_flow_layout has no matching view; the
    // thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
