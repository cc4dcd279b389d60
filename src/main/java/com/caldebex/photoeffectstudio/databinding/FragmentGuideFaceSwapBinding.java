/*
 * Binds the fragment_guide_face_swap layout, which has a LinearLayout root, to eight children: a
 * checkbox, two image views, two ConstraintLayout containers, a RecyclerView and two text views,
 * one of them a FotorTextView. Both inflate overloads inflate the layout detached, attach it only
 * on request, and delegate to bind. bind resolves each child by ID in declaration order and
 * constructs the binding only once all eight are found. Otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentGuideFaceSwapBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; unlike the children, it is not searched for but cast
   * from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivOpenALbum;

  @NonNull
  public final ConstraintLayout layoutCheck;

  @NonNull
  public final ConstraintLayout layoutOpenAlbum;

  @NonNull
  public final RecyclerView rvGoodExpample;

  @NonNull
  public final TextView tvBottomCheck;

  @NonNull
  public final FotorTextView tvOpenAlbum;

  /**
   * Reached only from bind, so no field is ever null.
   */
  private FragmentGuideFaceSwapBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView close, @NonNull ImageView ivOpenALbum,
      @NonNull ConstraintLayout layoutCheck, @NonNull ConstraintLayout layoutOpenAlbum,
      @NonNull RecyclerView rvGoodExpample, @NonNull TextView tvBottomCheck,
      @NonNull FotorTextView tvOpenAlbum) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.close = close;
    this.ivOpenALbum = ivOpenALbum;
    this.layoutCheck = layoutCheck;
    this.layoutOpenAlbum = layoutOpenAlbum;
    this.rvGoodExpample = rvGoodExpample;
    this.tvBottomCheck = tvBottomCheck;
    this.tvOpenAlbum = tvOpenAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideFaceSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideFaceSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView
    // below, so root is the LinearLayout itself.
    View root = inflater.inflate(R.layout.fragment_guide_face_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideFaceSwapBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the ID just tried, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivOpenALbum;
      ImageView ivOpenALbum = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenALbum == null) {
        break missingId;
      }

      id = R.id.layout_check;
      ConstraintLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layoutOpenAlbum;
      ConstraintLayout layoutOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenAlbum == null) {
        break missingId;
      }

      id = R.id.rvGoodExpample;
      RecyclerView rvGoodExpample = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodExpample == null) {
        break missingId;
      }

      id = R.id.tv_bottom_check;
      TextView tvBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCheck == null) {
        break missingId;
      }

      id = R.id.tvOpenAlbum;
      FotorTextView tvOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAlbum == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is handed a view of another
      // type, after all eight lookups have succeeded.
      return new FragmentGuideFaceSwapBinding((LinearLayout) rootView, checkbox, close,
          ivOpenALbum, layoutCheck, layoutOpenAlbum, rvGoodExpample, tvBottomCheck, tvOpenAlbum);
    }
    // Example: with checkbox and close present but ivOpenALbum absent, id equals R.id.ivOpenALbum
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
