/*
 * Binds the activity_transcation_detail layout: a LinearLayout root holding an item container, two
 * text views, a rounded image and an included toolbar. inflate builds the layout and passes its
 * root to bind. bind looks up the five children in order, wraps the toolbar in AigcToolbarBinding,
 * and returns the binding or throws naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityTranscationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView relaAmount;

  @NonNull
  public final RoundedImageView statusIcon;

  @NonNull
  public final TextView statusTv;

  /**
   * A nested binding over the included toolbar, not a view, so its own children are reached
   * through it.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityTranscationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemsContainer, @NonNull TextView relaAmount,
      @NonNull RoundedImageView statusIcon, @NonNull TextView statusTv,
      @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
    this.relaAmount = relaAmount;
    this.statusIcon = statusIcon;
    this.statusTv = statusTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranscationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranscationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; when attachToParent is true, a
    // non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.activity_transcation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranscationDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after an early break, it identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.itemsContainer;
      // Null means no descendant has this ID, and a view of another class fails on the cast to
      // LinearLayout.
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.relaAmount;
      TextView relaAmount = ViewBindings.findChildViewById(rootView, id);
      if (relaAmount == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      RoundedImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is found as a plain View because it roots an included layout;
      // AigcToolbarBinding.bind then wraps it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      // Casting requires the root to be a LinearLayout; the toolbar goes in as its binding, not
      // its raw view.
      return new ActivityTranscationDetailBinding((LinearLayout) rootView, itemsContainer,
          relaAmount, statusIcon, statusTv, binding_toolBar);
    }
    // Reached only through a break. getResourceName gives the readable resource name of the failed
    // ID, so a missing statusTv produces a message ending in id/statusTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
