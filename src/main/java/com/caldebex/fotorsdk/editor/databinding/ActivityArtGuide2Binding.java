/*
 * Binds the activity_art_guide_2 layout, whose root is a LinearLayoutCompat, and exposes twelve
 * child views as public final fields. These are images, a checkbox, text views, a Lottie animation
 * view, the ExperienceDiffView, a FrameLayout container and a ConstraintLayout. Both inflate
 * overloads end in bind, which looks each child up and passes it to the private constructor. Every
 * field is therefore non-null on a built instance.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ExperienceDiffView;

public final class ActivityArtGuide2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * A custom view class from the art package; its lookup casts to ExperienceDiffView, so the
   * layout must use that class under diff_view.
   */
  @NonNull
  public final ExperienceDiffView diffView;

  @NonNull
  public final FrameLayout guideViewContainer;

  @NonNull
  public final ConstraintLayout layoutDesc;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTemplate;

  @NonNull
  public final TextView tvBottomCheck;

  @NonNull
  public final TextView useNow;

  private ActivityArtGuide2Binding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView back,
      @NonNull ImageView background, @NonNull CheckBox checkbox, @NonNull AppCompatTextView desc,
      @NonNull ExperienceDiffView diffView, @NonNull FrameLayout guideViewContainer,
      @NonNull ConstraintLayout layoutDesc, @NonNull LottieAnimationView lottieView,
      @NonNull TextView title, @NonNull TextView titleTemplate, @NonNull TextView tvBottomCheck,
      @NonNull TextView useNow) {
    // The constructor only stores references; it runs only after bind has found every view.
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.checkbox = checkbox;
    this.desc = desc;
    this.diffView = diffView;
    this.guideViewContainer = guideViewContainer;
    this.layoutDesc = layoutDesc;
    this.lottieView = lottieView;
    this.title = title;
    this.titleTemplate = titleTemplate;
    this.tvBottomCheck = tvBottomCheck;
    this.useNow = useNow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters; the view is then
    // added by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_art_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGuide2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the missing
    // view; only a full pass reaches the return.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView, not rootView itself; the generic
      // result is cast by assignment, so a view of another class under this id throws
      // ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.desc;
      // desc is typed AppCompatTextView, narrower than the TextView used for the other texts, so
      // the view under desc must be that class or a subclass.
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.diff_view;
      ExperienceDiffView diffView = ViewBindings.findChildViewById(rootView, id);
      if (diffView == null) {
        break missingId;
      }

      id = R.id.guide_view_container;
      FrameLayout guideViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideViewContainer == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      ConstraintLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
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

      id = R.id.tv_bottom_check;
      TextView tvBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCheck == null) {
        break missingId;
      }

      id = R.id.use_now;
      TextView useNow = ViewBindings.findChildViewById(rootView, id);
      if (useNow == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a LinearLayoutCompat.
      return new ActivityArtGuide2Binding((LinearLayoutCompat) rootView, back, background, checkbox,
          desc, diffView, guideViewContainer, layoutDesc, lottieView, title, titleTemplate,
          tvBottomCheck, useNow);
    }
    // Reached only after a break; getResourceName gives the package:type/name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
