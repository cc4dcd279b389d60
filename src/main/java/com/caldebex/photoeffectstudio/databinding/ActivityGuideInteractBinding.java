/*
 * Binds the interactive guide screen's layout: a ConstraintLayout root holding a rounded skip
 * container, its label, an indicator row and a NoScrollViewPager for the pages. The inflate
 * overloads delegate to bind, which checks four children in order and builds the object only when
 * all are present; otherwise it throws for the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.NoScrollViewPager;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityGuideInteractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clSkip;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final NoScrollViewPager vpPages;

  private ActivityGuideInteractBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clSkip, @NonNull LinearLayout llIndicator,
      @NonNull TextView tvSkip, @NonNull NoScrollViewPager vpPages) {
    this.rootView = rootView;
    this.clSkip = clSkip;
    this.llIndicator = llIndicator;
    this.tvSkip = tvSkip;
    this.vpPages = vpPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, parent must be non-null because
    // the root is then added to it by hand.
    View root = inflater.inflate(R.layout.activity_guide_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideInteractBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing child, checked in
    // the order clSkip, llIndicator, tvSkip, vpPages.
    missingId: {
      id = R.id.clSkip;
      RoundConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
      if (clSkip == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vpPages;
      NoScrollViewPager vpPages = ViewBindings.findChildViewById(rootView, id);
      if (vpPages == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityGuideInteractBinding((ConstraintLayout) rootView, clSkip, llIndicator,
          tvSkip, vpPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the constant prefix followed by the full resource name from getResourceName,
    // so the thrown error identifies which view is absent.
    throw new NullPointerException(ZCgDDjTnE.xzrzwVxSpFMYqCR.concat(missingId));
  }
}
