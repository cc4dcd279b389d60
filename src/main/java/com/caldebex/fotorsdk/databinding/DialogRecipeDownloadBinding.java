/*
 * Exposes the views of the dialog_recipe_download layout: a close image, two texts and a
 * MaterialProgressBar, under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind looks up all four children by id and returns a binding only when each is present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.caldebex.fotorsdk.databinding;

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

import com.caldebex.fotorsdk.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DialogRecipeDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final MaterialProgressBar pluginDownloadProgress;

  /**
   * Private, so bind is the only source of instances, and it passes only non-null views.
   */
  private DialogRecipeDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView downloadProgressText, @NonNull TextView downloadText,
      @NonNull MaterialProgressBar pluginDownloadProgress) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.downloadProgressText = downloadProgressText;
    this.downloadText = downloadText;
    this.pluginDownloadProgress = pluginDownloadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind always receives the inflated root; a
    // non-null parent still supplies layout params, and attachToParent true needs one for addView.
    View root = inflater.inflate(R.layout.dialog_recipe_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the failed view. For example, a
    // layout with close_btn and download_progress_text but no download_text fails naming
    // download_text, and the progress bar is never searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.download_progress_text;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.plugin_download_progress;
      // The implied cast needs the view under plugin_download_progress to be a MaterialProgressBar
      // or a subclass; a plain progress bar there would throw a ClassCastException instead of
      // breaking out.
      MaterialProgressBar pluginDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pluginDownloadProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout for the cast.
      return new DialogRecipeDownloadBinding((LinearLayout) rootView, closeBtn, downloadProgressText,
          downloadText, pluginDownloadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
