/*
 * Binds the AI generate-menu layout: a ConstraintLayout root with a credit intro text, a generate
 * button, image views ivGenerateNumAdd and ivGenerateNumReduce beside the count text
 * tvGenerateNum, and a title. Besides its own inflate overloads,
 * LayoutFeatureAiClothesFooterBinding.bind calls bind on the included view, so this class also
 * serves as a nested binding inside that footer. bind checks six ids in declaration order, stops
 * at the first missing one and reports that id's resource name in a NullPointerException.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class LayoutFeatureAiGenerateMenusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditIntro;

  /**
   * Typed as the SDK's FotorTextView, so the layout must declare that class for generateBtn; a
   * plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FotorTextView generateBtn;

  @NonNull
  public final ImageView ivGenerateNumAdd;

  @NonNull
  public final ImageView ivGenerateNumReduce;

  @NonNull
  public final TextView tvGenerateNum;

  @NonNull
  public final TextView tvGenerateTitle;

  private LayoutFeatureAiGenerateMenusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditIntro, @NonNull FotorTextView generateBtn,
      @NonNull ImageView ivGenerateNumAdd, @NonNull ImageView ivGenerateNumReduce,
      @NonNull TextView tvGenerateNum, @NonNull TextView tvGenerateTitle) {
    this.rootView = rootView;
    this.creditIntro = creditIntro;
    this.generateBtn = generateBtn;
    this.ivGenerateNumAdd = ivGenerateNumAdd;
    this.ivGenerateNumReduce = ivGenerateNumReduce;
    this.tvGenerateNum = tvGenerateNum;
    this.tvGenerateTitle = tvGenerateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureAiGenerateMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureAiGenerateMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params from it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_feature_ai_generate_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureAiGenerateMenusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.creditIntro;
      TextView creditIntro = ViewBindings.findChildViewById(rootView, id);
      if (creditIntro == null) {
        break missingId;
      }

      id = R.id.generateBtn;
      FotorTextView generateBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.ivGenerateNumAdd;
      ImageView ivGenerateNumAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumAdd == null) {
        break missingId;
      }

      id = R.id.ivGenerateNumReduce;
      ImageView ivGenerateNumReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumReduce == null) {
        break missingId;
      }

      id = R.id.tvGenerateNum;
      TextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tvGenerateTitle;
      TextView tvGenerateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateTitle == null) {
        break missingId;
      }

      // When called from the clothes footer, rootView is the included view, so that included
      // layout's root must also be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutFeatureAiGenerateMenusBinding((ConstraintLayout) rootView, creditIntro,
          generateBtn, ivGenerateNumAdd, ivGenerateNumReduce, tvGenerateNum, tvGenerateTitle);
    }
    // id holds the first failed lookup, so a layout missing only tvGenerateNum reports it after
    // the four earlier ids were found, in a message of the form package:id/tvGenerateNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
