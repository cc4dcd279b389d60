/*
 * Binds the views of the fragment_ai_tools_check_score layout, whose root is a ConstraintLayout,
 * to typed fields. Both inflate methods end in bind, which also accepts a view that is already
 * inflated. bind requires twelve children and looks them up in declaration order. It either
 * returns a fully populated instance or throws a NullPointerException naming the first ID it could
 * not find. All fields are final and are set once in the private constructor.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class FragmentAiToolsCheckScoreBinding implements ViewBinding {
  /**
   * Root returned by getRoot; all twelve public fields are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearGradientTextView checkScoreTitle;

  @NonNull
  public final FotorTextView flUpload;

  /**
   * Bound as a plain ImageView, so callers get only ImageView methods on it, whatever its name
   * suggests.
   */
  @NonNull
  public final ImageView lottieBackground;

  @NonNull
  public final LottieAnimationView lottieScore;

  @NonNull
  public final RecyclerView rvGoodExpample;

  @NonNull
  public final TextView scoreUnit;

  @NonNull
  public final FotorTextView tvNext;

  @NonNull
  public final RollingTextView tvPhotoScore;

  @NonNull
  public final AppCompatTextView tvScoreDesc;

  @NonNull
  public final AppCompatTextView tvScoreLabel;

  @NonNull
  public final AppCompatTextView tvUpdatePhotoSubtitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private FragmentAiToolsCheckScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearGradientTextView checkScoreTitle,
      @NonNull FotorTextView flUpload, @NonNull ImageView lottieBackground,
      @NonNull LottieAnimationView lottieScore, @NonNull RecyclerView rvGoodExpample,
      @NonNull TextView scoreUnit, @NonNull FotorTextView tvNext,
      @NonNull RollingTextView tvPhotoScore, @NonNull AppCompatTextView tvScoreDesc,
      @NonNull AppCompatTextView tvScoreLabel,
      @NonNull AppCompatTextView tvUpdatePhotoSubtitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.checkScoreTitle = checkScoreTitle;
    this.flUpload = flUpload;
    this.lottieBackground = lottieBackground;
    this.lottieScore = lottieScore;
    this.rvGoodExpample = rvGoodExpample;
    this.scoreUnit = scoreUnit;
    this.tvNext = tvNext;
    this.tvPhotoScore = tvPhotoScore;
    this.tvScoreDesc = tvScoreDesc;
    this.tvScoreLabel = tvScoreLabel;
    this.tvUpdatePhotoSubtitle = tvUpdatePhotoSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), so the root comes back detached from any
   * container.
   */
  @NonNull
  public static FragmentAiToolsCheckScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiToolsCheckScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, and attaching is left
    // to the addView step that follows.
    View root = inflater.inflate(R.layout.fragment_ai_tools_check_score, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiToolsCheckScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, which skips the constructor
    // call. id then still holds that lookup's ID for the error below. Lookups run in the order
    // written, so when several views are absent, only the first one is reported.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.check_score_title;
      LinearGradientTextView checkScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkScoreTitle == null) {
        break missingId;
      }

      id = R.id.flUpload;
      FotorTextView flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.lottieBackground;
      ImageView lottieBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackground == null) {
        break missingId;
      }

      id = R.id.lottieScore;
      LottieAnimationView lottieScore = ViewBindings.findChildViewById(rootView, id);
      if (lottieScore == null) {
        break missingId;
      }

      id = R.id.rvGoodExpample;
      RecyclerView rvGoodExpample = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodExpample == null) {
        break missingId;
      }

      id = R.id.scoreUnit;
      TextView scoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (scoreUnit == null) {
        break missingId;
      }

      id = R.id.tvNext;
      FotorTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhotoScore;
      RollingTextView tvPhotoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoScore == null) {
        break missingId;
      }

      id = R.id.tvScoreDesc;
      AppCompatTextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDesc == null) {
        break missingId;
      }

      id = R.id.tvScoreLabel;
      AppCompatTextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      id = R.id.tvUpdatePhotoSubtitle;
      AppCompatTextView tvUpdatePhotoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhotoSubtitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException here even when every child exists.
      return new FragmentAiToolsCheckScoreBinding((ConstraintLayout) rootView, bottomLayout,
          checkScoreTitle, flUpload, lottieBackground, lottieScore, rvGoodExpample, scoreUnit,
          tvNext, tvPhotoScore, tvScoreDesc, tvScoreLabel, tvUpdatePhotoSubtitle);
    }
    // Resolves the ID to its resource name so the message identifies the layout entry, for
    // instance one ending in id/tvPhotoScore if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
