/*
 * Wraps the dialog_img_2_img_customize_style_dialog layout, exposing twelve of its descendants as
 * typed final fields. inflate builds the view tree and hands its root to bind. bind looks up each
 * of the twelve IDs in turn and stops at the first that yields null, throwing with that ID's
 * resource name; otherwise it passes all twelve views to the private constructor. Because
 * construction happens only after every lookup succeeds, callers can use any field without null
 * checks, and getRoot returns the same ConstraintLayout that bind cast.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

public final class DialogImg2ImgCustomizeStyleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiSampleViewLayoutCurrentNumber;

  @NonNull
  public final ImageView aiSampleViewLayoutInputClearBtn;

  @NonNull
  public final XEditText aiSampleViewLayoutInputDesc;

  @NonNull
  public final LinearLayoutCompat aiSampleViewLayoutPrompts;

  @NonNull
  public final FotorButton fotorActionDialogButtonNev;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogContent;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  @NonNull
  public final FotorTextView fotorActionDialogTitleHistory;

  @NonNull
  public final FragmentContainerView fragmentView;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatTextView tvPromptsEmpty;

  /**
   * Parameter order must match the argument order in bind's constructor call, since several
   * adjacent parameters share a type and a swap would still compile.
   */
  private DialogImg2ImgCustomizeStyleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn,
      @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts,
      @NonNull FotorButton fotorActionDialogButtonNev,
      @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogContent,
      @NonNull FotorTextView fotorActionDialogTitle,
      @NonNull FotorTextView fotorActionDialogTitleHistory,
      @NonNull FragmentContainerView fragmentView, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatTextView tvPromptsEmpty) {
    this.rootView = rootView;
    this.aiSampleViewLayoutCurrentNumber = aiSampleViewLayoutCurrentNumber;
    this.aiSampleViewLayoutInputClearBtn = aiSampleViewLayoutInputClearBtn;
    this.aiSampleViewLayoutInputDesc = aiSampleViewLayoutInputDesc;
    this.aiSampleViewLayoutPrompts = aiSampleViewLayoutPrompts;
    this.fotorActionDialogButtonNev = fotorActionDialogButtonNev;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogContent = fotorActionDialogContent;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.fotorActionDialogTitleHistory = fotorActionDialogTitleHistory;
    this.fragmentView = fragmentView;
    this.ivMask = ivMask;
    this.tvPromptsEmpty = tvPromptsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImg2ImgCustomizeStyleDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must add the returned root
    // to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImg2ImgCustomizeStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent, when non-null, only supplies
    // layout params so the root's layout attributes are applied.
    View root = inflater.inflate(R.layout.dialog_img_2_img_customize_style_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImg2ImgCustomizeStyleDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ai_sample_view_layout_current_number;
      // findChildViewById searches beneath rootView, not rootView itself, so an ID placed on the
      // root element would be reported missing.
      TextView aiSampleViewLayoutCurrentNumber = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutCurrentNumber == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_input_clear_btn;
      ImageView aiSampleViewLayoutInputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputClearBtn == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_input_desc;
      // The lookup's return type is inferred from this declaration, so if the view with this ID is
      // of another class the assignment throws ClassCastException rather than yielding null.
      XEditText aiSampleViewLayoutInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputDesc == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_prompts;
      LinearLayoutCompat aiSampleViewLayoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutPrompts == null) {
        break missingId;
      }

      // The two buttons looked up here have the same type, so only their IDs keep them apart;
      // exchanging the two IDs would compile and bind each field to the other button.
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

      id = R.id.fotor_action_dialog_title_history;
      FotorTextView fotorActionDialogTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogTitleHistory == null) {
        break missingId;
      }

      id = R.id.fragment_view;
      FragmentContainerView fragmentView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentView == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_prompts_empty;
      AppCompatTextView tvPromptsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptsEmpty == null) {
        break missingId;
      }

      // Only reached when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new DialogImg2ImgCustomizeStyleDialogBinding((ConstraintLayout) rootView,
          aiSampleViewLayoutCurrentNumber, aiSampleViewLayoutInputClearBtn,
          aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts, fotorActionDialogButtonNev,
          fotorActionDialogButtonPov, fotorActionDialogContent, fotorActionDialogTitle,
          fotorActionDialogTitleHistory, fragmentView, ivMask, tvPromptsEmpty);
    }
    // id still holds the ID of the lookup that broke out of the block, so the lookup order decides
    // which view is named when several are absent: with iv_mask and fragment_view both missing,
    // fragment_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, the message ends in "com.caldebex.photoeffectstudio:id/iv_mask" when only
    // iv_mask is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
