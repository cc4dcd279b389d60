/*
 * Binds the fragment_audit_basic layout, a LinearLayout root with five custom widgets. inflate
 * creates the tree from the layout and passes the root to bind. bind resolves the five views in a
 * fixed order and either returns a binding holding them all or throws on the first id it cannot
 * resolve. The binding keeps no state beyond these view references.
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

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Every field is public final and non-null once construction succeeds. The only constructor is
 * private and is called from bind only after each lookup has returned a view.
 */
public final class FragmentAuditBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView personalAuditAppellation;

  @NonNull
  public final FotorTextView personalAuditAreaTv;

  @NonNull
  public final FotorAnimHintEditTextView personalAuditFirstNameTv;

  @NonNull
  public final FotorAnimHintEditTextView personalAuditLastNameTv;

  @NonNull
  public final FotorTextButton personalAuditNextBtn;

  /**
   * Private, so bindings are made only through inflate or bind, which check every argument for
   * null first.
   */
  private FragmentAuditBasicBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView personalAuditAppellation, @NonNull FotorTextView personalAuditAreaTv,
      @NonNull FotorAnimHintEditTextView personalAuditFirstNameTv,
      @NonNull FotorAnimHintEditTextView personalAuditLastNameTv,
      @NonNull FotorTextButton personalAuditNextBtn) {
    this.rootView = rootView;
    this.personalAuditAppellation = personalAuditAppellation;
    this.personalAuditAreaTv = personalAuditAreaTv;
    this.personalAuditFirstNameTv = personalAuditFirstNameTv;
    this.personalAuditLastNameTv = personalAuditLastNameTv;
    this.personalAuditNextBtn = personalAuditNextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuditBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout params from the
    // XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audit_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditBasicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // The first lookup decides what an error names when several views are absent. For example,
      // with both the appellation and area views missing, the message names
      // personal_audit_appellation only.
      id = R.id.personal_audit_appellation;
      FotorTextView personalAuditAppellation = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditAppellation == null) {
        break missingId;
      }

      id = R.id.personal_audit_area_tv;
      FotorTextView personalAuditAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditAreaTv == null) {
        break missingId;
      }

      id = R.id.personal_audit_first_name_tv;
      FotorAnimHintEditTextView personalAuditFirstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditFirstNameTv == null) {
        break missingId;
      }

      id = R.id.personal_audit_last_name_tv;
      FotorAnimHintEditTextView personalAuditLastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditLastNameTv == null) {
        break missingId;
      }

      id = R.id.personal_audit_next_btn;
      FotorTextButton personalAuditNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalAuditNextBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type fails with
      // ClassCastException.
      return new FragmentAuditBasicBinding((LinearLayout) rootView, personalAuditAppellation,
          personalAuditAreaTv, personalAuditFirstNameTv, personalAuditLastNameTv,
          personalAuditNextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
