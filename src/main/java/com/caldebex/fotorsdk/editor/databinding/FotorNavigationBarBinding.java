/*
 * Holds typed references to the navigation bar's six controls: three image buttons, one save
 * button and two text views, one of them a FotorTextView. inflate merges the bar's layout into a
 * caller-supplied parent and hands that parent to bind. bind looks up each control by id beneath
 * the parent and keeps them together with the parent as root. Binding is all or nothing: the first
 * control that cannot be found ends bind with a NullPointerException naming it.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorNavigationBarBinding implements ViewBinding {
  /**
   * This is not a view belonging to the bar alone: after inflate it is the parent given by the
   * caller, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorImageButton fotorNavigationApply;

  @NonNull
  public final FotorSaveButton fotorNavigationBeautyProApply;

  @NonNull
  public final FotorImageButton fotorNavigationCancel;

  @NonNull
  public final FotorImageButton fotorNavigationHelp;

  @NonNull
  public final FotorTextView fotorNavigationTitle;

  @NonNull
  public final TextView fotorTextApply;

  private FotorNavigationBarBinding(@NonNull View rootView,
      @NonNull FotorImageButton fotorNavigationApply,
      @NonNull FotorSaveButton fotorNavigationBeautyProApply,
      @NonNull FotorImageButton fotorNavigationCancel,
      @NonNull FotorImageButton fotorNavigationHelp, @NonNull FotorTextView fotorNavigationTitle,
      @NonNull TextView fotorTextApply) {
    this.rootView = rootView;
    this.fotorNavigationApply = fotorNavigationApply;
    this.fotorNavigationBeautyProApply = fotorNavigationBeautyProApply;
    this.fotorNavigationCancel = fotorNavigationCancel;
    this.fotorNavigationHelp = fotorNavigationHelp;
    this.fotorNavigationTitle = fotorNavigationTitle;
    this.fotorTextApply = fotorTextApply;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorNavigationBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so the break always leaves id on the control that
    // was missing. If the title is the first gap, fotor_navigation_apply through
    // fotor_navigation_help were found and fotor_text_apply is never searched.
    missingId: {
      id = R.id.fotor_navigation_apply;
      FotorImageButton fotorNavigationApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationApply == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_beauty_pro_apply;
      FotorSaveButton fotorNavigationBeautyProApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationBeautyProApply == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_cancel;
      FotorImageButton fotorNavigationCancel = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationCancel == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_help;
      FotorImageButton fotorNavigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationHelp == null) {
        break missingId;
      }

      id = R.id.fotor_navigation_title;
      FotorTextView fotorNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationTitle == null) {
        break missingId;
      }

      id = R.id.fotor_text_apply;
      TextView fotorTextApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextApply == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, which is what backs the non-null mark on every
      // public field.
      return new FotorNavigationBarBinding(rootView, fotorNavigationApply,
          fotorNavigationBeautyProApply, fotorNavigationCancel, fotorNavigationHelp,
          fotorNavigationTitle, fotorTextApply);
    }
    // Without the resource name the message would carry only a bare int, giving no hint of which
    // control the layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FotorNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to inflate attaches the bar's views to it directly, which is why bind is
    // given parent and not the inflater's return value.
    inflater.inflate(R.layout.fotor_navigation_bar, parent);
    return FotorNavigationBarBinding.bind(parent);
  }
}
