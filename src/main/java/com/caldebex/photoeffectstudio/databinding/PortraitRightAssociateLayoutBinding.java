/*
 * Binds the twelve views of the portrait_right_associate_layout resource to typed public fields.
 * Callers reach the button, containers, image, list, scroll view, refresh layout, toolbar and two
 * text views without looking them up by ID. Both inflate overloads build the tree and pass it to
 * bind. bind finds every child and only then calls the private constructor, so an instance exists
 * only when all twelve views were found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PortraitRightAssociateLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton fotorAddBtn;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageButton ibFaq;

  @NonNull
  public final ImageView ivOriImage;

  @NonNull
  public final LinearLayout llPortraitRight;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final RecyclerView rightRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FotorTextView tvReason;

  @NonNull
  public final FotorTextView tvSubReason;

  /**
   * Private so that bind is the only caller; bind has already null-checked every argument, so the
   * public fields never hold null.
   */
  private PortraitRightAssociateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton fotorAddBtn, @NonNull FrameLayout frameContent,
      @NonNull ImageButton ibFaq, @NonNull ImageView ivOriImage,
      @NonNull LinearLayout llPortraitRight, @NonNull FrameLayout loadingPanel,
      @NonNull RecyclerView rightRecycler, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolBar,
      @NonNull FotorTextView tvReason, @NonNull FotorTextView tvSubReason) {
    this.rootView = rootView;
    this.fotorAddBtn = fotorAddBtn;
    this.frameContent = frameContent;
    this.ibFaq = ibFaq;
    this.ivOriImage = ivOriImage;
    this.llPortraitRight = llPortraitRight;
    this.loadingPanel = loadingPanel;
    this.rightRecycler = rightRecycler;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.tvReason = tvReason;
    this.tvSubReason = tvSubReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightAssociateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightAssociateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.portrait_right_associate_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightAssociateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one ID is reported even if
    // several views are absent.
    missingId: {
      id = R.id.fotor_add_btn;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when rootView is not a ViewGroup.
      FotorTextButton fotorAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotorAddBtn == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.ib_faq;
      ImageButton ibFaq = ViewBindings.findChildViewById(rootView, id);
      if (ibFaq == null) {
        break missingId;
      }

      id = R.id.iv_ori_image;
      ImageView ivOriImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriImage == null) {
        break missingId;
      }

      id = R.id.ll_portrait_right;
      LinearLayout llPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (llPortraitRight == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.right_recycler;
      RecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      FotorTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_sub_reason;
      FotorTextView tvSubReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSubReason == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new PortraitRightAssociateLayoutBinding((LinearLayout) rootView, fotorAddBtn,
          frameContent, ibFaq, ivOriImage, llPortraitRight, loadingPanel, rightRecycler, scrollView,
          swipeRefresh, toolBar, tvReason, tvSubReason);
    }
    // id still holds the failing ID: if iv_ori_image is absent, the break leaves id =
    // R.id.iv_ori_image, and the name has the form package:id/iv_ori_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
