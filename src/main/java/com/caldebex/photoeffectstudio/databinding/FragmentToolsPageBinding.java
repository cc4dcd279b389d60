/*
 * Wraps the fragment_tools_page layout, whose root is a FrameLayout, in an object with final typed
 * fields for eight descendants: text and image views plus several LinearLayout containers. inflate
 * inflates the layout, optionally adds it to a parent and calls bind. bind resolves each
 * descendant by id in declaration order and builds the binding only after all of them are found.
 * The first absent id ends the lookups and produces a NullPointerException whose message carries
 * that id's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentToolsPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView toolsAuthorPrefix;

  @NonNull
  public final ImageView toolsBackground;

  @NonNull
  public final FotorTextView toolsBackgroundAuthor;

  @NonNull
  public final LinearLayout toolsBackgroundAuthorLayout;

  @NonNull
  public final LinearLayout toolsBottomContainer;

  /**
   * Declared as a LinearLayout, like the two fields after it, so code using these fields sees only
   * container methods.
   */
  @NonNull
  public final LinearLayout toolsButtonCamera;

  @NonNull
  public final LinearLayout toolsButtonCollage;

  @NonNull
  public final LinearLayout toolsButtonEditor;

  /**
   * Eight view parameters, mostly of repeated types, so an argument swapped in bind would compile
   * yet bind the wrong view.
   */
  private FragmentToolsPageBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView toolsAuthorPrefix, @NonNull ImageView toolsBackground,
      @NonNull FotorTextView toolsBackgroundAuthor,
      @NonNull LinearLayout toolsBackgroundAuthorLayout,
      @NonNull LinearLayout toolsBottomContainer, @NonNull LinearLayout toolsButtonCamera,
      @NonNull LinearLayout toolsButtonCollage, @NonNull LinearLayout toolsButtonEditor) {
    this.rootView = rootView;
    this.toolsAuthorPrefix = toolsAuthorPrefix;
    this.toolsBackground = toolsBackground;
    this.toolsBackgroundAuthor = toolsBackgroundAuthor;
    this.toolsBackgroundAuthorLayout = toolsBackgroundAuthorLayout;
    this.toolsBottomContainer = toolsBottomContainer;
    this.toolsButtonCamera = toolsButtonCamera;
    this.toolsButtonCollage = toolsButtonCollage;
    this.toolsButtonEditor = toolsButtonEditor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The narrowed return type lets callers use FrameLayout methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentToolsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and a false flag: the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the inflater returns the layout root for bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_tools_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsPageBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to the id that was not found.
    missingId: {
      id = R.id.tools_author_prefix;
      FotorTextView toolsAuthorPrefix = ViewBindings.findChildViewById(rootView, id);
      if (toolsAuthorPrefix == null) {
        break missingId;
      }

      id = R.id.tools_background;
      ImageView toolsBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolsBackground == null) {
        break missingId;
      }

      id = R.id.tools_background_author;
      FotorTextView toolsBackgroundAuthor = ViewBindings.findChildViewById(rootView, id);
      if (toolsBackgroundAuthor == null) {
        break missingId;
      }

      id = R.id.tools_background_author_layout;
      LinearLayout toolsBackgroundAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsBackgroundAuthorLayout == null) {
        break missingId;
      }

      id = R.id.tools_bottom_container;
      LinearLayout toolsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsBottomContainer == null) {
        break missingId;
      }

      id = R.id.tools_button_camera;
      LinearLayout toolsButtonCamera = ViewBindings.findChildViewById(rootView, id);
      if (toolsButtonCamera == null) {
        break missingId;
      }

      id = R.id.tools_button_collage;
      LinearLayout toolsButtonCollage = ViewBindings.findChildViewById(rootView, id);
      if (toolsButtonCollage == null) {
        break missingId;
      }

      id = R.id.tools_button_editor;
      LinearLayout toolsButtonEditor = ViewBindings.findChildViewById(rootView, id);
      if (toolsButtonEditor == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing descendant is reported before a
      // wrong root type would be.
      return new FragmentToolsPageBinding((FrameLayout) rootView, toolsAuthorPrefix, toolsBackground,
          toolsBackgroundAuthor, toolsBackgroundAuthorLayout, toolsBottomContainer, toolsButtonCamera,
          toolsButtonCollage, toolsButtonEditor);
    }
    // Example: if tools_button_editor alone is missing, every earlier lookup passes, id holds
    // R.id.tools_button_editor, and the message names it by its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
