/*
 * Wraps the card-shaped item_multiple_detail layout, holding typed references to its thirteen
 * child views and to the root card. Both inflate methods build the view tree and hand it to bind,
 * and callers that already hold an inflated view can call bind directly. bind looks up every child
 * by id in a fixed order and throws as soon as one is absent, so a returned binding never carries
 * a null field. After that, the views are plain final public fields, so a list holder can switch
 * between the loading and failed groups and fill the image and texts without repeated lookups.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMultipleDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same CardView for this and for the public rootView field, so
   * both refer to one object.
   */
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView faliedIcon;

  @NonNull
  public final TextView faliedText;

  @NonNull
  public final TextView generatingHasten;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so the failed
   * state can be shown or hidden with a single call.
   */
  @NonNull
  public final Group groupFailed;

  /**
   * Same role as groupFailed, for the loading state; toggling both groups together keeps only one
   * state visible.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final RoundedImageView imageContent;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final FotorTextView originTag;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView quickTimeStr;

  /**
   * Public field that holds the root card itself, the same object getRoot returns; it is not a
   * separate child view.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Only bind calls this, after every lookup has succeeded, so all arguments are non-null here;
   * the constructor just stores them.
   */
  private ItemMultipleDetailBinding(@NonNull CardView rootView, @NonNull ImageView downloadIcon,
      @NonNull ImageView faliedIcon, @NonNull TextView faliedText,
      @NonNull TextView generatingHasten, @NonNull Group groupFailed, @NonNull Group groupLoading,
      @NonNull RoundedImageView imageContent, @NonNull ImageView loadingBackground,
      @NonNull TextView loadingDes, @NonNull FotorTextView loadingTitle,
      @NonNull FotorTextView originTag, @NonNull LottieAnimationView progressBar,
      @NonNull TextView quickTimeStr, @NonNull CardView rootView_) {
    this.rootCardView = rootView;
    this.downloadIcon = downloadIcon;
    this.faliedIcon = faliedIcon;
    this.faliedText = faliedText;
    this.generatingHasten = generatingHasten;
    this.groupFailed = groupFailed;
    this.groupLoading = groupLoading;
    this.imageContent = imageContent;
    this.loadingBackground = loadingBackground;
    this.loadingDes = loadingDes;
    this.loadingTitle = loadingTitle;
    this.originTag = originTag;
    this.progressBar = progressBar;
    this.quickTimeStr = quickTimeStr;
    this.rootView = rootView_;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static ItemMultipleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout size attributes get no parent LayoutParams; use the
    // three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false on purpose: attaching here would return the parent instead
    // of the item root, and bind would then search the wrong view; the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_multiple_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so when a break happens it still holds the id just
    // searched for; for example, if download_icon is found but falied_icon is not, id is
    // R.id.falied_icon at the break and no later lookups run.
    missingId: {
      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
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

      id = R.id.generating_hasten;
      TextView generatingHasten = ViewBindings.findChildViewById(rootView, id);
      if (generatingHasten == null) {
        break missingId;
      }

      id = R.id.group_failed;
      Group groupFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupFailed == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.image_content;
      RoundedImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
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

      id = R.id.loading_title;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.origin_tag;
      FotorTextView originTag = ViewBindings.findChildViewById(rootView, id);
      if (originTag == null) {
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

      // Throws ClassCastException if the root is not a CardView, which happens when bind is given
      // a view from a different layout.
      CardView rootView_ = (CardView) rootView;

      return new ItemMultipleDetailBinding((CardView) rootView, downloadIcon, faliedIcon, faliedText,
          generatingHasten, groupFailed, groupLoading, imageContent, loadingBackground, loadingDes,
          loadingTitle, originTag, progressBar, quickTimeStr, rootView_);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/quick_time_str instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
