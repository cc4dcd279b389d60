/*
 * Wraps the inflated all-category effect screen, exposing its back image, circular progress bar,
 * loading overlay, recycler list and two text views as typed fields. The two inflate overloads
 * create the tree from R.layout.activity_all_category_effect and delegate to bind. bind resolves
 * the six required children by id and returns a binding that holds them with the root. If a child
 * is missing, it throws a NullPointerException naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.widget.InterceptedFrameLayout;
import com.caldebex.fotorsdk.widget.CircleProgressBar;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAllCategoryEffectBinding implements ViewBinding {
  /**
   * Root of the tree, typed as LinearLayout because bind casts the incoming view to it; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  /**
   * Typed as the SDK's InterceptedFrameLayout, so the view under loading_view must be that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InterceptedFrameLayout loadingView;

  @NonNull
  public final RecyclerView recyclerAllArt;

  @NonNull
  public final TextView replaceEffectPhoto;

  @NonNull
  public final TextView titleTemplate;

  private ActivityAllCategoryEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CircleProgressBar circleProgressBar, @NonNull InterceptedFrameLayout loadingView,
      @NonNull RecyclerView recyclerAllArt, @NonNull TextView replaceEffectPhoto,
      @NonNull TextView titleTemplate) {
    this.rootView = rootView;
    this.back = back;
    this.circleProgressBar = circleProgressBar;
    this.loadingView = loadingView;
    this.recyclerAllArt = recyclerAllArt;
    this.replaceEffectPhoto = replaceEffectPhoto;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCategoryEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCategoryEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that bind receives the layout root itself; a null parent with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_all_category_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCategoryEffectBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Order matters for the report: with both circleProgressBar and title_template missing, id is
    // R.id.circleProgressBar at the break, so that is the name in the message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      InterceptedFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_all_art;
      RecyclerView recyclerAllArt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllArt == null) {
        break missingId;
      }

      id = R.id.replace_effect_photo;
      TextView replaceEffectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (replaceEffectPhoto == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new ActivityAllCategoryEffectBinding((LinearLayout) rootView, back, circleProgressBar,
          loadingView, recyclerAllArt, replaceEffectPhoto, titleTemplate);
    }
    // getResourceName yields package, type and entry, such as
    // "com.caldebex.photoeffectstudio:id/back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
