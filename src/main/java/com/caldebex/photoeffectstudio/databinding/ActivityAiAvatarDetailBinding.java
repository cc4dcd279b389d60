/*
 * Binds the activity_ai_avatar_detail layout, rooted at a ConstraintLayout, to typed fields for
 * its children, one of which is the nested binding of an included toolbar layout. The inflate
 * methods build the tree and lead into bind. bind finds each child by id in field order, wraps the
 * toolBar view with AigcToolbarBinding.bind, and passes everything to the private constructor. A
 * binding is returned only when every lookup finds its view; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.MyMarqueeView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiAvatarDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayoutBuisness;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout entertainmentDownload;

  @NonNull
  public final LinearLayout entertainmentGoEdit;

  @NonNull
  public final LinearLayout goEdit;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTips;

  @NonNull
  public final LottieAnimationView lottieFaceMinic;

  @NonNull
  public final LinearLayout olddownload;

  @NonNull
  public final LinearLayout oldgoEdit;

  /**
   * Holds the nested binding object, not a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final MyMarqueeView tvResultTips;

  @NonNull
  public final ImageView tvUnlockTipsIcon;

  @NonNull
  public final LinearLayout unLockBtn;

  @NonNull
  public final ImageView unlockIv;

  @NonNull
  public final FotorTextView unlockTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after all lookups and the nested toolbar
   * binding have succeeded.
   */
  private ActivityAiAvatarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayoutBuisness, @NonNull LinearLayout download,
      @NonNull LinearLayout entertainmentDownload, @NonNull LinearLayout entertainmentGoEdit,
      @NonNull LinearLayout goEdit, @NonNull FrameLayout layoutBottom,
      @NonNull RelativeLayout layoutTips, @NonNull LottieAnimationView lottieFaceMinic,
      @NonNull LinearLayout olddownload, @NonNull LinearLayout oldgoEdit,
      @NonNull AigcToolbarBinding toolBar, @NonNull MyMarqueeView tvResultTips,
      @NonNull ImageView tvUnlockTipsIcon, @NonNull LinearLayout unLockBtn,
      @NonNull ImageView unlockIv, @NonNull FotorTextView unlockTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayoutBuisness = bottomLayoutBuisness;
    this.download = download;
    this.entertainmentDownload = entertainmentDownload;
    this.entertainmentGoEdit = entertainmentGoEdit;
    this.goEdit = goEdit;
    this.layoutBottom = layoutBottom;
    this.layoutTips = layoutTips;
    this.lottieFaceMinic = lottieFaceMinic;
    this.olddownload = olddownload;
    this.oldgoEdit = oldgoEdit;
    this.toolBar = toolBar;
    this.tvResultTips = tvResultTips;
    this.tvUnlockTipsIcon = tvUnlockTipsIcon;
    this.unLockBtn = unLockBtn;
    this.unlockIv = unlockIv;
    this.unlockTv = unlockTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View type declared by ViewBinding to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached and without
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the root itself; a non-null parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_ai_avatar_detail, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Views are checked in field order, so if both download and viewPager are missing, the
      // message names download.
      id = R.id.bottomLayoutBuisness;
      ConstraintLayout bottomLayoutBuisness = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutBuisness == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.entertainmentDownload;
      LinearLayout entertainmentDownload = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentDownload == null) {
        break missingId;
      }

      id = R.id.entertainmentGoEdit;
      LinearLayout entertainmentGoEdit = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentGoEdit == null) {
        break missingId;
      }

      id = R.id.goEdit;
      LinearLayout goEdit = ViewBindings.findChildViewById(rootView, id);
      if (goEdit == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTips;
      RelativeLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.lottieFaceMinic;
      LottieAnimationView lottieFaceMinic = ViewBindings.findChildViewById(rootView, id);
      if (lottieFaceMinic == null) {
        break missingId;
      }

      id = R.id.olddownload;
      LinearLayout olddownload = ViewBindings.findChildViewById(rootView, id);
      if (olddownload == null) {
        break missingId;
      }

      id = R.id.oldgoEdit;
      LinearLayout oldgoEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldgoEdit == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View because only its nested binding is kept; the toolbar's own children
      // are bound by AigcToolbarBinding.bind, not here.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to be non-null. It is built before the later
      // lookups, so it is created even when a view checked after it turns out to be missing and
      // the whole binding is then discarded.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.tvResultTips;
      MyMarqueeView tvResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tvUnlockTipsIcon;
      ImageView tvUnlockTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTipsIcon == null) {
        break missingId;
      }

      id = R.id.unLockBtn;
      LinearLayout unLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unLockBtn == null) {
        break missingId;
      }

      id = R.id.unlockIv;
      ImageView unlockIv = ViewBindings.findChildViewById(rootView, id);
      if (unlockIv == null) {
        break missingId;
      }

      id = R.id.unlockTv;
      FotorTextView unlockTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityAiAvatarDetailBinding((ConstraintLayout) rootView, bottomLayoutBuisness,
          download, entertainmentDownload, entertainmentGoEdit, goEdit, layoutBottom, layoutTips,
          lottieFaceMinic, olddownload, oldgoEdit, binding_toolBar, tvResultTips, tvUnlockTipsIcon,
          unLockBtn, unlockIv, unlockTv, viewPager);
    }
    // Converts the id saved at the failing lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
