/*
 * Binds the dialog_go_art_fx_loading layout, a LinearLayout holding two text views, to typed
 * fields. inflate builds the view tree and passes its root to bind, which finds both text views by
 * ID before calling the private constructor. If either view is missing, bind throws with its ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogGoArtFxLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView editorProgressAuthor;

  @NonNull
  public final FotorTextView editorProgressContent;

  private DialogGoArtFxLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView editorProgressAuthor,
      @NonNull FotorTextView editorProgressContent) {
    this.rootView = rootView;
    this.editorProgressAuthor = editorProgressAuthor;
    this.editorProgressContent = editorProgressContent;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoArtFxLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoArtFxLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. When attachToParent is true the root is added to the
    // parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_go_art_fx_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoArtFxLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, author first. A break leaves id at the ID that failed, so with the
    // author found and the content missing, the message names editor_progress_content.
    missingId: {
      id = R.id.editor_progress_author;
      FotorTextView editorProgressAuthor = ViewBindings.findChildViewById(rootView, id);
      if (editorProgressAuthor == null) {
        break missingId;
      }

      id = R.id.editor_progress_content;
      FotorTextView editorProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (editorProgressContent == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; a root of another type throws ClassCastException
      // here.
      return new DialogGoArtFxLoadingBinding((LinearLayout) rootView, editorProgressAuthor,
          editorProgressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
