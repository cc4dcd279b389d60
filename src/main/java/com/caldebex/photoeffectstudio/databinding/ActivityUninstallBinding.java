/*
 * Binds the uninstall screen's activity_uninstall layout: inflate builds the view tree and hands
 * its root to bind, which finds each required child by ID and stops with an exception at the first
 * one absent. Unlike the other fields, main is not looked up but is the root itself, so main and
 * the value of getRoot are one and the same ConstraintLayout. An instance exists only once every
 * field is set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityUninstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Refers to the same object as rootView; both are the layout root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvMenus;

  @NonNull
  public final FotorTextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FotorTextView tvKeepBtn;

  @NonNull
  public final FotorTextView tvUninstallBtn;

  @NonNull
  public final View viewBgBottom;

  private ActivityUninstallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout main, @NonNull RecyclerView rvMenus,
      @NonNull FotorTextView tvAppName, @NonNull TextView tvDesc, @NonNull FotorTextView tvKeepBtn,
      @NonNull FotorTextView tvUninstallBtn, @NonNull View viewBgBottom) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.main = main;
    this.rvMenus = rvMenus;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
    this.tvKeepBtn = tvKeepBtn;
    this.tvUninstallBtn = tvUninstallBtn;
    this.viewBgBottom = viewBgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent, so the inflater only uses the parent to
    // create matching layout params. The addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on the break, it names the view that was
    // missing. For example, a missing rv_menus leaves id equal to R.id.rv_menus after iv_close and
    // iv_logo have already been found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is taken by casting rather than by ID lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_menus;
      RecyclerView rvMenus = ViewBindings.findChildViewById(rootView, id);
      if (rvMenus == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      FotorTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_keep_btn;
      FotorTextView tvKeepBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepBtn == null) {
        break missingId;
      }

      id = R.id.tv_uninstall_btn;
      FotorTextView tvUninstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstallBtn == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View viewBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBgBottom == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so the same object fills both rootView
      // and main.
      return new ActivityUninstallBinding((ConstraintLayout) rootView, ivClose, ivLogo, main,
          rvMenus, tvAppName, tvDesc, tvKeepBtn, tvUninstallBtn, viewBgBottom);
    }
    // Builds the message from the resource name of the failed ID rather than its number, and
    // reports only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
