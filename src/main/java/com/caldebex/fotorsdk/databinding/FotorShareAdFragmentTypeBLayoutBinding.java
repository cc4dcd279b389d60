/*
 * Binds fotor_share_ad_fragment_type_b_layout, which must have a RelativeLayout root, to
 * twenty-three public fields. These include image buttons, titles, a RoundedImageView preview, two
 * RecyclerViews, a ConstraintLayout post area, a constraint Group, and a sync row with a Switch.
 * Twenty-two of them are found by id inside bind. The remaining one, shareBLl, is the root view
 * itself. Both inflate overloads produce only the root and delegate to bind. bind throws on the
 * first absent id, so a returned binding never holds a null reference.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances exist only through bind, since the constructor is private. All fields are final, so a
 * binding always points at the views it was created with.
 */
public final class FotorShareAdFragmentTypeBLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bubbleEarnFc;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FotorTextView earnFc;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final FrameLayout flMultiPic;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final ImageView home;

  /**
   * The preview uses RoundedImageView from the roundedimageview library, so the layout's ivPreImg
   * must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPreImg;

  @NonNull
  public final ConstraintLayout layoutPost;

  @NonNull
  public final Button reEdit;

  @NonNull
  public final Button recipe;

  @NonNull
  public final FotorTextView recommendTitle;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final RecyclerView recyclerShare;

  /**
   * shareBLl refers to the same object as rootView and getRoot. Changes made through either
   * reference affect one and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout shareBLl;

  /**
   * shareContainer is a ConstraintLayout Group. It draws nothing itself, and its visibility is
   * applied to the views it references.
   */
  @NonNull
  public final Group shareContainer;

  @NonNull
  public final FotorTextView shareTitle;

  @NonNull
  public final LinearLayout syncContainer;

  @NonNull
  public final TextView syncContainerContent;

  @NonNull
  public final Switch syncSwitchImage;

  @NonNull
  public final TextView tvImg2Video;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvSaveTips;

  private FotorShareAdFragmentTypeBLayoutBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ImageView bubbleEarnFc,
                                                 @NonNull ImageView close,
                                                 @NonNull FotorTextView earnFc,
                                                 @NonNull ImageView feedback,
                                                 @NonNull FrameLayout flMultiPic,
                                                 @NonNull RelativeLayout head,
                                                 @NonNull ImageView home,
                                                 @NonNull RoundedImageView ivPreImg,
                                                 @NonNull ConstraintLayout layoutPost,
                                                 @NonNull Button reEdit, @NonNull Button recipe,
                                                 @NonNull FotorTextView recommendTitle,
                                                 @NonNull RecyclerView recyclerRecommend,
                                                 @NonNull RecyclerView recyclerShare,
                                                 @NonNull RelativeLayout shareBLl,
                                                 @NonNull Group shareContainer,
                                                 @NonNull FotorTextView shareTitle,
                                                 @NonNull LinearLayout syncContainer,
                                                 @NonNull TextView syncContainerContent,
                                                 @NonNull Switch syncSwitchImage,
                                                 @NonNull TextView tvImg2Video,
                                                 @NonNull TextView tvPost,
                                                 @NonNull TextView tvSaveTips) {
    this.rootView = rootView;
    this.bubbleEarnFc = bubbleEarnFc;
    this.close = close;
    this.earnFc = earnFc;
    this.feedback = feedback;
    this.flMultiPic = flMultiPic;
    this.head = head;
    this.home = home;
    this.ivPreImg = ivPreImg;
    this.layoutPost = layoutPost;
    this.reEdit = reEdit;
    this.recipe = recipe;
    this.recommendTitle = recommendTitle;
    this.recyclerRecommend = recyclerRecommend;
    this.recyclerShare = recyclerShare;
    this.shareBLl = shareBLl;
    this.shareContainer = shareContainer;
    this.shareTitle = shareTitle;
    this.syncContainer = syncContainer;
    this.syncContainerContent = syncContainerContent;
    this.syncSwitchImage = syncSwitchImage;
    this.tvImg2Video = tvImg2Video;
    this.tvPost = tvPost;
    this.tvSaveTips = tvSaveTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorShareAdFragmentTypeBLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorShareAdFragmentTypeBLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated RelativeLayout, not the parent, is passed to
    // bind. The parent still supplies the LayoutParams type. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fotor_share_ad_fragment_type_b_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorShareAdFragmentTypeBLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in a fixed sequence starting with bubbleEarnFc. With several ids absent,
      // the error names whichever comes first in this sequence.
      id = R.id.bubbleEarnFc;
      ImageView bubbleEarnFc = ViewBindings.findChildViewById(rootView, id);
      if (bubbleEarnFc == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.earnFc;
      // earnFc is declared as FotorTextView. A view with this id but another class throws
      // ClassCastException at this assignment rather than breaking out.
      FotorTextView earnFc = ViewBindings.findChildViewById(rootView, id);
      if (earnFc == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.fl_multi_pic;
      FrameLayout flMultiPic = ViewBindings.findChildViewById(rootView, id);
      if (flMultiPic == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ivPreImg;
      RoundedImageView ivPreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreImg == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      // The post area is looked up as a ConstraintLayout, so changing its container type in the
      // layout requires changing this declared type too.
      ConstraintLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.re_edit;
      Button reEdit = ViewBindings.findChildViewById(rootView, id);
      if (reEdit == null) {
        break missingId;
      }

      id = R.id.recipe;
      Button recipe = ViewBindings.findChildViewById(rootView, id);
      if (recipe == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      FotorTextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler_recommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.recycler_share;
      RecyclerView recyclerShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShare == null) {
        break missingId;
      }

      // shareBLl needs no lookup and cannot be missing, because it is the root. The cast happens
      // here, before the share_container through tv_save_tips checks. So a root that is not a
      // RelativeLayout throws ClassCastException at this point, while a missing id earlier in the
      // list still produces the NullPointerException first.
      RelativeLayout shareBLl = (RelativeLayout) rootView;

      id = R.id.share_container;
      // The Group is found like any child even though it is a layout helper rather than a drawn
      // view.
      Group shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_title;
      FotorTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.sync_container;
      LinearLayout syncContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncContainer == null) {
        break missingId;
      }

      id = R.id.sync_container_content;
      TextView syncContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (syncContainerContent == null) {
        break missingId;
      }

      id = R.id.sync_switch_image;
      // The sync toggle is an android.widget.Switch, so the layout must declare that class, or a
      // subclass of it, under sync_switch_image.
      Switch syncSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitchImage == null) {
        break missingId;
      }

      id = R.id.tvImg2Video;
      TextView tvImg2Video = ViewBindings.findChildViewById(rootView, id);
      if (tvImg2Video == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_save_tips;
      // This is the last required lookup. Getting past it means all twenty-two ids resolved.
      TextView tvSaveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTips == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and shareBLl is passed separately even though
      // it is the same object.
      return new FotorShareAdFragmentTypeBLayoutBinding((RelativeLayout) rootView, bubbleEarnFc,
          close, earnFc, feedback, flMultiPic, head, home, ivPreImg, layoutPost, reEdit, recipe,
          recommendTitle, recyclerRecommend, recyclerShare, shareBLl, shareContainer, shareTitle,
          syncContainer, syncContainerContent, syncSwitchImage, tvImg2Video, tvPost, tvSaveTips);
    }
    // id keeps the value from the failed step. For example, if everything through tvImg2Video is
    // present but tvPost is absent, id is R.id.tvPost and the message shows that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
