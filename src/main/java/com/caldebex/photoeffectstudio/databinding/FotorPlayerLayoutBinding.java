/*
 * Binds fotor_player_layout, a ConstraintLayout, exposing fifteen child views: a media3
 * PlayerView, two ConstraintLayouts, four ImageViews, a RoundedImageView, two ProgressBars, four
 * TextViews and a Button. inflate creates the tree detached, attaches it when asked, and hands it
 * to bind. bind resolves the ids in alphabetical field order. It returns an instance only if all
 * fifteen ids are present; otherwise it throws NullPointerException naming the first absent id, so
 * no partly bound object ever exists.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FotorPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final RoundedImageView faceMimicCover;

  @NonNull
  public final ConstraintLayout loadingBtn;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView playerStatus;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar timeProgress;

  @NonNull
  public final ImageView transCodeingBg;

  @NonNull
  public final TextView transCoding;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so instances exist only through bind, which makes sure every argument is non-null.
   */
  private FotorPlayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView cover, @NonNull ConstraintLayout errorLayout,
      @NonNull RoundedImageView faceMimicCover, @NonNull ConstraintLayout loadingBtn,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingText,
      @NonNull ImageView muteIv, @NonNull ImageView playBtn, @NonNull TextView playerStatus,
      @NonNull PlayerView playerView, @NonNull ProgressBar timeProgress,
      @NonNull ImageView transCodeingBg, @NonNull TextView transCoding, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.cover = cover;
    this.errorLayout = errorLayout;
    this.faceMimicCover = faceMimicCover;
    this.loadingBtn = loadingBtn;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.muteIv = muteIv;
    this.playBtn = playBtn;
    this.playerStatus = playerStatus;
    this.playerView = playerView;
    this.timeProgress = timeProgress;
    this.transCodeingBg = transCodeingBg;
    this.transCoding = transCoding;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout
    // parameters available without letting the inflater attach the view. attachToParent true with
    // a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.fotor_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorPlayerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // With several ids absent, only the earliest in this sequence is reported. For example, if
      // both cover and tvError are missing, the message names cover, and tvError surfaces only on
      // a later attempt once cover exists.
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // errorLayout and loadingBtn are typed ConstraintLayout, so a view of an unrelated class
      // under either id throws ClassCastException at the assignment.
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.faceMimicCover;
      // RoundedImageView comes from the makeramen library. The lookup succeeds only if the layout
      // places that class or a subclass under faceMimicCover.
      RoundedImageView faceMimicCover = ViewBindings.findChildViewById(rootView, id);
      if (faceMimicCover == null) {
        break missingId;
      }

      id = R.id.loadingBtn;
      ConstraintLayout loadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtn == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.muteIv;
      ImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playerStatus;
      TextView playerStatus = ViewBindings.findChildViewById(rootView, id);
      if (playerStatus == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The binding only stores this media3 PlayerView reference and does not attach any player to
      // it.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.timeProgress;
      ProgressBar timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      id = R.id.transCodeingBg;
      ImageView transCodeingBg = ViewBindings.findChildViewById(rootView, id);
      if (transCodeingBg == null) {
        break missingId;
      }

      id = R.id.transCoding;
      TextView transCoding = ViewBindings.findChildViewById(rootView, id);
      if (transCoding == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class is reported as ClassCastException only
      // after all fifteen children were found.
      return new FotorPlayerLayoutBinding((ConstraintLayout) rootView, btnRetry, cover, errorLayout,
          faceMimicCover, loadingBtn, loadingProgressBar, loadingText, muteIv, playBtn, playerStatus,
          playerView, timeProgress, transCodeingBg, transCoding, tvError);
    }
    // Reached only through break. At that point id holds the last id assigned before the failed
    // lookup, which is exactly the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
