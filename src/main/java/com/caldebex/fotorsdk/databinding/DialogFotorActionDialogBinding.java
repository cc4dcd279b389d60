/*
 * Gives typed access to the views of the dialog_fotor_action_dialog layout under a LinearLayout
 * root: a player frame, a player view, a check box, negative and positive FotorButton views, and
 * title and content FotorTextView views. The inflate methods build the view tree and hand its root
 * to bind. bind looks up the required children in a fixed order, throws on the first one that is
 * absent, and otherwise builds an instance. The root is exposed twice, through getRoot and through
 * the public rootView field, and both hold the same object.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * A view binding for the dialog_fotor_action_dialog.xml layout.
 */
public final class DialogFotorActionDialogBinding implements ViewBinding {

  /**
   * Backs getRoot; bind passes the same LinearLayout here and to the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final CheckBox fotorActionDialogButtonCkb;

  @NonNull
  public final FotorButton fotorActionDialogButtonNev;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogContent;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  /**
   * Public alias of the root: bind fills it from the same cast of rootView as rootView_, so this
   * field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayerView viewPlayer;

  private DialogFotorActionDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout flPlayer, @NonNull CheckBox fotorActionDialogButtonCkb,
      @NonNull FotorButton fotorActionDialogButtonNev,
      @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogContent,
      @NonNull FotorTextView fotorActionDialogTitle, @NonNull LinearLayout rootView,
      @NonNull PlayerView viewPlayer) {
    this.rootView_ = rootView_;
    this.flPlayer = flPlayer;
    this.fotorActionDialogButtonCkb = fotorActionDialogButtonCkb;
    this.fotorActionDialogButtonNev = fotorActionDialogButtonNev;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogContent = fotorActionDialogContent;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.rootView = rootView;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogFotorActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotorActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is a separate step so bind
    // still gets this layout's root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fotor_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotorActionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.flPlayer;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_button_ckb;
      CheckBox fotorActionDialogButtonCkb = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonCkb == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_button_nev;
      FotorButton fotorActionDialogButtonNev = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonNev == null) {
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

      // This cast runs before the viewPlayer lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when viewPlayer is missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      return new DialogFotorActionDialogBinding((LinearLayout) rootView, flPlayer,
          fotorActionDialogButtonCkb, fotorActionDialogButtonNev, fotorActionDialogButtonPov,
          fotorActionDialogContent, fotorActionDialogTitle, rootView2, viewPlayer);
    }
    // Only a break reaches this line, so id names the first view not found; if both the content
    // text and viewPlayer are absent, the message names the content view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
