/*
 * Gives typed access to the views of the activity_ai_baby layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind checks 25 ids in a
 * fixed order, turns the toolBar view into a ToolbarLayoutAiGeneratorBinding, and calls the
 * private constructor only when every lookup succeeds. The first missing id ends binding with a
 * NullPointerException that names it. All public fields are final and set once, so an instance
 * stays tied to the one tree it was bound from.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAiBabyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout babyGenderBg;

  /**
   * Same class as the root, but it is a separate child found by id under the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout flBoy;

  @NonNull
  public final LinearLayout flGirl;

  @NonNull
  public final FotorTextView genBtn;

  /**
   * Declared as plain View, so any view class carrying the genBtnBg id is accepted.
   */
  @NonNull
  public final View genBtnBg;

  @NonNull
  public final TextView gentips;

  @NonNull
  public final FOTipsGuideView guideView;

  @NonNull
  public final ImageView ivBoy;

  /**
   * Declared as RoundedImageView, so the view with this id must be that class or a subclass; a
   * plain ImageView there would fail the cast in bind.
   */
  @NonNull
  public final RoundedImageView ivFather;

  @NonNull
  public final ImageView ivFatherBg;

  @NonNull
  public final ImageView ivFatherReplace;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final RoundedImageView ivMother;

  @NonNull
  public final ImageView ivMotherBg;

  @NonNull
  public final ImageView ivMotherReplace;

  @NonNull
  public final ImageView ivVideoMask;

  /**
   * Holds the binding built from the view with id toolBar rather than that view itself.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding toolBar;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space, so the layout must use that
   * same class for both topSpace and topSpace2 or the cast in bind fails.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space topSpace2;

  @NonNull
  public final FotorTextView tvBoy;

  @NonNull
  public final FotorTextView tvFather;

  @NonNull
  public final FotorTextView tvGirl;

  @NonNull
  public final FotorTextView tvMother;

  /**
   * Only the reference is stored; nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Many parameters share a type: seven ImageView, five FotorTextView, three LinearLayout and two
   * RoundedImageView. Their order must match the argument order in bind's final call, since a swap
   * between same-typed ones compiles and binds the wrong views.
   */
  private ActivityAiBabyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout babyGenderBg, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout flBoy, @NonNull LinearLayout flGirl, @NonNull FotorTextView genBtn,
      @NonNull View genBtnBg, @NonNull TextView gentips, @NonNull FOTipsGuideView guideView,
      @NonNull ImageView ivBoy, @NonNull RoundedImageView ivFather, @NonNull ImageView ivFatherBg,
      @NonNull ImageView ivFatherReplace, @NonNull ImageView ivGirl,
      @NonNull RoundedImageView ivMother, @NonNull ImageView ivMotherBg,
      @NonNull ImageView ivMotherReplace, @NonNull ImageView ivVideoMask,
      @NonNull ToolbarLayoutAiGeneratorBinding toolBar, @NonNull Space topSpace,
      @NonNull Space topSpace2, @NonNull FotorTextView tvBoy, @NonNull FotorTextView tvFather,
      @NonNull FotorTextView tvGirl, @NonNull FotorTextView tvMother,
      @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.babyGenderBg = babyGenderBg;
    this.bottomLayout = bottomLayout;
    this.flBoy = flBoy;
    this.flGirl = flGirl;
    this.genBtn = genBtn;
    this.genBtnBg = genBtnBg;
    this.gentips = gentips;
    this.guideView = guideView;
    this.ivBoy = ivBoy;
    this.ivFather = ivFather;
    this.ivFatherBg = ivFatherBg;
    this.ivFatherReplace = ivFatherReplace;
    this.ivGirl = ivGirl;
    this.ivMother = ivMother;
    this.ivMotherBg = ivMotherBg;
    this.ivMotherReplace = ivMotherReplace;
    this.ivVideoMask = ivVideoMask;
    this.toolBar = toolBar;
    this.topSpace = topSpace;
    this.topSpace2 = topSpace2;
    this.tvBoy = tvBoy;
    this.tvFather = tvFather;
    this.tvGirl = tvGirl;
    this.tvMother = tvMother;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAiBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from it;
    // addView below then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiBabyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so at any break id names the view that was not found.
    // Example: if only viewPlayer is absent, the 24 earlier lookups and the toolbar bind all run
    // before the break, and the message names viewPlayer.
    missingId: {
      id = R.id.babyGenderBg;
      LinearLayout babyGenderBg = ViewBindings.findChildViewById(rootView, id);
      if (babyGenderBg == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.flBoy;
      LinearLayout flBoy = ViewBindings.findChildViewById(rootView, id);
      if (flBoy == null) {
        break missingId;
      }

      id = R.id.flGirl;
      LinearLayout flGirl = ViewBindings.findChildViewById(rootView, id);
      if (flGirl == null) {
        break missingId;
      }

      id = R.id.genBtn;
      FotorTextView genBtn = ViewBindings.findChildViewById(rootView, id);
      if (genBtn == null) {
        break missingId;
      }

      id = R.id.genBtnBg;
      View genBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (genBtnBg == null) {
        break missingId;
      }

      id = R.id.gentips;
      TextView gentips = ViewBindings.findChildViewById(rootView, id);
      if (gentips == null) {
        break missingId;
      }

      id = R.id.guideView;
      FOTipsGuideView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivBoy;
      ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.ivFather;
      RoundedImageView ivFather = ViewBindings.findChildViewById(rootView, id);
      if (ivFather == null) {
        break missingId;
      }

      id = R.id.ivFatherBg;
      ImageView ivFatherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherBg == null) {
        break missingId;
      }

      id = R.id.ivFatherReplace;
      ImageView ivFatherReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherReplace == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.ivMother;
      RoundedImageView ivMother = ViewBindings.findChildViewById(rootView, id);
      if (ivMother == null) {
        break missingId;
      }

      id = R.id.ivMotherBg;
      ImageView ivMotherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherBg == null) {
        break missingId;
      }

      id = R.id.ivMotherReplace;
      ImageView ivMotherReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherReplace == null) {
        break missingId;
      }

      id = R.id.ivVideoMask;
      ImageView ivVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMask == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View, then bound with ToolbarLayoutAiGeneratorBinding.bind before
      // topSpace is looked up; a missing topSpace or later view is reported only after that call
      // has run.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutAiGeneratorBinding binding_toolBar = ToolbarLayoutAiGeneratorBinding.bind(toolBar);

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topSpace2;
      Space topSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (topSpace2 == null) {
        break missingId;
      }

      id = R.id.tvBoy;
      FotorTextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tvFather;
      FotorTextView tvFather = ViewBindings.findChildViewById(rootView, id);
      if (tvFather == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      FotorTextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tvMother;
      FotorTextView tvMother = ViewBindings.findChildViewById(rootView, id);
      if (tvMother == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root class would throw
      // ClassCastException here, only after all 25 lookups succeed.
      return new ActivityAiBabyBinding((ConstraintLayout) rootView, babyGenderBg, bottomLayout,
          flBoy, flGirl, genBtn, genBtnBg, gentips, guideView, ivBoy, ivFather, ivFatherBg,
          ivFatherReplace, ivGirl, ivMother, ivMotherBg, ivMotherReplace, ivVideoMask, binding_toolBar,
          topSpace, topSpace2, tvBoy, tvFather, tvGirl, tvMother, viewPlayer);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable
    // package:type/name string, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
