/*
 * Binds the account homepage loading status panel, a FrameLayout that holds an included loading
 * indicator and a no-data text view. bind locates the included layout's root as a plain View and
 * wraps it in its own binding, then looks up the text view. The outer root is stored twice, as the
 * private root and as the public rootLayout field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountHomepageLoadingStatusPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingProgressMediumBinding loadingView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FotorTextView tvNoData;

  private AccountHomepageLoadingStatusPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressMediumBinding loadingView, @NonNull FrameLayout rootLayout,
      @NonNull FotorTextView tvNoData) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomepageLoadingStatusPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomepageLoadingStatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_homepage_loading_status_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomepageLoadingStatusPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_view;
      // The included layout is found as an untyped View because only its root is needed to build
      // the nested binding on the next step.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Built before tv_no_data is checked, so a nested binding may be created and then dropped if
      // the text view turns out to be missing.
      LoadingProgressMediumBinding binding_loadingView = LoadingProgressMediumBinding.bind(loadingView);

      // rootLayout is the root itself rather than a lookup, so it needs no null check and is the
      // same object getRoot returns.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_no_data;
      FotorTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same FrameLayout.
      return new AccountHomepageLoadingStatusPanelBinding((FrameLayout) rootView,
          binding_loadingView, rootLayout, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
