/*
 * Wraps an inflated pro-features card and exposes its six named child views as final fields, so
 * callers can reach them without repeated lookups. Every instance comes from bind, called either
 * directly on an already inflated view or through one of the two inflate overloads, which inflate
 * item_pro_features and then pass the root to bind. bind resolves every child before it builds the
 * object. A returned binding therefore never holds a null view, and a layout lacking any of these
 * children fails at bind time with a NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.ExperienceDiffView;
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants;
import com.caldebex.photoeffectstudio.R;

public final class ItemProFeaturesBinding implements ViewBinding {
  /**
   * The card itself, kept private and reached through getRoot, whose return type is narrowed from
   * View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final ExperienceDiffView experienceView;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryItOut;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * returned non-null views.
   */
  private ItemProFeaturesBinding(@NonNull CardView rootView, @NonNull TextView des,
      @NonNull ExperienceDiffView experienceView, @NonNull TextView textTips,
      @NonNull ConstraintLayout tipsLayout, @NonNull TextView title, @NonNull TextView tryItOut) {
    this.rootView = rootView;
    this.des = des;
    this.experienceView = experienceView;
    this.textTips = textTips;
    this.tipsLayout = tipsLayout;
    this.title = title;
    this.tryItOut = tryItOut;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and it stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout params. The explicit add below does any attaching, and bind sees the same
    // root in both cases.
    View root = inflater.inflate(R.layout.item_pro_features, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent reaches this call and throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProFeaturesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.experience_view;
      ExperienceDiffView experienceView = ViewBindings.findChildViewById(rootView, id);
      if (experienceView == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_it_out;
      TextView tryItOut = ViewBindings.findChildViewById(rootView, id);
      if (tryItOut == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView. Any other root throws ClassCastException
      // here, and only after every child was found.
      return new ItemProFeaturesBinding((CardView) rootView, des, experienceView, textTips,
          tipsLayout, title, tryItOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from TextConstants.missingViewIdMessage. Only the first missing id, in
    // lookup order, is named.
    throw new NullPointerException(TextConstants.missingViewIdMessage.concat(missingId));
  }
}
