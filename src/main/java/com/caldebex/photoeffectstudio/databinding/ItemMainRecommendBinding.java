/*
 * Binds the item_main_recommend layout to typed fields. The layout has a ConstraintLayout root, a
 * RoundedImageView, three ImageViews, a nested ConstraintLayout and two TextViews. inflate builds
 * the tree and passes it to bind. bind searches the root for seven required children in a fixed
 * order and builds the binding only when all are present, otherwise it throws, naming the first id
 * it missed.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ImageView proIconOnImage;

  @NonNull
  public final ImageView tagIcon;

  /**
   * This is a ConstraintLayout found below the root, separate from the root layout itself. bind's
   * lookup never returns the root.
   */
  @NonNull
  public final ConstraintLayout testbTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleOnImage;

  /**
   * Parameters follow the same order as the lookups in bind, which is also alphabetical by id.
   * Adding a child means updating the field, this constructor and bind together.
   */
  private ItemMainRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView proIcon,
      @NonNull ImageView proIconOnImage, @NonNull ImageView tagIcon,
      @NonNull ConstraintLayout testbTitle, @NonNull TextView title,
      @NonNull TextView titleOnImage) {
    this.rootView = rootView;
    this.image = image;
    this.proIcon = proIcon;
    this.proIconOnImage = proIconOnImage;
    this.tagIcon = tagIcon;
    this.testbTitle = testbTitle;
    this.title = title;
    this.titleOnImage = titleOnImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach stays false. With attachToParent true, parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_main_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecommendBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // The first absent id in this order is reported. If pro_icon and title_on_image were both
      // missing, the message would name pro_icon.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.pro_icon_on_image;
      ImageView proIconOnImage = ViewBindings.findChildViewById(rootView, id);
      if (proIconOnImage == null) {
        break missingId;
      }

      // findChildViewById is generic, so each local's declared type acts as a check. If the layout
      // element at tag_icon were not an ImageView, this assignment would throw ClassCastException.
      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.testb_title;
      ConstraintLayout testbTitle = ViewBindings.findChildViewById(rootView, id);
      if (testbTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_on_image;
      TextView titleOnImage = ViewBindings.findChildViewById(rootView, id);
      if (titleOnImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new ItemMainRecommendBinding((ConstraintLayout) rootView, image, proIcon, proIconOnImage,
          tagIcon, testbTitle, title, titleOnImage);
    }
    // getResourceName gives the package:type/entry form, so the message pinpoints the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
