/*
 * Binds the dialog_ai_background_reset layout to typed fields. inflate turns the layout into a
 * view tree rooted at a LinearLayout, then bind looks up six child views by ID and hands them to
 * the private constructor. Callers get an instance only through inflate or bind, and read the
 * views through the public final fields afterwards. Every lookup must succeed: the first missing
 * view stops binding with an exception that names its ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogAiBackgroundResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox fotorActionDialogButtonCkb;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogContent;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  @NonNull
  public final ImageView gifPreview;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogAiBackgroundResetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox fotorActionDialogButtonCkb,
      @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogContent,
      @NonNull FotorTextView fotorActionDialogTitle, @NonNull ImageView gifPreview,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.fotorActionDialogButtonCkb = fotorActionDialogButtonCkb;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogContent = fotorActionDialogContent;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.gifPreview = gifPreview;
    this.ivClose = ivClose;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiBackgroundResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiBackgroundResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent here only supplies layout
    // parameters. Attaching is done by hand below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.dialog_ai_background_reset, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws. The
      // one-argument inflate passes null with false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiBackgroundResetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below. id always
    // holds the last ID tried, so that path knows which view was missing.
    missingId: {
      id = R.id.fotor_action_dialog_button_ckb;
      AppCompatCheckBox fotorActionDialogButtonCkb = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonCkb == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_button_pov;
      FotorButton fotorActionDialogButtonPov = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonPov == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_content;
      FotorTextView fotorActionDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogContent == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_title;
      FotorTextView fotorActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogTitle == null) {
        break missingId;
      }

      id = R.id.gif_preview;
      ImageView gifPreview = ViewBindings.findChildViewById(rootView, id);
      if (gifPreview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast needs the layout root to be a
      // LinearLayout; a root of another type throws ClassCastException here.
      return new DialogAiBackgroundResetBinding((LinearLayout) rootView, fotorActionDialogButtonCkb,
          fotorActionDialogButtonPov, fotorActionDialogContent, fotorActionDialogTitle, gifPreview,
          ivClose);
    }
    // Example: if the checkbox and button are found but the content text view is not, id still
    // holds R.id.fotor_action_dialog_content, and the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
