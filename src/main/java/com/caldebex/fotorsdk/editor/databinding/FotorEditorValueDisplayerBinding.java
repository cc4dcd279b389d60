/*
 * Binds the value displayer layout, whose title and value text views are inflated straight into a
 * parent the caller supplies. The binding's root is therefore that parent rather than a view owned
 * by the layout. There is one inflate overload, and it requires a parent. bind then searches the
 * given view for both text views by id and throws a NullPointerException naming the resource of
 * the first one it cannot find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorEditorValueDisplayerBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the parent, so getRoot returns
   * the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorTextView fotorEditorValueDisplayerTitle;

  @NonNull
  public final FotorTextView fotorEditorValueDisplayerValue;

  private FotorEditorValueDisplayerBinding(@NonNull View rootView,
      @NonNull FotorTextView fotorEditorValueDisplayerTitle,
      @NonNull FotorTextView fotorEditorValueDisplayerValue) {
    this.rootView = rootView;
    this.fotorEditorValueDisplayerTitle = fotorEditorValueDisplayerTitle;
    this.fotorEditorValueDisplayerValue = fotorEditorValueDisplayerValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorEditorValueDisplayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views go directly into parent, so without one there is nothing to search. A
    // null parent fails here with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, so its result is
    // not needed and parent itself is searched.
    inflater.inflate(R.layout.fotor_editor_value_displayer, parent);
    return bind(parent);
  }

  @NonNull
  public static FotorEditorValueDisplayerBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the first missing view's id.
    int id;
    missingId: {
      // The title is checked before the value, so when both are absent the message names
      // fotor_editor_value_displayer_title.
      id = R.id.fotor_editor_value_displayer_title;
      FotorTextView fotorEditorValueDisplayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorEditorValueDisplayerTitle == null) {
        break missingId;
      }

      id = R.id.fotor_editor_value_displayer_value;
      FotorTextView fotorEditorValueDisplayerValue = ViewBindings.findChildViewById(rootView, id);
      if (fotorEditorValueDisplayerValue == null) {
        break missingId;
      }

      // rootView is passed without a cast because the root here is the caller's container, which
      // may be any view type.
      return new FotorEditorValueDisplayerBinding(rootView, fotorEditorValueDisplayerTitle,
          fotorEditorValueDisplayerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
