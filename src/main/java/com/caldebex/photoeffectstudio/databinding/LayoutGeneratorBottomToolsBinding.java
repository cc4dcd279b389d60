/*
 * Gives typed access to the seven required views of layout_generator_bottom_tools, which sit under
 * a LinearLayout root. Callers get an instance from either inflate overload, which inflates the
 * layout and hands its root to bind, or from bind directly on a view that is already inflated.
 * bind finds each child by id in field order and stops with a NullPointerException naming the
 * first one not found. A returned instance therefore never holds a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutGeneratorBottomToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * flAddNumber and flSubNumber are FrameLayouts, so their lookups fail with ClassCastException if
   * the layout gives those ids another view class.
   */
  @NonNull
  public final FrameLayout flAddNumber;

  @NonNull
  public final FrameLayout flSubNumber;

  @NonNull
  public final ImageView ivGenerateNumAdd;

  @NonNull
  public final ImageView ivGenerateNumSub;

  @NonNull
  public final LinearLayout llImgCreate;

  @NonNull
  public final TextView tvGenerateNum;

  @NonNull
  public final TextView tvImgCreateTip;

  private LayoutGeneratorBottomToolsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAddNumber, @NonNull FrameLayout flSubNumber,
      @NonNull ImageView ivGenerateNumAdd, @NonNull ImageView ivGenerateNumSub,
      @NonNull LinearLayout llImgCreate, @NonNull TextView tvGenerateNum,
      @NonNull TextView tvImgCreateTip) {
    this.rootView = rootView;
    this.flAddNumber = flAddNumber;
    this.flSubNumber = flSubNumber;
    this.ivGenerateNumAdd = ivGenerateNumAdd;
    this.ivGenerateNumSub = ivGenerateNumSub;
    this.llImgCreate = llImgCreate;
    this.tvGenerateNum = tvGenerateNum;
    this.tvImgCreateTip = tvImgCreateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeneratorBottomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneratorBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; a
    // parent, if passed, still sets its layout params.
    View root = inflater.inflate(R.layout.layout_generator_bottom_tools, parent, false);
    // A null parent with attachToParent set to true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneratorBottomToolsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is assigned before every lookup, so a break leaves it on the first absent view. If
      // fl_sub_number is missing, fl_add_number is found, id stays R.id.fl_sub_number, and the
      // five later lookups are skipped.
      id = R.id.fl_add_number;
      FrameLayout flAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (flAddNumber == null) {
        break missingId;
      }

      id = R.id.fl_sub_number;
      FrameLayout flSubNumber = ViewBindings.findChildViewById(rootView, id);
      if (flSubNumber == null) {
        break missingId;
      }

      id = R.id.iv_generate_num_add;
      ImageView ivGenerateNumAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumAdd == null) {
        break missingId;
      }

      id = R.id.iv_generate_num_sub;
      ImageView ivGenerateNumSub = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumSub == null) {
        break missingId;
      }

      id = R.id.ll_img_create;
      LinearLayout llImgCreate = ViewBindings.findChildViewById(rootView, id);
      if (llImgCreate == null) {
        break missingId;
      }

      id = R.id.tv_generate_num;
      TextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tv_img_create_tip;
      TextView tvImgCreateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCreateTip == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the root to be a LinearLayout.
      return new LayoutGeneratorBottomToolsBinding((LinearLayout) rootView, flAddNumber, flSubNumber,
          ivGenerateNumAdd, ivGenerateNumSub, llImgCreate, tvGenerateNum, tvImgCreateTip);
    }
    // The numeric id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
