/*
 * Holds typed references to the custom-style creation layout's views, plus a nested binding for an
 * included toolbar. Either inflate overload inflates the layout and passes its root to bind, and
 * callers with an existing root call bind directly. bind finds twenty-one child views by id in a
 * fixed order, wraps the toolbar view through AigcToolbarBinding.bind partway through, and
 * constructs the instance only after the last lookup succeeds. A missing view stops it with an
 * exception naming that id, and the instance keeps no state beyond these references.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.caldebex.fotorsdk.widget.XEditText;
import com.caldebex.photoeffectstudio.R;

public final class ActivityCreateCustomStyleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and is non-null on any instance bind returns,
   * because construction waits for every lookup.
   */
  @NonNull
  public final LinearLayout cancelAndApplyView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final EditText etStyleName;

  @NonNull
  public final ImageView inputClearBtn;

  @NonNull
  public final XEditText inputDesc;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final RoundedConstraintLayout layoutPreview;

  @NonNull
  public final LinearLayoutCompat layoutPrompts;

  /**
   * Despite the name, this holds a ThumbCenterVerticalSeekBar, not a ProgressBar, so callers work
   * with that widget's type.
   */
  @NonNull
  public final ThumbCenterVerticalSeekBar progressBar;

  @NonNull
  public final TextView selectCancelBtn;

  @NonNull
  public final TextView selectConfirmBtn;

  @NonNull
  public final ImageView selectMask;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Holds a nested binding, not a view; it is built by AigcToolbarBinding.bind from the view found
   * under R.id.toolBar, and the toolbar view itself is not kept in a field here.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRefrenceImage;

  @NonNull
  public final TextView tvStyleName;

  @NonNull
  public final TextView tvStylePrompts;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final LottieAnimationView uploadIcon;

  /**
   * Private, so bind is the only way to build an instance; it only stores its arguments.
   */
  private ActivityCreateCustomStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancelAndApplyView, @NonNull ImageView changeImage,
      @NonNull TextView currentNumber, @NonNull EditText etStyleName,
      @NonNull ImageView inputClearBtn, @NonNull XEditText inputDesc, @NonNull ImageView ivReset,
      @NonNull RoundedConstraintLayout layoutPreview, @NonNull LinearLayoutCompat layoutPrompts,
      @NonNull ThumbCenterVerticalSeekBar progressBar, @NonNull TextView selectCancelBtn,
      @NonNull TextView selectConfirmBtn, @NonNull ImageView selectMask,
      @NonNull ImageView selectedImage, @NonNull AigcToolbarBinding toolBar,
      @NonNull TextView tvProgress, @NonNull TextView tvRefrenceImage,
      @NonNull TextView tvStyleName, @NonNull TextView tvStylePrompts, @NonNull TextView tvUpload,
      @NonNull LottieAnimationView uploadIcon) {
    this.rootView = rootView;
    this.cancelAndApplyView = cancelAndApplyView;
    this.changeImage = changeImage;
    this.currentNumber = currentNumber;
    this.etStyleName = etStyleName;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.ivReset = ivReset;
    this.layoutPreview = layoutPreview;
    this.layoutPrompts = layoutPrompts;
    this.progressBar = progressBar;
    this.selectCancelBtn = selectCancelBtn;
    this.selectConfirmBtn = selectConfirmBtn;
    this.selectMask = selectMask;
    this.selectedImage = selectedImage;
    this.toolBar = toolBar;
    this.tvProgress = tvProgress;
    this.tvRefrenceImage = tvRefrenceImage;
    this.tvStyleName = tvStyleName;
    this.tvStylePrompts = tvStylePrompts;
    this.tvUpload = tvUpload;
    this.uploadIcon = uploadIcon;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCustomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns the layout's root rather than the parent;
    // parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_create_custom_style, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCustomStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the first six lookups succeed but ivReset is missing, id is R.id.ivReset
    // when the block is left, and later views such as layoutPreview are never searched.
    missingId: {
      id = R.id.cancelAndApplyView;
      // findChildViewById returns null on no match instead of throwing, which is what lets each
      // check below break out.
      LinearLayout cancelAndApplyView = ViewBindings.findChildViewById(rootView, id);
      if (cancelAndApplyView == null) {
        break missingId;
      }

      id = R.id.changeImage;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.etStyleName;
      EditText etStyleName = ViewBindings.findChildViewById(rootView, id);
      if (etStyleName == null) {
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

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      RoundedConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutPrompts;
      LinearLayoutCompat layoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompts == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup's result takes the declared type, so a view under this id that is not a
      // ThumbCenterVerticalSeekBar fails here with ClassCastException, not the missing-view error.
      ThumbCenterVerticalSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_cancel_btn;
      TextView selectCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCancelBtn == null) {
        break missingId;
      }

      id = R.id.select_confirm_btn;
      TextView selectConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectConfirmBtn == null) {
        break missingId;
      }

      id = R.id.selectMask;
      ImageView selectMask = ViewBindings.findChildViewById(rootView, id);
      if (selectMask == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because only its presence is checked here; what it must contain is
      // up to AigcToolbarBinding.bind.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before tvProgress and the later lookups; an exception thrown inside it is not caught
      // here, so it propagates directly instead of going through the missing-id message below.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRefrenceImage;
      TextView tvRefrenceImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRefrenceImage == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.tvStylePrompts;
      TextView tvStylePrompts = ViewBindings.findChildViewById(rootView, id);
      if (tvStylePrompts == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      LottieAnimationView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      // binding_toolBar goes where the constructor expects the nested binding. Arguments must keep
      // the constructor's order, since many are TextViews or ImageViews and a swap would still
      // compile.
      return new ActivityCreateCustomStyleBinding((ConstraintLayout) rootView,
          cancelAndApplyView, changeImage, currentNumber, etStyleName, inputClearBtn, inputDesc,
          ivReset, layoutPreview, layoutPrompts, progressBar, selectCancelBtn, selectConfirmBtn,
          selectMask, selectedImage, binding_toolBar, tvProgress, tvRefrenceImage, tvStyleName,
          tvStylePrompts, tvUpload, uploadIcon);
    }
    // getResourceName gives the id's full package:type/entry name for the message, or throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
