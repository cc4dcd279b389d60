/*
 * Binds the views of the dialog_credits_help_dialog layout, whose root is a LinearLayout, into
 * typed public fields. Both inflate overloads inflate the layout and hand the root to bind, which
 * can also be called on a root inflated elsewhere. bind checks seven child ids in the order the
 * fields are declared and either returns a fully populated binding or throws for the first id it
 * cannot find. The fields never change after construction, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogCreditsHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llValidityPeriod;

  @NonNull
  public final NestedScrollView svTexts;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvValidityPeriod;

  /**
   * Private, so only bind builds instances, after every view has been found.
   */
  private DialogCreditsHelpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogTitle, @NonNull LinearLayout llSignIn,
      @NonNull LinearLayout llValidityPeriod, @NonNull NestedScrollView svTexts,
      @NonNull TextView tvSignIn, @NonNull TextView tvValidityPeriod) {
    this.rootView = rootView;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.llSignIn = llSignIn;
    this.llValidityPeriod = llValidityPeriod;
    this.svTexts = svTexts;
    this.tvSignIn = tvSignIn;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogCreditsHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and no attach, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreditsHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root for that parent without
    // adding it, so root is always the layout root.
    View root = inflater.inflate(R.layout.dialog_credits_help_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditsHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    // On each miss the code breaks out of this block with id set to the view that was not found,
    // and the lines after the block report it.
    missingId: {
      id = R.id.fotor_action_dialog_button_pov;
      // The generic lookup casts to the declared type, so a view with a matching id but another
      // class throws ClassCastException rather than counting as missing.
      FotorButton fotorActionDialogButtonPov = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonPov == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_title;
      FotorTextView fotorActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogTitle == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.llValidityPeriod;
      LinearLayout llValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llValidityPeriod == null) {
        break missingId;
      }

      id = R.id.svTexts;
      NestedScrollView svTexts = ViewBindings.findChildViewById(rootView, id);
      if (svTexts == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvValidityPeriod;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here rather than a missing-view error.
      return new DialogCreditsHelpDialogBinding((LinearLayout) rootView,
          fotorActionDialogButtonPov, fotorActionDialogTitle, llSignIn, llValidityPeriod, svTexts,
          tvSignIn, tvValidityPeriod);
    }
    // The id left over from the failed step becomes a readable resource name; if both tvSignIn and
    // tvValidityPeriod are absent, only tvSignIn is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
