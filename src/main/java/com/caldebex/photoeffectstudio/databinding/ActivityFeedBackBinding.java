/*
 * Gives typed access to the views of the activity_feed_back layout. Six category blocks and the
 * toolbar are exposed as nested bindings, and the rest as concrete widgets. inflate builds the
 * tree and calls bind, which resolves every id under the root, binds each include on its found
 * view and passes all results to the private constructor. A missing id stops bind at the first
 * failure with a NullPointerException naming that id. As a result, a constructed instance never
 * holds a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of six ItemFeedbackCategoryBinding fields. Each one wraps a separate subtree found
   * under its own id, so the six share a type but none of their views.
   */
  @NonNull
  public final ItemFeedbackCategoryBinding checkLayout1;

  @NonNull
  public final ItemFeedbackCategoryBinding checkLayout2;

  @NonNull
  public final ItemFeedbackCategoryBinding checkLayout3;

  @NonNull
  public final ItemFeedbackCategoryBinding checkLayout4;

  @NonNull
  public final ItemFeedbackCategoryBinding checkLayout5;

  @NonNull
  public final ItemFeedbackCategoryBinding checkLayout6;

  @NonNull
  public final TextView currentCount;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView errorEmail;

  @NonNull
  public final RelativeLayout layoutLimit;

  @NonNull
  public final TextView maxContent;

  @NonNull
  public final RecyclerView recyclerImages;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FotorTextView submit;

  @NonNull
  public final FotorTextView titleEmail;

  /**
   * A nested binding whose fields come from AigcToolbarBinding.bind, applied to the view found
   * under R.id.toolbar.
   */
  @NonNull
  public final AigcToolbarBinding toolbar;

  @NonNull
  public final FotorTextView tvCategory;

  @NonNull
  public final FotorTextView tvContent;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. The six
   * category bindings arrive in id order, checkLayout1 through checkLayout6.
   */
  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFeedbackCategoryBinding checkLayout1,
      @NonNull ItemFeedbackCategoryBinding checkLayout2,
      @NonNull ItemFeedbackCategoryBinding checkLayout3,
      @NonNull ItemFeedbackCategoryBinding checkLayout4,
      @NonNull ItemFeedbackCategoryBinding checkLayout5,
      @NonNull ItemFeedbackCategoryBinding checkLayout6, @NonNull TextView currentCount,
      @NonNull EditText editContent, @NonNull EditText emailEdit, @NonNull TextView errorEmail,
      @NonNull RelativeLayout layoutLimit, @NonNull TextView maxContent,
      @NonNull RecyclerView recyclerImages, @NonNull NestedScrollView scrollView,
      @NonNull FotorTextView submit, @NonNull FotorTextView titleEmail,
      @NonNull AigcToolbarBinding toolbar, @NonNull FotorTextView tvCategory,
      @NonNull FotorTextView tvContent) {
    this.rootView = rootView;
    this.checkLayout1 = checkLayout1;
    this.checkLayout2 = checkLayout2;
    this.checkLayout3 = checkLayout3;
    this.checkLayout4 = checkLayout4;
    this.checkLayout5 = checkLayout5;
    this.checkLayout6 = checkLayout6;
    this.currentCount = currentCount;
    this.editContent = editContent;
    this.emailEdit = emailEdit;
    this.errorEmail = errorEmail;
    this.layoutLimit = layoutLimit;
    this.maxContent = maxContent;
    this.recyclerImages = recyclerImages;
    this.scrollView = scrollView;
    this.submit = submit;
    this.titleEmail = titleEmail;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here, and the add is done explicitly
    // below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires rootView to be a ConstraintLayout. Included layouts are bound in
   * the same pass as plain views.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The first null lookup exits with id holding its value. Any later ids are not checked, so
    // only one missing view is reported per call.
    missingId: {
      id = R.id.checkLayout1;
      // Kept as a plain View because it is only passed on to the nested binding.
      View checkLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout1 == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If this nested bind throws, its own exception
      // propagates and the outer missing-id message is never built.
      ItemFeedbackCategoryBinding binding_checkLayout1 = ItemFeedbackCategoryBinding.bind(checkLayout1);

      id = R.id.checkLayout2;
      View checkLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout2 == null) {
        break missingId;
      }
      ItemFeedbackCategoryBinding binding_checkLayout2 = ItemFeedbackCategoryBinding.bind(checkLayout2);

      id = R.id.checkLayout3;
      View checkLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout3 == null) {
        break missingId;
      }
      ItemFeedbackCategoryBinding binding_checkLayout3 = ItemFeedbackCategoryBinding.bind(checkLayout3);

      id = R.id.checkLayout4;
      View checkLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout4 == null) {
        break missingId;
      }
      ItemFeedbackCategoryBinding binding_checkLayout4 = ItemFeedbackCategoryBinding.bind(checkLayout4);

      id = R.id.checkLayout5;
      View checkLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout5 == null) {
        break missingId;
      }
      ItemFeedbackCategoryBinding binding_checkLayout5 = ItemFeedbackCategoryBinding.bind(checkLayout5);

      id = R.id.checkLayout6;
      View checkLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout6 == null) {
        break missingId;
      }
      ItemFeedbackCategoryBinding binding_checkLayout6 = ItemFeedbackCategoryBinding.bind(checkLayout6);

      id = R.id.currentCount;
      TextView currentCount = ViewBindings.findChildViewById(rootView, id);
      if (currentCount == null) {
        break missingId;
      }

      id = R.id.editContent;
      // The generic lookup is cast to EditText on assignment. A view of another class under this
      // id throws ClassCastException instead of breaking out.
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.errorEmail;
      TextView errorEmail = ViewBindings.findChildViewById(rootView, id);
      if (errorEmail == null) {
        break missingId;
      }

      id = R.id.layoutLimit;
      RelativeLayout layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.maxContent;
      TextView maxContent = ViewBindings.findChildViewById(rootView, id);
      if (maxContent == null) {
        break missingId;
      }

      id = R.id.recyclerImages;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit;
      FotorTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.titleEmail;
      FotorTextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound the same way as the category blocks: found as a View, then
      // wrapped.
      AigcToolbarBinding binding_toolbar = AigcToolbarBinding.bind(toolbar);

      id = R.id.tvCategory;
      FotorTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvContent;
      FotorTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only once every lookup has returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, binding_checkLayout1,
          binding_checkLayout2, binding_checkLayout3, binding_checkLayout4, binding_checkLayout5,
          binding_checkLayout6, currentCount, editContent, emailEdit, errorEmail, layoutLimit,
          maxContent, recyclerImages, scrollView, submit, titleEmail, binding_toolbar, tvCategory,
          tvContent);
    }
    // getResourceName gives the package:type/entry form. With emailEdit missing, for example, the
    // message ends in id/emailEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
