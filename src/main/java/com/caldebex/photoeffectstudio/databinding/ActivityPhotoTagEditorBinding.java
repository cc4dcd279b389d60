/*
 * Binds the activity_photo_tag_editor layout, rooted in a FixedNestedScrollView, to typed fields.
 * The inflate overloads delegate to bind. bind looks up five descendant views by ID in order and
 * stops at the first missing one, reporting its resource name in a NullPointerException.
 * mainLayout and the private rootView field hold the same root object. Two fields share the
 * FOTagEditor type, and a separate NestedScrollView is found among the root's descendants.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.FixedNestedScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPhotoTagEditorBinding implements ViewBinding {
  @NonNull
  private final FixedNestedScrollView rootView;

  /**
   * contestPhotoTagEditor and contestPhotoTagView are both FOTagEditor instances found under
   * different IDs. Code using them must choose the field by ID, since their type does not tell
   * them apart.
   */
  @NonNull
  public final FOTagEditor contestPhotoTagEditor;

  @NonNull
  public final FotorTextView contestPhotoTagLimitCurrent;

  @NonNull
  public final FotorTextView contestPhotoTagLimitTotal;

  @NonNull
  public final FOTagEditor contestPhotoTagView;

  @NonNull
  public final NestedScrollView firstScrollView;

  /**
   * Refers to the root itself: bind assigns it by cast from rootView instead of searching for it
   * by ID.
   */
  @NonNull
  public final FixedNestedScrollView mainLayout;

  private ActivityPhotoTagEditorBinding(@NonNull FixedNestedScrollView rootView,
      @NonNull FOTagEditor contestPhotoTagEditor, @NonNull FotorTextView contestPhotoTagLimitCurrent,
      @NonNull FotorTextView contestPhotoTagLimitTotal,
      @NonNull FOTagEditor contestPhotoTagView, @NonNull NestedScrollView firstScrollView,
      @NonNull FixedNestedScrollView mainLayout) {
    this.rootView = rootView;
    this.contestPhotoTagEditor = contestPhotoTagEditor;
    this.contestPhotoTagLimitCurrent = contestPhotoTagLimitCurrent;
    this.contestPhotoTagLimitTotal = contestPhotoTagLimitTotal;
    this.contestPhotoTagView = contestPhotoTagView;
    this.firstScrollView = firstScrollView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FixedNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTagEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_tag_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTagEditorBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.contest_photo_tag_editor;
      FOTagEditor contestPhotoTagEditor = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoTagEditor == null) {
        break missingId;
      }

      id = R.id.contest_photo_tag_limit_current;
      FotorTextView contestPhotoTagLimitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoTagLimitCurrent == null) {
        break missingId;
      }

      id = R.id.contest_photo_tag_limit_total;
      FotorTextView contestPhotoTagLimitTotal = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoTagLimitTotal == null) {
        break missingId;
      }

      id = R.id.contest_photo_tag_view;
      FOTagEditor contestPhotoTagView = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoTagView == null) {
        break missingId;
      }

      // The nested scroll view is an ordinary NestedScrollView, unlike the FixedNestedScrollView
      // root, and bind requires it like any other child.
      id = R.id.firstScrollView;
      NestedScrollView firstScrollView = ViewBindings.findChildViewById(rootView, id);
      if (firstScrollView == null) {
        break missingId;
      }

      // Taken by cast after the five lookups. The constructor call below casts the same view
      // again, so both fields end up holding one reference. A root of another type throws
      // ClassCastException here.
      FixedNestedScrollView mainLayout = (FixedNestedScrollView) rootView;

      return new ActivityPhotoTagEditorBinding((FixedNestedScrollView) rootView,
          contestPhotoTagEditor, contestPhotoTagLimitCurrent, contestPhotoTagLimitTotal,
          contestPhotoTagView, firstScrollView, mainLayout);
    }
    // Reached only through a break, and id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
