/*
 * Binds the activity_multi_upscaler layout, rooted at a ConstraintLayout, to ten required child
 * views. Both inflate methods build the view tree without letting the inflater attach it and then
 * call bind, which finds each child by id in a fixed order. The first id not found ends the
 * search, and bind throws a NullPointerException with that id's resource name. Otherwise the
 * private constructor stores every reference in a final field. Callers reach the root through
 * getRoot and the children through the public fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.upscaler.TaskPreviewView;
import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityMultiUpscalerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clSave;

  @NonNull
  public final FrameLayout flEditLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BgRemoverCanvasView viewBgRemoveApply;

  @NonNull
  public final PersonPainter viewPersonalPainterApply;

  @NonNull
  public final TaskPreviewView viewTaskPreview;

  /**
   * The constructor only copies references; it makes no checks because bind has already rejected
   * any null view.
   */
  private ActivityMultiUpscalerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clSave, @NonNull FrameLayout flEditLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivSave, @NonNull RecyclerView rvTasks,
      @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull BgRemoverCanvasView viewBgRemoveApply,
      @NonNull PersonPainter viewPersonalPainterApply, @NonNull TaskPreviewView viewTaskPreview) {
    this.rootView = rootView;
    this.clSave = clSave;
    this.flEditLayout = flEditLayout;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.rvTasks = rvTasks;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewBgRemoveApply = viewBgRemoveApply;
    this.viewPersonalPainterApply = viewPersonalPainterApply;
    this.viewTaskPreview = viewTaskPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, which leaves the root detached and
   * without parent-supplied layout params.
   */
  @NonNull
  public static ActivityMultiUpscalerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiUpscalerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent; bind
    // needs that root to search beneath.
    View root = inflater.inflate(R.layout.activity_multi_upscaler, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiUpscalerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves this block, id holds the first of
    // the ten ids, in this order, that was not found.
    missingId: {
      id = R.id.clSave;
      RoundConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.flEditLayout;
      FrameLayout flEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (flEditLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBgRemoveApply;
      // findChildViewById returns a type inferred from the assignment, so a view of another class
      // under this id fails with a ClassCastException here rather than reaching the missing-view
      // path.
      BgRemoverCanvasView viewBgRemoveApply = ViewBindings.findChildViewById(rootView, id);
      if (viewBgRemoveApply == null) {
        break missingId;
      }

      id = R.id.viewPersonalPainterApply;
      PersonPainter viewPersonalPainterApply = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalPainterApply == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all ten views were found.
      id = R.id.viewTaskPreview;
      TaskPreviewView viewTaskPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskPreview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type gives a
      // ClassCastException rather than the missing-view message.
      return new ActivityMultiUpscalerBinding((ConstraintLayout) rootView, clSave, flEditLayout,
          ivBack, ivSave, rvTasks, tvSave, tvTitle, viewBgRemoveApply, viewPersonalPainterApply,
          viewTaskPreview);
    }
    // For example, if rvTasks is absent, the first four lookups pass, id holds R.id.rvTasks, and
    // the message ends with its resource name; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
