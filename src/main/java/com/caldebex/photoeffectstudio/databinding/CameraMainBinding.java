/*
 * Binds the camera_main layout to typed references for its seventeen child views and its
 * FrameLayout root. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already-inflated view to bind. Both paths end in bind, which looks up every required id
 * and builds the holder only when all of them are present. Once built, the public final fields
 * point at view objects in that one inflated tree, so reading them needs no further lookups while
 * the tree is in use.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.camera.CameraFrameMaskView;
import com.caldebex.fotor.camera.CameraMenu;
import com.caldebex.fotor.camera.CameraTimer;
import com.caldebex.fotor.camera.GridView;
import com.caldebex.fotor.camera.PreviewFrameLayout;
import com.caldebex.fotor.widget.CameraContainer;
import com.caldebex.fotor.widget.LockEventView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

/**
 * The constructor is private, so an instance can only come from bind, and every instance has
 * therefore passed the full id check.
 */
public final class CameraMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and returned by getRoot, whose FrameLayout
   * return type narrows ViewBinding's View so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView anim;

  @NonNull
  public final FrameLayout cameraAlbumLayout;

  @NonNull
  public final RelativeLayout cameraBottomLayout;

  @NonNull
  public final ImageView cameraBtnAlbum;

  @NonNull
  public final FotorImageButton cameraBtnCapture;

  @NonNull
  public final FotorImageButton cameraBtnHome;

  @NonNull
  public final FotorImageButton cameraBtnSetting;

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

  @NonNull
  public final LockEventView lockView;

  @NonNull
  public final PreviewFrameLayout previewFrame;

  @NonNull
  public final SurfaceView surface;

  /**
   * Stores the references as given, with no checks of its own. Its only caller is bind, which has
   * already rejected every null lookup.
   */
  private CameraMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView anim,
      @NonNull FrameLayout cameraAlbumLayout, @NonNull RelativeLayout cameraBottomLayout,
      @NonNull ImageView cameraBtnAlbum, @NonNull FotorImageButton cameraBtnCapture,
      @NonNull FotorImageButton cameraBtnHome, @NonNull FotorImageButton cameraBtnSetting,
      @NonNull CameraContainer cameraContainer, @NonNull ImageView cameraFocusIndicator,
      @NonNull GridView cameraGridView, @NonNull CameraMenu cameraMenu,
      @NonNull CameraTimer cameraTimer, @NonNull VerticalSeekBar cameraZoomTool,
      @NonNull CameraFrameMaskView frameLayout, @NonNull LockEventView lockView,
      @NonNull PreviewFrameLayout previewFrame, @NonNull SurfaceView surface) {
    this.rootView = rootView;
    this.anim = anim;
    this.cameraAlbumLayout = cameraAlbumLayout;
    this.cameraBottomLayout = cameraBottomLayout;
    this.cameraBtnAlbum = cameraBtnAlbum;
    this.cameraBtnCapture = cameraBtnCapture;
    this.cameraBtnHome = cameraBtnHome;
    this.cameraBtnSetting = cameraBtnSetting;
    this.cameraContainer = cameraContainer;
    this.cameraFocusIndicator = cameraFocusIndicator;
    this.cameraGridView = cameraGridView;
    this.cameraMenu = cameraMenu;
    this.cameraTimer = cameraTimer;
    this.cameraZoomTool = cameraZoomTool;
    this.frameLayout = frameLayout;
    this.lockView = lockView;
    this.previewFrame = previewFrame;
    this.surface = surface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static CameraMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view. The inflater would return parent instead of the layout root
    // if attachToRoot were true, so the add is done by hand below.
    View root = inflater.inflate(R.layout.camera_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads lead here, so a layout that lacks any of the ids fails with the
    // NullPointerException at the end of bind.
    return bind(root);
  }

  @NonNull
  public static CameraMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the id that failed. Lookups run in field order and stop at the
    // first miss. For example, if anim through camera_btn_capture are found but camera_btn_home is
    // not, id is R.id.camera_btn_home and the later ids are never searched.
    missingId: {
      id = R.id.anim;
      // findChildViewById searches below rootView, and its generic result is checked against the
      // declared type on assignment. A view that has this id but another class therefore fails
      // with ClassCastException, not with the missing-id error.
      ImageView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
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
      ImageView cameraBtnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnAlbum == null) {
        break missingId;
      }

      id = R.id.camera_btn_capture;
      FotorImageButton cameraBtnCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnCapture == null) {
        break missingId;
      }

      id = R.id.camera_btn_home;
      FotorImageButton cameraBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnHome == null) {
        break missingId;
      }

      id = R.id.camera_btn_setting;
      FotorImageButton cameraBtnSetting = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast requires the layout's root to be
      // a FrameLayout; any other root type throws ClassCastException instead of returning a
      // binding.
      return new CameraMainBinding((FrameLayout) rootView, anim, cameraAlbumLayout,
          cameraBottomLayout, cameraBtnAlbum, cameraBtnCapture, cameraBtnHome, cameraBtnSetting,
          cameraContainer, cameraFocusIndicator, cameraGridView, cameraMenu, cameraTimer,
          cameraZoomTool, frameLayout, lockView, previewFrame, surface);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view that was missing, for example ending
    // in id/camera_btn_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
