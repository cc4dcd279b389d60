/*
 * Binds the fragment_select_avator layout: a RelativeLayout root with a gradient title text,
 * another text view, a bottom LinearLayout, a scrolling content area and two RecyclerViews. bind
 * finds the six children in declaration order. It builds the binding only when all six are
 * present, and otherwise throws with the resource name of the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentSelectAvatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with this ID must be of this gradient text class, or the typed lookup in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearGradientTextView avatorTitle;

  @NonNull
  public final FotorTextView choiceAvatorNext;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed NestedScrollView, unlike llBottom, so callers get a scroll container here.
   */
  @NonNull
  public final NestedScrollView llContent;

  /**
   * Each of the two lists is looked up by its own ID, and neither is optional.
   */
  @NonNull
  public final RecyclerView rvBadExpample;

  @NonNull
  public final RecyclerView rvGoodExpample;

  /**
   * Takes all six views non-null; bind calls it only after every lookup has succeeded.
   */
  private FragmentSelectAvatorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearGradientTextView avatorTitle, @NonNull FotorTextView choiceAvatorNext,
      @NonNull LinearLayout llBottom, @NonNull NestedScrollView llContent,
      @NonNull RecyclerView rvBadExpample, @NonNull RecyclerView rvGoodExpample) {
    this.rootView = rootView;
    this.avatorTitle = avatorTitle;
    this.choiceAvatorNext = choiceAvatorNext;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.rvBadExpample = rvBadExpample;
    this.rvGoodExpample = rvGoodExpample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_avator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAvatorBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // The six lookups run in a fixed order. If llBottom and rvGoodExpample are both missing, the
    // first two lookups succeed and the third breaks out. The message then names llBottom, and the
    // last three lookups never run.
    missingId: {
      id = R.id.avatorTitle;
      LinearGradientTextView avatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatorTitle == null) {
        break missingId;
      }

      id = R.id.choiceAvatorNext;
      FotorTextView choiceAvatorNext = ViewBindings.findChildViewById(rootView, id);
      if (choiceAvatorNext == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llContent;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvBadExpample;
      RecyclerView rvBadExpample = ViewBindings.findChildViewById(rootView, id);
      if (rvBadExpample == null) {
        break missingId;
      }

      id = R.id.rvGoodExpample;
      RecyclerView rvGoodExpample = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodExpample == null) {
        break missingId;
      }

      return new FragmentSelectAvatorBinding((RelativeLayout) rootView, avatorTitle,
          choiceAvatorNext, llBottom, llContent, rvBadExpample, rvGoodExpample);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
