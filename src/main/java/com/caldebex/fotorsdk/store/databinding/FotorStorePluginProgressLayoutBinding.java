/*
 * Wraps the plugin progress layout: a FrameLayout root with one MaterialProgressBar child. inflate
 * builds the tree and calls bind. bind, also usable on a view that already holds this layout,
 * finds the bar by id and throws a NullPointerException naming the id when it is absent.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FotorStorePluginProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar pluginDownloadProgress;

  private FotorStorePluginProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialProgressBar pluginDownloadProgress) {
    this.rootView = rootView;
    this.pluginDownloadProgress = pluginDownloadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStorePluginProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStorePluginProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is false so the result is the layout root and not the
    // parent. addView below then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fotor_store_plugin_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStorePluginProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plugin_download_progress;
      MaterialProgressBar pluginDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pluginDownloadProgress == null) {
        break missingId;
      }

      // Casting to FrameLayout makes a root of another type fail with ClassCastException.
      return new FotorStorePluginProgressLayoutBinding((FrameLayout) rootView,
          pluginDownloadProgress);
    }
    // With one lookup, the resource name reported is always that of the progress bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
