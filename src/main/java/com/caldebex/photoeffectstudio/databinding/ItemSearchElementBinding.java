/*
 * Binds the item_search_element layout, whose root is a RoundConstraintLayout, exposing an image
 * view and a LinearLayout. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the two ids in order and throws on the first one it cannot find.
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

public final class ItemSearchElementBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivElementImg;

  /**
   * Typed as LinearLayout, so callers get container methods here, not TextView ones.
   */
  @NonNull
  public final LinearLayout tvElementPro;

  private ItemSearchElementBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivElementImg, @NonNull LinearLayout tvElementPro) {
    this.rootView = rootView;
    this.ivElementImg = ivElementImg;
    this.tvElementPro = tvElementPro;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root returned is the item itself. The optional addView
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchElementBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up. If iv_element_img is missing, the lookup never reaches
    // tv_element_pro, and the message names iv_element_img.
    int id;
    missingId: {
      id = R.id.iv_element_img;
      ImageView ivElementImg = ViewBindings.findChildViewById(rootView, id);
      if (ivElementImg == null) {
        break missingId;
      }

      id = R.id.tv_element_pro;
      LinearLayout tvElementPro = ViewBindings.findChildViewById(rootView, id);
      if (tvElementPro == null) {
        break missingId;
      }

      return new ItemSearchElementBinding((RoundConstraintLayout) rootView, ivElementImg,
          tvElementPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
