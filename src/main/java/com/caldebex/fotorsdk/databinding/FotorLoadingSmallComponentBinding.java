/*
 * Wraps the small loading layout, whose root is a LinearLayout holding one FotorProgressBar, so
 * callers reach that bar through a field instead of a lookup. Both inflate overloads lead into
 * bind. bind looks up the bar, casts the root and builds the binding, or throws if the bar is
 * absent.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.app.FotorProgressBar;

public final class FotorLoadingSmallComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorProgressBar fotorFxEffectCategoryLoadingPb;

  private FotorLoadingSmallComponentBinding(@NonNull LinearLayout rootView,
      @NonNull FotorProgressBar fotorFxEffectCategoryLoadingPb) {
    this.rootView = rootView;
    this.fotorFxEffectCategoryLoadingPb = fotorFxEffectCategoryLoadingPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorLoadingSmallComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorLoadingSmallComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is done
    // by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fotor_loading_small_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorLoadingSmallComponentBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and leaves id on the view that was missing, so
    // the message below names it.
    missingId: {
      id = R.id.fotor_fx_effect_category_loading_pb;
      FotorProgressBar fotorFxEffectCategoryLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectCategoryLoadingPb == null) {
        break missingId;
      }

      return new FotorLoadingSmallComponentBinding((LinearLayout) rootView,
          fotorFxEffectCategoryLoadingPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
