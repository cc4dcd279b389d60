/*
 * Binds the fotor_feature_dou_tone_panel layout: a LinearLayout root with two
 * FotorNavigationButton children, ivLeft and ivRight. The inflate methods delegate to bind, which
 * looks up ivLeft and then ivRight, and throws a NullPointerException naming the first ID not
 * found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;

public final class FotorFeatureDouTonePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorNavigationButton ivLeft;

  @NonNull
  public final FotorNavigationButton ivRight;

  private FotorFeatureDouTonePanelBinding(@NonNull LinearLayout rootView,
      @NonNull FotorNavigationButton ivLeft, @NonNull FotorNavigationButton ivRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureDouTonePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureDouTonePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind receives the layout root; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.fotor_feature_dou_tone_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureDouTonePanelBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the message after the labeled block names the ID that
    // failed; if ivLeft is missing, ivRight is never searched.
    int id;
    missingId: {
      id = R.id.ivLeft;
      FotorNavigationButton ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      FotorNavigationButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast of the root requires a LinearLayout.
      return new FotorFeatureDouTonePanelBinding((LinearLayout) rootView, ivLeft, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
