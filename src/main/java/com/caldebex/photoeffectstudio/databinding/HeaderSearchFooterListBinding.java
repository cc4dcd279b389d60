/*
 * Binds a ConstraintLayout-rooted list footer holding a TextView tvSearchMore and a FotorTextView
 * tvSearchTitle. bind looks up tvSearchMore and then tvSearchTitle under the root, and throws a
 * NullPointerException naming the first one that is absent. Otherwise it casts the root and builds
 * the binding. The inflate overloads inflate the layout and delegate to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.header_search_footer_list}.
 */
public final class HeaderSearchFooterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearchMore;

  /**
   * Typed as FotorTextView, so the view with id tvSearchTitle must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FotorTextView tvSearchTitle;

  private HeaderSearchFooterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSearchMore, @NonNull FotorTextView tvSearchTitle) {
    this.rootView = rootView;
    this.tvSearchMore = tvSearchMore;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchFooterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchFooterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_search_footer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchFooterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSearchMore;
      TextView tvSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMore == null) {
        break missingId;
      }

      // Reached only when tvSearchMore was found; if both views are missing, the exception names
      // tvSearchMore.
      id = R.id.tvSearchTitle;
      FotorTextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      return new HeaderSearchFooterListBinding((ConstraintLayout) rootView, tvSearchMore,
          tvSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
