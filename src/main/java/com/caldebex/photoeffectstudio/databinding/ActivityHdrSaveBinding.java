/*
 * Binds the HDR save screen: a LinearLayout root with a toolbar include, a ViewPager2 named
 * viewpager, download and edit containers, download and post icons with their labels, and a pro
 * badge. Both inflate overloads end in bind, which looks up nine children one by one and only then
 * constructs the object, so each public field is set once and is non-null. If any child is absent,
 * bind throws a NullPointerException carrying the resource name of the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caldebex.photoeffectstudio.R;

public final class ActivityHdrSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ImageView icPost;

  @NonNull
  public final ConstraintLayout layoutDownload;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ImageView proIcon;

  /**
   * Exposed as a nested binding of the included toolbar layout, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final AigcToolbarBinding toolbar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private ActivityHdrSaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView icDownload,
      @NonNull ImageView icPost, @NonNull ConstraintLayout layoutDownload,
      @NonNull ConstraintLayout layoutEdit, @NonNull ImageView proIcon,
      @NonNull AigcToolbarBinding toolbar, @NonNull TextView tvDownload, @NonNull TextView tvPost,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.icDownload = icDownload;
    this.icPost = icPost;
    this.layoutDownload = layoutDownload;
    this.layoutEdit = layoutEdit;
    this.proIcon = proIcon;
    this.toolbar = toolbar;
    this.tvDownload = tvDownload;
    this.tvPost = tvPost;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHdrSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHdrSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_hdr_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHdrSaveBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so that, after a break, it identifies the missing view; if
    // only viewpager is absent, all eight earlier checks pass and the message names viewpager.
    missingId: {
      id = R.id.icDownload;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.icPost;
      ImageView icPost = ViewBindings.findChildViewById(rootView, id);
      if (icPost == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      ConstraintLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.proIcon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's found view is turned into its nested binding before the remaining lookups
      // run.
      AigcToolbarBinding binding_toolbar = AigcToolbarBinding.bind(toolbar);

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new ActivityHdrSaveBinding((LinearLayout) rootView, icDownload, icPost, layoutDownload,
          layoutEdit, proIcon, binding_toolbar, tvDownload, tvPost, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
