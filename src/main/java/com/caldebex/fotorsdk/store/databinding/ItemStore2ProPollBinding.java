/*
 * Binds item_store2_pro_poll, a ConstraintLayout holding a round-corner image and a TextView, into
 * a holder that keeps those two views as final fields. inflate produces the tree and delegates to
 * bind, which checks both ids before building the object.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;

public final class ItemStore2ProPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, because bind resolves it before the constructor runs.
   */
  @NonNull
  public final FotorRoundCornerImageView itemStore2PollImg;

  @NonNull
  public final TextView itemStore2PollTv;

  private ItemStore2ProPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorRoundCornerImageView itemStore2PollImg, @NonNull TextView itemStore2PollTv) {
    this.rootView = rootView;
    this.itemStore2PollImg = itemStore2PollImg;
    this.itemStore2PollTv = itemStore2PollTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStore2ProPollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStore2ProPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true, the addView below does it,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_store2_pro_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStore2ProPollBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The image is checked first. If it is missing, id stays R.id.item_store2_poll_img and the
    // TextView lookup is skipped.
    missingId: {
      id = R.id.item_store2_poll_img;
      FotorRoundCornerImageView itemStore2PollImg = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2PollImg == null) {
        break missingId;
      }

      id = R.id.item_store2_poll_tv;
      TextView itemStore2PollTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2PollTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ItemStore2ProPollBinding((ConstraintLayout) rootView, itemStore2PollImg,
          itemStore2PollTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
