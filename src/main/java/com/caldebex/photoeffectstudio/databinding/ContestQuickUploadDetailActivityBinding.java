/*
 * Binds a detail screen layout whose root is a ScrollView containing a text view and a floating
 * action button, and offers both as typed fields. inflate creates the view tree and delegates to
 * bind. bind checks the two ids in order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestQuickUploadDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FotorTextView contestDetailDetailContentId;

  @NonNull
  public final FloatingActionButton contestDetailUpload;

  private ContestQuickUploadDetailActivityBinding(@NonNull ScrollView rootView,
      @NonNull FotorTextView contestDetailDetailContentId,
      @NonNull FloatingActionButton contestDetailUpload) {
    this.rootView = rootView;
    this.contestDetailDetailContentId = contestDetailDetailContentId;
    this.contestDetailUpload = contestDetailUpload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestQuickUploadDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestQuickUploadDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contest_quick_upload_detail_activity, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestQuickUploadDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.contest_detail_detail_content_id;
      FotorTextView contestDetailDetailContentId = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailDetailContentId == null) {
        break missingId;
      }

      id = R.id.contest_detail_upload;
      // Reached only after the text view was found, so a layout missing both ids reports
      // contest_detail_detail_content_id.
      FloatingActionButton contestDetailUpload = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailUpload == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, for example when a
      // child view is passed in by mistake.
      return new ContestQuickUploadDetailActivityBinding((ScrollView) rootView,
          contestDetailDetailContentId, contestDetailUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
