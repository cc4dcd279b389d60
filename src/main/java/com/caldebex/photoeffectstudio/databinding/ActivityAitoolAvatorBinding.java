/*
 * Wraps the inflated avatar tool layout, giving typed access to its fragment container, two action
 * bar frames, content and index areas, three tab index views and two images. The inflate overloads
 * build the tree from R.layout.activity_aitool_avator and hand it to bind. bind resolves the ten
 * required children by id in the order the fields are declared. It stops at the first one it
 * cannot find with a NullPointerException that names it; otherwise it stores all ten with the root
 * in a new binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityAitoolAvatorBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the incoming view to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FragmentContainerView, so the layout must declare that class under this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FragmentContainerView ffConntent;

  @NonNull
  public final FrameLayout fotorActionbarBack;

  @NonNull
  public final FrameLayout fotorActionbarHome;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutIndex;

  @NonNull
  public final ImageView llTopBackgroup;

  /**
   * Typed as plain View, so any widget under this id satisfies bind; the same holds for tabIndex2
   * and tabIndex3.
   */
  @NonNull
  public final View tabIndex1;

  @NonNull
  public final View tabIndex2;

  @NonNull
  public final View tabIndex3;

  @NonNull
  public final ImageView topBg;

  private ActivityAitoolAvatorBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView ffConntent, @NonNull FrameLayout fotorActionbarBack,
      @NonNull FrameLayout fotorActionbarHome, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutIndex, @NonNull ImageView llTopBackgroup, @NonNull View tabIndex1,
      @NonNull View tabIndex2, @NonNull View tabIndex3, @NonNull ImageView topBg) {
    this.rootView = rootView;
    this.ffConntent = ffConntent;
    this.fotorActionbarBack = fotorActionbarBack;
    this.fotorActionbarHome = fotorActionbarHome;
    this.layoutContent = layoutContent;
    this.layoutIndex = layoutIndex;
    this.llTopBackgroup = llTopBackgroup;
    this.tabIndex1 = tabIndex1;
    this.tabIndex2 = tabIndex2;
    this.tabIndex3 = tabIndex3;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAitoolAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no layout params taken from a
    // container until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAitoolAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type while leaving
    // attachment to the check below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_aitool_avator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAitoolAvatorBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Checks stop at the first absent id: if layout_content and top_bg are both missing, the break
    // happens at layout_content, so top_bg is never looked up and only the first is reported.
    missingId: {
      id = R.id.ffConntent;
      FragmentContainerView ffConntent = ViewBindings.findChildViewById(rootView, id);
      if (ffConntent == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_back;
      FrameLayout fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_home;
      FrameLayout fotorActionbarHome = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarHome == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutIndex;
      LinearLayout layoutIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndex == null) {
        break missingId;
      }

      id = R.id.llTopBackgroup;
      ImageView llTopBackgroup = ViewBindings.findChildViewById(rootView, id);
      if (llTopBackgroup == null) {
        break missingId;
      }

      id = R.id.tabIndex1;
      View tabIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndex1 == null) {
        break missingId;
      }

      id = R.id.tabIndex2;
      View tabIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndex2 == null) {
        break missingId;
      }

      id = R.id.tabIndex3;
      View tabIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndex3 == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a FrameLayout,
      // even if all ten children were found.
      return new ActivityAitoolAvatorBinding((FrameLayout) rootView, ffConntent,
          fotorActionbarBack, fotorActionbarHome, layoutContent, layoutIndex, llTopBackgroup,
          tabIndex1, tabIndex2, tabIndex3, topBg);
    }
    // The message carries the full resource name, such as
    // "com.caldebex.photoeffectstudio:id/top_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
