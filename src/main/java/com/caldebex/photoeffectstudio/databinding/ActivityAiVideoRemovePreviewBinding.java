/*
 * Binds the activity_ai_video_remove_preview layout: an XConstraintLayout root with a PlayerView,
 * a DefaultPlayerController, mute, status and tools icons, a RecyclerView of types, save-full,
 * save-preview and tip texts, a title and a nested generator toolbar binding. inflate builds the
 * tree and hands it to bind. bind resolves the eleven required children in declaration order and
 * throws a NullPointerException naming the first ID it cannot find. Otherwise it returns a binding
 * whose fields are all non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.DefaultPlayerController;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiVideoRemovePreviewBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayerMute;

  @NonNull
  public final ImageView ivPlayerStatus;

  @NonNull
  public final ImageView ivToolsIcon;

  @NonNull
  public final DefaultPlayerController playerController;

  @NonNull
  public final RecyclerView rvTypes;

  /**
   * Uses the same ToolbarLayoutAiGeneratorBinding type as the video remove screen, so code written
   * against that toolbar's fields works with both screens.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding toolbar;

  @NonNull
  public final TextView tvSaveFull;

  @NonNull
  public final TextView tvSaveFullTip;

  @NonNull
  public final TextView tvSavePreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Private, so only bind constructs instances, and only after every lookup has succeeded.
   */
  private ActivityAiVideoRemovePreviewBinding(@NonNull XConstraintLayout rootView,
      @NonNull ImageView ivPlayerMute, @NonNull ImageView ivPlayerStatus,
      @NonNull ImageView ivToolsIcon, @NonNull DefaultPlayerController playerController,
      @NonNull RecyclerView rvTypes, @NonNull ToolbarLayoutAiGeneratorBinding toolbar,
      @NonNull TextView tvSaveFull, @NonNull TextView tvSaveFullTip, @NonNull TextView tvSavePreview,
      @NonNull TextView tvTitle, @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.ivPlayerMute = ivPlayerMute;
    this.ivPlayerStatus = ivPlayerStatus;
    this.ivToolsIcon = ivToolsIcon;
    this.playerController = playerController;
    this.rvTypes = rvTypes;
    this.toolbar = toolbar;
    this.tvSaveFull = tvSaveFull;
    this.tvSaveFullTip = tvSaveFullTip;
    this.tvSavePreview = tvSavePreview;
    this.tvTitle = tvTitle;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVideoRemovePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout attributes are not applied, and the caller
    // is responsible for attaching the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVideoRemovePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent while leaving it detached until the check below.
    View root = inflater.inflate(R.layout.activity_ai_video_remove_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVideoRemovePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block lands on the error path with id still holding the failed lookup's
    // ID; success leaves by the return inside it.
    missingId: {
      id = R.id.ivPlayerMute;
      ImageView ivPlayerMute = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerMute == null) {
        break missingId;
      }

      id = R.id.ivPlayerStatus;
      ImageView ivPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerStatus == null) {
        break missingId;
      }

      id = R.id.ivToolsIcon;
      ImageView ivToolsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsIcon == null) {
        break missingId;
      }

      // playerController and viewPlayer are found independently; bind does not link the controller
      // to the player, so any linking is left to the code using this binding.
      id = R.id.playerController;
      DefaultPlayerController playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.rvTypes;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's own children before the remaining lookups, so an exception from it
      // comes before tvSaveFull and the later views are checked.
      ToolbarLayoutAiGeneratorBinding binding_toolbar = ToolbarLayoutAiGeneratorBinding.bind(toolbar);

      id = R.id.tvSaveFull;
      TextView tvSaveFull = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFull == null) {
        break missingId;
      }

      id = R.id.tvSaveFullTip;
      TextView tvSaveFullTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFullTip == null) {
        break missingId;
      }

      id = R.id.tvSavePreview;
      TextView tvSavePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The cast assumes an XConstraintLayout root. Four TextViews sit next to each other in the
      // argument list, so their order must match the constructor exactly.
      return new ActivityAiVideoRemovePreviewBinding((XConstraintLayout) rootView, ivPlayerMute,
          ivPlayerStatus, ivToolsIcon, playerController, rvTypes, binding_toolbar, tvSaveFull,
          tvSaveFullTip, tvSavePreview, tvTitle, viewPlayer);
    }
    // getResourceName gives a package:type/entry name, so a missing tvTitle yields a message
    // ending in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
