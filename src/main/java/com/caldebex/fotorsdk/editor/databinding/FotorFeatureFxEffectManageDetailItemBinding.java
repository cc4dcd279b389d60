/*
 * Binds the views of one effect-manage detail item to typed final fields: a LinearLayout root
 * holding a name label, a selection image, a progress bar and a thumbnail. Both inflate methods
 * end in bind, and bind can also take a root that was inflated elsewhere. Every required child
 * must exist, or no binding is made.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;

public final class FotorFeatureFxEffectManageDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView effectInfoName;

  @NonNull
  public final ImageView effectIsSelected;

  @NonNull
  public final FotorProgressBar effectProgressbar;

  @NonNull
  public final RatioImageView thumbImageView;

  private FotorFeatureFxEffectManageDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView effectInfoName, @NonNull ImageView effectIsSelected,
      @NonNull FotorProgressBar effectProgressbar, @NonNull RatioImageView thumbImageView) {
    this.rootView = rootView;
    this.effectInfoName = effectInfoName;
    this.effectIsSelected = effectIsSelected;
    this.effectProgressbar = effectProgressbar;
    this.thumbImageView = thumbImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectManageDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectManageDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params either way. If attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectManageDetailItemBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break the code below can name exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.effect_info_name;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // view has the ID.
      FotorTextView effectInfoName = ViewBindings.findChildViewById(rootView, id);
      if (effectInfoName == null) {
        break missingId;
      }

      id = R.id.effect_is_selected;
      ImageView effectIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (effectIsSelected == null) {
        break missingId;
      }

      id = R.id.effect_progressbar;
      FotorProgressBar effectProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (effectProgressbar == null) {
        break missingId;
      }

      id = R.id.thumb_image_view;
      RatioImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FotorFeatureFxEffectManageDetailItemBinding((LinearLayout) rootView, effectInfoName,
          effectIsSelected, effectProgressbar, thumbImageView);
    }
    // getResourceName turns the failing ID into text of the form package:id/thumb_image_view for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
