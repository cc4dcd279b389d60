package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * Typed handles to item_transcation_fc, a row of the coin transactions list.
 */
public final class ItemTranscationFcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPoints;

  private ItemTranscationFcBinding(@NonNull LinearLayout rootView, @NonNull ImageView typeIcon,
      @NonNull TextView tvType, @NonNull TextView tvTitle, @NonNull TextView tvDate,
      @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.tvType = tvType;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscationFcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscationFcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transcation_fc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscationFcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }
      return new ItemTranscationFcBinding((LinearLayout) rootView, typeIcon, tvType, tvTitle,
          tvDate, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
