/*
 * Binds the activity_ai_video_remove layout: an XConstraintLayout root holding a PlayerView, a
 * VideoTimelineView, a MaskLayout, brush controls (a vertical seek bar, a BrushMenuView and a size
 * displayer), undo, redo, play and mute icons, time labels, a submit text, background views and a
 * nested toolbar binding. inflate builds the view tree and passes it to bind. bind resolves all
 * eighteen required children in a fixed order, and the first one not found stops the search with a
 * NullPointerException naming its ID. The toolbar is wrapped in its own
 * ToolbarLayoutAiGeneratorBinding, so callers reach its children through that object rather than
 * through this one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.videoremove.BrushMenuView;
import com.caldebex.fotor.aigc.videoremove.MaskLayout;
import com.caldebex.fotor.aigc.videoremove.VideoTimelineView;
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiVideoRemoveBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ThumbCenterVerticalSeekBar sbBrush;

  /**
   * Holds a nested binding rather than a View; the toolbar's own root view is reached through its
   * getRoot(), which every ViewBinding provides.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding toolbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTimeSeparate;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View viewBg1;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final BrushMenuView viewBrushMode;

  @NonNull
  public final FotorMosaicBrushSizeDisplayer viewBrushSize;

  @NonNull
  public final MaskLayout viewMaskLayout;

  @NonNull
  public final PlayerView viewPlayer;

  @NonNull
  public final View viewPlayerPole;

  @NonNull
  public final VideoTimelineView viewTimeline;

  /**
   * Private, so bind is the only way to create an instance, and each argument reaching here has
   * already passed its null check.
   */
  private ActivityAiVideoRemoveBinding(@NonNull XConstraintLayout rootView, @NonNull ImageView ivMute,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRedo, @NonNull ImageView ivUndo,
      @NonNull ThumbCenterVerticalSeekBar sbBrush, @NonNull ToolbarLayoutAiGeneratorBinding toolbar,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvSubmit, @NonNull TextView tvTimeSeparate,
      @NonNull TextView tvVideoDuration, @NonNull View viewBg1, @NonNull View viewBg2,
      @NonNull BrushMenuView viewBrushMode, @NonNull FotorMosaicBrushSizeDisplayer viewBrushSize,
      @NonNull MaskLayout viewMaskLayout, @NonNull PlayerView viewPlayer,
      @NonNull View viewPlayerPole, @NonNull VideoTimelineView viewTimeline) {
    this.rootView = rootView;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.sbBrush = sbBrush;
    this.toolbar = toolbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvSubmit = tvSubmit;
    this.tvTimeSeparate = tvTimeSeparate;
    this.tvVideoDuration = tvVideoDuration;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewBrushMode = viewBrushMode;
    this.viewBrushSize = viewBrushSize;
    this.viewMaskLayout = viewMaskLayout;
    this.viewPlayer = viewPlayer;
    this.viewPlayerPole = viewPlayerPole;
    this.viewTimeline = viewTimeline;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVideoRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout attributes get no parent to
    // apply to; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVideoRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's XML layout attributes be turned
    // into params for that parent type without adding it.
    View root = inflater.inflate(R.layout.activity_ai_video_remove, parent, false);
    if (attachToParent) {
      // Attaching here instead of in inflate lets bind run on the same root either way; parent
      // must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVideoRemoveBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below; the normal path leaves only by returning from inside it.
    missingId: {
      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.sbBrush;
      ThumbCenterVerticalSeekBar sbBrush = ViewBindings.findChildViewById(rootView, id);
      if (sbBrush == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found only as a plain View because its children are bound separately by the
      // nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so any exception it throws surfaces
      // before tvCurrentTime and the later views are checked.
      ToolbarLayoutAiGeneratorBinding binding_toolbar = ToolbarLayoutAiGeneratorBinding.bind(toolbar);

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTimeSeparate;
      TextView tvTimeSeparate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeparate == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // viewBg1 and viewBg2 are typed only as View, so the layout may use any view class for them
      // without breaking this lookup.
      id = R.id.viewBg1;
      View viewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.viewBg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.viewBrushMode;
      BrushMenuView viewBrushMode = ViewBindings.findChildViewById(rootView, id);
      if (viewBrushMode == null) {
        break missingId;
      }

      id = R.id.viewBrushSize;
      FotorMosaicBrushSizeDisplayer viewBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (viewBrushSize == null) {
        break missingId;
      }

      id = R.id.viewMaskLayout;
      MaskLayout viewMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLayout == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.viewPlayerPole;
      View viewPlayerPole = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPole == null) {
        break missingId;
      }

      id = R.id.viewTimeline;
      VideoTimelineView viewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeline == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an XConstraintLayout, and arguments must follow the
      // constructor's order because several share a type. Swapping two TextViews, for example,
      // would still compile.
      return new ActivityAiVideoRemoveBinding((XConstraintLayout) rootView, ivMute, ivPlay, ivRedo,
          ivUndo, sbBrush, binding_toolbar, tvCurrentTime, tvSubmit, tvTimeSeparate,
          tvVideoDuration, viewBg1, viewBg2, viewBrushMode, viewBrushSize, viewMaskLayout,
          viewPlayer, viewPlayerPole, viewTimeline);
    }
    // getResourceName yields the package:type/entry form, so a missing ivPlay produces a message
    // ending in ":id/ivPlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
