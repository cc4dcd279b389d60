/*
 * Holds typed references to the views of the layout_aichangr_style_dialog layout: a FrameLayout
 * root and nine required child views, among them an XEditText, a ViewPager and a SlidingTabLayout.
 * Both inflate methods end in bind, and a caller can also pass an already inflated view straight
 * to bind. bind looks up each child by id in a fixed order and builds the binding only once all
 * nine are found. The first missing one stops the lookup with a NullPointerException that names
 * its id. All fields are final, so the references stay the same for the life of the binding.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.XEditText;
import com.flyco.tablayout.SlidingTabLayout;

public final class LayoutAichangrStyleDialogBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached only through getRoot; bind fills it by casting the
   * view it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aiSelectThemeContainer;

  @NonNull
  public final ViewPager aiSelectThemeViewPager;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final ImageView inputClearBtn;

  @NonNull
  public final XEditText inputDesc;

  @NonNull
  public final TextView selectDesc;

  @NonNull
  public final SlidingTabLayout selectThemeTopTab;

  @NonNull
  public final LinearLayout typeSelectView;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null.
   */
  private LayoutAichangrStyleDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout aiSelectThemeContainer, @NonNull ViewPager aiSelectThemeViewPager,
      @NonNull LinearLayout contentLayout, @NonNull TextView currentNumber,
      @NonNull ImageView inputClearBtn, @NonNull XEditText inputDesc, @NonNull TextView selectDesc,
      @NonNull SlidingTabLayout selectThemeTopTab, @NonNull LinearLayout typeSelectView) {
    this.rootView = rootView;
    this.aiSelectThemeContainer = aiSelectThemeContainer;
    this.aiSelectThemeViewPager = aiSelectThemeViewPager;
    this.contentLayout = contentLayout;
    this.currentNumber = currentNumber;
    this.inputClearBtn = inputClearBtn;
    this.inputDesc = inputDesc;
    this.selectDesc = selectDesc;
    this.selectThemeTopTab = selectThemeTopTab;
    this.typeSelectView = typeSelectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static LayoutAichangrStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAichangrStyleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root rather than parent; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_aichangr_style_dialog, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAichangrStyleDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so after a break id holds the id that was not
      // found; for example, if current_number is absent, the first three lookups succeed, the
      // fourth breaks, and the last five are never tried.
      id = R.id.ai_select_theme_container;
      LinearLayout aiSelectThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiSelectThemeContainer == null) {
        break missingId;
      }

      id = R.id.ai_select_theme_view_pager;
      ViewPager aiSelectThemeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aiSelectThemeViewPager == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.input_clear_btn;
      ImageView inputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputClearBtn == null) {
        break missingId;
      }

      id = R.id.input_desc;
      XEditText inputDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputDesc == null) {
        break missingId;
      }

      id = R.id.select_desc;
      TextView selectDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectDesc == null) {
        break missingId;
      }

      id = R.id.select_theme_top_tab;
      SlidingTabLayout selectThemeTopTab = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeTopTab == null) {
        break missingId;
      }

      id = R.id.type_select_view;
      LinearLayout typeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; a root that is not a FrameLayout makes
      // this cast throw ClassCastException.
      return new LayoutAichangrStyleDialogBinding((FrameLayout) rootView, aiSelectThemeContainer,
          aiSelectThemeViewPager, contentLayout, currentNumber, inputClearBtn, inputDesc,
          selectDesc, selectThemeTopTab, typeSelectView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // which view the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
