/*
 * Wraps the activity_redeem layout in an object whose fields point straight at its views, so
 * callers reach each view by name without repeated lookups. The inflate overloads create the view
 * tree and pass its top view to bind. bind searches that tree for every required id in a fixed
 * order and calls the private constructor only when all of them are found. The first absent id
 * stops the search and becomes a NullPointerException that names that resource. The toolbar is an
 * included layout, so its field holds a nested binding rather than a view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.UserAvatarImageView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance is returned.
 */
public final class ActivityRedeemBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to ConstraintLayout, so a layout whose
   * top element has another type fails with a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarImageView avatarView;

  @NonNull
  public final UserAvatarImageView avatarViewSubscribe;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final TextView deleteLinePrice;

  @NonNull
  public final LinearGradientTextView disCountText;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to each view it references in the
   * layout, which lets several views be shown or hidden together.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final TextView inputDes;

  @NonNull
  public final View inputMask;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView nickNameSubscribe;

  @NonNull
  public final Group oneProductLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final FotorTextView redeemBtn;

  @NonNull
  public final ConstraintLayout redeemLayout;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final FotorTextView subscribeButton;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  /**
   * Holds a binding object for an included layout, not a view. bind builds it from the view found
   * under R.id.toolBar.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final ImageView topBgView;

  @NonNull
  public final TextView tvRestore;

  /**
   * Only bind calls this, and only after checking each argument for null, so the constructor runs
   * no checks of its own and just stores the references.
   */
  private ActivityRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarImageView avatarView, @NonNull UserAvatarImageView avatarViewSubscribe,
      @NonNull FlexboxLayout bottomTermsLayout, @NonNull TextView deleteLinePrice,
      @NonNull LinearGradientTextView disCountText, @NonNull FotorTextView div1,
      @NonNull FotorTextView div2, @NonNull Group groupInput, @NonNull Group groupSuccess,
      @NonNull TextView inputDes, @NonNull View inputMask, @NonNull EditText inputView,
      @NonNull TextView nickName, @NonNull TextView nickNameSubscribe,
      @NonNull Group oneProductLayout, @NonNull RecyclerView productRecyclerView,
      @NonNull FotorTextView redeemBtn, @NonNull ConstraintLayout redeemLayout,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull FotorTextView subscribeButton, @NonNull ConstraintLayout subscribeLayout,
      @NonNull ImageView successIcon, @NonNull TextView successText,
      @NonNull AigcToolbarBinding toolBar, @NonNull ImageView topBgView,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarViewSubscribe = avatarViewSubscribe;
    this.bottomTermsLayout = bottomTermsLayout;
    this.deleteLinePrice = deleteLinePrice;
    this.disCountText = disCountText;
    this.div1 = div1;
    this.div2 = div2;
    this.groupInput = groupInput;
    this.groupSuccess = groupSuccess;
    this.inputDes = inputDes;
    this.inputMask = inputMask;
    this.inputView = inputView;
    this.nickName = nickName;
    this.nickNameSubscribe = nickNameSubscribe;
    this.oneProductLayout = oneProductLayout;
    this.productRecyclerView = productRecyclerView;
    this.redeemBtn = redeemBtn;
    this.redeemLayout = redeemLayout;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeButton = subscribeButton;
    this.subscribeLayout = subscribeLayout;
    this.successIcon = successIcon;
    this.successText = successText;
    this.toolBar = toolBar;
    this.topBgView = topBgView;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while the hard-coded false
    // makes inflate return the layout's own top view. With true it would return parent, which bind
    // could not treat as this layout's root.
    View root = inflater.inflate(R.layout.activity_redeem, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing, the exception is thrown
      // with root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks past the return to the throw below, so reaching the return means
    // every view was found. Lookups run in field order: if both redeemBtn and tvRestore are
    // absent, id still holds R.id.redeemBtn when the block exits, and redeemBtn is the view
    // reported.
    missingId: {
      id = R.id.avatarView;
      // ViewBindings.findChildViewById searches the descendants of rootView's children, not
      // rootView itself, and returns null when no view has the id.
      UserAvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatarViewSubscribe;
      UserAvatarImageView avatarViewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewSubscribe == null) {
        break missingId;
      }

      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.deleteLinePrice;
      TextView deleteLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (deleteLinePrice == null) {
        break missingId;
      }

      id = R.id.disCountText;
      LinearGradientTextView disCountText = ViewBindings.findChildViewById(rootView, id);
      if (disCountText == null) {
        break missingId;
      }

      id = R.id.div1;
      FotorTextView div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      FotorTextView div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.groupInput;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.groupSuccess;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.inputDes;
      TextView inputDes = ViewBindings.findChildViewById(rootView, id);
      if (inputDes == null) {
        break missingId;
      }

      id = R.id.inputMask;
      View inputMask = ViewBindings.findChildViewById(rootView, id);
      if (inputMask == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nickNameSubscribe;
      TextView nickNameSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (nickNameSubscribe == null) {
        break missingId;
      }

      id = R.id.oneProductLayout;
      Group oneProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneProductLayout == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.redeemBtn;
      FotorTextView redeemBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemBtn == null) {
        break missingId;
      }

      id = R.id.redeemLayout;
      ConstraintLayout redeemLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayout == null) {
        break missingId;
      }

      id = R.id.store2_privacy_policy;
      FotorTextView store2PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (store2PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.store2_user_service;
      FotorTextView store2UserService = ViewBindings.findChildViewById(rootView, id);
      if (store2UserService == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      FotorTextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      ConstraintLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.successText;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View and handed to AigcToolbarBinding.bind. Only its presence is checked
      // here.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before topBgView and tvRestore are looked up, so anything this nested bind throws
      // surfaces ahead of a later missing id.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.topBgView;
      ImageView topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The cast is the point where a root that is not a ConstraintLayout fails. It comes after
      // all lookups, so a missing view is reported before a wrong root type is.
      return new ActivityRedeemBinding((ConstraintLayout) rootView, avatarView, avatarViewSubscribe,
          bottomTermsLayout, deleteLinePrice, disCountText, div1, div2, groupInput, groupSuccess,
          inputDes, inputMask, inputView, nickName, nickNameSubscribe, oneProductLayout,
          productRecyclerView, redeemBtn, redeemLayout, store2PrivacyPolicy, store2UserService,
          subscribeButton, subscribeLayout, successIcon, successText, binding_toolBar, topBgView,
          tvRestore);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.caldebex.photoeffectstudio:id/redeemBtn, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
