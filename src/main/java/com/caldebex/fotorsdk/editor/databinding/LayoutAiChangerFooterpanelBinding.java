/*
 * Binds the footer panel layout for an AI change feature to typed fields, so callers reach its
 * views without their own lookups. Both inflate methods inflate the layout and end in bind, and
 * bind also accepts a root inflated elsewhere. bind looks up sixteen required views in a fixed
 * order beneath the root, wraps the included segment footer in its own binding, and passes
 * everything to the private constructor. The first absent view aborts binding with an exception
 * that names its resource.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtPanelView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class LayoutAiChangerFooterpanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArtPanelView artPanelView;

  @NonNull
  public final FotorTextView changeToTitle;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final FrameLayout flAddNumber;

  @NonNull
  public final FrameLayout flSubNumber;

  @NonNull
  public final ImageView ivGenerateNumAdd;

  @NonNull
  public final ImageView ivGenerateNumSub;

  @NonNull
  public final LinearLayout layoutGen;

  @NonNull
  public final LinearLayout llImgCreate;

  /**
   * A ConstraintLayout Group draws nothing itself but applies its visibility to the views it
   * references, so one call shows or hides them together.
   */
  @NonNull
  public final Group mainGroup;

  @NonNull
  public final ThumbCenterVerticalSeekBar opacityProgressbar;

  /**
   * Child binding for the included segment footer, giving access to that layout's own views rather
   * than a single view.
   */
  @NonNull
  public final LayoutChangerSegmentFooterpannelBinding segmentFooter;

  @NonNull
  public final TextView tvGenerateNum;

  @NonNull
  public final FotorTextView tvImgCreateTip;

  @NonNull
  public final TextView tvStrength;

  @NonNull
  public final TextView tvStrengthValue;

  /**
   * Private, so an instance only comes from bind, which has already found every argument.
   */
  private LayoutAiChangerFooterpanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArtPanelView artPanelView, @NonNull FotorTextView changeToTitle,
      @NonNull EditText editDesc, @NonNull FrameLayout flAddNumber,
      @NonNull FrameLayout flSubNumber, @NonNull ImageView ivGenerateNumAdd,
      @NonNull ImageView ivGenerateNumSub, @NonNull LinearLayout layoutGen,
      @NonNull LinearLayout llImgCreate, @NonNull Group mainGroup,
      @NonNull ThumbCenterVerticalSeekBar opacityProgressbar,
      @NonNull LayoutChangerSegmentFooterpannelBinding segmentFooter,
      @NonNull TextView tvGenerateNum, @NonNull FotorTextView tvImgCreateTip,
      @NonNull TextView tvStrength, @NonNull TextView tvStrengthValue) {
    this.rootView = rootView;
    this.artPanelView = artPanelView;
    this.changeToTitle = changeToTitle;
    this.editDesc = editDesc;
    this.flAddNumber = flAddNumber;
    this.flSubNumber = flSubNumber;
    this.ivGenerateNumAdd = ivGenerateNumAdd;
    this.ivGenerateNumSub = ivGenerateNumSub;
    this.layoutGen = layoutGen;
    this.llImgCreate = llImgCreate;
    this.mainGroup = mainGroup;
    this.opacityProgressbar = opacityProgressbar;
    this.segmentFooter = segmentFooter;
    this.tvGenerateNum = tvGenerateNum;
    this.tvImgCreateTip = tvImgCreateTip;
    this.tvStrength = tvStrength;
    this.tvStrengthValue = tvStrengthValue;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChangerFooterpanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and is attached nowhere;
    // the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChangerFooterpanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's own root, which is what bind
    // expects; the parent is still used to build fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_ai_changer_footerpanel, parent, false);
    // Attaching is done by hand instead, so parent must be non-null whenever attachToParent is
    // true or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChangerFooterpanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A labeled break skips the return at the end of the block, so control only falls out of it
    // when a view is missing.
    missingId: {
      // Setting id before each lookup lets the error name the right view, and this order decides
      // which view is reported: with editDesc and tvStrength both absent, the message names
      // editDesc.
      id = R.id.artPanelView;
      // findChildViewById searches the root's descendants and yields null rather than throwing
      // when nothing matches.
      ArtPanelView artPanelView = ViewBindings.findChildViewById(rootView, id);
      if (artPanelView == null) {
        break missingId;
      }

      id = R.id.changeToTitle;
      FotorTextView changeToTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeToTitle == null) {
        break missingId;
      }

      id = R.id.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.fl_add_number;
      FrameLayout flAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (flAddNumber == null) {
        break missingId;
      }

      id = R.id.fl_sub_number;
      FrameLayout flSubNumber = ViewBindings.findChildViewById(rootView, id);
      if (flSubNumber == null) {
        break missingId;
      }

      id = R.id.iv_generate_num_add;
      ImageView ivGenerateNumAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumAdd == null) {
        break missingId;
      }

      id = R.id.iv_generate_num_sub;
      ImageView ivGenerateNumSub = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateNumSub == null) {
        break missingId;
      }

      id = R.id.layoutGen;
      LinearLayout layoutGen = ViewBindings.findChildViewById(rootView, id);
      if (layoutGen == null) {
        break missingId;
      }

      id = R.id.ll_img_create;
      LinearLayout llImgCreate = ViewBindings.findChildViewById(rootView, id);
      if (llImgCreate == null) {
        break missingId;
      }

      id = R.id.mainGroup;
      Group mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }

      id = R.id.opacity_progressbar;
      ThumbCenterVerticalSeekBar opacityProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressbar == null) {
        break missingId;
      }

      id = R.id.segmentFooter;
      // Found as a plain View because it is the root of an included layout whose views are bound
      // separately.
      View segmentFooter = ViewBindings.findChildViewById(rootView, id);
      if (segmentFooter == null) {
        break missingId;
      }
      // The nested bind checks the included layout's views and can throw for one missing there
      // before any later view here is looked up.
      LayoutChangerSegmentFooterpannelBinding binding_segmentFooter = LayoutChangerSegmentFooterpannelBinding.bind(segmentFooter);

      id = R.id.tv_generate_num;
      TextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tv_img_create_tip;
      FotorTextView tvImgCreateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCreateTip == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      id = R.id.tvStrengthValue;
      TextView tvStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutAiChangerFooterpanelBinding((ConstraintLayout) rootView, artPanelView,
          changeToTitle, editDesc, flAddNumber, flSubNumber, ivGenerateNumAdd, ivGenerateNumSub,
          layoutGen, llImgCreate, mainGroup, opacityProgressbar, binding_segmentFooter,
          tvGenerateNum, tvImgCreateTip, tvStrength, tvStrengthValue);
    }
    // getResourceName gives the id's full package:type/name form and throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
