/*
 * Binds the fragment_bottom_sheet_bind_google layout, a FrameLayout root containing a
 * ConstraintLayout block, icons, several text views and a terms row with a check-button image.
 * bind looks up the ten children in a fixed order and stops at the first absent id. It then casts
 * the root and stores everything through the private constructor. Both inflate overloads delegate
 * to bind, so every path yields either a fully populated binding or an exception naming the
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FragmentBottomSheetBindGoogleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView createTermsCheckButton;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layoutBindGoogle;

  @NonNull
  public final TextView mCreateTermsTextView;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final FotorTextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topIcon;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views.
   */
  private FragmentBottomSheetBindGoogleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView createTermsCheckButton, @NonNull TextView des,
      @NonNull ImageView icon, @NonNull ConstraintLayout layoutBindGoogle,
      @NonNull TextView mCreateTermsTextView, @NonNull LinearLayout termsLayout,
      @NonNull FotorTextView text, @NonNull TextView title, @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.createTermsCheckButton = createTermsCheckButton;
    this.des = des;
    this.icon = icon;
    this.layoutBindGoogle = layoutBindGoogle;
    this.mCreateTermsTextView = mCreateTermsTextView;
    this.termsLayout = termsLayout;
    this.text = text;
    this.title = title;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBindGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBindGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to size the root's layout params. The explicit addView below does the
    // attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_bind_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBindGoogleBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. When the labelled block is left early, it identifies
    // the child that could not be found.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.create_terms_check_button;
      ImageView createTermsCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (createTermsCheckButton == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById descends the whole subtree below the root. Views nested inside
      // layoutBindGoogle, such as any in the terms row, are found the same way as direct children
      // of the FrameLayout.
      id = R.id.layout_bind_google;
      ConstraintLayout layoutBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindGoogle == null) {
        break missingId;
      }

      id = R.id.mCreateTermsTextView;
      TextView mCreateTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCreateTermsTextView == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // Short ids such as text, title and icon are matched by the first view carrying them in a
      // depth-first search of the root's children. If the layout holds two views with one of these
      // ids, the earlier one in the tree is the one bound.
      id = R.id.text;
      FotorTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout. This cast runs only after every child is found, so a wrong
      // root type gives a ClassCastException rather than the missing-view message.
      return new FragmentBottomSheetBindGoogleBinding((FrameLayout) rootView, closeIcon,
          createTermsCheckButton, des, icon, layoutBindGoogle, mCreateTermsTextView, termsLayout,
          text, title, topIcon);
    }
    // If top_icon alone is missing, the nine earlier lookups succeed, id is R.id.top_icon, and the
    // message ends with a name of the form <package>:id/top_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
