/*
 * Wraps the dialog_face_swap_gender layout in a holder whose final fields give typed access to its
 * close icon, three selection rows with their labels and icons, the title and the next button.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or call bind on a view tree they already have. bind finds each child by id once. The
 * fields are final and are never looked up again, so a view replaced in the tree later is not
 * reflected in them.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Every field is final and set only by the private constructor, so instances come only from bind,
 * and each field refers to a view found under the same rootView.
 */
public final class DialogFaceSwapGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSelectMale;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final LinearGradientTextView title;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final FotorTextView tvNext;

  /**
   * Private, so a binding can only be built from views that bind found under one root; the
   * arguments arrive in the order bind looks them up.
   */
  private DialogFaceSwapGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSelectAll, @NonNull ImageView ivSelectMale,
      @NonNull LinearLayout layoutAll, @NonNull LinearLayout layoutFemale,
      @NonNull LinearLayout layoutMale, @NonNull LinearGradientTextView title,
      @NonNull TextView tvAll, @NonNull TextView tvFemale, @NonNull TextView tvMale,
      @NonNull FotorTextView tvNext) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.ivSelectAll = ivSelectAll;
    this.ivSelectMale = ivSelectMale;
    this.layoutAll = layoutAll;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.title = title;
    this.tvAll = tvAll;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvNext = tvNext;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout because bind cast it to that
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static DialogFaceSwapGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static DialogFaceSwapGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so it returns the layout's own top view and not
    // the parent. The parent is still passed so the root's layout attributes are resolved against
    // it.
    View root = inflater.inflate(R.layout.dialog_face_swap_gender, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps root pointing at the
    // layout's top view, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id whose view is missing from rootView's subtree aborts the whole bind, so a partial
   * binding is never returned.
   */
  @NonNull
  public static DialogFaceSwapGenderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null result breaks out of this labeled block, id
    // still holds the id that was not found. For example, if iv_close exists but iv_select does
    // not, the exception names iv_select and the later ids are never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_select_male;
      ImageView ivSelectMale = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMale == null) {
        break missingId;
      }

      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_female;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.layout_male;
      LinearLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.title;
      LinearGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_next;
      FotorTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, which is separate from the missing-id path.
      return new DialogFaceSwapGenderBinding((ConstraintLayout) rootView, ivClose, ivSelect,
          ivSelectAll, ivSelectMale, layoutAll, layoutFemale, layoutMale, title, tvAll, tvFemale,
          tvMale, tvNext);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. Throwing here instead of returning null means callers never see a half-filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
