/*
 * Binds the activity_rate_us_new layout, exposing six required views under a FrameLayout root:
 * three text views, a button, a linear layout and an image view. Both inflate paths end in bind,
 * which walks the ids one by one and stops at the first child it cannot find. A layout must
 * therefore contain all six before any binding is made. The resulting object only keeps references
 * and does not set text, listeners or images on the views.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ActivityRateUsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView after;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView des;

  @NonNull
  public final LinearLayout llRateUsDialog;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topImage;

  private ActivityRateUsNewBinding(@NonNull FrameLayout rootView, @NonNull TextView after,
      @NonNull Button confirmBtn, @NonNull TextView des, @NonNull LinearLayout llRateUsDialog,
      @NonNull TextView title, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.after = after;
    this.confirmBtn = confirmBtn;
    this.des = des;
    this.llRateUsDialog = llRateUsDialog;
    this.title = title;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateUsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must then place getRoot() into a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateUsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_us_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateUsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order decides the error: if both des and title are absent, the break at des fires first and
    // the message names des, never title.
    missingId: {
      id = R.id.after;
      TextView after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.ll_rateUsDialog;
      LinearLayout llRateUsDialog = ViewBindings.findChildViewById(rootView, id);
      if (llRateUsDialog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout reaches this cast only after all six lookups succeed,
      // then fails with ClassCastException.
      return new ActivityRateUsNewBinding((FrameLayout) rootView, after, confirmBtn, des,
          llRateUsDialog, title, topImage);
    }
    // getResourceName gives the package:type/entry form of the id, so the message reads like a
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
