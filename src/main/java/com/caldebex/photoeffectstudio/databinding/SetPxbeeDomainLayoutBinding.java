/*
 * Binds the set_pxbee_domain_layout resource: a LinearLayout holding two FotorTextViews, a
 * FotorEditText and a FotorTextButton. bind finds each of these by id and stores it in a final
 * field, and inflate builds the tree with the inflater and hands its root to bind. bind returns an
 * instance only when all four children are found; otherwise it throws a NullPointerException
 * carrying the resource name of the first id it missed.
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

import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SetPxbeeDomainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView defaultDomainTv;

  @NonNull
  public final FotorEditText domainNameView;

  @NonNull
  public final FotorTextButton domainSaveBtn;

  @NonNull
  public final FotorTextView errorTextView;

  /**
   * Arguments arrive in bind's lookup order; only bind calls this, so all four are non-null.
   */
  private SetPxbeeDomainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView defaultDomainTv, @NonNull FotorEditText domainNameView,
      @NonNull FotorTextButton domainSaveBtn, @NonNull FotorTextView errorTextView) {
    this.rootView = rootView;
    this.defaultDomainTv = defaultDomainTv;
    this.domainNameView = domainNameView;
    this.domainSaveBtn = domainSaveBtn;
    this.errorTextView = errorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPxbeeDomainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPxbeeDomainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the new root rather than the
    // parent. The parent is added to below only when asked, and it must then be non-null.
    View root = inflater.inflate(R.layout.set_pxbee_domain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPxbeeDomainLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.default_domain_tv;
      FotorTextView defaultDomainTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultDomainTv == null) {
        break missingId;
      }

      id = R.id.domain_name_view;
      FotorEditText domainNameView = ViewBindings.findChildViewById(rootView, id);
      if (domainNameView == null) {
        break missingId;
      }

      id = R.id.domain_save_btn;
      FotorTextButton domainSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (domainSaveBtn == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      FotorTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      return new SetPxbeeDomainLayoutBinding((LinearLayout) rootView, defaultDomainTv,
          domainNameView, domainSaveBtn, errorTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if domain_save_btn is absent, the lookup stops there and error_text_view is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
