package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.guide_test_c}.
 */
public final class GuideTestCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choiceTestA;

  @NonNull
  public final TextView choiceTestB;

  @NonNull
  public final TextView choiceTestC;

  private GuideTestCBinding(@NonNull LinearLayout rootView, @NonNull TextView choiceTestA,
      @NonNull TextView choiceTestB, @NonNull TextView choiceTestC) {
    this.rootView = rootView;
    this.choiceTestA = choiceTestA;
    this.choiceTestB = choiceTestB;
    this.choiceTestC = choiceTestC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a view binding class for {@code R.layout.guide_test_c} from an inflated view.
   *
   * @param rootView The inflated root view for the view binding class.
   *
   * @return An instance of the binding class.
   *
   * @throws NullPointerException if any required view cannot be found from the view hierarchy.
   */
  @NonNull
  public static GuideTestCBinding bind(@NonNull View rootView) {
    // Lookups run A, B, then C. On the first null, the break leaves id holding that view's ID, so
    // only the earliest missing one is reported.
    int id;
    missingId: {
      id = R.id.choiceTestA;
      TextView choiceTestA = ViewBindings.findChildViewById(rootView, id);
      if (choiceTestA == null) {
        break missingId;
      }

      id = R.id.choiceTestB;
      TextView choiceTestB = ViewBindings.findChildViewById(rootView, id);
      if (choiceTestB == null) {
        break missingId;
      }

      id = R.id.choiceTestC;
      TextView choiceTestC = ViewBindings.findChildViewById(rootView, id);
      if (choiceTestC == null) {
        break missingId;
      }

      // All three TextViews are required. The root is cast to LinearLayout only once they all
      // exist.
      return new GuideTestCBinding((LinearLayout) rootView, choiceTestA, choiceTestB, choiceTestC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuideTestCBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTestCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own top view for bind. Any attachment happens
    // afterwards through parent.addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_test_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
