/*
 * Binds the fx effect pack recommend layout: a LinearLayout root holding an ImageView, a
 * FotorCheckedTextView and a FrameLayout, each found by id once and kept in a public final field.
 * inflate creates the tree and calls bind. bind looks up the three children in a fixed order and
 * either builds the binding or throws with the first id it could not find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorFeatureFxEffectPackRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fotorFxEffectPackRecommendImageview;

  @NonNull
  public final FotorCheckedTextView fotorFxEffectPackRecommendTextview;

  @NonNull
  public final FrameLayout fxEffectRecommendStatePro;

  private FotorFeatureFxEffectPackRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fotorFxEffectPackRecommendImageview,
      @NonNull FotorCheckedTextView fotorFxEffectPackRecommendTextview,
      @NonNull FrameLayout fxEffectRecommendStatePro) {
    this.rootView = rootView;
    this.fotorFxEffectPackRecommendImageview = fotorFxEffectPackRecommendImageview;
    this.fotorFxEffectPackRecommendTextview = fotorFxEffectPackRecommendTextview;
    this.fxEffectRecommendStatePro = fxEffectRecommendStatePro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectPackRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectPackRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_pack_recommend, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectPackRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to one shared error path; id is set
    // before every lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.fotor_fx_effect_pack_recommend_imageview;
      ImageView fotorFxEffectPackRecommendImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectPackRecommendImageview == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_pack_recommend_textview;
      FotorCheckedTextView fotorFxEffectPackRecommendTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectPackRecommendTextview == null) {
        break missingId;
      }

      id = R.id.fx_effect_recommend_state_pro;
      FrameLayout fxEffectRecommendStatePro = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectRecommendStatePro == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root itself is cast to LinearLayout.
      return new FotorFeatureFxEffectPackRecommendBinding((LinearLayout) rootView,
          fotorFxEffectPackRecommendImageview, fotorFxEffectPackRecommendTextview,
          fxEffectRecommendStatePro);
    }
    // For example, if the image view is found but the text view is not, id equals
    // R.id.fotor_fx_effect_pack_recommend_textview here, and getResourceName turns it into that
    // entry's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
