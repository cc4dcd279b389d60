/*
 * Binds the batch edit upload item layout, whose root is a CardView, to eleven typed child views.
 * These cover an image, a tag editor with its container, hint, limit text and scroll view, text
 * views for detail and more, and layout groups for the action bar, edit state and item. Instances
 * come from inflate, which inflates the item layout and delegates to bind, or from bind applied to
 * a view that already exists. bind checks each child in field order and constructs the binding
 * only if all eleven resolve. A single absent view aborts with a NullPointerException naming that
 * view's ID, so no partly filled binding is ever returned.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class BatchEditUploadItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FotorTextView batchEditDetailBtn;

  @NonNull
  public final ImageView batchEditImage;

  @NonNull
  public final LinearLayout batchEditItem;

  @NonNull
  public final FotorTextView batchEditMore;

  @NonNull
  public final FOTagEditor batchEditTag;

  @NonNull
  public final FrameLayout batchEditTagContainer;

  @NonNull
  public final FotorTextView batchEditTagHint;

  @NonNull
  public final FotorTextView batchEditTagNumLimit;

  @NonNull
  public final RelativeLayout editActionBar;

  @NonNull
  public final LinearLayout editState;

  @NonNull
  public final NestedScrollView tagScrollView;

  /**
   * Private, so bind is the only caller. Each argument has already been checked non-null there,
   * and the constructor only stores them.
   */
  private BatchEditUploadItemBinding(@NonNull CardView rootView,
      @NonNull FotorTextView batchEditDetailBtn, @NonNull ImageView batchEditImage,
      @NonNull LinearLayout batchEditItem, @NonNull FotorTextView batchEditMore,
      @NonNull FOTagEditor batchEditTag, @NonNull FrameLayout batchEditTagContainer,
      @NonNull FotorTextView batchEditTagHint, @NonNull FotorTextView batchEditTagNumLimit,
      @NonNull RelativeLayout editActionBar, @NonNull LinearLayout editState,
      @NonNull NestedScrollView tagScrollView) {
    this.rootView = rootView;
    this.batchEditDetailBtn = batchEditDetailBtn;
    this.batchEditImage = batchEditImage;
    this.batchEditItem = batchEditItem;
    this.batchEditMore = batchEditMore;
    this.batchEditTag = batchEditTag;
    this.batchEditTagContainer = batchEditTagContainer;
    this.batchEditTagHint = batchEditTagHint;
    this.batchEditTagNumLimit = batchEditTagNumLimit;
    this.editActionBar = editActionBar;
    this.editState = editState;
    this.tagScrollView = tagScrollView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, the same object as the view passed in.
    return rootView;
  }

  @NonNull
  public static BatchEditUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchEditUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent, when given, to build layout
    // parameters. When attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.batch_edit_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchEditUploadItemBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that lookup's ID, so on any break it names the failing
    // view. Checks run in a fixed order from batch_edit_detail_btn through tag_scroll_view. If
    // batch_edit_tag is absent, for example, the message names batch_edit_tag, and the six IDs
    // after it are never searched.
    int id;
    missingId: {
      id = R.id.batch_edit_detail_btn;
      FotorTextView batchEditDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchEditDetailBtn == null) {
        break missingId;
      }

      id = R.id.batch_edit_image;
      ImageView batchEditImage = ViewBindings.findChildViewById(rootView, id);
      if (batchEditImage == null) {
        break missingId;
      }

      id = R.id.batch_edit_item;
      LinearLayout batchEditItem = ViewBindings.findChildViewById(rootView, id);
      if (batchEditItem == null) {
        break missingId;
      }

      id = R.id.batch_edit_more;
      FotorTextView batchEditMore = ViewBindings.findChildViewById(rootView, id);
      if (batchEditMore == null) {
        break missingId;
      }

      id = R.id.batch_edit_tag;
      FOTagEditor batchEditTag = ViewBindings.findChildViewById(rootView, id);
      if (batchEditTag == null) {
        break missingId;
      }

      id = R.id.batch_edit_tag_container;
      FrameLayout batchEditTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (batchEditTagContainer == null) {
        break missingId;
      }

      id = R.id.batch_edit_tag_hint;
      FotorTextView batchEditTagHint = ViewBindings.findChildViewById(rootView, id);
      if (batchEditTagHint == null) {
        break missingId;
      }

      id = R.id.batch_edit_tag_num_limit;
      FotorTextView batchEditTagNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (batchEditTagNumLimit == null) {
        break missingId;
      }

      id = R.id.edit_action_bar;
      RelativeLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.edit_state;
      LinearLayout editState = ViewBindings.findChildViewById(rootView, id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.tag_scroll_view;
      NestedScrollView tagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagScrollView == null) {
        break missingId;
      }

      // Only reached once all eleven lookups return non-null. The cast requires the layout root to
      // be a CardView.
      return new BatchEditUploadItemBinding((CardView) rootView, batchEditDetailBtn, batchEditImage,
          batchEditItem, batchEditMore, batchEditTag, batchEditTagContainer, batchEditTagHint,
          batchEditTagNumLimit, editActionBar, editState, tagScrollView);
    }
    // Turns the integer ID left in id into its resource name, so the message identifies the view
    // by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
