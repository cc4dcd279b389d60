/*
 * Gives typed access to the views of the activity_face_swap layout. inflate builds the tree from
 * R.layout.activity_face_swap and hands its root to bind. bind looks up each required child by id,
 * wraps the toolBar include in its own binding and passes everything to the private constructor.
 * An instance exists only when every listed view was found; otherwise bind throws, naming the
 * first id in lookup order that came back null. The root has to be a ConstraintLayout, and getRoot
 * returns it with that type.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityFaceSwapBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed through getRoot; every other field
   * refers to a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addRightIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout flIntercept;

  @NonNull
  public final FotorTextView genBtn;

  @NonNull
  public final TextView gentips;

  @NonNull
  public final FOTipsGuideView guideView;

  @NonNull
  public final CircleImageView headFaceView;

  @NonNull
  public final ImageView headReplace;

  @NonNull
  public final ImageView icRightMore;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivInterceptBack;

  @NonNull
  public final FrameLayout ivNoDataGen;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutGenderContent;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final LottieAnimationView lottieAdd;

  @NonNull
  public final TextView moreTemplete;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a raw view: its own fields come from
   * ToolbarLayoutAiGeneratorBinding.bind, run on the view found under R.id.toolBar.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding toolBar;

  @NonNull
  public final ImageView topbg;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * succeeded, which keeps all fields non-null. Nothing is checked here, so the argument order
   * must line up with the parameters.
   */
  private ActivityFaceSwapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addRightIcon,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout flIntercept,
      @NonNull FotorTextView genBtn, @NonNull TextView gentips, @NonNull FOTipsGuideView guideView,
      @NonNull CircleImageView headFaceView, @NonNull ImageView headReplace,
      @NonNull ImageView icRightMore, @NonNull ImageView ivGender, @NonNull ImageView ivInterceptBack,
      @NonNull FrameLayout ivNoDataGen, @NonNull LinearLayout layoutGender,
      @NonNull LinearLayout layoutGenderContent, @NonNull LinearLayout layoutNoData,
      @NonNull LottieAnimationView lottieAdd, @NonNull TextView moreTemplete,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarLayoutAiGeneratorBinding toolBar,
      @NonNull ImageView topbg, @NonNull TextView tvGender, @NonNull TextView tvNoData,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addRightIcon = addRightIcon;
    this.bottomLayout = bottomLayout;
    this.flIntercept = flIntercept;
    this.genBtn = genBtn;
    this.gentips = gentips;
    this.guideView = guideView;
    this.headFaceView = headFaceView;
    this.headReplace = headReplace;
    this.icRightMore = icRightMore;
    this.ivGender = ivGender;
    this.ivInterceptBack = ivInterceptBack;
    this.ivNoDataGen = ivNoDataGen;
    this.layoutGender = layoutGender;
    this.layoutGenderContent = layoutGenderContent;
    this.layoutNoData = layoutNoData;
    this.lottieAdd = lottieAdd;
    this.moreTemplete = moreTemplete;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.topbg = topbg;
    this.tvGender = tvGender;
    this.tvNoData = tvNoData;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the View that ViewBinding declares to ConstraintLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped. Use this form when the caller places the root itself.
   */
  @NonNull
  public static ActivityFaceSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed so the root gets layout params for that container.
    // Attaching is always false here and done by hand below. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_face_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so an inflated layout that lacks any expected id fails here with
    // NullPointerException.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the final step casts it. Each child is searched
   * for below rootView by its R.id value.
   */
  @NonNull
  public static ActivityFaceSwapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's value. Only the
    // first missing view is reported; the lookups after it are not run.
    missingId: {
      id = R.id.addRightIcon;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. A view
      // with this id but another class throws ClassCastException here rather than taking the null
      // path.
      ImageView addRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRightIcon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.flIntercept;
      FrameLayout flIntercept = ViewBindings.findChildViewById(rootView, id);
      if (flIntercept == null) {
        break missingId;
      }

      id = R.id.genBtn;
      FotorTextView genBtn = ViewBindings.findChildViewById(rootView, id);
      if (genBtn == null) {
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

      id = R.id.headFaceView;
      CircleImageView headFaceView = ViewBindings.findChildViewById(rootView, id);
      if (headFaceView == null) {
        break missingId;
      }

      id = R.id.headReplace;
      ImageView headReplace = ViewBindings.findChildViewById(rootView, id);
      if (headReplace == null) {
        break missingId;
      }

      id = R.id.icRightMore;
      ImageView icRightMore = ViewBindings.findChildViewById(rootView, id);
      if (icRightMore == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivInterceptBack;
      ImageView ivInterceptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInterceptBack == null) {
        break missingId;
      }

      id = R.id.ivNoDataGen;
      FrameLayout ivNoDataGen = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataGen == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_gender_content;
      LinearLayout layoutGenderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenderContent == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.lottieAdd;
      LottieAnimationView lottieAdd = ViewBindings.findChildViewById(rootView, id);
      if (lottieAdd == null) {
        break missingId;
      }

      id = R.id.moreTemplete;
      TextView moreTemplete = ViewBindings.findChildViewById(rootView, id);
      if (moreTemplete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because it is handed to the nested binding next, not stored
      // directly.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind propagates as it is and does not go through the
      // missing-id message below.
      ToolbarLayoutAiGeneratorBinding binding_toolBar = ToolbarLayoutAiGeneratorBinding.bind(toolBar);

      id = R.id.topbg;
      ImageView topbg = ViewBindings.findChildViewById(rootView, id);
      if (topbg == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException.
      return new ActivityFaceSwapBinding((ConstraintLayout) rootView, addRightIcon, bottomLayout,
          flIntercept, genBtn, gentips, guideView, headFaceView, headReplace, icRightMore, ivGender,
          ivInterceptBack, ivNoDataGen, layoutGender, layoutGenderContent, layoutNoData, lottieAdd,
          moreTemplete, recyclerView, binding_toolBar, topbg, tvGender, tvNoData, viewPager);
    }
    // getResourceName gives the full package:type/entry name. If genBtn were the first missing
    // view, the message would end in id/genBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
