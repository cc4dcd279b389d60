/*
 * Holds typed references to the views of the activity_image_preview_photo layout. inflate builds
 * the tree and passes its root to bind. bind looks up each required ID in turn and hands every
 * match to the private constructor. The first ID that is not found ends the search with a
 * NullPointerException naming it. The root must be a FrameLayout, because bind casts it and stores
 * it both as the root and as previewParent.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.imagepreview.wight.BezierBannerView;
import com.caldebex.fotor.aigc.imagepreview.wight.PhotoViewPager;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once.
 */
public final class ActivityImagePreviewPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as previewParent, because bind supplies the cast
   * root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTextTitle;

  @NonNull
  public final BezierBannerView bezierBannerView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FotorTextView ltAddDot;

  @NonNull
  public final AppCompatButton previewDownload;

  @NonNull
  public final LinearLayout previewExif;

  @NonNull
  public final ImageView previewExifBtn;

  @NonNull
  public final TextView previewExifExp;

  @NonNull
  public final TextView previewExifFnumber;

  @NonNull
  public final TextView previewExifFocal;

  @NonNull
  public final TextView previewExifIso;

  @NonNull
  public final TextView previewExifLens;

  @NonNull
  public final TextView previewExifMake;

  @NonNull
  public final TextView previewExifMakeTitle;

  @NonNull
  public final TextView previewExifTime;

  /**
   * Not found by an ID lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final FrameLayout previewParent;

  @NonNull
  public final PhotoViewPager viewPager;

  /**
   * Stores each reference as given, because bind has already rejected nulls. Many parameters are
   * TextViews, so the argument order in bind must match this order exactly; a swap would compile
   * and bind the wrong views.
   */
  private ActivityImagePreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressText, @NonNull TextView addressTextTitle,
      @NonNull BezierBannerView bezierBannerView, @NonNull ImageView closeBtn,
      @NonNull FotorTextView ltAddDot, @NonNull AppCompatButton previewDownload,
      @NonNull LinearLayout previewExif, @NonNull ImageView previewExifBtn,
      @NonNull TextView previewExifExp, @NonNull TextView previewExifFnumber,
      @NonNull TextView previewExifFocal, @NonNull TextView previewExifIso,
      @NonNull TextView previewExifLens, @NonNull TextView previewExifMake,
      @NonNull TextView previewExifMakeTitle, @NonNull TextView previewExifTime,
      @NonNull FrameLayout previewParent, @NonNull PhotoViewPager viewPager) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.addressTextTitle = addressTextTitle;
    this.bezierBannerView = bezierBannerView;
    this.closeBtn = closeBtn;
    this.ltAddDot = ltAddDot;
    this.previewDownload = previewDownload;
    this.previewExif = previewExif;
    this.previewExifBtn = previewExifBtn;
    this.previewExifExp = previewExifExp;
    this.previewExifFnumber = previewExifFnumber;
    this.previewExifFocal = previewExifFocal;
    this.previewExifIso = previewExifIso;
    this.previewExifLens = previewExifLens;
    this.previewExifMake = previewExifMake;
    this.previewExifMakeTitle = previewExifMakeTitle;
    this.previewExifTime = previewExifTime;
    this.previewParent = previewParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent is used only for layout params. The root is added by
    // hand below, which keeps the returned view the layout root. A null parent with attachToParent
    // true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out to the error path after it, and success
    // returns from inside. id is updated before each lookup, so on a break it names the missing
    // view.
    missingId: {
      id = R.id.address_text;
      // findChildViewById searches below rootView and returns null when the ID is absent. A view
      // with this ID but an incompatible class fails with a ClassCastException on assignment
      // instead.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.address_text_title;
      TextView addressTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTextTitle == null) {
        break missingId;
      }

      id = R.id.bezierBannerView;
      BezierBannerView bezierBannerView = ViewBindings.findChildViewById(rootView, id);
      if (bezierBannerView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ltAddDot;
      FotorTextView ltAddDot = ViewBindings.findChildViewById(rootView, id);
      if (ltAddDot == null) {
        break missingId;
      }

      id = R.id.preview_download;
      AppCompatButton previewDownload = ViewBindings.findChildViewById(rootView, id);
      if (previewDownload == null) {
        break missingId;
      }

      id = R.id.preview_exif;
      LinearLayout previewExif = ViewBindings.findChildViewById(rootView, id);
      if (previewExif == null) {
        break missingId;
      }

      id = R.id.preview_exif_btn;
      ImageView previewExifBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewExifBtn == null) {
        break missingId;
      }

      id = R.id.preview_exif_exp;
      TextView previewExifExp = ViewBindings.findChildViewById(rootView, id);
      if (previewExifExp == null) {
        break missingId;
      }

      id = R.id.preview_exif_fnumber;
      TextView previewExifFnumber = ViewBindings.findChildViewById(rootView, id);
      if (previewExifFnumber == null) {
        break missingId;
      }

      id = R.id.preview_exif_focal;
      TextView previewExifFocal = ViewBindings.findChildViewById(rootView, id);
      if (previewExifFocal == null) {
        break missingId;
      }

      id = R.id.preview_exif_iso;
      TextView previewExifIso = ViewBindings.findChildViewById(rootView, id);
      if (previewExifIso == null) {
        break missingId;
      }

      id = R.id.preview_exif_lens;
      TextView previewExifLens = ViewBindings.findChildViewById(rootView, id);
      if (previewExifLens == null) {
        break missingId;
      }

      id = R.id.preview_exif_make;
      TextView previewExifMake = ViewBindings.findChildViewById(rootView, id);
      if (previewExifMake == null) {
        break missingId;
      }

      id = R.id.preview_exif_make_title;
      TextView previewExifMakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewExifMakeTitle == null) {
        break missingId;
      }

      id = R.id.preview_exif_time;
      TextView previewExifTime = ViewBindings.findChildViewById(rootView, id);
      if (previewExifTime == null) {
        break missingId;
      }

      // The root itself serves as previewParent. A root that is not a FrameLayout throws a
      // ClassCastException here, even if viewPager is also missing.
      FrameLayout previewParent = (FrameLayout) rootView;

      id = R.id.viewPager;
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The second cast of the root yields the same
      // object already stored as previewParent.
      return new ActivityImagePreviewPhotoBinding((FrameLayout) rootView, addressText,
          addressTextTitle, bezierBannerView, closeBtn, ltAddDot, previewDownload, previewExif,
          previewExifBtn, previewExifExp, previewExifFnumber, previewExifFocal, previewExifIso,
          previewExifLens, previewExifMake, previewExifMakeTitle, previewExifTime, previewParent,
          viewPager);
    }
    // For example, a missing close_btn leaves id equal to R.id.close_btn, and the message ends
    // with its id/close_btn resource name. Later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
