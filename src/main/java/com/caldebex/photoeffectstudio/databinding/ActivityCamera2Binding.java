/*
 * Wraps one inflated camera screen and holds typed references to its views: a FrameLayout root, a
 * SurfaceView, capture and album buttons, a vertical zoom seek bar, masks, a grid, a timer, a
 * menu, a Lottie animation, a tab bar and an included header. Both inflate overloads end in bind,
 * which looks up every required child by ID in a fixed order and builds the object only when all
 * of them exist. The first ID that cannot be found ends the lookup and is reported by resource
 * name in a NullPointerException, so callers either get every field filled or no binding at all.
 * The header is a separate nested binding that is bound partway through that sequence.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.camera.CameraFrameMaskView;
import com.caldebex.fotor.camera.CameraMenu;
import com.caldebex.fotor.camera.CameraTimer;
import com.caldebex.fotor.camera.GridView;
import com.caldebex.fotor.camera.PreviewFrameLayout;
import com.caldebex.fotor.widget.CameraContainer;
import com.caldebex.fotor.widget.LockEventView;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityCamera2Binding implements ViewBinding {
  /**
   * Declared as a FrameLayout because bind casts the view it is given to that type; a root of any
   * other class fails with a ClassCastException before any field is stored.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView anim;

  /**
   * Typed as a plain View, so only base View operations such as visibility or size are available
   * without a cast; topMask below is the same.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final FrameLayout cameraAlbumLayout;

  @NonNull
  public final RelativeLayout cameraBottomLayout;

  @NonNull
  public final RoundedImageView cameraBtnAlbum;

  @NonNull
  public final ImageView cameraBtnCapture;

  @NonNull
  public final ImageView cameraBtnSetting;

  @NonNull
  public final CameraContainer cameraContainer;

  @NonNull
  public final ImageView cameraFocusIndicator;

  @NonNull
  public final GridView cameraGridView;

  @NonNull
  public final CameraMenu cameraMenu;

  @NonNull
  public final CameraTimer cameraTimer;

  @NonNull
  public final VerticalSeekBar cameraZoomTool;

  @NonNull
  public final CameraFrameMaskView frameLayout;

  /**
   * Holds a nested binding rather than a View; the header's own widgets are reached through its
   * fields and its root through includeHeader.getRoot().
   */
  @NonNull
  public final CameraHeaderBinding includeHeader;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMedium;

  @NonNull
  public final ImageView ivUnder;

  @NonNull
  public final FrameLayout ll3dRotation;

  @NonNull
  public final LinearLayout llHdrLoading;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LockEventView lockView;

  @NonNull
  public final PreviewFrameLayout previewFrame;

  @NonNull
  public final VerticalSeekBarWrapper seekBarWrapper;

  @NonNull
  public final LottieAnimationView startLottie;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final DiscoverTabLayout tabLayout;

  @NonNull
  public final View topMask;

  /**
   * Arguments are matched by position, and several neighbours share a type (for example the three
   * ImageView parameters ivCover, ivMedium and ivUnder), so reordering the parameters without also
   * changing the call in bind still compiles but stores views in the wrong fields.
   */
  private ActivityCamera2Binding(@NonNull FrameLayout rootView, @NonNull ImageView anim,
      @NonNull View bottomMask, @NonNull FrameLayout cameraAlbumLayout,
      @NonNull RelativeLayout cameraBottomLayout, @NonNull RoundedImageView cameraBtnAlbum,
      @NonNull ImageView cameraBtnCapture, @NonNull ImageView cameraBtnSetting,
      @NonNull CameraContainer cameraContainer, @NonNull ImageView cameraFocusIndicator,
      @NonNull GridView cameraGridView, @NonNull CameraMenu cameraMenu,
      @NonNull CameraTimer cameraTimer, @NonNull VerticalSeekBar cameraZoomTool,
      @NonNull CameraFrameMaskView frameLayout, @NonNull CameraHeaderBinding includeHeader,
      @NonNull ImageView ivCover, @NonNull ImageView ivMedium, @NonNull ImageView ivUnder,
      @NonNull FrameLayout ll3dRotation, @NonNull LinearLayout llHdrLoading,
      @NonNull LinearLayout llMask, @NonNull LockEventView lockView,
      @NonNull PreviewFrameLayout previewFrame, @NonNull VerticalSeekBarWrapper seekBarWrapper,
      @NonNull LottieAnimationView startLottie, @NonNull SurfaceView surface,
      @NonNull DiscoverTabLayout tabLayout, @NonNull View topMask) {
    this.rootView = rootView;
    this.anim = anim;
    this.bottomMask = bottomMask;
    this.cameraAlbumLayout = cameraAlbumLayout;
    this.cameraBottomLayout = cameraBottomLayout;
    this.cameraBtnAlbum = cameraBtnAlbum;
    this.cameraBtnCapture = cameraBtnCapture;
    this.cameraBtnSetting = cameraBtnSetting;
    this.cameraContainer = cameraContainer;
    this.cameraFocusIndicator = cameraFocusIndicator;
    this.cameraGridView = cameraGridView;
    this.cameraMenu = cameraMenu;
    this.cameraTimer = cameraTimer;
    this.cameraZoomTool = cameraZoomTool;
    this.frameLayout = frameLayout;
    this.includeHeader = includeHeader;
    this.ivCover = ivCover;
    this.ivMedium = ivMedium;
    this.ivUnder = ivUnder;
    this.ll3dRotation = ll3dRotation;
    this.llHdrLoading = llHdrLoading;
    this.llMask = llMask;
    this.lockView = lockView;
    this.previewFrame = previewFrame;
    this.seekBarWrapper = seekBarWrapper;
    this.startLottie = startLottie;
    this.surface = surface;
    this.tabLayout = tabLayout;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from any container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is done
    // by hand below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // After the root is attached, the child lookups in bind run on the same inflated tree, so any
    // missing view is reported even though the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCamera2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block past the return, and id still holds the
    // ID that was just tried. For example, if camera_timer is absent, the checks for anim through
    // camera_menu pass, id is set to R.id.camera_timer, and the throw below names it; no later IDs
    // are checked.
    missingId: {
      id = R.id.anim;
      // The target type is inferred from the variable, so a view with this ID but an incompatible
      // class causes a ClassCastException here, not the missing-view exception.
      ImageView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.bottomMask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.camera_album_layout;
      FrameLayout cameraAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlbumLayout == null) {
        break missingId;
      }

      id = R.id.camera_bottom_layout;
      RelativeLayout cameraBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_btn_album;
      RoundedImageView cameraBtnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnAlbum == null) {
        break missingId;
      }

      id = R.id.camera_btn_capture;
      ImageView cameraBtnCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnCapture == null) {
        break missingId;
      }

      id = R.id.camera_btn_setting;
      ImageView cameraBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnSetting == null) {
        break missingId;
      }

      id = R.id.camera_container;
      CameraContainer cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_focus_indicator;
      ImageView cameraFocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cameraFocusIndicator == null) {
        break missingId;
      }

      id = R.id.camera_grid_view;
      GridView cameraGridView = ViewBindings.findChildViewById(rootView, id);
      if (cameraGridView == null) {
        break missingId;
      }

      id = R.id.camera_menu;
      CameraMenu cameraMenu = ViewBindings.findChildViewById(rootView, id);
      if (cameraMenu == null) {
        break missingId;
      }

      id = R.id.camera_timer;
      CameraTimer cameraTimer = ViewBindings.findChildViewById(rootView, id);
      if (cameraTimer == null) {
        break missingId;
      }

      id = R.id.camera_zoom_tool;
      VerticalSeekBar cameraZoomTool = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoomTool == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      CameraFrameMaskView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // Only the presence of the include's root is checked here. Its inner widgets are resolved by
      // the nested bind on the next line.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header is bound in the middle of the sequence, so an exception from the nested bind
      // reaches the caller before ivCover and the views after it are checked.
      CameraHeaderBinding binding_includeHeader = CameraHeaderBinding.bind(includeHeader);

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMedium;
      ImageView ivMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      id = R.id.ivUnder;
      ImageView ivUnder = ViewBindings.findChildViewById(rootView, id);
      if (ivUnder == null) {
        break missingId;
      }

      id = R.id.ll3dRotation;
      FrameLayout ll3dRotation = ViewBindings.findChildViewById(rootView, id);
      if (ll3dRotation == null) {
        break missingId;
      }

      id = R.id.llHdrLoading;
      LinearLayout llHdrLoading = ViewBindings.findChildViewById(rootView, id);
      if (llHdrLoading == null) {
        break missingId;
      }

      id = R.id.llMask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.lock_view;
      LockEventView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      PreviewFrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.seekBarWrapper;
      VerticalSeekBarWrapper seekBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWrapper == null) {
        break missingId;
      }

      id = R.id.startLottie;
      LottieAnimationView startLottie = ViewBindings.findChildViewById(rootView, id);
      if (startLottie == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topMask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // The cast of the root happens only after all 28 child lookups succeed, so a missing child
      // is reported in preference to a wrong root type.
      return new ActivityCamera2Binding((FrameLayout) rootView, anim, bottomMask, cameraAlbumLayout,
          cameraBottomLayout, cameraBtnAlbum, cameraBtnCapture, cameraBtnSetting, cameraContainer,
          cameraFocusIndicator, cameraGridView, cameraMenu, cameraTimer, cameraZoomTool,
          frameLayout, binding_includeHeader, ivCover, ivMedium, ivUnder, ll3dRotation,
          llHdrLoading, llMask, lockView, previewFrame, seekBarWrapper, startLottie, surface,
          tabLayout, topMask);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
