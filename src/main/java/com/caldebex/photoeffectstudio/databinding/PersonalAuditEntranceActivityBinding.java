/*
 * Gives typed access to layout personal_audit_entrance_activity, whose FrameLayout root holds a
 * FrameLayout, a RelativeLayout, a NestedScrollView and a title text view, each found by id.
 * inflate builds the tree unattached, adds it to the parent on request, and hands the root to
 * bind. bind resolves the four views in a fixed order and throws on the first one absent, so a
 * holder always has every field set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalAuditEntranceActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout auditEntranceContent;

  @NonNull
  public final RelativeLayout auditEntryContent;

  @NonNull
  public final NestedScrollView auditScrollView;

  @NonNull
  public final FotorTextView auditTitle;

  private PersonalAuditEntranceActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout auditEntranceContent, @NonNull RelativeLayout auditEntryContent,
      @NonNull NestedScrollView auditScrollView, @NonNull FotorTextView auditTitle) {
    this.rootView = rootView;
    this.auditEntranceContent = auditEntranceContent;
    this.auditEntryContent = auditEntryContent;
    this.auditScrollView = auditScrollView;
    this.auditTitle = auditTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAuditEntranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAuditEntranceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root and uses parent only for layout
    // params, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.personal_audit_entrance_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAuditEntranceActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audit_entrance_content;
      // findChildViewById searches every level below the root, so these views may be nested, for
      // example inside the scroll view, and still be found. The root's own id is not matched.
      FrameLayout auditEntranceContent = ViewBindings.findChildViewById(rootView, id);
      if (auditEntranceContent == null) {
        break missingId;
      }

      id = R.id.audit_entry_content;
      RelativeLayout auditEntryContent = ViewBindings.findChildViewById(rootView, id);
      if (auditEntryContent == null) {
        break missingId;
      }

      id = R.id.audit_scroll_view;
      NestedScrollView auditScrollView = ViewBindings.findChildViewById(rootView, id);
      if (auditScrollView == null) {
        break missingId;
      }

      id = R.id.audit_title;
      FotorTextView auditTitle = ViewBindings.findChildViewById(rootView, id);
      if (auditTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching getRoot's return type. Another root class throws
      // ClassCastException here.
      return new PersonalAuditEntranceActivityBinding((FrameLayout) rootView, auditEntranceContent,
          auditEntryContent, auditScrollView, auditTitle);
    }
    // For example, if audit_entrance_content and audit_entry_content are found but
    // audit_scroll_view is not, id holds R.id.audit_scroll_view, the message names it, and
    // audit_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
