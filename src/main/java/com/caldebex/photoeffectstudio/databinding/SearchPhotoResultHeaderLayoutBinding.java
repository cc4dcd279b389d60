/*
 * Holds typed references to the views of the search_photo_result_header_layout resource, so
 * callers need no lookups of their own. inflate builds the tree from the resource and hands its
 * root to bind. bind looks up a RelativeLayout and three FotorTextView children by id, and it
 * builds an instance only when all four exist, so every public field is non-null once an instance
 * exists. getRoot returns the LinearLayout at the top of the tree for the caller to place or
 * attach.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SearchPhotoResultHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout searchPhotoHeader;

  @NonNull
  public final FotorTextView searchTagsTitle;

  @NonNull
  public final FotorTextView searchTagsWorks;

  @NonNull
  public final FotorTextView tagsUploadBtn;

  /**
   * Private so that bind is the only way in; by the time this runs, bind has found every argument
   * in the tree under rootView.
   */
  private SearchPhotoResultHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout searchPhotoHeader, @NonNull FotorTextView searchTagsTitle,
      @NonNull FotorTextView searchTagsWorks, @NonNull FotorTextView tagsUploadBtn) {
    this.rootView = rootView;
    this.searchPhotoHeader = searchPhotoHeader;
    this.searchTagsTitle = searchTagsTitle;
    this.searchTagsWorks = searchTagsWorks;
    this.tagsUploadBtn = tagsUploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPhotoResultHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPhotoResultHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the new root that bind needs. Attaching is done by hand below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_photo_result_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPhotoResultHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.search_photo_header;
      RelativeLayout searchPhotoHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoHeader == null) {
        break missingId;
      }

      id = R.id.search_tags_title;
      FotorTextView searchTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTagsTitle == null) {
        break missingId;
      }

      id = R.id.search_tags_works;
      FotorTextView searchTagsWorks = ViewBindings.findChildViewById(rootView, id);
      if (searchTagsWorks == null) {
        break missingId;
      }

      id = R.id.tags_upload_btn;
      FotorTextView tagsUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (tagsUploadBtn == null) {
        break missingId;
      }

      return new SearchPhotoResultHeaderLayoutBinding((LinearLayout) rootView, searchPhotoHeader,
          searchTagsTitle, searchTagsWorks, tagsUploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
