/*
 * Binds the edit_upload_detail_activity layout: a LinearLayout root and twenty required child
 * views. Among them are a Toolbar, a NestedScrollView, title and description edit fields, a tag
 * editor with hint and limit labels, a preview ImageView and several InterceptFrameLayout
 * containers. inflate creates the tree and hands its root to bind, which resolves every child by
 * ID in one fixed order. bind either builds the instance through the private constructor or
 * throws, naming the first ID it could not find, so callers never see a binding with a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Instances hold only references to existing views, so two bindings of the same root share those
 * views.
 */
public final class EditUploadDetailActivityBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which returns this LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptFrameLayout blankContainer;

  @NonNull
  public final FotorEditText editDetailDes;

  @NonNull
  public final InterceptFrameLayout editDetailDesContainer;

  @NonNull
  public final FotorTextView editDetailPortraitBtn;

  @NonNull
  public final InterceptFrameLayout editDetailPortraitContainer;

  @NonNull
  public final FotorTextView editDetailPosition;

  @NonNull
  public final InterceptFrameLayout editDetailPositionContainer;

  @NonNull
  public final LinearLayout editDetailPositionLayout;

  @NonNull
  public final ImageView editDetailPreviewPic;

  @NonNull
  public final FOTagEditor editDetailTag;

  @NonNull
  public final LinearLayout editDetailTagContainer;

  @NonNull
  public final FotorTextView editDetailTagHint;

  @NonNull
  public final FotorTextView editDetailTagLimit;

  @NonNull
  public final LinearLayout editDetailTagsLayout;

  @NonNull
  public final FotorEditText editDetailTitle;

  @NonNull
  public final InterceptFrameLayout editDetailTitleContainer;

  @NonNull
  public final Toolbar editUploadDetailToolbar;

  @NonNull
  public final NestedScrollView editUploadScrollView;

  /**
   * hasPortraitView and noPortraitView are typed as plain View, so a caller needs a cast to use
   * any subclass API on them.
   */
  @NonNull
  public final View hasPortraitView;

  @NonNull
  public final View noPortraitView;

  /**
   * Only bind calls this constructor, and only after all twenty lookups succeed. Arguments arrive
   * in the same order as the fields are declared.
   */
  private EditUploadDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptFrameLayout blankContainer, @NonNull FotorEditText editDetailDes,
      @NonNull InterceptFrameLayout editDetailDesContainer,
      @NonNull FotorTextView editDetailPortraitBtn,
      @NonNull InterceptFrameLayout editDetailPortraitContainer,
      @NonNull FotorTextView editDetailPosition,
      @NonNull InterceptFrameLayout editDetailPositionContainer,
      @NonNull LinearLayout editDetailPositionLayout, @NonNull ImageView editDetailPreviewPic,
      @NonNull FOTagEditor editDetailTag, @NonNull LinearLayout editDetailTagContainer,
      @NonNull FotorTextView editDetailTagHint, @NonNull FotorTextView editDetailTagLimit,
      @NonNull LinearLayout editDetailTagsLayout, @NonNull FotorEditText editDetailTitle,
      @NonNull InterceptFrameLayout editDetailTitleContainer,
      @NonNull Toolbar editUploadDetailToolbar, @NonNull NestedScrollView editUploadScrollView,
      @NonNull View hasPortraitView, @NonNull View noPortraitView) {
    this.rootView = rootView;
    this.blankContainer = blankContainer;
    this.editDetailDes = editDetailDes;
    this.editDetailDesContainer = editDetailDesContainer;
    this.editDetailPortraitBtn = editDetailPortraitBtn;
    this.editDetailPortraitContainer = editDetailPortraitContainer;
    this.editDetailPosition = editDetailPosition;
    this.editDetailPositionContainer = editDetailPositionContainer;
    this.editDetailPositionLayout = editDetailPositionLayout;
    this.editDetailPreviewPic = editDetailPreviewPic;
    this.editDetailTag = editDetailTag;
    this.editDetailTagContainer = editDetailTagContainer;
    this.editDetailTagHint = editDetailTagHint;
    this.editDetailTagLimit = editDetailTagLimit;
    this.editDetailTagsLayout = editDetailTagsLayout;
    this.editDetailTitle = editDetailTitle;
    this.editDetailTitleContainer = editDetailTitleContainer;
    this.editUploadDetailToolbar = editUploadDetailToolbar;
    this.editUploadScrollView = editUploadScrollView;
    this.hasPortraitView = hasPortraitView;
    this.noPortraitView = noPortraitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was given to bind, typed narrower than the View that
    // ViewBinding declares.
    return rootView;
  }

  /**
   * This form passes no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static EditUploadDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditUploadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and attaching is left to addView so that bind
    // receives the inflated root rather than parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.edit_upload_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUploadDetailActivityBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, id holds its ID for the error message.
    int id;
    // A break from any lookup skips the return at the end of this block and falls through to the
    // exception below, with id left on the ID that was missing.
    missingId: {
      id = R.id.blank_container;
      // findChildViewById searches rootView's children and their subtrees. The result is cast to
      // the declared type at this assignment, so a view of the wrong class under this ID throws
      // ClassCastException instead of breaking out.
      InterceptFrameLayout blankContainer = ViewBindings.findChildViewById(rootView, id);
      if (blankContainer == null) {
        break missingId;
      }

      id = R.id.edit_detail_des;
      FotorEditText editDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (editDetailDes == null) {
        break missingId;
      }

      id = R.id.edit_detail_des_container;
      InterceptFrameLayout editDetailDesContainer = ViewBindings.findChildViewById(rootView, id);
      if (editDetailDesContainer == null) {
        break missingId;
      }

      id = R.id.edit_detail_portrait_btn;
      FotorTextView editDetailPortraitBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDetailPortraitBtn == null) {
        break missingId;
      }

      id = R.id.edit_detail_portrait_container;
      InterceptFrameLayout editDetailPortraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (editDetailPortraitContainer == null) {
        break missingId;
      }

      id = R.id.edit_detail_position;
      FotorTextView editDetailPosition = ViewBindings.findChildViewById(rootView, id);
      if (editDetailPosition == null) {
        break missingId;
      }

      id = R.id.edit_detail_position_container;
      InterceptFrameLayout editDetailPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (editDetailPositionContainer == null) {
        break missingId;
      }

      id = R.id.edit_detail_position_layout;
      LinearLayout editDetailPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDetailPositionLayout == null) {
        break missingId;
      }

      id = R.id.edit_detail_preview_pic;
      ImageView editDetailPreviewPic = ViewBindings.findChildViewById(rootView, id);
      if (editDetailPreviewPic == null) {
        break missingId;
      }

      id = R.id.edit_detail_tag;
      // The tag editor is resolved midway, so a missing tag view is reported before the tag hint,
      // limit or layout views are checked, even if those are absent too.
      FOTagEditor editDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTag == null) {
        break missingId;
      }

      id = R.id.edit_detail_tag_container;
      LinearLayout editDetailTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTagContainer == null) {
        break missingId;
      }

      id = R.id.edit_detail_tag_hint;
      FotorTextView editDetailTagHint = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTagHint == null) {
        break missingId;
      }

      id = R.id.edit_detail_tag_limit;
      FotorTextView editDetailTagLimit = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTagLimit == null) {
        break missingId;
      }

      id = R.id.edit_detail_tags_layout;
      LinearLayout editDetailTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTagsLayout == null) {
        break missingId;
      }

      id = R.id.edit_detail_title;
      FotorEditText editDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTitle == null) {
        break missingId;
      }

      id = R.id.edit_detail_title_container;
      InterceptFrameLayout editDetailTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (editDetailTitleContainer == null) {
        break missingId;
      }

      // A layout lacking both the toolbar and the scroll view reports only
      // edit_upload_detail_toolbar, because the lookups stop at the first failure.
      id = R.id.edit_upload_detail_toolbar;
      Toolbar editUploadDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editUploadDetailToolbar == null) {
        break missingId;
      }

      id = R.id.edit_upload_scroll_view;
      NestedScrollView editUploadScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editUploadScrollView == null) {
        break missingId;
      }

      // Both portrait views are required at once: the layout must contain has_portrait_view and
      // no_portrait_view together, even though bind stores them only as plain View.
      id = R.id.has_portrait_view;
      View hasPortraitView = ViewBindings.findChildViewById(rootView, id);
      if (hasPortraitView == null) {
        break missingId;
      }

      id = R.id.no_portrait_view;
      View noPortraitView = ViewBindings.findChildViewById(rootView, id);
      if (noPortraitView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new EditUploadDetailActivityBinding((LinearLayout) rootView, blankContainer,
          editDetailDes, editDetailDesContainer, editDetailPortraitBtn,
          editDetailPortraitContainer, editDetailPosition, editDetailPositionContainer,
          editDetailPositionLayout, editDetailPreviewPic, editDetailTag, editDetailTagContainer,
          editDetailTagHint, editDetailTagLimit, editDetailTagsLayout, editDetailTitle,
          editDetailTitleContainer, editUploadDetailToolbar, editUploadScrollView, hasPortraitView,
          noPortraitView);
    }
    // getResourceName gives the package:type/entry form, so a missing title field yields a message
    // ending in id/edit_detail_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
