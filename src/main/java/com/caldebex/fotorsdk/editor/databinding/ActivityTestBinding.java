/*
 * Binds the activity_test layout to typed fields: a LinearLayout root with a button, a
 * DoubleExposureView, two ImageViews and a PersonPainter. inflate creates the views and passes the
 * root to bind. bind resolves each id in turn and builds the binding through the private
 * constructor only when all five exist. Each found view is assigned to a field of a fixed type, so
 * the layout must declare a matching view class under each id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGet;

  @NonNull
  public final DoubleExposureView doubleExposure;

  @NonNull
  public final ImageView originalImg;

  @NonNull
  public final PersonPainter pathImg;

  @NonNull
  public final ImageView personImg;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button buttonGet,
      @NonNull DoubleExposureView doubleExposure, @NonNull ImageView originalImg,
      @NonNull PersonPainter pathImg, @NonNull ImageView personImg) {
    this.rootView = rootView;
    this.buttonGet = buttonGet;
    this.doubleExposure = doubleExposure;
    this.originalImg = originalImg;
    this.pathImg = pathImg;
    this.personImg = personImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root for bind; addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view ended
    // the sequence, for example button_get when it is the first one absent.
    missingId: {
      id = R.id.button_get;
      Button buttonGet = ViewBindings.findChildViewById(rootView, id);
      if (buttonGet == null) {
        break missingId;
      }

      id = R.id.double_exposure;
      DoubleExposureView doubleExposure = ViewBindings.findChildViewById(rootView, id);
      if (doubleExposure == null) {
        break missingId;
      }

      id = R.id.original_img;
      ImageView originalImg = ViewBindings.findChildViewById(rootView, id);
      if (originalImg == null) {
        break missingId;
      }

      id = R.id.path_img;
      // The found view is cast to PersonPainter on assignment, so the layout must declare that
      // class or a subclass under path_img; otherwise this line throws ClassCastException.
      PersonPainter pathImg = ViewBindings.findChildViewById(rootView, id);
      if (pathImg == null) {
        break missingId;
      }

      id = R.id.person_img;
      ImageView personImg = ViewBindings.findChildViewById(rootView, id);
      if (personImg == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, buttonGet, doubleExposure,
          originalImg, pathImg, personImg);
    }
    // Reached only through a break, so id is the first missing view's id in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
