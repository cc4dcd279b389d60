/*
 * Maps the views of the activity_test_custom_style layout onto typed public fields, so callers
 * reach them without their own ID lookups. inflate builds the layout and passes its root to bind.
 * A caller that already holds an inflated root can call bind directly. bind finds each required
 * child by ID in a fixed order and wraps the errorLayout and toolBar children in their own binding
 * types. Only when every lookup succeeds does it call the private constructor, and getRoot then
 * hands back the top-level view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.mivavik.fast.view.rounded.RoundedLinearLayout;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances are created only through bind, so every public field refers to a view that was present
 * under the root when the binding was made.
 */
public final class ActivityTestCustomStyleBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentNumber;

  /**
   * Not a view but a nested binding built over the errorLayout child, giving typed access to that
   * included layout's own views.
   */
  @NonNull
  public final ErrorNetWorkCommonBinding errorLayout;

  @NonNull
  public final TextView failedDes2;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final ImageView faliedIcon;

  @NonNull
  public final TextView faliedText;

  @NonNull
  public final TextView generateBtn;

  @NonNull
  public final ImageView inputClearBtn;

  @NonNull
  public final XEditText inputDesc;

  @NonNull
  public final RoundedLinearLayout layoutDownload;

  @NonNull
  public final LinearLayoutCompat layoutPrompts;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView quickTimeStr;

  @NonNull
  public final RoundedConstraintLayout resultContainer;

  @NonNull
  public final RoundedImageView resultImage;

  /**
   * Nested binding over the toolBar child, built the same way as errorLayout but with
   * AigcToolbarBinding.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final FotorTextView tvChangeToQuick;

  @NonNull
  public final TextView tvHints;

  @NonNull
  public final TextView tvTestResult;

  /**
   * Private so that bind, which has checked every lookup first, is the only caller; it stores each
   * argument as given.
   */
  private ActivityTestCustomStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentNumber, @NonNull ErrorNetWorkCommonBinding errorLayout,
      @NonNull TextView failedDes2, @NonNull ConstraintLayout failedLayout,
      @NonNull ImageView faliedIcon, @NonNull TextView faliedText, @NonNull TextView generateBtn,
      @NonNull ImageView inputClearBtn, @NonNull XEditText inputDesc,
      @NonNull RoundedLinearLayout layoutDownload, @NonNull LinearLayoutCompat layoutPrompts,
      @NonNull ImageView loadingBackground, @NonNull TextView loadingDes,
      @NonNull FrameLayout loadingLayout, @NonNull FotorTextView loadingTitle,
      @NonNull LottieAnimationView progressBar, @NonNull TextView quickTimeStr,
      @NonNull RoundedConstraintLayout resultContainer, @NonNull RoundedImageView resultImage,
      @NonNull AigcToolbarBinding toolBar, @NonNull FotorTextView tvChangeToQuick,
      @NonNull TextView tvHints, @NonNull TextView tvTestResult) {
    this.rootView = rootView;
    this.currentNumber = currentNumber;
    this.errorLayout = errorLayout;
    this.failedDes2 = failedDes2;
    this.failedLayout = failedLayout;
    this.faliedIcon = faliedIcon;
    this.faliedText = faliedText;
    this.generateBtn = generateBtn;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.layoutDownload = layoutDownload;
    this.layoutPrompts = layoutPrompts;
    this.loadingBackground = loadingBackground;
    this.loadingDes = loadingDes;
    this.loadingLayout = loadingLayout;
    this.loadingTitle = loadingTitle;
    this.progressBar = progressBar;
    this.quickTimeStr = quickTimeStr;
    this.resultContainer = resultContainer;
    this.resultImage = resultImage;
    this.toolBar = toolBar;
    this.tvChangeToQuick = tvChangeToQuick;
    this.tvHints = tvHints;
    this.tvTestResult = tvTestResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCustomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching. The parent is used only to build matching
    // layout params, and with true LayoutInflater would return the parent rather than the inflated
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_test_custom_style, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCustomStyleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the block is left early it holds the ID of the first
    // view that was not found.
    int id;
    // Each null lookup breaks out of this labelled block; reaching the return inside it means all
    // 23 children were found.
    missingId: {
      id = R.id.current_number;
      // findChildViewById searches below the root and returns null when no view has the ID. Its
      // generic result is cast to the declared type, so a view of another class fails with
      // ClassCastException, not null.
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Found as a plain View because it is the root of an included layout, which is then wrapped
      // by ErrorNetWorkCommonBinding.bind rather than stored directly.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorNetWorkCommonBinding binding_errorLayout = ErrorNetWorkCommonBinding.bind(errorLayout);

      id = R.id.failed_des_2;
      TextView failedDes2 = ViewBindings.findChildViewById(rootView, id);
      if (failedDes2 == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      ConstraintLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.falied_icon;
      ImageView faliedIcon = ViewBindings.findChildViewById(rootView, id);
      if (faliedIcon == null) {
        break missingId;
      }

      id = R.id.falied_text;
      TextView faliedText = ViewBindings.findChildViewById(rootView, id);
      if (faliedText == null) {
        break missingId;
      }

      id = R.id.generateBtn;
      TextView generateBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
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

      id = R.id.layoutDownload;
      RoundedLinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutPrompts;
      LinearLayoutCompat layoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompts == null) {
        break missingId;
      }

      id = R.id.loading_background;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_des;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_title;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quick_time_str;
      TextView quickTimeStr = ViewBindings.findChildViewById(rootView, id);
      if (quickTimeStr == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      RoundedConstraintLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.resultImage;
      RoundedImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Same pattern as errorLayout: the included toolbar's root is found as a View and wrapped in
      // AigcToolbarBinding before being stored.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.tv_change_to_quick;
      FotorTextView tvChangeToQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeToQuick == null) {
        break missingId;
      }

      id = R.id.tvHints;
      TextView tvHints = ViewBindings.findChildViewById(rootView, id);
      if (tvHints == null) {
        break missingId;
      }

      id = R.id.tvTestResult;
      TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      // Nested bindings take the place of their raw views here, and the argument order must match
      // the constructor's parameter list exactly.
      return new ActivityTestCustomStyleBinding((ConstraintLayout) rootView, currentNumber,
          binding_errorLayout, failedDes2, failedLayout, faliedIcon, faliedText, generateBtn,
          inputClearBtn, inputDesc, layoutDownload, layoutPrompts, loadingBackground, loadingDes,
          loadingLayout, loadingTitle, progressBar, quickTimeStr, resultContainer, resultImage,
          binding_toolBar, tvChangeToQuick, tvHints, tvTestResult);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package:type/name form, so a missing input_desc yields a message ending in id/input_desc
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view stop at bind time instead of later at
    // the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
