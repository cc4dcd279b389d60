/*
 * Binds the views of the long-picture splicing screen layout to typed fields, so callers reach
 * each view without calling findViewById themselves. Both inflate overloads inflate
 * R.layout.activity_long_picture_splicing and hand the root to bind. bind looks up twenty child
 * views by id in a fixed order. It builds an instance only when every lookup returns a view.
 * Otherwise it throws, naming the first id that was not found, so once an instance exists every
 * public field is non-null.
 */
package com.caldebex.fotorlongpicturesplicing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorlongpicturesplicing.activity.ChatHistoryRecyclerView;
import com.caldebex.fotorlongpicturesplicing.view.ProPrivilegeView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class ActivityLongPictureSplicingBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts the root to FrameLayout, so a
   * layout whose top element is another type fails with ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutHeightChanger;

  @NonNull
  public final ThumbCenterVerticalSeekBar opacityProgressbar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView splicingBottomToolBack;

  @NonNull
  public final TextView splicingBottomToolDelete;

  @NonNull
  public final TextView splicingBottomToolFlipH;

  @NonNull
  public final TextView splicingBottomToolFlipV;

  @NonNull
  public final LinearLayoutCompat splicingBottomToolPanel;

  @NonNull
  public final TextView splicingBottomToolReplace;

  /**
   * The declared type comes from the project's own activity package, so the layout element with
   * this id must be that class or a subclass; findChildViewById casts to the declared type, and a
   * mismatch surfaces as ClassCastException in bind.
   */
  @NonNull
  public final ChatHistoryRecyclerView splicingCanvas;

  @NonNull
  public final FrameLayout splicingCanvasLayout;

  @NonNull
  public final ImageView splicingHelp;

  @NonNull
  public final FOTipsGuideView splicingTipsView;

  @NonNull
  public final LinearLayoutCompat splicingToolbar;

  @NonNull
  public final ImageView splicingToolbarClose;

  @NonNull
  public final ImageView splicingToolbarReselect;

  /**
   * A view type from the SDK widget package; the same type rule as for the canvas applies to the
   * element with this id.
   */
  @NonNull
  public final FotorSaveButton splicingToolbarSave;

  @NonNull
  public final ImageView splicingToolbarShare;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ProPrivilegeView viewProPrivilege;

  private ActivityLongPictureSplicingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutHeightChanger,
      @NonNull ThumbCenterVerticalSeekBar opacityProgressbar, @NonNull TextView progressTv,
      @NonNull ImageView splicingBottomToolBack, @NonNull TextView splicingBottomToolDelete,
      @NonNull TextView splicingBottomToolFlipH, @NonNull TextView splicingBottomToolFlipV,
      @NonNull LinearLayoutCompat splicingBottomToolPanel,
      @NonNull TextView splicingBottomToolReplace, @NonNull ChatHistoryRecyclerView splicingCanvas,
      @NonNull FrameLayout splicingCanvasLayout, @NonNull ImageView splicingHelp,
      @NonNull FOTipsGuideView splicingTipsView, @NonNull LinearLayoutCompat splicingToolbar,
      @NonNull ImageView splicingToolbarClose, @NonNull ImageView splicingToolbarReselect,
      @NonNull FotorSaveButton splicingToolbarSave, @NonNull ImageView splicingToolbarShare,
      @NonNull FrameLayout toolbarContainer, @NonNull ProPrivilegeView viewProPrivilege) {
    this.rootView = rootView;
    this.layoutHeightChanger = layoutHeightChanger;
    this.opacityProgressbar = opacityProgressbar;
    this.progressTv = progressTv;
    this.splicingBottomToolBack = splicingBottomToolBack;
    this.splicingBottomToolDelete = splicingBottomToolDelete;
    this.splicingBottomToolFlipH = splicingBottomToolFlipH;
    this.splicingBottomToolFlipV = splicingBottomToolFlipV;
    this.splicingBottomToolPanel = splicingBottomToolPanel;
    this.splicingBottomToolReplace = splicingBottomToolReplace;
    this.splicingCanvas = splicingCanvas;
    this.splicingCanvasLayout = splicingCanvasLayout;
    this.splicingHelp = splicingHelp;
    this.splicingTipsView = splicingTipsView;
    this.splicingToolbar = splicingToolbar;
    this.splicingToolbarClose = splicingToolbarClose;
    this.splicingToolbarReselect = splicingToolbarReselect;
    this.splicingToolbarSave = splicingToolbarSave;
    this.splicingToolbarShare = splicingToolbarShare;
    this.toolbarContainer = toolbarContainer;
    this.viewProPrivilege = viewProPrivilege;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root instance on every call; it is the view an activity would pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityLongPictureSplicingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build LayoutParams from, and the root's
    // own layout_ attributes are not turned into params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongPictureSplicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot
    // stays false, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_long_picture_splicing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException. The view is added before bind runs, so if bind then throws, the root
      // stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongPictureSplicingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message below uses.
    int id;
    // Each failed lookup breaks out of this block. Reaching the code after the block always means
    // a required view is missing; success returns from inside the block.
    missingId: {
      // Lookups run in this order and stop at the first null. If both progressTv and splicing_help
      // are absent, id is R.id.progressTv at the break, so only progressTv is reported.
      id = R.id.layoutHeightChanger;
      LinearLayout layoutHeightChanger = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeightChanger == null) {
        break missingId;
      }

      id = R.id.opacity_progressbar;
      ThumbCenterVerticalSeekBar opacityProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressbar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.splicing_bottom_tool_back;
      ImageView splicingBottomToolBack = ViewBindings.findChildViewById(rootView, id);
      if (splicingBottomToolBack == null) {
        break missingId;
      }

      id = R.id.splicing_bottom_tool_delete;
      TextView splicingBottomToolDelete = ViewBindings.findChildViewById(rootView, id);
      if (splicingBottomToolDelete == null) {
        break missingId;
      }

      id = R.id.splicing_bottom_tool_flip_h;
      TextView splicingBottomToolFlipH = ViewBindings.findChildViewById(rootView, id);
      if (splicingBottomToolFlipH == null) {
        break missingId;
      }

      id = R.id.splicing_bottom_tool_flip_v;
      TextView splicingBottomToolFlipV = ViewBindings.findChildViewById(rootView, id);
      if (splicingBottomToolFlipV == null) {
        break missingId;
      }

      id = R.id.splicing_bottom_tool_panel;
      LinearLayoutCompat splicingBottomToolPanel = ViewBindings.findChildViewById(rootView, id);
      if (splicingBottomToolPanel == null) {
        break missingId;
      }

      id = R.id.splicing_bottom_tool_replace;
      TextView splicingBottomToolReplace = ViewBindings.findChildViewById(rootView, id);
      if (splicingBottomToolReplace == null) {
        break missingId;
      }

      id = R.id.splicing_canvas;
      ChatHistoryRecyclerView splicingCanvas = ViewBindings.findChildViewById(rootView, id);
      if (splicingCanvas == null) {
        break missingId;
      }

      id = R.id.splicing_canvas_layout;
      FrameLayout splicingCanvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (splicingCanvasLayout == null) {
        break missingId;
      }

      id = R.id.splicing_help;
      ImageView splicingHelp = ViewBindings.findChildViewById(rootView, id);
      if (splicingHelp == null) {
        break missingId;
      }

      id = R.id.splicing_tips_view;
      FOTipsGuideView splicingTipsView = ViewBindings.findChildViewById(rootView, id);
      if (splicingTipsView == null) {
        break missingId;
      }

      id = R.id.splicing_toolbar;
      LinearLayoutCompat splicingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (splicingToolbar == null) {
        break missingId;
      }

      id = R.id.splicing_toolbar_close;
      ImageView splicingToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (splicingToolbarClose == null) {
        break missingId;
      }

      id = R.id.splicing_toolbar_reselect;
      ImageView splicingToolbarReselect = ViewBindings.findChildViewById(rootView, id);
      if (splicingToolbarReselect == null) {
        break missingId;
      }

      id = R.id.splicing_toolbar_save;
      FotorSaveButton splicingToolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (splicingToolbarSave == null) {
        break missingId;
      }

      id = R.id.splicing_toolbar_share;
      ImageView splicingToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (splicingToolbarShare == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.viewProPrivilege;
      ProPrivilegeView viewProPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (viewProPrivilege == null) {
        break missingId;
      }

      // Reached only when all twenty locals are non-null; the cast of rootView is the one check on
      // the root's type.
      return new ActivityLongPictureSplicingBinding((FrameLayout) rootView, layoutHeightChanger,
          opacityProgressbar, progressTv, splicingBottomToolBack, splicingBottomToolDelete,
          splicingBottomToolFlipH, splicingBottomToolFlipV, splicingBottomToolPanel,
          splicingBottomToolReplace, splicingCanvas, splicingCanvasLayout, splicingHelp,
          splicingTipsView, splicingToolbar, splicingToolbarClose, splicingToolbarReselect,
          splicingToolbarSave, splicingToolbarShare, toolbarContainer, viewProPrivilege);
    }
    // Resources.getResourceName returns the full name in package:type/entry form, so the message
    // reads like Missing required view with ID: <package>:id/progressTv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returned as null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
