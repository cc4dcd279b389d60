/*
 * Binds a CardView-rooted list item and exposes a text view, two image views and the card itself.
 * The inflate overloads pass the new tree to bind, which checks three child IDs and throws at the
 * first one missing. The card is held twice, as the private root field behind getRoot and as the
 * public rootView field.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class ProbenefitItemBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView tvIconProPlus;

  private ProbenefitItemBinding(@NonNull CardView root, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull CardView rootView, @NonNull ImageView tvIconProPlus) {
    this.root = root;
    this.desc = desc;
    this.image = image;
    this.rootView = rootView;
    this.tvIconProPlus = tvIconProPlus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProbenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProbenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.probenefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProbenefitItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first so a break reports the right missing view.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Named with a trailing underscore because the parameter already uses rootView; taken from
      // the root with no ID check.
      CardView rootView_ = (CardView) rootView;

      id = R.id.tv_icon_pro_plus;
      ImageView tvIconProPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvIconProPlus == null) {
        break missingId;
      }

      // Passes the same card as both root and rootView; a root that is not a CardView throws
      // ClassCastException.
      return new ProbenefitItemBinding((CardView) rootView, desc, image, rootView_, tvIconProPlus);
    }
    // Reached only after a break; the ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
