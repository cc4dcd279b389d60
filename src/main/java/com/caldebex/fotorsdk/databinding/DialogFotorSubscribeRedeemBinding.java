/*
 * Gives typed access to the views of the dialog_fotor_subscribe_redeem layout under a FrameLayout
 * root: layout containers, a header image and a background image, the rv_intro RecyclerView, left,
 * right and subtitle text views, and a FotorTextView title. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up the eleven children in a fixed order, throws on
 * the first one missing, and otherwise returns an instance holding them. Binding only finds views;
 * it sets no text, images or adapter.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * A view binding for the dialog_fotor_subscribe_redeem.xml layout.
 */
public final class DialogFotorSubscribeRedeemBinding implements ViewBinding {

  /**
   * The root given to bind and returned by getRoot; bind casts it to FrameLayout after all
   * children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentTop;

  @NonNull
  public final ImageView replaceDialogBg;

  /**
   * Only found by bind; its adapter and layout manager are left to the caller, since bind sets
   * neither.
   */
  @NonNull
  public final RecyclerView rvIntro;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final FotorTextView tvTitle;

  private DialogFotorSubscribeRedeemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout contentContainer,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutContentTop, @NonNull ImageView replaceDialogBg,
      @NonNull RecyclerView rvIntro, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvSubTitle, @NonNull FotorTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentContainer = contentContainer;
    this.ivHeader = ivHeader;
    this.layoutContent = layoutContent;
    this.layoutContentTop = layoutContentTop;
    this.replaceDialogBg = replaceDialogBg;
    this.rvIntro = rvIntro;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFotorSubscribeRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached, so the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotorSubscribeRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing in parent without attaching lets the root's layout params match it, and the addView
    // that follows keeps bind on this layout's root; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_fotor_subscribe_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotorSubscribeRedeemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException before the null check.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_top;
      LinearLayout layoutContentTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTop == null) {
        break missingId;
      }

      id = R.id.replaceDialogBg;
      ImageView replaceDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (replaceDialogBg == null) {
        break missingId;
      }

      id = R.id.rv_intro;
      RecyclerView rvIntro = ViewBindings.findChildViewById(rootView, id);
      if (rvIntro == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Declared as FotorTextView, so the view under tv_title must be that class or a subclass of
      // it for this assignment to succeed.
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFotorSubscribeRedeemBinding((FrameLayout) rootView, bottomLayout,
          contentContainer, ivHeader, layoutContent, layoutContentTop, replaceDialogBg, rvIntro,
          tvLeft, tvRight, tvSubTitle, tvTitle);
    }
    // Only a break reaches this line, so id holds the first view not found; with both tv_left and
    // tv_title absent, the message names tv_left and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
