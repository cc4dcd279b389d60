/*
 * Binds the floating overlay footer layout, a RelativeLayout root, to 23 required child views
 * exposed as public fields. Their names suggest flip, layer ordering, opacity and rotation
 * controls. inflate loads the layout resource and forwards its root to bind. bind searches the ids
 * one after another in alphabetical order of their resource names and builds the binding only when
 * every one is found. The first missing id ends the search and is reported by name in a
 * NullPointerException, so the remaining ids are not checked. The private constructor is called
 * only from bind, so every field always holds a view that was found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.overlay.OverlayRotationSlider;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class LayoutOverlayFooterFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is assigned once by the constructor and cannot be null,
   * since bind refuses to build the binding if any lookup fails.
   */
  @NonNull
  public final RelativeLayout flipHor;

  @NonNull
  public final RelativeLayout flipVer;

  @NonNull
  public final ConstraintLayout laoutRotation;

  @NonNull
  public final FrameLayout layerBottom;

  @NonNull
  public final ImageView layerIconBottom;

  @NonNull
  public final FotorTextView layerIconBottomText;

  @NonNull
  public final ImageView layerIconNext;

  @NonNull
  public final FotorTextView layerIconNextText;

  @NonNull
  public final ImageView layerIconTop;

  @NonNull
  public final ImageView layerIconUp;

  @NonNull
  public final FotorTextView layerIconUpText;

  @NonNull
  public final FrameLayout layerNext;

  @NonNull
  public final LinearLayout layerToolView;

  @NonNull
  public final FrameLayout layerTop;

  @NonNull
  public final FotorTextView layerTopText;

  @NonNull
  public final FrameLayout layerUp;

  @NonNull
  public final TextView opacityProgressText;

  @NonNull
  public final ThumbCenterVerticalSeekBar opacityProgressbar;

  @NonNull
  public final ImageView overlayRotationReset;

  @NonNull
  public final OverlayRotationSlider rotationSlider;

  @NonNull
  public final TextView rotationText;

  @NonNull
  public final LinearLayout toolFlipView;

  @NonNull
  public final LinearLayout toolLayoutOpacity;

  /**
   * Several parameters share a type: four FrameLayouts, five ImageViews, four FotorTextViews and
   * three LinearLayouts. Swapping two of the same type would still compile but would expose the
   * wrong views.
   */
  private LayoutOverlayFooterFloatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flipHor, @NonNull RelativeLayout flipVer,
      @NonNull ConstraintLayout laoutRotation, @NonNull FrameLayout layerBottom,
      @NonNull ImageView layerIconBottom, @NonNull FotorTextView layerIconBottomText,
      @NonNull ImageView layerIconNext, @NonNull FotorTextView layerIconNextText,
      @NonNull ImageView layerIconTop, @NonNull ImageView layerIconUp,
      @NonNull FotorTextView layerIconUpText, @NonNull FrameLayout layerNext,
      @NonNull LinearLayout layerToolView, @NonNull FrameLayout layerTop,
      @NonNull FotorTextView layerTopText, @NonNull FrameLayout layerUp,
      @NonNull TextView opacityProgressText, @NonNull ThumbCenterVerticalSeekBar opacityProgressbar,
      @NonNull ImageView overlayRotationReset, @NonNull OverlayRotationSlider rotationSlider,
      @NonNull TextView rotationText, @NonNull LinearLayout toolFlipView,
      @NonNull LinearLayout toolLayoutOpacity) {
    this.rootView = rootView;
    this.flipHor = flipHor;
    this.flipVer = flipVer;
    this.laoutRotation = laoutRotation;
    this.layerBottom = layerBottom;
    this.layerIconBottom = layerIconBottom;
    this.layerIconBottomText = layerIconBottomText;
    this.layerIconNext = layerIconNext;
    this.layerIconNextText = layerIconNextText;
    this.layerIconTop = layerIconTop;
    this.layerIconUp = layerIconUp;
    this.layerIconUpText = layerIconUpText;
    this.layerNext = layerNext;
    this.layerToolView = layerToolView;
    this.layerTop = layerTop;
    this.layerTopText = layerTopText;
    this.layerUp = layerUp;
    this.opacityProgressText = opacityProgressText;
    this.opacityProgressbar = opacityProgressbar;
    this.overlayRotationReset = overlayRotationReset;
    this.rotationSlider = rotationSlider;
    this.rotationText = rotationText;
    this.toolFlipView = toolFlipView;
    this.toolLayoutOpacity = toolLayoutOpacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayFooterFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayFooterFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than parent, which is what bind
    // expects. The later addView means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_overlay_footer_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayFooterFloatBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed and is reported by name.
    int id;
    // id is overwritten before each search, so after a break it names exactly the view that was
    // missing. The searches run in alphabetical id order, flip_hor through tool_layout_opacity.
    // For example, if layer_icon_next is missing, the first six lookups have succeeded and the
    // next sixteen never run.
    missingId: {
      id = R.id.flip_hor;
      RelativeLayout flipHor = ViewBindings.findChildViewById(rootView, id);
      if (flipHor == null) {
        break missingId;
      }

      id = R.id.flip_ver;
      RelativeLayout flipVer = ViewBindings.findChildViewById(rootView, id);
      if (flipVer == null) {
        break missingId;
      }

      id = R.id.laout_rotation;
      // The id name is used exactly as declared; the lookup only needs it to match the layout.
      ConstraintLayout laoutRotation = ViewBindings.findChildViewById(rootView, id);
      if (laoutRotation == null) {
        break missingId;
      }

      id = R.id.layer_bottom;
      FrameLayout layerBottom = ViewBindings.findChildViewById(rootView, id);
      if (layerBottom == null) {
        break missingId;
      }

      id = R.id.layer_icon_bottom;
      ImageView layerIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (layerIconBottom == null) {
        break missingId;
      }

      id = R.id.layer_icon_bottom_text;
      // findChildViewById is generic, so the target type comes from this declaration. A view with
      // this id but another class throws ClassCastException rather than breaking out of the block.
      FotorTextView layerIconBottomText = ViewBindings.findChildViewById(rootView, id);
      if (layerIconBottomText == null) {
        break missingId;
      }

      id = R.id.layer_icon_next;
      ImageView layerIconNext = ViewBindings.findChildViewById(rootView, id);
      if (layerIconNext == null) {
        break missingId;
      }

      id = R.id.layer_icon_next_text;
      FotorTextView layerIconNextText = ViewBindings.findChildViewById(rootView, id);
      if (layerIconNextText == null) {
        break missingId;
      }

      id = R.id.layer_icon_top;
      ImageView layerIconTop = ViewBindings.findChildViewById(rootView, id);
      if (layerIconTop == null) {
        break missingId;
      }

      id = R.id.layer_icon_up;
      ImageView layerIconUp = ViewBindings.findChildViewById(rootView, id);
      if (layerIconUp == null) {
        break missingId;
      }

      id = R.id.layer_icon_up_text;
      FotorTextView layerIconUpText = ViewBindings.findChildViewById(rootView, id);
      if (layerIconUpText == null) {
        break missingId;
      }

      id = R.id.layer_next;
      FrameLayout layerNext = ViewBindings.findChildViewById(rootView, id);
      if (layerNext == null) {
        break missingId;
      }

      id = R.id.layer_tool_view;
      LinearLayout layerToolView = ViewBindings.findChildViewById(rootView, id);
      if (layerToolView == null) {
        break missingId;
      }

      id = R.id.layer_top;
      FrameLayout layerTop = ViewBindings.findChildViewById(rootView, id);
      if (layerTop == null) {
        break missingId;
      }

      id = R.id.layer_top_text;
      FotorTextView layerTopText = ViewBindings.findChildViewById(rootView, id);
      if (layerTopText == null) {
        break missingId;
      }

      id = R.id.layer_up;
      FrameLayout layerUp = ViewBindings.findChildViewById(rootView, id);
      if (layerUp == null) {
        break missingId;
      }

      id = R.id.opacity_progress_text;
      // The opacity and rotation text lookups are typed as plain TextView, while the layer
      // captions above use FotorTextView. The declared type here must be satisfied by the layout's
      // view class.
      TextView opacityProgressText = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressText == null) {
        break missingId;
      }

      id = R.id.opacity_progressbar;
      // The id must resolve to a ThumbCenterVerticalSeekBar or a subclass of it; otherwise the
      // assignment's cast throws.
      ThumbCenterVerticalSeekBar opacityProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressbar == null) {
        break missingId;
      }

      id = R.id.overlay_rotation_reset;
      ImageView overlayRotationReset = ViewBindings.findChildViewById(rootView, id);
      if (overlayRotationReset == null) {
        break missingId;
      }

      id = R.id.rotation_slider;
      // Same cast rule for the custom OverlayRotationSlider type.
      OverlayRotationSlider rotationSlider = ViewBindings.findChildViewById(rootView, id);
      if (rotationSlider == null) {
        break missingId;
      }

      id = R.id.rotation_text;
      TextView rotationText = ViewBindings.findChildViewById(rootView, id);
      if (rotationText == null) {
        break missingId;
      }

      id = R.id.tool_flip_view;
      LinearLayout toolFlipView = ViewBindings.findChildViewById(rootView, id);
      if (toolFlipView == null) {
        break missingId;
      }

      id = R.id.tool_layout_opacity;
      LinearLayout toolLayoutOpacity = ViewBindings.findChildViewById(rootView, id);
      if (toolLayoutOpacity == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. The arguments must stay in the constructor's
      // parameter order, which is the same alphabetical order as the lookups above.
      return new LayoutOverlayFooterFloatBinding((RelativeLayout) rootView, flipHor, flipVer,
          laoutRotation, layerBottom, layerIconBottom, layerIconBottomText, layerIconNext, layerIconNextText,
          layerIconTop, layerIconUp, layerIconUpText, layerNext, layerToolView, layerTop, layerTopText,
          layerUp, opacityProgressText, opacityProgressbar, overlayRotationReset, rotationSlider,
          rotationText, toolFlipView, toolLayoutOpacity);
    }
    // Only reached through a break. getResourceName returns the full package:type/entry name, so
    // the message ends with text such as id/layer_icon_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
