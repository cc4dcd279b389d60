/*
 * Inflates the video guide dialog layout and keeps its root LinearLayout and twelve child views as
 * final fields, so callers can reach them without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and builds the holder only when
 * all of them are present. A missing child stops binding with a NullPointerException that names
 * the first absent id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;

public final class LayoutVideoDialogGuideBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was passed to bind,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final FotorTextView btnOk;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivOpenALbum;

  @NonNull
  public final ConstraintLayout layoutCheckOption;

  @NonNull
  public final LinearLayout layoutOpenAlbum;

  @NonNull
  public final RatioFrameLayout ratioFrameLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottomCheck;

  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Private, so every instance comes from bind, which has already found each argument under the
   * root.
   */
  private LayoutVideoDialogGuideBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull FotorTextView btnOk, @NonNull CheckBox checkbox, @NonNull ImageView close,
      @NonNull TextView desc, @NonNull ImageView ivOpenALbum,
      @NonNull ConstraintLayout layoutCheckOption, @NonNull LinearLayout layoutOpenAlbum,
      @NonNull RatioFrameLayout ratioFrameLayout, @NonNull TextView title,
      @NonNull TextView tvBottomCheck, @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnOk = btnOk;
    this.checkbox = checkbox;
    this.close = close;
    this.desc = desc;
    this.ivOpenALbum = ivOpenALbum;
    this.layoutCheckOption = layoutCheckOption;
    this.layoutOpenAlbum = layoutOpenAlbum;
    this.ratioFrameLayout = ratioFrameLayout;
    this.title = title;
    this.tvBottomCheck = tvBottomCheck;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams for the
    // root without adding it; the optional add happens next. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_video_dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDialogGuideBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Labelled block used as a single exit: any missing view breaks to the error path below, and
    // only a complete set reaches the return.
    missingId: {
      id = R.id.bottomView;
      // findChildViewById searches the views under rootView and returns null when no view has this
      // id.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnOk;
      FotorTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ivOpenALbum;
      ImageView ivOpenALbum = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenALbum == null) {
        break missingId;
      }

      id = R.id.layoutCheckOption;
      ConstraintLayout layoutCheckOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckOption == null) {
        break missingId;
      }

      id = R.id.layoutOpenAlbum;
      LinearLayout layoutOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenAlbum == null) {
        break missingId;
      }

      id = R.id.ratio_frame_layout;
      RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioFrameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom_check;
      TextView tvBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCheck == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; otherwise this cast throws ClassCastException,
      // even though every lookup succeeded.
      return new LayoutVideoDialogGuideBinding((LinearLayout) rootView, bottomView, btnOk, checkbox,
          close, desc, ivOpenALbum, layoutCheckOption, layoutOpenAlbum, ratioFrameLayout, title,
          tvBottomCheck, viewPlayer);
    }
    // Turns the numeric id into its resource name, in the form package:id/btnOk, for the message.
    // Checks stop at the first gap, so if btnOk and close are both absent, only btnOk is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
