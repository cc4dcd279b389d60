/*
 * Wraps the RelativeLayout root of homepage_actionbar_layout together with its message and share
 * buttons, so callers reach both buttons through fields instead of repeated lookups. Either
 * inflate overload inflates the layout and hands the root to bind, or a caller can call bind
 * directly on a root that is already inflated. bind resolves both child views and only then runs
 * the private constructor, so a binding it returns never holds a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.photoeffectstudio.R;

public final class HomepageActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorNewIndicatorBtn homepageMessageBtn;

  @NonNull
  public final FotorImageButton homepageShareBtn;

  private HomepageActionbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorNewIndicatorBtn homepageMessageBtn,
      @NonNull FotorImageButton homepageShareBtn) {
    this.rootView = rootView;
    this.homepageMessageBtn = homepageMessageBtn;
    this.homepageShareBtn = homepageShareBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but the attach flag is
    // false here, so attaching happens once, below, and not inside the inflater as well.
    View root = inflater.inflate(R.layout.homepage_actionbar_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; the one-argument overload always passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageActionbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first null leaves the block with id still naming that
    // view, so a layout lacking both buttons reports homepage_message_btn.
    missingId: {
      id = R.id.homepage_message_btn;
      FotorNewIndicatorBtn homepageMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (homepageMessageBtn == null) {
        break missingId;
      }

      id = R.id.homepage_share_btn;
      FotorImageButton homepageShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (homepageShareBtn == null) {
        break missingId;
      }

      return new HomepageActionbarLayoutBinding((RelativeLayout) rootView, homepageMessageBtn,
          homepageShareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
