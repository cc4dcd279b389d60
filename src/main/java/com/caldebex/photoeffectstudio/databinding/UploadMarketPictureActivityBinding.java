/*
 * Wraps the upload_market_picture_activity view tree and gives typed references to its nineteen
 * required child views: the title and description editors, the tag editor with its hint and
 * counter text, the position views, the preview image, the toolbar, the scroll view and several
 * containers. inflate builds the tree and hands its root to bind. bind searches for each id in
 * turn and either constructs the binding with every view, or stops at the first one it cannot find
 * and throws with that id's resource name. Callers get all nineteen views or none.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class UploadMarketPictureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five fields share the InterceptFrameLayout type (blank, des, position, sell portrait and title
   * containers); each is bound by its own id, so the type alone does not tell them apart.
   */
  @NonNull
  public final InterceptFrameLayout blankContainer;

  @NonNull
  public final FotorTextView contestPhotoTagLimitCurrent;

  @NonNull
  public final InterceptFrameLayout desContainer;

  @NonNull
  public final FrameLayout editInfoFooterContainer;

  @NonNull
  public final FotorEditText picDescribe;

  @NonNull
  public final FotorTextView picPosition;

  @NonNull
  public final LinearLayout picPositionContainer;

  @NonNull
  public final FOTagEditor picTag;

  @NonNull
  public final LinearLayout picTagContainer;

  @NonNull
  public final FotorTextView picTagHint;

  @NonNull
  public final FotorTextView picTagTv;

  @NonNull
  public final LinearLayout picTagsLayout;

  @NonNull
  public final FotorEditText picTitle;

  @NonNull
  public final InterceptFrameLayout positionContainer;

  @NonNull
  public final ImageView previewPic;

  @NonNull
  public final InterceptFrameLayout sellPortraitContainer;

  @NonNull
  public final InterceptFrameLayout titleContainer;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final NestedScrollView uploadScrollView;

  /**
   * Parameters follow the same order as the lookups in bind. Several share a type (picTitle and
   * picDescribe are both FotorEditText, and five are InterceptFrameLayout), so swapping two of
   * them would still compile but would bind the wrong views.
   */
  private UploadMarketPictureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptFrameLayout blankContainer,
      @NonNull FotorTextView contestPhotoTagLimitCurrent,
      @NonNull InterceptFrameLayout desContainer, @NonNull FrameLayout editInfoFooterContainer,
      @NonNull FotorEditText picDescribe, @NonNull FotorTextView picPosition,
      @NonNull LinearLayout picPositionContainer, @NonNull FOTagEditor picTag,
      @NonNull LinearLayout picTagContainer, @NonNull FotorTextView picTagHint,
      @NonNull FotorTextView picTagTv, @NonNull LinearLayout picTagsLayout,
      @NonNull FotorEditText picTitle, @NonNull InterceptFrameLayout positionContainer,
      @NonNull ImageView previewPic, @NonNull InterceptFrameLayout sellPortraitContainer,
      @NonNull InterceptFrameLayout titleContainer, @NonNull Toolbar toolBar,
      @NonNull NestedScrollView uploadScrollView) {
    this.rootView = rootView;
    this.blankContainer = blankContainer;
    this.contestPhotoTagLimitCurrent = contestPhotoTagLimitCurrent;
    this.desContainer = desContainer;
    this.editInfoFooterContainer = editInfoFooterContainer;
    this.picDescribe = picDescribe;
    this.picPosition = picPosition;
    this.picPositionContainer = picPositionContainer;
    this.picTag = picTag;
    this.picTagContainer = picTagContainer;
    this.picTagHint = picTagHint;
    this.picTagTv = picTagTv;
    this.picTagsLayout = picTagsLayout;
    this.picTitle = picTitle;
    this.positionContainer = positionContainer;
    this.previewPic = previewPic;
    this.sellPortraitContainer = sellPortraitContainer;
    this.titleContainer = titleContainer;
    this.toolBar = toolBar;
    this.uploadScrollView = uploadScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMarketPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMarketPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater use the parent to create layout
    // params for the root while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.upload_market_picture_activity, parent, false);
    // If attachToParent is true, parent must not be null, because addView would then throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMarketPictureActivityBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in order, and each stores its id before searching. Any null result
    // breaks out of the block, skipping the rest, so id always names the view that was missing.
    missingId: {
      id = R.id.blank_container;
      InterceptFrameLayout blankContainer = ViewBindings.findChildViewById(rootView, id);
      if (blankContainer == null) {
        break missingId;
      }

      id = R.id.contest_photo_tag_limit_current;
      FotorTextView contestPhotoTagLimitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoTagLimitCurrent == null) {
        break missingId;
      }

      id = R.id.des_container;
      InterceptFrameLayout desContainer = ViewBindings.findChildViewById(rootView, id);
      if (desContainer == null) {
        break missingId;
      }

      id = R.id.edit_info_footer_container;
      FrameLayout editInfoFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFooterContainer == null) {
        break missingId;
      }

      id = R.id.pic_describe;
      FotorEditText picDescribe = ViewBindings.findChildViewById(rootView, id);
      if (picDescribe == null) {
        break missingId;
      }

      id = R.id.pic_position;
      FotorTextView picPosition = ViewBindings.findChildViewById(rootView, id);
      if (picPosition == null) {
        break missingId;
      }

      id = R.id.pic_position_container;
      LinearLayout picPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (picPositionContainer == null) {
        break missingId;
      }

      // For example, if pic_tag is absent, the break happens here with id equal to R.id.pic_tag,
      // and the lookups from pic_tag_container onward never run.
      id = R.id.pic_tag;
      FOTagEditor picTag = ViewBindings.findChildViewById(rootView, id);
      if (picTag == null) {
        break missingId;
      }

      id = R.id.pic_tag_container;
      LinearLayout picTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (picTagContainer == null) {
        break missingId;
      }

      id = R.id.pic_tag_hint;
      FotorTextView picTagHint = ViewBindings.findChildViewById(rootView, id);
      if (picTagHint == null) {
        break missingId;
      }

      id = R.id.pic_tag_tv;
      FotorTextView picTagTv = ViewBindings.findChildViewById(rootView, id);
      if (picTagTv == null) {
        break missingId;
      }

      id = R.id.pic_tags_layout;
      LinearLayout picTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (picTagsLayout == null) {
        break missingId;
      }

      id = R.id.pic_title;
      FotorEditText picTitle = ViewBindings.findChildViewById(rootView, id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.position_container;
      InterceptFrameLayout positionContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionContainer == null) {
        break missingId;
      }

      id = R.id.preview_pic;
      ImageView previewPic = ViewBindings.findChildViewById(rootView, id);
      if (previewPic == null) {
        break missingId;
      }

      id = R.id.sell_portrait_container;
      InterceptFrameLayout sellPortraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellPortraitContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      InterceptFrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // This id is spelled toolBar in camel case, unlike the snake_case ids around it, and the
      // lookup has to use that exact name.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The last required view; reaching the constructor means all nineteen lookups returned
      // non-null.
      id = R.id.upload_scroll_view;
      NestedScrollView uploadScrollView = ViewBindings.findChildViewById(rootView, id);
      if (uploadScrollView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new UploadMarketPictureActivityBinding((LinearLayout) rootView, blankContainer,
          contestPhotoTagLimitCurrent, desContainer, editInfoFooterContainer, picDescribe,
          picPosition, picPositionContainer, picTag, picTagContainer, picTagHint, picTagTv,
          picTagsLayout, picTitle, positionContainer, previewPic, sellPortraitContainer,
          titleContainer, toolBar, uploadScrollView);
    }
    // Reached only through a break. The resource name replaces the bare integer so the
    // NullPointerException message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
