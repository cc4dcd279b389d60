/*
 * Gives typed access to the views of the activity_sketch_to_image layout: a FrameLayout root whose
 * twelve required descendants include a RecyclerView, a ScrollView, several LinearLayouts and
 * TextViews, and an included toolbar layout. inflate builds the tree and delegates to bind. bind
 * checks the IDs in a fixed order, wraps the toolbar include in its own binding, and passes
 * everything to the private constructor. The first ID not found ends binding with a
 * NullPointerException that names it, so later IDs are never looked up.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Fields are final, so a new view tree needs a new bind call; an existing object keeps pointing at
 * the views it was bound to.
 */
public final class ActivitySketchToImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearGradientTextView aiSketchTitle;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSubscribe;

  /**
   * Bound as a plain RecyclerView; the caller still has to give it a layout manager and an adapter
   * before any items appear.
   */
  @NonNull
  public final RecyclerView rvSketchSamples;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Wrapper around the included toolbar layout; its inner views are fields of that binding, not of
   * this one.
   */
  @NonNull
  public final ToolbarLayoutAiGeneratorBinding titleBar;

  @NonNull
  public final TextView tvLoadGraffiti;

  @NonNull
  public final TextView tvSketchDesc;

  @NonNull
  public final TextView tvStartGraffiti;

  @NonNull
  public final LinearGradientTextView tvSubscribe;

  private ActivitySketchToImageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearGradientTextView aiSketchTitle, @NonNull ImageView ivSubscribe,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSubscribe, @NonNull RecyclerView rvSketchSamples,
      @NonNull ScrollView scrollView, @NonNull ToolbarLayoutAiGeneratorBinding titleBar,
      @NonNull TextView tvLoadGraffiti, @NonNull TextView tvSketchDesc,
      @NonNull TextView tvStartGraffiti, @NonNull LinearGradientTextView tvSubscribe) {
    this.rootView = rootView;
    this.aiSketchTitle = aiSketchTitle;
    this.ivSubscribe = ivSubscribe;
    this.llBottomView = llBottomView;
    this.llContent = llContent;
    this.llSubscribe = llSubscribe;
    this.rvSketchSamples = rvSketchSamples;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvLoadGraffiti = tvLoadGraffiti;
    this.tvSketchDesc = tvSketchDesc;
    this.tvStartGraffiti = tvStartGraffiti;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySketchToImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; attaching is done by addView afterwards, which needs a
   * non-null parent when attachToParent is true. Passing the parent still lets the inflater build
   * layout params for the root.
   */
  @NonNull
  public static ActivitySketchToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sketch_to_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root, since the final constructor call casts it.
   */
  @NonNull
  public static ActivitySketchToImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break from any step below skips the return and falls to the throw, with id left at the ID
    // that was just tried. Example: if titleBar is missing, seven lookups succeed, id is
    // R.id.titleBar, the nested bind is never reached, and the message names titleBar.
    missingId: {
      id = R.id.aiSketchTitle;
      LinearGradientTextView aiSketchTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiSketchTitle == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSubscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.rvSketchSamples;
      RecyclerView rvSketchSamples = ViewBindings.findChildViewById(rootView, id);
      if (rvSketchSamples == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View and then handed to the nested binding, which resolves the toolbar's
      // own children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarLayoutAiGeneratorBinding binding_titleBar = ToolbarLayoutAiGeneratorBinding.bind(titleBar);

      id = R.id.tvLoadGraffiti;
      TextView tvLoadGraffiti = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadGraffiti == null) {
        break missingId;
      }

      id = R.id.tvSketchDesc;
      TextView tvSketchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSketchDesc == null) {
        break missingId;
      }

      id = R.id.tvStartGraffiti;
      TextView tvStartGraffiti = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGraffiti == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      LinearGradientTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several parameters share
      // a type, so a swap would still compile.
      return new ActivitySketchToImageBinding((FrameLayout) rootView, aiSketchTitle, ivSubscribe,
          llBottomView, llContent, llSubscribe, rvSketchSamples, scrollView, binding_titleBar,
          tvLoadGraffiti, tvSketchDesc, tvStartGraffiti, tvSubscribe);
    }
    // getResourceName converts the ID into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
