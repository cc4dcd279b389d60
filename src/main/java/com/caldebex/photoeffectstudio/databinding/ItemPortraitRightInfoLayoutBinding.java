/*
 * Binds the item_portrait_right_info_layout card, holding an image view, a LinearLayout container
 * and six FotorTextViews. Both inflate methods end in bind, which looks up all eight children by
 * id in a fixed order and throws on the first one absent. Only a fully resolved set of views
 * reaches the private constructor, so every public field of a returned binding is non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemPortraitRightInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView rightImage;

  /**
   * A LinearLayout container that is itself a required child; bind only resolves it and does not
   * look inside it.
   */
  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final FotorTextView tvCreateTime;

  @NonNull
  public final FotorTextView tvModelName;

  @NonNull
  public final FotorTextView tvRelationStatus;

  @NonNull
  public final FotorTextView tvRightNote;

  @NonNull
  public final FotorTextView tvRightNumber;

  @NonNull
  public final FotorTextView tvStatus;

  /**
   * Arguments arrive in the same order bind resolves them; the constructor stores them without
   * checks, since bind has already rejected nulls.
   */
  private ItemPortraitRightInfoLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView rightImage, @NonNull LinearLayout statusContainer,
      @NonNull FotorTextView tvCreateTime, @NonNull FotorTextView tvModelName,
      @NonNull FotorTextView tvRelationStatus, @NonNull FotorTextView tvRightNote,
      @NonNull FotorTextView tvRightNumber, @NonNull FotorTextView tvStatus) {
    this.rootView = rootView;
    this.rightImage = rightImage;
    this.statusContainer = statusContainer;
    this.tvCreateTime = tvCreateTime;
    this.tvModelName = tvModelName;
    this.tvRelationStatus = tvRelationStatus;
    this.tvRightNote = tvRightNote;
    this.tvRightNumber = tvRightNumber;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitRightInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitRightInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card root and bind searches the right
    // tree; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_portrait_right_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitRightInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Eight lookups follow in this order; for example, if right_image and status_container are
      // found but tv_create_time is not, id is R.id.tv_create_time at the break and the five later
      // lookups are skipped.
      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      FotorTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      FotorTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_relation_status;
      FotorTextView tvRelationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationStatus == null) {
        break missingId;
      }

      id = R.id.tv_right_note;
      FotorTextView tvRightNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNote == null) {
        break missingId;
      }

      id = R.id.tv_right_number;
      FotorTextView tvRightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FotorTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ItemPortraitRightInfoLayoutBinding((CardView) rootView, rightImage,
          statusContainer, tvCreateTime, tvModelName, tvRelationStatus, tvRightNote, tvRightNumber,
          tvStatus);
    }
    // Converts the failing id to its resource name so the exception names the view, such as one
    // ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
