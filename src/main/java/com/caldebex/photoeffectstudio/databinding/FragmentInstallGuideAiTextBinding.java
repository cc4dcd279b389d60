/*
 * Holds direct references to a ConstraintLayout-rooted layout and twenty of its descendant views:
 * text fields, an input editor, Lottie animation views, a RecyclerView and four result images.
 * inflate inflates the layout resource and passes the root to bind, which finds every child by id
 * and builds the instance through the private constructor. Every child is required, so one absent
 * id makes bind throw instead of returning a partly filled object. After construction the
 * references are final, and callers read them directly as fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

public final class FragmentInstallGuideAiTextBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the view bind was given, cast to
   * ConstraintLayout, and is not itself looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final ConstraintLayout exampleRootLayout;

  @NonNull
  public final ImageView inputClearBtn;

  /**
   * Declared as XEditText, so the view with id input_desc must be that class or a subclass. The
   * generic result of findChildViewById is cast on assignment in bind, and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final XEditText inputDesc;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final ConstraintLayout layoutExample;

  @NonNull
  public final LottieAnimationView lottieAnimRandom;

  @NonNull
  public final LottieAnimationView lottieHand;

  @NonNull
  public final LottieAnimationView lottieResultLoading;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final LinearLayout numberParent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * resultImage1 through resultImage4 are four separate required fields. bind looks up each one by
   * its own id, so all four must exist in the layout.
   */
  @NonNull
  public final ImageView resultImage1;

  @NonNull
  public final ImageView resultImage2;

  @NonNull
  public final ImageView resultImage3;

  @NonNull
  public final ImageView resultImage4;

  @NonNull
  public final ConstraintLayout resultLoadingLayout;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvResultLoading;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor itself stores the references without any checks.
   */
  private FragmentInstallGuideAiTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentNumber, @NonNull ConstraintLayout exampleRootLayout,
      @NonNull ImageView inputClearBtn, @NonNull XEditText inputDesc,
      @NonNull ConstraintLayout inputLayout, @NonNull ImageView ivRandom,
      @NonNull ConstraintLayout layoutExample, @NonNull LottieAnimationView lottieAnimRandom,
      @NonNull LottieAnimationView lottieHand, @NonNull LottieAnimationView lottieResultLoading,
      @NonNull LottieAnimationView lottieRipple, @NonNull LinearLayout numberParent,
      @NonNull RecyclerView recyclerView, @NonNull ImageView resultImage1,
      @NonNull ImageView resultImage2, @NonNull ImageView resultImage3,
      @NonNull ImageView resultImage4, @NonNull ConstraintLayout resultLoadingLayout,
      @NonNull TextView tvExample, @NonNull TextView tvResultLoading) {
    this.rootView = rootView;
    this.currentNumber = currentNumber;
    this.exampleRootLayout = exampleRootLayout;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.inputLayout = inputLayout;
    this.ivRandom = ivRandom;
    this.layoutExample = layoutExample;
    this.lottieAnimRandom = lottieAnimRandom;
    this.lottieHand = lottieHand;
    this.lottieResultLoading = lottieResultLoading;
    this.lottieRipple = lottieRipple;
    this.numberParent = numberParent;
    this.recyclerView = recyclerView;
    this.resultImage1 = resultImage1;
    this.resultImage2 = resultImage2;
    this.resultImage3 = resultImage3;
    this.resultImage4 = resultImage4;
    this.resultLoadingLayout = resultLoadingLayout;
    this.tvExample = tvExample;
    this.tvResultLoading = tvResultLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching. Because there is no parent to build
   * them from, the root's layout_ attributes in the XML are not turned into layout params.
   */
  @NonNull
  public static FragmentInstallGuideAiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentInstallGuideAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but attachToRoot false produces layout params that match parent
    // while leaving the decision to attach to the addView call below.
    View root = inflater.inflate(R.layout.fragment_install_guide_ai_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, and its lookups search only beneath root, so attaching
    // does not change which views are found.
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, current_number first and tvResultLoading last. The first
   * one that is missing ends the search, and the views after it are never looked up.
   */
  @NonNull
  public static FragmentInstallGuideAiTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so the id at a break is the one that failed. For
    // example, if the first sixteen lookups succeed and resultImage4 is absent, id is
    // R.id.resultImage4 at the break and the message names it.
    missingId: {
      id = R.id.current_number;
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.exampleRootLayout;
      ConstraintLayout exampleRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (exampleRootLayout == null) {
        break missingId;
      }

      id = R.id.input_clear_btn;
      ImageView inputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputClearBtn == null) {
        break missingId;
      }

      id = R.id.input_desc;
      XEditText inputDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputDesc == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivRandom;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.layoutExample;
      ConstraintLayout layoutExample = ViewBindings.findChildViewById(rootView, id);
      if (layoutExample == null) {
        break missingId;
      }

      id = R.id.lottieAnimRandom;
      LottieAnimationView lottieAnimRandom = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimRandom == null) {
        break missingId;
      }

      id = R.id.lottieHand;
      LottieAnimationView lottieHand = ViewBindings.findChildViewById(rootView, id);
      if (lottieHand == null) {
        break missingId;
      }

      id = R.id.lottieResultLoading;
      LottieAnimationView lottieResultLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieResultLoading == null) {
        break missingId;
      }

      id = R.id.lottieRipple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.numberParent;
      LinearLayout numberParent = ViewBindings.findChildViewById(rootView, id);
      if (numberParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultImage1;
      ImageView resultImage1 = ViewBindings.findChildViewById(rootView, id);
      if (resultImage1 == null) {
        break missingId;
      }

      id = R.id.resultImage2;
      ImageView resultImage2 = ViewBindings.findChildViewById(rootView, id);
      if (resultImage2 == null) {
        break missingId;
      }

      id = R.id.resultImage3;
      ImageView resultImage3 = ViewBindings.findChildViewById(rootView, id);
      if (resultImage3 == null) {
        break missingId;
      }

      id = R.id.resultImage4;
      ImageView resultImage4 = ViewBindings.findChildViewById(rootView, id);
      if (resultImage4 == null) {
        break missingId;
      }

      id = R.id.resultLoadingLayout;
      ConstraintLayout resultLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLoadingLayout == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvResultLoading;
      TextView tvResultLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLoading == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentInstallGuideAiTextBinding((ConstraintLayout) rootView, currentNumber,
          exampleRootLayout, inputClearBtn, inputDesc, inputLayout, ivRandom, layoutExample,
          lottieAnimRandom, lottieHand, lottieResultLoading, lottieRipple, numberParent, recyclerView,
          resultImage1, resultImage2, resultImage3, resultImage4, resultLoadingLayout, tvExample,
          tvResultLoading);
    }
    // getResourceName gives the full resource name of the failed id, which makes the exception
    // message readable. Any lookup failure surfaces as this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
