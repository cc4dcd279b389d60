/*
 * Gives typed access to the views of layout_resize_draw_footer, whose root is a FrameLayout.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds thirteen
 * required descendants by id, in a fixed order, and builds the binding only when every one exists.
 * Callers then use the public final fields and getRoot without further lookups. The binding is
 * immutable, and the instance shares nothing with other bindings.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

/**
 * Binding class for layout file {@code layout_resize_draw_footer.xml}.
 */
public final class LayoutResizeDrawFooterBinding implements ViewBinding {
  /**
   * The top-level FrameLayout that bind receives; it is private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is non-null once an instance exists, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final EditText editHeight;

  @NonNull
  public final EditText editWidth;

  @NonNull
  public final HorizontalScrollView fotorResizeScrollView;

  @NonNull
  public final ImageView imagcLockStatus;

  @NonNull
  public final ImageView ivLocalIcon;

  @NonNull
  public final LinearLayout layoutEnterHeight;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final LinearLayout llCustomResize;

  @NonNull
  public final LinearLayout llEditWidth;

  @NonNull
  public final LinearLayout llResize;

  @NonNull
  public final TextView tvLockState;

  /**
   * The constructor is private, so every instance comes from bind, either directly or through
   * inflate, and always has all fourteen views present.
   */
  private LayoutResizeDrawFooterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView btnConfirm,
      @NonNull EditText editHeight, @NonNull EditText editWidth,
      @NonNull HorizontalScrollView fotorResizeScrollView, @NonNull ImageView imagcLockStatus,
      @NonNull ImageView ivLocalIcon, @NonNull LinearLayout layoutEnterHeight,
      @NonNull LinearLayout layoutLock, @NonNull LinearLayout llCustomResize,
      @NonNull LinearLayout llEditWidth, @NonNull LinearLayout llResize,
      @NonNull TextView tvLockState) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.fotorResizeScrollView = fotorResizeScrollView;
    this.imagcLockStatus = imagcLockStatus;
    this.ivLocalIcon = ivLocalIcon;
    this.layoutEnterHeight = layoutEnterHeight;
    this.layoutLock = layoutLock;
    this.llCustomResize = llCustomResize;
    this.llEditWidth = llEditWidth;
    this.llResize = llResize;
    this.tvLockState = tvLockState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResizeDrawFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent; the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static LayoutResizeDrawFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while inflate still returns
    // this layout's own root rather than the parent. Attaching afterwards keeps that root as the
    // view that bind receives.
    View root = inflater.inflate(R.layout.layout_resize_draw_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResizeDrawFooterBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    int id;
    // A break skips construction and falls through to the error path below; the block is left
    // normally only by the return.
    missingId: {
      // Lookups stop at the first absent view. For example, if both bottom_layout and
      // tv_lock_state are missing, only bottom_layout is reported.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_height;
      EditText editHeight = ViewBindings.findChildViewById(rootView, id);
      if (editHeight == null) {
        break missingId;
      }

      id = R.id.edit_width;
      EditText editWidth = ViewBindings.findChildViewById(rootView, id);
      if (editWidth == null) {
        break missingId;
      }

      id = R.id.fotorResizeScrollView;
      HorizontalScrollView fotorResizeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fotorResizeScrollView == null) {
        break missingId;
      }

      id = R.id.imagc_lock_status;
      ImageView imagcLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (imagcLockStatus == null) {
        break missingId;
      }

      id = R.id.iv_local_icon;
      ImageView ivLocalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalIcon == null) {
        break missingId;
      }

      id = R.id.layout_enter_height;
      LinearLayout layoutEnterHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterHeight == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      LinearLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.llCustomResize;
      LinearLayout llCustomResize = ViewBindings.findChildViewById(rootView, id);
      if (llCustomResize == null) {
        break missingId;
      }

      id = R.id.llEditWidth;
      LinearLayout llEditWidth = ViewBindings.findChildViewById(rootView, id);
      if (llEditWidth == null) {
        break missingId;
      }

      id = R.id.llResize;
      LinearLayout llResize = ViewBindings.findChildViewById(rootView, id);
      if (llResize == null) {
        break missingId;
      }

      id = R.id.tv_lock_state;
      TextView tvLockState = ViewBindings.findChildViewById(rootView, id);
      if (tvLockState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example a root
      // inflated from a different layout.
      return new LayoutResizeDrawFooterBinding((FrameLayout) rootView, bottomLayout, btnConfirm,
          editHeight, editWidth, fotorResizeScrollView, imagcLockStatus, ivLocalIcon,
          layoutEnterHeight, layoutLock, llCustomResize, llEditWidth, llResize, tvLockState);
    }
    // getResourceName turns the numeric id into readable package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent view by name, for example a message ending in id/tv_lock_state, and
    // never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
