/*
 * Wraps the inflated video enhancer layout and exposes its eleven child views, one of them a
 * nested toolbar binding, as final fields beside the root. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order. It constructs the object only once all
 * of them are found; the first absent id aborts with an exception naming that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.DefaultPlayerController;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityVideoEnhancerBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the passed view to this type only after every
   * child lookup has passed, so a root of another class fails with ClassCastException at that
   * point.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnhancerFaq;

  @NonNull
  public final ImageView ivUpscalerFaq;

  @NonNull
  public final DefaultPlayerController playerController;

  /**
   * Holds a binding for the included toolbar layout rather than the raw view, so the toolbar's own
   * children are reached through this field's members.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding toolbar;

  @NonNull
  public final TextView tvEnhancer;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUpscaler;

  @NonNull
  public final SwitchCompat viewEnhancerSwitch;

  @NonNull
  public final View viewOptionsBg;

  @NonNull
  public final PlayerView viewPlayer;

  @NonNull
  public final SwitchCompat viewUpscalerSwitch;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already checked for null.
   */
  private ActivityVideoEnhancerBinding(@NonNull XConstraintLayout rootView,
      @NonNull ImageView ivEnhancerFaq, @NonNull ImageView ivUpscalerFaq,
      @NonNull DefaultPlayerController playerController,
      @NonNull ToolbarLayoutAiGeneratorBinding toolbar, @NonNull TextView tvEnhancer,
      @NonNull TextView tvSubmit, @NonNull TextView tvUpscaler,
      @NonNull SwitchCompat viewEnhancerSwitch, @NonNull View viewOptionsBg,
      @NonNull PlayerView viewPlayer, @NonNull SwitchCompat viewUpscalerSwitch) {
    this.rootView = rootView;
    this.ivEnhancerFaq = ivEnhancerFaq;
    this.ivUpscalerFaq = ivUpscalerFaq;
    this.playerController = playerController;
    this.toolbar = toolbar;
    this.tvEnhancer = tvEnhancer;
    this.tvSubmit = tvSubmit;
    this.tvUpscaler = tvUpscaler;
    this.viewEnhancerSwitch = viewEnhancerSwitch;
    this.viewOptionsBg = viewOptionsBg;
    this.viewPlayer = viewPlayer;
    this.viewUpscalerSwitch = viewUpscalerSwitch;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEnhancerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEnhancerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root and never the
    // parent. A given parent only supplies layout params, and any attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_video_enhancer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEnhancerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left, id still
    // names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // and no later lookups run. Example: if viewOptionsBg is the first view absent, id equals
    // R.id.viewOptionsBg at the break and the message names that resource.
    missingId: {
      id = R.id.ivEnhancerFaq;
      ImageView ivEnhancerFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhancerFaq == null) {
        break missingId;
      }

      id = R.id.ivUpscalerFaq;
      ImageView ivUpscalerFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivUpscalerFaq == null) {
        break missingId;
      }

      id = R.id.playerController;
      DefaultPlayerController playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The lookup above only confirms the include is present; the nested binding then resolves
      // the toolbar's own children from that view.
      ToolbarLayoutAiGeneratorBinding binding_toolbar = ToolbarLayoutAiGeneratorBinding.bind(toolbar);

      id = R.id.tvEnhancer;
      TextView tvEnhancer = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhancer == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvUpscaler;
      TextView tvUpscaler = ViewBindings.findChildViewById(rootView, id);
      if (tvUpscaler == null) {
        break missingId;
      }

      id = R.id.viewEnhancerSwitch;
      SwitchCompat viewEnhancerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewEnhancerSwitch == null) {
        break missingId;
      }

      id = R.id.viewOptionsBg;
      View viewOptionsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionsBg == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.viewUpscalerSwitch;
      SwitchCompat viewUpscalerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewUpscalerSwitch == null) {
        break missingId;
      }

      return new ActivityVideoEnhancerBinding((XConstraintLayout) rootView, ivEnhancerFaq,
          ivUpscalerFaq, playerController, binding_toolbar, tvEnhancer, tvSubmit, tvUpscaler,
          viewEnhancerSwitch, viewOptionsBg, viewPlayer, viewUpscalerSwitch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as
    // com.caldebex.photoeffectstudio:id/tvSubmit, so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
