/*
 * Holds typed references to the views of the layout_container_goart layout: a FrameLayout root and
 * eight required children, covering an image, a save icon, a watermark group, count labels and a
 * MakeUpAnimationView. The two inflate overloads funnel into bind. bind resolves every child by id
 * in a fixed sequence and constructs the binding only when all eight are present; otherwise it
 * throws, naming the first missing id. Callers reach the views through the public final fields,
 * which do not change after construction.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedTextView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.beauty.ai_face.MakeUpAnimationView;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class LayoutContainerGoartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedTextView getMoreCount;

  @NonNull
  public final AutoFitImageView goartImage;

  @NonNull
  public final ImageView goartSaveIcon;

  @NonNull
  public final ImageView goartWaterClose;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final RelativeLayout layoutWater;

  @NonNull
  public final TextView limitCount;

  @NonNull
  public final MakeUpAnimationView makeUpAnimationView;

  /**
   * Only bind calls this constructor, after checking that each argument is non-null, so every
   * field is set to a found view.
   */
  private LayoutContainerGoartBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedTextView getMoreCount, @NonNull AutoFitImageView goartImage,
      @NonNull ImageView goartSaveIcon, @NonNull ImageView goartWaterClose,
      @NonNull ImageView ivWater, @NonNull RelativeLayout layoutWater, @NonNull TextView limitCount,
      @NonNull MakeUpAnimationView makeUpAnimationView) {
    this.rootView = rootView;
    this.getMoreCount = getMoreCount;
    this.goartImage = goartImage;
    this.goartSaveIcon = goartSaveIcon;
    this.goartWaterClose = goartWaterClose;
    this.ivWater = ivWater;
    this.layoutWater = layoutWater;
    this.limitCount = limitCount;
    this.makeUpAnimationView = makeUpAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerGoartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerGoartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters during inflation. Attaching is done
    // by addView below, so the returned root is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_container_goart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerGoartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eight lookups run in order, and the first null breaks out with id left at that view's
    // id. For instance, if ivWater were absent, getMoreCount through goartWaterClose would be
    // found and id would be R.id.ivWater. The later layoutWater, limitCount and
    // makeUpAnimationView checks would not run.
    missingId: {
      id = R.id.getMoreCount;
      RoundedTextView getMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (getMoreCount == null) {
        break missingId;
      }

      id = R.id.goart_image;
      AutoFitImageView goartImage = ViewBindings.findChildViewById(rootView, id);
      if (goartImage == null) {
        break missingId;
      }

      id = R.id.goartSaveIcon;
      ImageView goartSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (goartSaveIcon == null) {
        break missingId;
      }

      id = R.id.goartWaterClose;
      ImageView goartWaterClose = ViewBindings.findChildViewById(rootView, id);
      if (goartWaterClose == null) {
        break missingId;
      }

      id = R.id.ivWater;
      ImageView ivWater = ViewBindings.findChildViewById(rootView, id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.layoutWater;
      RelativeLayout layoutWater = ViewBindings.findChildViewById(rootView, id);
      if (layoutWater == null) {
        break missingId;
      }

      id = R.id.limitCount;
      TextView limitCount = ViewBindings.findChildViewById(rootView, id);
      if (limitCount == null) {
        break missingId;
      }

      id = R.id.makeUpAnimationView;
      MakeUpAnimationView makeUpAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (makeUpAnimationView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, matching the type getRoot
      // returns.
      return new LayoutContainerGoartBinding((FrameLayout) rootView, getMoreCount, goartImage,
          goartSaveIcon, goartWaterClose, ivWater, layoutWater, limitCount, makeUpAnimationView);
    }
    // getResourceName yields the full package:type/name form of the id, so the message identifies
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
