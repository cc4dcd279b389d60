/*
 * Binds the share screen layout, whose RelativeLayout root contains close and home images, a
 * ratio-sized ad container, a recipe frame, a header, a Lottie animation, a new icon, re-edit,
 * recipe and share buttons, a share parent frame and a save label. inflate produces the root, adds
 * it to a parent only when asked, and gives it to bind. bind resolves twelve child IDs in a fixed
 * order and also exposes the root itself as shareBLl, so the binding holds thirteen public view
 * fields plus the private root. Any child that cannot be found ends binding with a
 * NullPointerException naming its ID.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;

/**
 * A view binding class for the {@code layout_sharetypeb_no_ad} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutSharetypebNoAdBinding implements ViewBinding {
  /**
   * Same object as shareBLl; both are set from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RatioFrameLayout fotorShareAdContainer;

  @NonNull
  public final FrameLayout framRecipe;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final Button reEdit;

  @NonNull
  public final Button recipe;

  @NonNull
  public final Button share;

  /**
   * Not looked up by ID: bind assigns the root RelativeLayout here, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout shareBLl;

  @NonNull
  public final FrameLayout shareParent;

  @NonNull
  public final TextView tvSave;

  private LayoutSharetypebNoAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RatioFrameLayout fotorShareAdContainer, @NonNull FrameLayout framRecipe,
      @NonNull RelativeLayout head, @NonNull ImageView home, @NonNull LottieAnimationView lottie,
      @NonNull ImageView newIcon, @NonNull Button reEdit, @NonNull Button recipe,
      @NonNull Button share, @NonNull RelativeLayout shareBLl, @NonNull FrameLayout shareParent,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.close = close;
    this.fotorShareAdContainer = fotorShareAdContainer;
    this.framRecipe = framRecipe;
    this.head = head;
    this.home = home;
    this.lottie = lottie;
    this.newIcon = newIcon;
    this.reEdit = reEdit;
    this.recipe = recipe;
    this.share = share;
    this.shareBLl = shareBLl;
    this.shareParent = shareParent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharetypebNoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharetypebNoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins parent solely through the addView
    // call below, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sharetypeb_no_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharetypebNoAdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first absent view;
    // a layout lacking both home and tv_save reports only home, because home is checked first.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fotor_share_ad_container;
      RatioFrameLayout fotorShareAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorShareAdContainer == null) {
        break missingId;
      }

      id = R.id.fram_recipe;
      FrameLayout framRecipe = ViewBindings.findChildViewById(rootView, id);
      if (framRecipe == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.new_icon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.re_edit;
      Button reEdit = ViewBindings.findChildViewById(rootView, id);
      if (reEdit == null) {
        break missingId;
      }

      id = R.id.recipe;
      Button recipe = ViewBindings.findChildViewById(rootView, id);
      if (recipe == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // This cast sits between the share and share_parent lookups, so a root that is not a
      // RelativeLayout passes the first ten checks and then fails with a ClassCastException
      // instead of the missing-ID error.
      RelativeLayout shareBLl = (RelativeLayout) rootView;

      id = R.id.share_parent;
      FrameLayout shareParent = ViewBindings.findChildViewById(rootView, id);
      if (shareParent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new LayoutSharetypebNoAdBinding((RelativeLayout) rootView, close,
          fotorShareAdContainer, framRecipe, head, home, lottie, newIcon, reEdit, recipe, share,
          shareBLl, shareParent, tvSave);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
