/*
 * Binds the activity_art_guide layout: a LinearLayout root with back, desc, lottieview, title,
 * titleTemplate and useNow children as public final fields. Inflating goes through inflate, which
 * ends in bind. bind finds each child and builds the instance through the private constructor, so
 * the fields are non-null whenever an instance exists.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class ActivityArtGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LottieAnimationView lottieview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTemplate;

  @NonNull
  public final Button useNow;

  private ActivityArtGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView desc, @NonNull LottieAnimationView lottieview, @NonNull TextView title,
      @NonNull TextView titleTemplate, @NonNull Button useNow) {
    this.rootView = rootView;
    this.back = back;
    this.desc = desc;
    this.lottieview = lottieview;
    this.title = title;
    this.titleTemplate = titleTemplate;
    this.useNow = useNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes the layout parameters, then adds the root by hand;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_art_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing child.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.lottieview;
      LottieAnimationView lottieview = ViewBindings.findChildViewById(rootView, id);
      if (lottieview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.use_now;
      // useNow is typed Button here, so the view under use_now must be a Button or subclass, or
      // the assignment's cast throws ClassCastException.
      Button useNow = ViewBindings.findChildViewById(rootView, id);
      if (useNow == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityArtGuideBinding((LinearLayout) rootView, back, desc, lottieview, title,
          titleTemplate, useNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/name form of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
