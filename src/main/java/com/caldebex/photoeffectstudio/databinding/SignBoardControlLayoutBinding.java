/*
 * Binds the sign_board_control_layout to typed fields: a LinearLayout with OK and reset labels, a
 * DrawBoardView and a hint label. inflate builds the tree and hands it to bind, which requires all
 * four children and throws a NullPointerException naming the first absent one. The class only
 * holds references; any drawing or button behavior is left to its callers.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.gesturedrawboard.DrawBoardView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SignBoardControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView btnOk;

  @NonNull
  public final FotorTextView btnReset;

  @NonNull
  public final DrawBoardView drawBoardView;

  @NonNull
  public final FotorTextView tvHint;

  private SignBoardControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView btnOk, @NonNull FotorTextView btnReset,
      @NonNull DrawBoardView drawBoardView, @NonNull FotorTextView tvHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReset = btnReset;
    this.drawBoardView = drawBoardView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_board_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBoardControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_ok, btn_reset, draw_board_view, tv_hint. If btn_reset is missing, id stays
    // R.id.btn_reset and the later two views are not searched.
    missingId: {
      id = R.id.btn_ok;
      FotorTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      FotorTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.draw_board_view;
      // The found view is assigned to the declared type, so a view with this ID that is not a
      // DrawBoardView fails with ClassCastException here.
      DrawBoardView drawBoardView = ViewBindings.findChildViewById(rootView, id);
      if (drawBoardView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FotorTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new SignBoardControlLayoutBinding((LinearLayout) rootView, btnOk, btnReset,
          drawBoardView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
