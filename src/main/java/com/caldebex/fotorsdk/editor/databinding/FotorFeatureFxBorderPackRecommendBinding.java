/*
 * Holds the views of one recommended border-pack entry: a LinearLayout root with a cover image, a
 * checked name text and a pro mask frame. The inflate overloads create this layout, and bind looks
 * up the three children by id. bind returns a binding only when every child is found; otherwise it
 * throws with the resource name of the missing one.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorFeatureFxBorderPackRecommendBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView fotorFxBorderRecommendCover;

  public final FotorCheckedTextView fotorFxBorderRecommendName;

  public final FrameLayout fotorFxBorderRecommendProMask;

  /**
   * Reached only from bind after all three lookups have succeeded, so none of the public fields is
   * ever null.
   */
  private FotorFeatureFxBorderPackRecommendBinding(LinearLayout rootView,
      ImageView fotorFxBorderRecommendCover, FotorCheckedTextView fotorFxBorderRecommendName,
      FrameLayout fotorFxBorderRecommendProMask) {
    this.rootView = rootView;
    this.fotorFxBorderRecommendCover = fotorFxBorderRecommendCover;
    this.fotorFxBorderRecommendName = fotorFxBorderRecommendName;
    this.fotorFxBorderRecommendProMask = fotorFxBorderRecommendProMask;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxBorderPackRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxBorderPackRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; parent only supplies layout params, and the manual
    // addView below performs the attachment when requested. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_fx_border_pack_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxBorderPackRecommendBinding bind(View rootView) {
    int id;
    // Lookups go cover, name, pro mask, and the first null ends the block with id left on that
    // view. For example, if the cover is found but the name is missing, the exception reports
    // fotor_fx_border_recommend_name, and the pro mask is never searched.
    missingId: {
      id = R.id.fotor_fx_border_recommend_cover;
      ImageView fotorFxBorderRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderRecommendCover == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_recommend_name;
      FotorCheckedTextView fotorFxBorderRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderRecommendName == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_recommend_pro_mask;
      FrameLayout fotorFxBorderRecommendProMask = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderRecommendProMask == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is raised.
      return new FotorFeatureFxBorderPackRecommendBinding((LinearLayout) rootView,
          fotorFxBorderRecommendCover, fotorFxBorderRecommendName, fotorFxBorderRecommendProMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name reports a required view absent from the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
