/*
 * Binds item_search_template, whose root is a RoundConstraintLayout holding an ImageView and a
 * LinearLayout. Both children are exposed as public final fields. Both inflate overloads route
 * through bind, which finds iv_template_img and then tv_template_pro and fails with a
 * NullPointerException naming the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ItemSearchTemplateBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivTemplateImg;

  /**
   * Although its name begins with tv, this field is held as a LinearLayout, so the view with id
   * tv_template_pro must be a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout tvTemplatePro;

  private ItemSearchTemplateBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivTemplateImg, @NonNull LinearLayout tvTemplatePro) {
    this.rootView = rootView;
    this.ivTemplateImg = ivTemplateImg;
    this.tvTemplatePro = tvTemplatePro;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is what comes back. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If iv_template_img is found but tv_template_pro is not, id holds R.id.tv_template_pro when
    // the block is left, and that name ends up in the message.
    missingId: {
      id = R.id.iv_template_img;
      ImageView ivTemplateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateImg == null) {
        break missingId;
      }

      id = R.id.tv_template_pro;
      // A tv_template_pro view of another class throws ClassCastException on this assignment
      // rather than the missing-view exception.
      LinearLayout tvTemplatePro = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplatePro == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new ItemSearchTemplateBinding((RoundConstraintLayout) rootView, ivTemplateImg,
          tvTemplatePro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
