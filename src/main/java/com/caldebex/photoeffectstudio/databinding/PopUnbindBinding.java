/*
 * Binds pop_unbind, a LinearLayout-rooted layout, to three TextViews and one FrameLayout. Either
 * inflate overload delegates to bind. bind checks cancel, fm_unbind, title and unbind in that
 * order and builds the binding only when all four are present. The first missing one is named in a
 * thrown NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PopUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout fmUnbind;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unbind;

  /**
   * Private, so bind is the only way to obtain an instance, and all four fields are non-null.
   */
  private PopUnbindBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout fmUnbind, @NonNull TextView title, @NonNull TextView unbind) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fmUnbind = fmUnbind;
    this.title = title;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the attach below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUnbindBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If title and unbind
    // are both missing, the message names title, the earlier check.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fm_unbind;
      FrameLayout fmUnbind = ViewBindings.findChildViewById(rootView, id);
      if (fmUnbind == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unbind;
      TextView unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new PopUnbindBinding((LinearLayout) rootView, cancel, fmUnbind, title, unbind);
    }
    // Reached only by a break; getResourceName gives the readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
