/*
 * Gives typed access to the views of the detail_gallery_item layout, whose root is a LinearLayout.
 * Either inflate overload inflates the layout and hands the root to bind. bind can also be called
 * on a view that was inflated elsewhere. It looks up fourteen child views by id, in field order,
 * and passes them with the root to the private constructor. The first child that cannot be found
 * stops binding with a NullPointerException naming its resource id, so a returned binding never
 * holds a null view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DetailGalleryItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailImgNosiger;

  @NonNull
  public final ImageView detailImgPicture1;

  @NonNull
  public final ImageView detailImgPicture2;

  @NonNull
  public final RelativeLayout detailImgPicture2Content;

  @NonNull
  public final ImageView detailImgWorldmap;

  @NonNull
  public final LinearLayout detailSingerContent;

  @NonNull
  public final ImageView detailedLine;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDevice;

  @NonNull
  public final TextView txtFilesize;

  @NonNull
  public final TextView txtShortTime;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final FrameLayout webmapContent;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view; each field is assigned once here and never changes.
   */
  private DetailGalleryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailImgNosiger, @NonNull ImageView detailImgPicture1,
      @NonNull ImageView detailImgPicture2, @NonNull RelativeLayout detailImgPicture2Content,
      @NonNull ImageView detailImgWorldmap, @NonNull LinearLayout detailSingerContent,
      @NonNull ImageView detailedLine, @NonNull TextView txtDate, @NonNull TextView txtDevice,
      @NonNull TextView txtFilesize, @NonNull TextView txtShortTime, @NonNull TextView txtSize,
      @NonNull TextView txtTime, @NonNull FrameLayout webmapContent) {
    this.rootView = rootView;
    this.detailImgNosiger = detailImgNosiger;
    this.detailImgPicture1 = detailImgPicture1;
    this.detailImgPicture2 = detailImgPicture2;
    this.detailImgPicture2Content = detailImgPicture2Content;
    this.detailImgWorldmap = detailImgWorldmap;
    this.detailSingerContent = detailSingerContent;
    this.detailedLine = detailedLine;
    this.txtDate = txtDate;
    this.txtDevice = txtDevice;
    this.txtFilesize = txtFilesize;
    this.txtShortTime = txtShortTime;
    this.txtSize = txtSize;
    this.txtTime = txtTime;
    this.webmapContent = webmapContent;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout params for the root
    // from it. Attachment is never left to the inflater: it happens just below through addView,
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a child is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Expects the root of a detail_gallery_item layout. rootView is cast to LinearLayout at the end,
   * so a root of another type fails with ClassCastException even when every child is found.
   */
  @NonNull
  public static DetailGalleryItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // exactly the id that failed; reaching the return inside the block skips the error path
    // entirely.
    missingId: {
      id = R.id.detail_img_nosiger;
      ImageView detailImgNosiger = ViewBindings.findChildViewById(rootView, id);
      if (detailImgNosiger == null) {
        break missingId;
      }

      id = R.id.detail_img_picture1;
      ImageView detailImgPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (detailImgPicture1 == null) {
        break missingId;
      }

      id = R.id.detail_img_picture2;
      ImageView detailImgPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (detailImgPicture2 == null) {
        break missingId;
      }

      id = R.id.detail_img_picture2_content;
      RelativeLayout detailImgPicture2Content = ViewBindings.findChildViewById(rootView, id);
      if (detailImgPicture2Content == null) {
        break missingId;
      }

      id = R.id.detail_img_worldmap;
      ImageView detailImgWorldmap = ViewBindings.findChildViewById(rootView, id);
      if (detailImgWorldmap == null) {
        break missingId;
      }

      id = R.id.detail_singer_content;
      LinearLayout detailSingerContent = ViewBindings.findChildViewById(rootView, id);
      if (detailSingerContent == null) {
        break missingId;
      }

      id = R.id.detailed_line;
      ImageView detailedLine = ViewBindings.findChildViewById(rootView, id);
      if (detailedLine == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_device;
      TextView txtDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtDevice == null) {
        break missingId;
      }

      id = R.id.txt_filesize;
      TextView txtFilesize = ViewBindings.findChildViewById(rootView, id);
      if (txtFilesize == null) {
        break missingId;
      }

      id = R.id.txt_shortTime;
      TextView txtShortTime = ViewBindings.findChildViewById(rootView, id);
      if (txtShortTime == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.webmap_content;
      FrameLayout webmapContent = ViewBindings.findChildViewById(rootView, id);
      if (webmapContent == null) {
        break missingId;
      }

      return new DetailGalleryItemBinding((LinearLayout) rootView, detailImgNosiger,
          detailImgPicture1, detailImgPicture2, detailImgPicture2Content, detailImgWorldmap,
          detailSingerContent, detailedLine, txtDate, txtDevice, txtFilesize, txtShortTime, txtSize,
          txtTime, webmapContent);
    }
    // Example: if the first seven lookups succeed and txt_date is absent, id is R.id.txt_date here
    // and the message ends with its full resource name, in the package:type/entry form that
    // getResourceName produces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
