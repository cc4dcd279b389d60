/*
 * Binds the AI extender screen layout to typed fields: a canvas view, two image buttons and an
 * included unlock-tips layout wrapped in its own binding. The inflate methods inflate the layout
 * and pass its root to bind, which looks up four required views in order and throws, naming the
 * first one absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.aiextender.AIExtenderCanvasView;

public final class LayoutAiExtenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIExtenderCanvasView canvasView;

  @NonNull
  public final ImageButton ivReset;

  @NonNull
  public final ImageButton ivShowOrigin;

  /**
   * Nested binding for the included unlock-tips layout; its views are reached through this field's
   * own fields.
   */
  @NonNull
  public final LayoutUnlockTipsBinding layoutUnlockTips;

  private LayoutAiExtenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIExtenderCanvasView canvasView, @NonNull ImageButton ivReset,
      @NonNull ImageButton ivShowOrigin, @NonNull LayoutUnlockTipsBinding layoutUnlockTips) {
    this.rootView = rootView;
    this.canvasView = canvasView;
    this.ivReset = ivReset;
    this.ivShowOrigin = ivShowOrigin;
    this.layoutUnlockTips = layoutUnlockTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiExtenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiExtenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so bind receives the layout's root; attaching happens on the
    // next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_extender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiExtenderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Any break out of this block skips the return, leaving id as the resource of the missing view
    // for the message below.
    missingId: {
      id = R.id.canvasView;
      AIExtenderCanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageButton ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ivShowOrigin;
      ImageButton ivShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrigin == null) {
        break missingId;
      }

      id = R.id.layoutUnlockTips;
      // Looked up as a plain View, since the included layout's root only serves as the container
      // handed to the nested binding.
      View layoutUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockTips == null) {
        break missingId;
      }
      // This nested bind may itself throw for a view missing inside the unlock-tips layout.
      LayoutUnlockTipsBinding binding_layoutUnlockTips = LayoutUnlockTipsBinding.bind(layoutUnlockTips);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutAiExtenderBinding((ConstraintLayout) rootView, canvasView, ivReset,
          ivShowOrigin, binding_layoutUnlockTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ivReset is absent, id still holds R.id.ivReset here and the message ends
    // with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
