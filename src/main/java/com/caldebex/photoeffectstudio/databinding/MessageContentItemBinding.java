/*
 * Binds the message item layout and exposes ten child views of a FrameLayout root. They are text
 * views for date, description and title, a divider, a rounded image inside a ratio frame, a more
 * container, a Lottie animation view and a media3 PlayerView. Both inflate overloads feed bind,
 * which resolves the children in alphabetical field order and throws a NullPointerException naming
 * the first missing ID. As in the AI item binding, getRoot returns the outer frame held in
 * rootView_, while the public rootView field is the inner LinearLayout with ID root_view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MessageContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RatioFrameLayout imageLayout;

  @NonNull
  public final FrameLayout layoutMore;

  /**
   * The inner LinearLayout found by ID root_view; despite its name, it is not what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Both the animation view and the player are required: a layout lacking either one makes bind
   * throw, even if every other view exists.
   */
  @NonNull
  public final LottieAnimationView viewLottie;

  @NonNull
  public final PlayerView viewPlayer;

  private MessageContentItemBinding(@NonNull FrameLayout rootView_, @NonNull TextView date,
      @NonNull TextView desc, @NonNull View divider, @NonNull RoundedImageView image,
      @NonNull RatioFrameLayout imageLayout, @NonNull FrameLayout layoutMore,
      @NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LottieAnimationView viewLottie, @NonNull PlayerView viewPlayer) {
    this.rootView_ = rootView_;
    this.date = date;
    this.desc = desc;
    this.divider = divider;
    this.image = image;
    this.imageLayout = imageLayout;
    this.layoutMore = layoutMore;
    this.rootView = rootView;
    this.title = title;
    this.viewLottie = viewLottie;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MessageContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own FrameLayout, which the cast in bind
    // relies on; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.message_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentItemBinding bind(@NonNull View rootView) {
    // Ten lookups share this one id variable; after a break it holds the last ID tried, which is
    // the missing child.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RatioFrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local named rootView_ holds the inner LinearLayout, while the method parameter
      // rootView is the whole item root.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewLottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // Passing rootView first sends the outer root to the private rootView_ field, and the local
      // rootView_ goes to the public rootView field.
      return new MessageContentItemBinding((FrameLayout) rootView, date, desc, divider, image,
          imageLayout, layoutMore, rootView_, title, viewLottie, viewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
