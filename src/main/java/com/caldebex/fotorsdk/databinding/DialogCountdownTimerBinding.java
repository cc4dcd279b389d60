/*
 * Binds the views of the dialog_countdown_timer layout into one object whose fields are typed
 * references to its children. Callers either go through an inflate overload, which inflates the
 * layout and then calls bind, or pass an already inflated root straight to bind. bind looks up
 * each id in a fixed order and throws at the first one that is missing, so an instance exists only
 * when all eight children and a FrameLayout root were found.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogCountdownTimerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same FrameLayout here and to the public rootView field,
   * so both point at one view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final FotorTextView mills;

  @NonNull
  public final LinearLayout rf1;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMill;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSec;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private DialogCountdownTimerBinding(@NonNull FrameLayout rootView_, @NonNull TextView dialogBtn,
      @NonNull TextView dialogContent, @NonNull FotorTextView mills, @NonNull LinearLayout rf1,
      @NonNull FrameLayout rootView, @NonNull TextView tvHour, @NonNull TextView tvMill,
      @NonNull TextView tvMin, @NonNull TextView tvSec) {
    this.rootView_ = rootView_;
    this.dialogBtn = dialogBtn;
    this.dialogContent = dialogContent;
    this.mills = mills;
    this.rf1 = rf1;
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMill = tvMill;
    this.tvMin = tvMin;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while attach
    // is false; attaching happens by hand below, which keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_countdown_timer, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so attaching requires a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // not found; only a full pass reaches the return inside.
    missingId: {
      id = R.id.dialogBtn;
      // The lookup is generic, so its result is cast to the variable's type; a view with this id
      // but a different class throws ClassCastException instead of giving null.
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.mills;
      FotorTextView mills = ViewBindings.findChildViewById(rootView, id);
      if (mills == null) {
        break missingId;
      }

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException even if a later view is also missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMill;
      TextView tvMill = ViewBindings.findChildViewById(rootView, id);
      if (tvMill == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      return new DialogCountdownTimerBinding((FrameLayout) rootView, dialogBtn, dialogContent,
          mills, rf1, root, tvHour, tvMill, tvMin, tvSec);
    }
    // Turns the id of the first missing view into its resource name; for example, a layout that
    // has the earlier views but lacks tvMin reports tvMin, not tvSec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
