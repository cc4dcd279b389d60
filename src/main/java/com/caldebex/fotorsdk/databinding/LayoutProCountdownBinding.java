/*
 * Wraps the countdown layout's hour, minute and second text views, their two separator images and
 * a tip text view, all inflated straight into a parent the caller supplies. inflate adds the
 * layout's views to that parent and then hands the parent to bind, so the parent itself becomes
 * the root that getRoot returns. bind looks up each of the six views by ID under that root and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

/**
 * A view binding class for the {@code layout_pro_countdown} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutProCountdownBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind; the six public view fields are
   * found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHourSeparate;

  @NonNull
  public final ImageView ivMinSeparate;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvProCountdownTip;

  @NonNull
  public final TextView tvSec;

  private LayoutProCountdownBinding(@NonNull View rootView, @NonNull ImageView ivHourSeparate,
      @NonNull ImageView ivMinSeparate, @NonNull TextView tvHour, @NonNull TextView tvMin,
      @NonNull TextView tvProCountdownTip, @NonNull TextView tvSec) {
    this.rootView = rootView;
    this.ivHourSeparate = ivHourSeparate;
    this.ivMinSeparate = ivMinSeparate;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvProCountdownTip = tvProCountdownTip;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it, and the parent, not a freshly
    // inflated view, becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so bind has to search the parent.
    inflater.inflate(R.layout.layout_pro_countdown, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProCountdownBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that failed; if tv_hour is
    // absent, the message names R.id.tv_hour and the later IDs are never checked.
    missingId: {
      id = R.id.iv_hour_separate;
      ImageView ivHourSeparate = ViewBindings.findChildViewById(rootView, id);
      if (ivHourSeparate == null) {
        break missingId;
      }

      id = R.id.iv_min_separate;
      ImageView ivMinSeparate = ViewBindings.findChildViewById(rootView, id);
      if (ivMinSeparate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_pro_countdown_tip;
      TextView tvProCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProCountdownTip == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      return new LayoutProCountdownBinding(rootView, ivHourSeparate, ivMinSeparate, tvHour, tvMin,
          tvProCountdownTip, tvSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
