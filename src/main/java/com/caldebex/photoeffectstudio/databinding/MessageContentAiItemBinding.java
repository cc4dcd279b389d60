/*
 * Binds the AI message item layout: a FrameLayout root containing an inner LinearLayout with ID
 * root_view, plus date, description, image and title views. Both inflate overloads end in bind,
 * which resolves five children in order and builds the binding only when all of them exist. The
 * naming is crossed. The outer root is kept in the private rootView_ field and returned by
 * getRoot, while the public rootView field is the inner LinearLayout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MessageContentAiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundedImageView image;

  /**
   * The inner LinearLayout with ID root_view, not the binding root; use getRoot for the outer
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private MessageContentAiItemBinding(@NonNull FrameLayout rootView_, @NonNull TextView date,
      @NonNull TextView desc, @NonNull RoundedImageView image, @NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.date = date;
    this.desc = desc;
    this.image = image;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MessageContentAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_content_ai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentAiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Here the local rootView_ is the inner LinearLayout, while the parameter rootView is the
      // outer root; the constructor call below maps each one to the opposite-named field.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The first argument fills the private rootView_ field that getRoot returns, and the inner
      // LinearLayout fills the public rootView field.
      return new MessageContentAiItemBinding((FrameLayout) rootView, date, desc, image, rootView_,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
