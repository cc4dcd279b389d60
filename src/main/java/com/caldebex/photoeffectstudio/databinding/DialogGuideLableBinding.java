/*
 * Binds the dialog_guide_lable layout: a rounded label panel, a GridLayout of labels, tip, title,
 * skip and loading-tip texts, a bottom Space and an included loading view. The included layout is
 * exposed as its own CommonLoadingViewBinding, so callers reach its children through
 * layoutLabelLoading and not through this class. Construction goes from inflate to bind to the
 * private constructor, and bind throws on the first required child it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class DialogGuideLableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view found under layout_label_loading, not that view
   * itself.
   */
  @NonNull
  public final CommonLoadingViewBinding layoutLabelLoading;

  @NonNull
  public final RoundConstraintLayout layoutLabelPanel;

  @NonNull
  public final GridLayout layoutLabels;

  /**
   * This is the androidx.legacy Space, not android.widget.Space, so the view in the layout must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space spaceLabelBottom;

  @NonNull
  public final TextView tvLabelLoadingTip;

  @NonNull
  public final TextView tvLabelSkip;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvLabelTitle;

  private DialogGuideLableBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadingViewBinding layoutLabelLoading,
      @NonNull RoundConstraintLayout layoutLabelPanel, @NonNull GridLayout layoutLabels,
      @NonNull Space spaceLabelBottom, @NonNull TextView tvLabelLoadingTip,
      @NonNull TextView tvLabelSkip, @NonNull TextView tvLabelTip, @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.layoutLabelLoading = layoutLabelLoading;
    this.layoutLabelPanel = layoutLabelPanel;
    this.layoutLabels = layoutLabels;
    this.spaceLabelBottom = spaceLabelBottom;
    this.tvLabelLoadingTip = tvLabelLoadingTip;
    this.tvLabelSkip = tvLabelSkip;
    this.tvLabelTip = tvLabelTip;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching, if asked for, happens after
    // inflation through addView.
    View root = inflater.inflate(R.layout.dialog_guide_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideLableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_label_loading;
      // The included layout is found as a plain View because its concrete type belongs to the
      // nested binding. The null check still reports layout_label_loading as the missing id.
      View layoutLabelLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelLoading == null) {
        break missingId;
      }
      // Any exception from CommonLoadingViewBinding.bind passes straight out of this method and
      // does not go through the missingId block, so id is not used for that failure.
      CommonLoadingViewBinding binding_layoutLabelLoading = CommonLoadingViewBinding.bind(layoutLabelLoading);

      id = R.id.layout_label_panel;
      RoundConstraintLayout layoutLabelPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelPanel == null) {
        break missingId;
      }

      id = R.id.layout_labels;
      GridLayout layoutLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabels == null) {
        break missingId;
      }

      id = R.id.space_label_bottom;
      Space spaceLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceLabelBottom == null) {
        break missingId;
      }

      id = R.id.tv_label_loading_tip;
      TextView tvLabelLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_label_skip;
      TextView tvLabelSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSkip == null) {
        break missingId;
      }

      id = R.id.tv_label_tip;
      TextView tvLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTip == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // Reached only after all eight ids were found and the nested binding was built. The root
      // cast requires a ConstraintLayout.
      return new DialogGuideLableBinding((ConstraintLayout) rootView, binding_layoutLabelLoading,
          layoutLabelPanel, layoutLabels, spaceLabelBottom, tvLabelLoadingTip, tvLabelSkip,
          tvLabelTip, tvLabelTitle);
    }
    // id still holds the first lookup that returned null, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
