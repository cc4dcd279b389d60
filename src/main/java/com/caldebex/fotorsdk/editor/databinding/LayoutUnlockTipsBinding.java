/*
 * Gives typed access to layout_unlock_tips: a FrameLayout root with five required descendants.
 * bind looks them up in a fixed order, stops at the first one absent and reports it by resource
 * name. Instances exist only when every view was found. Both inflate overloads produce the root
 * and delegate to bind.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.MyMarqueeView;

/**
 * Binding class for layout file {@code layout_unlock_tips.xml}.
 */
public final class LayoutUnlockTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final FotorTextView joinProBtn;

  /**
   * Typed as plain View, so any widget with id tipsTextLayer satisfies the lookup.
   */
  @NonNull
  public final View tipsTextLayer;

  @NonNull
  public final MyMarqueeView tvResultTips;

  @NonNull
  public final ImageView tvUnlockTipsIcon;

  /**
   * Only bind reaches this constructor, and it passes only non-null views.
   */
  private LayoutUnlockTipsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout contentRoot, @NonNull FotorTextView joinProBtn,
      @NonNull View tipsTextLayer, @NonNull MyMarqueeView tvResultTips,
      @NonNull ImageView tvUnlockTipsIcon) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.joinProBtn = joinProBtn;
    this.tipsTextLayer = tipsTextLayer;
    this.tvResultTips = tvResultTips;
    this.tvUnlockTipsIcon = tvUnlockTipsIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done separately, so the view returned
    // here is the FrameLayout root.
    View root = inflater.inflate(R.layout.layout_unlock_tips, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlockTipsBinding bind(@NonNull View rootView) {
    // Held outside the block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      // The order is contentRoot, joinProBtn, tipsTextLayer, tvResultTips, tvUnlockTipsIcon; when
      // several are missing, the earliest in this order is the one reported.
      id = R.id.contentRoot;
      RelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.joinProBtn;
      FotorTextView joinProBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinProBtn == null) {
        break missingId;
      }

      id = R.id.tipsTextLayer;
      View tipsTextLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextLayer == null) {
        break missingId;
      }

      id = R.id.tvResultTips;
      MyMarqueeView tvResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tvUnlockTipsIcon;
      ImageView tvUnlockTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTipsIcon == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutUnlockTipsBinding((FrameLayout) rootView, contentRoot, joinProBtn,
          tipsTextLayer, tvResultTips, tvUnlockTipsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resource name of the first absent view instead of creating a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
