/*
 * Gives typed, non-null references to the seventeen child views of a ConstraintLayout-rooted
 * layout. Both inflate overloads inflate it without attaching, add it to a parent only on request,
 * and then call bind. bind resolves each child by ID and hands all of them, with the root, to the
 * private constructor. If any child is absent, bind throws NullPointerException with the resource
 * name of the first one missing. The binding only holds references; it sets no text, listeners or
 * adapters.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutGuideItemCSubscribeSwitchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final TextView cancelAnyTime;

  @NonNull
  public final TextView checkFreeDes;

  @NonNull
  public final TextView checkFreeTitle;

  @NonNull
  public final TextView des;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  /**
   * The framework Switch widget, looked up by its own ID like the other views.
   */
  @NonNull
  public final Switch freeTrialCheck;

  @NonNull
  public final ImageView guideSubClose;

  /**
   * A ConstraintLayout found by ID inside the tree; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutCheckFree;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView subscribeButton;

  /**
   * Both RecyclerView fields are bare references; this class assigns no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView subscribeFeatureList;

  @NonNull
  public final RecyclerView subscribeTestbList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRestore;

  /**
   * Private, so the only way to get an instance is bind, after all seventeen lookups succeed.
   */
  private LayoutGuideItemCSubscribeSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout bottomTermsLayout, @NonNull TextView cancelAnyTime,
      @NonNull TextView checkFreeDes, @NonNull TextView checkFreeTitle, @NonNull TextView des,
      @NonNull FotorTextView div1, @NonNull FotorTextView div2, @NonNull Switch freeTrialCheck,
      @NonNull ImageView guideSubClose, @NonNull ConstraintLayout layoutCheckFree,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull TextView subscribeButton, @NonNull RecyclerView subscribeFeatureList,
      @NonNull RecyclerView subscribeTestbList, @NonNull TextView title,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.bottomTermsLayout = bottomTermsLayout;
    this.cancelAnyTime = cancelAnyTime;
    this.checkFreeDes = checkFreeDes;
    this.checkFreeTitle = checkFreeTitle;
    this.des = des;
    this.div1 = div1;
    this.div2 = div2;
    this.freeTrialCheck = freeTrialCheck;
    this.guideSubClose = guideSubClose;
    this.layoutCheckFree = layoutCheckFree;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeButton = subscribeButton;
    this.subscribeFeatureList = subscribeFeatureList;
    this.subscribeTestbList = subscribeTestbList;
    this.title = title;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemCSubscribeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemCSubscribeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching is done below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_item_c_subscribe_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemCSubscribeSwitchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookups run in alphabetical order of ID name, and id is set before each one, so a failure
    // reports the alphabetically first missing view. Example: with both div1 and title missing,
    // the exception names div1.
    missingId: {
      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = rootView.findViewById(id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_any_time;
      TextView cancelAnyTime = rootView.findViewById(id);
      if (cancelAnyTime == null) {
        break missingId;
      }

      id = R.id.check_free_des;
      TextView checkFreeDes = rootView.findViewById(id);
      if (checkFreeDes == null) {
        break missingId;
      }

      id = R.id.check_free_title;
      TextView checkFreeTitle = rootView.findViewById(id);
      if (checkFreeTitle == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.div1;
      FotorTextView div1 = rootView.findViewById(id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      FotorTextView div2 = rootView.findViewById(id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.free_trial_check;
      // The generic findViewById result is cast to Switch, so a view of another class under this
      // ID throws ClassCastException rather than breaking out.
      Switch freeTrialCheck = rootView.findViewById(id);
      if (freeTrialCheck == null) {
        break missingId;
      }

      // The guide_sub_close ID also appears in another layout; findViewById only searches this
      // tree, so only this layout's view is matched.
      id = R.id.guide_sub_close;
      ImageView guideSubClose = rootView.findViewById(id);
      if (guideSubClose == null) {
        break missingId;
      }

      id = R.id.layout_check_free;
      ConstraintLayout layoutCheckFree = rootView.findViewById(id);
      if (layoutCheckFree == null) {
        break missingId;
      }

      id = R.id.store2_privacy_policy;
      FotorTextView store2PrivacyPolicy = rootView.findViewById(id);
      if (store2PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.store2_user_service;
      FotorTextView store2UserService = rootView.findViewById(id);
      if (store2UserService == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      TextView subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_feature_list;
      RecyclerView subscribeFeatureList = rootView.findViewById(id);
      if (subscribeFeatureList == null) {
        break missingId;
      }

      id = R.id.subscribe_testb_list;
      RecyclerView subscribeTestbList = rootView.findViewById(id);
      if (subscribeTestbList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or this cast throws.
      return new LayoutGuideItemCSubscribeSwitchBinding((ConstraintLayout) rootView,
          bottomTermsLayout, cancelAnyTime, checkFreeDes, checkFreeTitle, des, div1, div2,
          freeTrialCheck, guideSubClose, layoutCheckFree, store2PrivacyPolicy, store2UserService,
          subscribeButton, subscribeFeatureList, subscribeTestbList, title, tvRestore);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
