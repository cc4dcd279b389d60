/*
 * Wraps the item_aigc_activity layout, whose root is a CardView, and exposes its gradient tag
 * text, rounded image and title as fields. inflate builds the view tree and passes it to bind.
 * bind looks up all three children by id and either returns the filled object or throws naming the
 * first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAigcActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearGradientTextView activityTag;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView title;

  private ItemAigcActivityBinding(@NonNull CardView rootView,
      @NonNull LinearGradientTextView activityTag, @NonNull RoundedImageView imageView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityTag = activityTag;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAigcActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAigcActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the CardView root is what bind receives; attaching
    // afterwards through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_aigc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAigcActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run activityTag, then imageView, then title; if only title is missing, the two
      // earlier checks pass and the exception names title.
      id = R.id.activityTag;
      LinearGradientTextView activityTag = ViewBindings.findChildViewById(rootView, id);
      if (activityTag == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a wrong root type
      // surfaces here as ClassCastException.
      return new ItemAigcActivityBinding((CardView) rootView, activityTag, imageView, title);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
