/*
 * Maps the fragment_post_prompt_dialog layout onto sixteen typed, non-null fields. The inflate
 * overloads create the tree and call bind, which checks each required child by id in declaration
 * order. bind constructs the binding only when every child exists. Otherwise it throws at the
 * first gap, naming that id. The children form four groups keyed display, hide, lock and pay. Each
 * group has a ConstraintLayout, an ImageView, a FotorTextView title and a TextView subtitle.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPostPromptDialogBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the inflated root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displaySubTitle;

  @NonNull
  public final FotorTextView displayTitle;

  @NonNull
  public final TextView hideSubTitle;

  @NonNull
  public final FotorTextView hideTitle;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final ConstraintLayout layoutHide;

  @NonNull
  public final ConstraintLayout layoutLock;

  @NonNull
  public final ConstraintLayout layoutPay;

  @NonNull
  public final TextView lockSubTitle;

  /**
   * Typed as FotorTextView like the other titles, so bind throws ClassCastException if a view of a
   * different class carries this id.
   */
  @NonNull
  public final FotorTextView lockTitle;

  @NonNull
  public final TextView paySubTitle;

  @NonNull
  public final FotorTextView payTitle;

  /**
   * Private, so instances come only from bind, which passes sixteen children already checked to be
   * non-null.
   */
  private FragmentPostPromptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displaySubTitle, @NonNull FotorTextView displayTitle,
      @NonNull TextView hideSubTitle, @NonNull FotorTextView hideTitle, @NonNull ImageView ivDisplay,
      @NonNull ImageView ivHide, @NonNull ImageView ivLock, @NonNull ImageView ivPay,
      @NonNull ConstraintLayout layoutDisplay, @NonNull ConstraintLayout layoutHide,
      @NonNull ConstraintLayout layoutLock, @NonNull ConstraintLayout layoutPay,
      @NonNull TextView lockSubTitle, @NonNull FotorTextView lockTitle,
      @NonNull TextView paySubTitle, @NonNull FotorTextView payTitle) {
    this.rootView = rootView;
    this.displaySubTitle = displaySubTitle;
    this.displayTitle = displayTitle;
    this.hideSubTitle = hideSubTitle;
    this.hideTitle = hideTitle;
    this.ivDisplay = ivDisplay;
    this.ivHide = ivHide;
    this.ivLock = ivLock;
    this.ivPay = ivPay;
    this.layoutDisplay = layoutDisplay;
    this.layoutHide = layoutHide;
    this.layoutLock = layoutLock;
    this.layoutPay = layoutPay;
    this.lockSubTitle = lockSubTitle;
    this.lockTitle = lockTitle;
    this.paySubTitle = paySubTitle;
    this.payTitle = payTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment; the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout parameters, while attaching stays
    // with the check below.
    View root = inflater.inflate(R.layout.fragment_post_prompt_dialog, parent, false);
    // attachToParent true with a null parent fails at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows attachment, a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostPromptDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.displaySubTitle;
      // Only the root's descendants are searched, so a root that is not a ViewGroup ends the block
      // here and displaySubTitle is reported.
      TextView displaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySubTitle == null) {
        break missingId;
      }

      id = R.id.displayTitle;
      FotorTextView displayTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.hideSubTitle;
      TextView hideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideSubTitle == null) {
        break missingId;
      }

      id = R.id.hideTitle;
      FotorTextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      // Resource names differ in form, iv_lock here and ivPay next, and the error message shows
      // the resource name rather than the field name.
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.layoutDisplay;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layoutHide;
      ConstraintLayout layoutHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutHide == null) {
        break missingId;
      }

      id = R.id.layoutLock;
      ConstraintLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layoutPay;
      ConstraintLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      // Example: if lockSubTitle is absent, twelve lookups succeed, id stays at R.id.lockSubTitle,
      // and the message ends with that id's full resource name.
      id = R.id.lockSubTitle;
      TextView lockSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockSubTitle == null) {
        break missingId;
      }

      id = R.id.lockTitle;
      FotorTextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.paySubTitle;
      TextView paySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (paySubTitle == null) {
        break missingId;
      }

      id = R.id.payTitle;
      FotorTextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all
      // sixteen children were found.
      return new FragmentPostPromptDialogBinding((ConstraintLayout) rootView, displaySubTitle,
          displayTitle, hideSubTitle, hideTitle, ivDisplay, ivHide, ivLock, ivPay, layoutDisplay,
          layoutHide, layoutLock, layoutPay, lockSubTitle, lockTitle, paySubTitle, payTitle);
    }
    // Resolved only on failure, so the success path never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
