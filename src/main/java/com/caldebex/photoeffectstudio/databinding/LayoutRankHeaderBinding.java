/*
 * Binds the rank-header layout to typed fields: inflate builds R.layout.layout_rank_header, and
 * bind, the only path to an instance, finds thirty-one required child views under the root by id.
 * Most views come in three parallel sets with suffixes 1, 2 and 3 (avatar, deleted-text view,
 * bottom icon, item layout, background image, nickname, score and type). The rest are the account
 * layout and the volume row with its current, previous and next views. Once bind returns, every
 * field is non-null and the binding only holds references, so callers reach each view without
 * searching again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The constructor is private, so objects come only from bind, and a returned object always has all
 * fields set.
 */
public final class LayoutRankHeaderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Set 1 of the three parallel avatar views; each suffix is found under its own id, so the sets
   * are independent and any one missing fails the whole bind.
   */
  public final RoundedImageView avatarRank1;

  public final RoundedImageView avatarRank2;

  public final RoundedImageView avatarRank3;

  /**
   * Part of the volume row with layoutVol, prevVolText, nextVolText, volPrev and volNext; each is
   * looked up separately by its own id.
   */
  public final TextView currentVol;

  public final TextView deletedTextViewRank1;

  public final TextView deletedTextViewRank2;

  public final TextView deletedTextViewRank3;

  /**
   * The three bottom icons use snake_case ids such as ic_ranking_champion_bottom, while the fields
   * use camelCase; bind fixes that pairing.
   */
  public final ImageView icRankingChampionBottom;

  public final ImageView icRankingRunnerUpBottom;

  public final ImageView icRankingThirdRunnerUpBottom;

  public final ConstraintLayout layoutAccount;

  /**
   * The item layouts use ids layout_rank_item1 to layout_rank_item3, again mapped to camelCase
   * names in bind.
   */
  public final ConstraintLayout layoutRankItem1;

  public final ConstraintLayout layoutRankItem2;

  public final ConstraintLayout layoutRankItem3;

  public final LinearLayout layoutVol;

  public final TextView nextVolText;

  public final TextView prevVolText;

  public final ImageView rankbg1;

  public final ImageView rankbg2;

  public final ImageView rankbg3;

  /**
   * The nicknames are typed as FotorTextView, unlike the score and type labels, so bind's lookup
   * for these ids expects that class.
   */
  public final FotorTextView tvNickName1;

  public final FotorTextView tvNickName2;

  public final FotorTextView tvNickName3;

  public final TextView tvScore1;

  public final TextView tvScore2;

  public final TextView tvScore3;

  public final TextView tvType1;

  public final TextView tvType2;

  public final TextView tvType3;

  /**
   * volNext and volPrev are LinearLayouts distinct from the nextVolText and prevVolText TextViews,
   * each with its own id.
   */
  public final LinearLayout volNext;

  public final LinearLayout volPrev;

  /**
   * Takes the views in the order bind finds them and only stores them; all null checking happens
   * in bind.
   */
  private LayoutRankHeaderBinding(ConstraintLayout rootView, RoundedImageView avatarRank1,
      RoundedImageView avatarRank2, RoundedImageView avatarRank3, TextView currentVol,
      TextView deletedTextViewRank1, TextView deletedTextViewRank2, TextView deletedTextViewRank3,
      ImageView icRankingChampionBottom, ImageView icRankingRunnerUpBottom,
      ImageView icRankingThirdRunnerUpBottom, ConstraintLayout layoutAccount,
      ConstraintLayout layoutRankItem1, ConstraintLayout layoutRankItem2,
      ConstraintLayout layoutRankItem3, LinearLayout layoutVol, TextView nextVolText,
      TextView prevVolText, ImageView rankbg1, ImageView rankbg2, ImageView rankbg3,
      FotorTextView tvNickName1, FotorTextView tvNickName2, FotorTextView tvNickName3,
      TextView tvScore1, TextView tvScore2, TextView tvScore3, TextView tvType1, TextView tvType2,
      TextView tvType3, LinearLayout volNext, LinearLayout volPrev) {
    this.rootView = rootView;
    this.avatarRank1 = avatarRank1;
    this.avatarRank2 = avatarRank2;
    this.avatarRank3 = avatarRank3;
    this.currentVol = currentVol;
    this.deletedTextViewRank1 = deletedTextViewRank1;
    this.deletedTextViewRank2 = deletedTextViewRank2;
    this.deletedTextViewRank3 = deletedTextViewRank3;
    this.icRankingChampionBottom = icRankingChampionBottom;
    this.icRankingRunnerUpBottom = icRankingRunnerUpBottom;
    this.icRankingThirdRunnerUpBottom = icRankingThirdRunnerUpBottom;
    this.layoutAccount = layoutAccount;
    this.layoutRankItem1 = layoutRankItem1;
    this.layoutRankItem2 = layoutRankItem2;
    this.layoutRankItem3 = layoutRankItem3;
    this.layoutVol = layoutVol;
    this.nextVolText = nextVolText;
    this.prevVolText = prevVolText;
    this.rankbg1 = rankbg1;
    this.rankbg2 = rankbg2;
    this.rankbg3 = rankbg3;
    this.tvNickName1 = tvNickName1;
    this.tvNickName2 = tvNickName2;
    this.tvNickName3 = tvNickName3;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.volNext = volNext;
    this.volPrev = volPrev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already narrowed to ConstraintLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static LayoutRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into LayoutParams until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent.
    // The parent only supplies LayoutParams, and attaching is done by hand below so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.layout_rank_header, parent, false);
    // attachToParent true requires a non-null parent; with null this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every child in declaration order and stops at the first null. For example, if both
   * tvScore2 and volNext are absent, the exception names tvScore2 because it is checked first.
   */
  @NonNull
  public static LayoutRankHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set again before each lookup so that after a break it still holds the id that
      // failed.
      id = R.id.avatarRank1;
      // findChildViewById searches below rootView, not rootView itself, so each id must belong to
      // a descendant.
      RoundedImageView avatarRank1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRank1 == null) {
        break missingId;
      }

      id = R.id.avatarRank2;
      RoundedImageView avatarRank2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRank2 == null) {
        break missingId;
      }

      id = R.id.avatarRank3;
      RoundedImageView avatarRank3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarRank3 == null) {
        break missingId;
      }

      id = R.id.currentVol;
      TextView currentVol = ViewBindings.findChildViewById(rootView, id);
      if (currentVol == null) {
        break missingId;
      }

      id = R.id.deletedTextViewRank1;
      TextView deletedTextViewRank1 = ViewBindings.findChildViewById(rootView, id);
      if (deletedTextViewRank1 == null) {
        break missingId;
      }

      id = R.id.deletedTextViewRank2;
      TextView deletedTextViewRank2 = ViewBindings.findChildViewById(rootView, id);
      if (deletedTextViewRank2 == null) {
        break missingId;
      }

      id = R.id.deletedTextViewRank3;
      TextView deletedTextViewRank3 = ViewBindings.findChildViewById(rootView, id);
      if (deletedTextViewRank3 == null) {
        break missingId;
      }

      // The snake_case resource id feeds the camelCase field; renaming either side means changing
      // this line.
      id = R.id.ic_ranking_champion_bottom;
      ImageView icRankingChampionBottom = ViewBindings.findChildViewById(rootView, id);
      if (icRankingChampionBottom == null) {
        break missingId;
      }

      id = R.id.ic_ranking_runner_up_bottom;
      ImageView icRankingRunnerUpBottom = ViewBindings.findChildViewById(rootView, id);
      if (icRankingRunnerUpBottom == null) {
        break missingId;
      }

      id = R.id.ic_ranking_third_runner_up_bottom;
      ImageView icRankingThirdRunnerUpBottom = ViewBindings.findChildViewById(rootView, id);
      if (icRankingThirdRunnerUpBottom == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      ConstraintLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_rank_item1;
      ConstraintLayout layoutRankItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankItem1 == null) {
        break missingId;
      }

      id = R.id.layout_rank_item2;
      ConstraintLayout layoutRankItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankItem2 == null) {
        break missingId;
      }

      id = R.id.layout_rank_item3;
      ConstraintLayout layoutRankItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankItem3 == null) {
        break missingId;
      }

      id = R.id.layoutVol;
      LinearLayout layoutVol = ViewBindings.findChildViewById(rootView, id);
      if (layoutVol == null) {
        break missingId;
      }

      id = R.id.nextVolText;
      TextView nextVolText = ViewBindings.findChildViewById(rootView, id);
      if (nextVolText == null) {
        break missingId;
      }

      id = R.id.prevVolText;
      TextView prevVolText = ViewBindings.findChildViewById(rootView, id);
      if (prevVolText == null) {
        break missingId;
      }

      id = R.id.rankbg1;
      ImageView rankbg1 = ViewBindings.findChildViewById(rootView, id);
      if (rankbg1 == null) {
        break missingId;
      }

      id = R.id.rankbg2;
      ImageView rankbg2 = ViewBindings.findChildViewById(rootView, id);
      if (rankbg2 == null) {
        break missingId;
      }

      id = R.id.rankbg3;
      ImageView rankbg3 = ViewBindings.findChildViewById(rootView, id);
      if (rankbg3 == null) {
        break missingId;
      }

      id = R.id.tvNickName1;
      FotorTextView tvNickName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName1 == null) {
        break missingId;
      }

      id = R.id.tvNickName2;
      FotorTextView tvNickName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName2 == null) {
        break missingId;
      }

      id = R.id.tvNickName3;
      FotorTextView tvNickName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName3 == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tvType1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tvType3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.volNext;
      LinearLayout volNext = ViewBindings.findChildViewById(rootView, id);
      if (volNext == null) {
        break missingId;
      }

      id = R.id.volPrev;
      LinearLayout volPrev = ViewBindings.findChildViewById(rootView, id);
      if (volPrev == null) {
        break missingId;
      }

      // The root is cast only after all thirty-one lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutRankHeaderBinding((ConstraintLayout) rootView, avatarRank1, avatarRank2,
          avatarRank3, currentVol, deletedTextViewRank1, deletedTextViewRank2, deletedTextViewRank3,
          icRankingChampionBottom, icRankingRunnerUpBottom, icRankingThirdRunnerUpBottom,
          layoutAccount, layoutRankItem1, layoutRankItem2, layoutRankItem3, layoutVol, nextVolText,
          prevVolText, rankbg1, rankbg2, rankbg3, tvNickName1, tvNickName2, tvNickName3, tvScore1,
          tvScore2, tvScore3, tvType1, tvType2, tvType3, volNext, volPrev);
    }
    // Reached only through break. getResourceName turns the int id into its package:type/entry
    // name for a readable message, and it throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids therefore fails here, at bind time, rather
    // than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
