/*
 * Binds the fragment_avator_pay layout, a RelativeLayout root with seven required child views,
 * among them a RecyclerView. inflate builds the tree and hands its root to bind. bind resolves the
 * children in a fixed order and returns them with the root, or throws a NullPointerException
 * naming the first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAvatorPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The field is a FrameLayout despite the ll prefix; code using it should rely on the type, not
   * the name.
   */
  @NonNull
  public final FrameLayout llTopView;

  @NonNull
  public final TextView payNext;

  @NonNull
  public final LinearGradientTextView payTitle;

  @NonNull
  public final TextView planBTipsText;

  @NonNull
  public final TextView proPayNext;

  /**
   * The binding only stores this RecyclerView; any adapter it needs must be set by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvProducts;

  private FragmentAvatorPayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull FrameLayout llTopView, @NonNull TextView payNext,
      @NonNull LinearGradientTextView payTitle, @NonNull TextView planBTipsText,
      @NonNull TextView proPayNext, @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llTopView = llTopView;
    this.payNext = payNext;
    this.payTitle = payTitle;
    this.planBTipsText = planBTipsText;
    this.proPayNext = proPayNext;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatorPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatorPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws NullPointerException, so a
    // parent is required whenever attaching.
    View root = inflater.inflate(R.layout.fragment_avator_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatorPayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // llBottom is looked up first, so if every view is missing the error names llBottom.
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTopView;
      FrameLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.payNext;
      TextView payNext = ViewBindings.findChildViewById(rootView, id);
      if (payNext == null) {
        break missingId;
      }

      id = R.id.payTitle;
      LinearGradientTextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.planBTipsText;
      TextView planBTipsText = ViewBindings.findChildViewById(rootView, id);
      if (planBTipsText == null) {
        break missingId;
      }

      id = R.id.proPayNext;
      TextView proPayNext = ViewBindings.findChildViewById(rootView, id);
      if (proPayNext == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. payNext, planBTipsText and
      // proPayNext are all plain TextView, so swapping any two would still compile but bind the
      // wrong views.
      return new FragmentAvatorPayBinding((RelativeLayout) rootView, llBottom, llTopView, payNext,
          payTitle, planBTipsText, proPayNext, rvProducts);
    }
    // The message uses the resource name of the id that failed; if payTitle were absent, the name
    // would end in id/payTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
