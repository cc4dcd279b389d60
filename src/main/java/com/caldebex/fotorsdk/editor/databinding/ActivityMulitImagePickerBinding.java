/*
 * Binds the multi-image picker layout, whose root is an XConstraintLayout, to typed fields for its
 * picture container, bottom bar, selected-pictures list, next text and tips text. Both inflate
 * overloads end in bind, and bind is the sole caller of the private constructor. As a result,
 * every binding handed out carries five non-null views plus its root. A layout missing one of the
 * ids fails inside bind, with that id's resource name in the message.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.XConstraintLayout;

public final class ActivityMulitImagePickerBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final FrameLayout ffPictureContent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvSelectPictures;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  private ActivityMulitImagePickerBinding(@NonNull XConstraintLayout rootView,
      @NonNull FrameLayout ffPictureContent, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvSelectPictures, @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ffPictureContent = ffPictureContent;
    this.llBottom = llBottom;
    this.rvSelectPictures = rvSelectPictures;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMulitImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMulitImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root view itself for bind. The parent,
    // if given, only supplies layout params until addView attaches the root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mulit_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMulitImagePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the failing view.
    // Lookups run in field order, so if two views are missing, the message names the earlier one:
    // ffPictureContent is reported ahead of tvTips.
    missingId: {
      id = R.id.ffPictureContent;
      FrameLayout ffPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (ffPictureContent == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvSelectPictures;
      RecyclerView rvSelectPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPictures == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be an XConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ActivityMulitImagePickerBinding((XConstraintLayout) rootView, ffPictureContent,
          llBottom, rvSelectPictures, tvNext, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
