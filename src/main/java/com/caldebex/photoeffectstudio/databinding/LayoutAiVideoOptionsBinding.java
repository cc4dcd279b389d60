/*
 * Binds the views of the layout_ai_video_options layout to typed fields, with the root
 * LinearLayout also serving as the llImageVideoOptions field. inflate builds the tree and hands
 * its root to bind. bind looks up each other child by id in order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it calls the private
 * constructor with all the views.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutAiVideoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final LinearLayout llHd;

  @NonNull
  public final LinearLayout llImageVideoOptions;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final TextView tvHd;

  @NonNull
  public final TextView tvSpeed;

  private LayoutAiVideoOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHd,
      @NonNull ImageView ivSpeed, @NonNull LinearLayout llHd,
      @NonNull LinearLayout llImageVideoOptions, @NonNull LinearLayout llSpeed,
      @NonNull TextView tvHd, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivHd = ivHd;
    this.ivSpeed = ivSpeed;
    this.llHd = llHd;
    this.llImageVideoOptions = llImageVideoOptions;
    this.llSpeed = llSpeed;
    this.tvHd = tvHd;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiVideoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiVideoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. Attaching happens afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_video_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiVideoOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivHd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.llHd;
      LinearLayout llHd = ViewBindings.findChildViewById(rootView, id);
      if (llHd == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because findChildViewById searches only
      // children. It needs no null check and leaves id unchanged, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llImageVideoOptions = (LinearLayout) rootView;

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.tvHd;
      TextView tvHd = ViewBindings.findChildViewById(rootView, id);
      if (tvHd == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // rootView and llImageVideoOptions are the same object, passed twice so that both getRoot
      // and the named field reach it.
      return new LayoutAiVideoOptionsBinding((LinearLayout) rootView, ivHd, ivSpeed, llHd,
          llImageVideoOptions, llSpeed, tvHd, tvSpeed);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, it holds
    // R.id.llSpeed when ivHd, ivSpeed and llHd were found but llSpeed was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
