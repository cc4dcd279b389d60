/*
 * Holds the four views of the activity_upload_confirm layout, whose root is a LinearLayout.
 * inflate creates the tree, and bind looks up the check box, back button, title and pager in that
 * order. bind throws NullPointerException at the first absent view instead of returning a partly
 * filled object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;

public final class ActivityUploadConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final FotorImageButton fotorBtnBack;

  @NonNull
  public final FotorTextView fotorTvTitle;

  @NonNull
  public final SwipeOutViewPager pager;

  private ActivityUploadConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull FotorImageButton fotorBtnBack,
      @NonNull FotorTextView fotorTvTitle, @NonNull SwipeOutViewPager pager) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.fotorBtnBack = fotorBtnBack;
    this.fotorTvTitle = fotorTvTitle;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens in the next step and
    // only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_upload_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; the single return inside is the only way
    // out with a binding.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fotor_btn_back;
      FotorImageButton fotorBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorBtnBack == null) {
        break missingId;
      }

      id = R.id.fotor_tv_title;
      FotorTextView fotorTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorTvTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      SwipeOutViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException even after all four views were found.
      return new ActivityUploadConfirmBinding((LinearLayout) rootView, cbSelect, fotorBtnBack,
          fotorTvTitle, pager);
    }
    // id still holds the ID of the failed lookup, for example R.id.pager if only the pager is
    // absent, giving "Missing required view with ID: <package>:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
