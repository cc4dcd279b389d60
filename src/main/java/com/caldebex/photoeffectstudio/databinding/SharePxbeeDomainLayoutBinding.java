/*
 * Binds the share_pxbee_domain_layout to typed fields: a LinearLayout with a share button, a URL
 * label and a copy button. inflate builds the tree and delegates to bind, which requires the three
 * children and returns them with the root. Nothing here sets the URL text or click handlers.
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

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SharePxbeeDomainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton domainShareBtn;

  @NonNull
  public final FotorTextView domainUrlTv;

  @NonNull
  public final FotorTextButton pxbeeDomainCopyBtn;

  private SharePxbeeDomainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton domainShareBtn, @NonNull FotorTextView domainUrlTv,
      @NonNull FotorTextButton pxbeeDomainCopyBtn) {
    this.rootView = rootView;
    this.domainShareBtn = domainShareBtn;
    this.domainUrlTv = domainUrlTv;
    this.pxbeeDomainCopyBtn = pxbeeDomainCopyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePxbeeDomainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePxbeeDomainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.share_pxbee_domain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePxbeeDomainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run domain_share_btn, domain_url_tv, pxbee_domain_copy_btn. If the URL label is
    // missing and both buttons are present, id is left at R.id.domain_url_tv and the copy button
    // is never looked up.
    missingId: {
      id = R.id.domain_share_btn;
      FotorTextButton domainShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (domainShareBtn == null) {
        break missingId;
      }

      id = R.id.domain_url_tv;
      FotorTextView domainUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (domainUrlTv == null) {
        break missingId;
      }

      id = R.id.pxbee_domain_copy_btn;
      FotorTextButton pxbeeDomainCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pxbeeDomainCopyBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SharePxbeeDomainLayoutBinding((LinearLayout) rootView, domainShareBtn,
          domainUrlTv, pxbeeDomainCopyBtn);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is not in the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
