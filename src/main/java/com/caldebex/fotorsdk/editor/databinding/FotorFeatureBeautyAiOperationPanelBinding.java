/*
 * Wraps the AI beauty operation panel layout, whose root FrameLayout is itself the content
 * container, so getRoot and tonyContent return the same view. Both inflate overloads go through
 * bind, which does no child lookups and only checks and casts the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureBeautyAiOperationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tonyContent;

  private FotorFeatureBeautyAiOperationPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tonyContent) {
    this.rootView = rootView;
    this.tonyContent = tonyContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBeautyAiOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBeautyAiOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_beauty_ai_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBeautyAiOperationPanelBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming the parameter, even though the
    // parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root itself is cast, so a root of any other type fails here
    // with ClassCastException.
    FrameLayout tonyContent = (FrameLayout) rootView;

    return new FotorFeatureBeautyAiOperationPanelBinding((FrameLayout) rootView, tonyContent);
  }
}
