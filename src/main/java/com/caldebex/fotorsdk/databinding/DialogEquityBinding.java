/*
 * Binds the views of the dialog_equity layout, which include a tab layout and a ViewPager, into
 * typed fields under a FrameLayout root. The inflate overloads inflate the layout and pass the
 * result to bind, while bind alone serves roots inflated elsewhere. bind resolves eight child ids
 * one at a time and stops at the first that is absent, throwing with that id's resource name, so a
 * returned binding always has every field set.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;

public final class DialogEquityBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same root view here and in the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView priceDesc;

  /**
   * Same object as the private root field, exposed publicly under the name rootView.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DiscoverTabLayout tabLayout;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every null check has passed.
   */
  private DialogEquityBinding(@NonNull FrameLayout rootView_, @NonNull ImageView dialogClose,
      @NonNull FrameLayout dialogContent, @NonNull TextView dialogTitle, @NonNull TextView priceDesc,
      @NonNull FrameLayout rootView, @NonNull DiscoverTabLayout tabLayout, @NonNull TextView tvSub,
      @NonNull TextView tvSubDesc, @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.priceDesc = priceDesc;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvSub = tvSub;
    this.tvSubDesc = tvSubDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false; the explicit addView
    // below does the attaching, so root remains the layout's own root.
    View root = inflater.inflate(R.layout.dialog_equity, parent, false);
    // If the flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquityBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still naming the view that failed;
    // only when all lookups succeed does control reach the return inside.
    missingId: {
      id = R.id.dialogClose;
      // The generic lookup casts to the variable's type, so a wrong view class under this id
      // throws ClassCastException instead of returning null.
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.priceDesc;
      TextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      // The cast runs before tabLayout and the later views are looked up, so a root that is not a
      // FrameLayout throws ClassCastException even when one of those views is also missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tabLayout;
      DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvSubDesc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogEquityBinding((FrameLayout) rootView, dialogClose, dialogContent, dialogTitle,
          priceDesc, root, tabLayout, tvSub, tvSubDesc, viewPager);
    }
    // Converts the leftover id into its resource name; for example, a layout missing both
    // priceDesc and viewPager reports priceDesc, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
