/*
 * Binds the delete action bar layout: a FrameLayout root under which bind finds seven views, four
 * in the normal set (back, delete, layout, title) and three in the selector set (cancel, confirm,
 * layout). inflate delegates to bind, which looks these up in a fixed order. It throws naming the
 * first missing ID, so a binding always holds every view. The binding only gives access to the
 * views; nothing here sets visibility or listeners on either set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DeleteSelectorActionbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorImageButton deleteActionbarNormalBack;

  @NonNull
  public final FotorImageButton deleteActionbarNormalDelete;

  /**
   * Bound by ID like the leaf views; findChildViewById searches each child's whole subtree, so how
   * deeply a view sits in the layout does not matter.
   */
  @NonNull
  public final LinearLayout deleteActionbarNormalLayout;

  @NonNull
  public final FotorTextView deleteActionbarNormalTitle;

  @NonNull
  public final FotorImageButton deleteActionbarSelectorCancel;

  @NonNull
  public final FotorImageButton deleteActionbarSelectorConfirm;

  @NonNull
  public final LinearLayout deleteActionbarSelectorLayout;

  private DeleteSelectorActionbarBinding(@NonNull FrameLayout rootView,
      @NonNull FotorImageButton deleteActionbarNormalBack,
      @NonNull FotorImageButton deleteActionbarNormalDelete,
      @NonNull LinearLayout deleteActionbarNormalLayout,
      @NonNull FotorTextView deleteActionbarNormalTitle,
      @NonNull FotorImageButton deleteActionbarSelectorCancel,
      @NonNull FotorImageButton deleteActionbarSelectorConfirm,
      @NonNull LinearLayout deleteActionbarSelectorLayout) {
    this.rootView = rootView;
    this.deleteActionbarNormalBack = deleteActionbarNormalBack;
    this.deleteActionbarNormalDelete = deleteActionbarNormalDelete;
    this.deleteActionbarNormalLayout = deleteActionbarNormalLayout;
    this.deleteActionbarNormalTitle = deleteActionbarNormalTitle;
    this.deleteActionbarSelectorCancel = deleteActionbarSelectorCancel;
    this.deleteActionbarSelectorConfirm = deleteActionbarSelectorConfirm;
    this.deleteActionbarSelectorLayout = deleteActionbarSelectorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteSelectorActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteSelectorActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the check below adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.delete_selector_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSelectorActionbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The seven lookups run in this order. For example, if the title and the confirm button are
      // both missing, the block stops at the title, so only delete_actionbar_normal_title is
      // reported.
      id = R.id.delete_actionbar_normal_back;
      FotorImageButton deleteActionbarNormalBack = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarNormalBack == null) {
        break missingId;
      }

      id = R.id.delete_actionbar_normal_delete;
      FotorImageButton deleteActionbarNormalDelete = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarNormalDelete == null) {
        break missingId;
      }

      id = R.id.delete_actionbar_normal_layout;
      LinearLayout deleteActionbarNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarNormalLayout == null) {
        break missingId;
      }

      id = R.id.delete_actionbar_normal_title;
      FotorTextView deleteActionbarNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarNormalTitle == null) {
        break missingId;
      }

      id = R.id.delete_actionbar_selector_cancel;
      FotorImageButton deleteActionbarSelectorCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarSelectorCancel == null) {
        break missingId;
      }

      // A view of the wrong class under one of these IDs throws ClassCastException on assignment
      // instead of the missing-view error.
      id = R.id.delete_actionbar_selector_confirm;
      FotorImageButton deleteActionbarSelectorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarSelectorConfirm == null) {
        break missingId;
      }

      id = R.id.delete_actionbar_selector_layout;
      LinearLayout deleteActionbarSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionbarSelectorLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a FrameLayout root.
      return new DeleteSelectorActionbarBinding((FrameLayout) rootView,
          deleteActionbarNormalBack, deleteActionbarNormalDelete, deleteActionbarNormalLayout,
          deleteActionbarNormalTitle, deleteActionbarSelectorCancel, deleteActionbarSelectorConfirm,
          deleteActionbarSelectorLayout);
    }
    // id still holds the ID from the failed lookup, and getResourceName expands it into the
    // package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
