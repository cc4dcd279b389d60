/*
 * Binds the activity_interaction_reward layout's state view, list, refresh layout and included
 * toolbar to final fields of one holder. inflate builds the view tree without attaching it and
 * then calls bind, which is the only place lookups happen. bind checks four ids in order and stops
 * at the first one that is absent, reporting that id's resource name in a NullPointerException. An
 * instance therefore exists only when all four children were found, and its root is the
 * LinearLayout passed in.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityInteractionRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityInteractionRewardBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView recyclerView,
      @NonNull PixSwipeRefreshLayout swipeRefreshLayout, @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts; the
    // manual addView then attaches it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interaction_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionRewardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each break leaves this labeled block and falls through to the error path below, carrying the
    // id set just before the failed lookup. For example, a missing recyclerView leaves id equal to
    // R.id.recyclerView.
    missingId: {
      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PixSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested binding is created only after all four lookups succeed, so a failure in this
      // layout never reaches the toolbar's own bind.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      return new ActivityInteractionRewardBinding((LinearLayout) rootView, multiStateView,
          recyclerView, swipeRefreshLayout, binding_toolBar);
    }
    // getResourceName gives the full package:id/entry name, so the exception text names the exact
    // view, ending in id/swipeRefreshLayout when that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
