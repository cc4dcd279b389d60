/*
 * Binds the preference_layout_clear layout. inflate builds a ConstraintLayout-rooted tree, and
 * bind resolves five children (an ImageView, a nested ConstraintLayout, two TextViews and a
 * Switch) before storing them with the root in final fields. Lookups run in a fixed order and stop
 * at the first miss, so a holder is built only when all five were found. Callers reach the switch
 * and texts through the public fields, and getRoot gives the tree to attach or show.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PreferenceLayoutClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Switch syncSwitchImage;

  @NonNull
  public final TextView tvTitle;

  private PreferenceLayoutClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPro, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView subTitle, @NonNull Switch syncSwitchImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconPro = iconPro;
    this.layoutTitle = layoutTitle;
    this.subTitle = subTitle;
    this.syncSwitchImage = syncSwitchImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLayoutClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches when asked, so bind
    // receives the root.
    View root = inflater.inflate(R.layout.preference_layout_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutClearBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iconPro, layoutTitle, subTitle, sync_switch_image, tvTitle, and id holds the
    // last one tried. If iconPro and layoutTitle exist but subTitle does not, the exception names
    // the subTitle id and the later views are never searched.
    missingId: {
      id = R.id.iconPro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sync_switch_image;
      Switch syncSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitchImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new PreferenceLayoutClearBinding((ConstraintLayout) rootView, iconPro, layoutTitle,
          subTitle, syncSwitchImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
