/*
 * Binds a LinearLayout-rooted layout made of three included sub-layouts and exposes each one as
 * its own binding rather than as a raw view. bind finds each include by id under the root and
 * hands it to that sub-layout's bind. Only after all three succeed does it build the instance, and
 * the inflate overloads inflate the layout and funnel into bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.head_work_detail}.
 */
public final class HeadWorkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the include with id item_list_content; the views inside that include are
   * reached through this object.
   */
  @NonNull
  public final ItemListWorkBinding itemListContent;

  @NonNull
  public final LayoutAiEditorBinding layoutAiEditor;

  @NonNull
  public final LayoutAiTextInfoBinding layoutAiTextInfo;

  private HeadWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemListWorkBinding itemListContent, @NonNull LayoutAiEditorBinding layoutAiEditor,
      @NonNull LayoutAiTextInfoBinding layoutAiTextInfo) {
    this.rootView = rootView;
    this.itemListContent = itemListContent;
    this.layoutAiEditor = layoutAiEditor;
    this.layoutAiTextInfo = layoutAiTextInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a view binding class for {@code R.layout.head_work_detail} from an inflated view.
   *
   * @param rootView The inflated root view for the view binding class.
   *
   * @return An instance of the binding class.
   *
   * @throws NullPointerException if any required view cannot be found from the view hierarchy.
   */
  @NonNull
  public static HeadWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id that failed, and
    // the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.item_list_content;
      View itemListContent = ViewBindings.findChildViewById(rootView, id);
      if (itemListContent == null) {
        break missingId;
      }
      // The child is bound at once, so an exception from a nested bind leaves this method before
      // the later ids are looked up.
      ItemListWorkBinding binditemListContent = ItemListWorkBinding.bind(itemListContent);

      id = R.id.layout_ai_editor;
      View layoutAiEditor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiEditor == null) {
        break missingId;
      }
      LayoutAiEditorBinding binflayoutAiEditor = LayoutAiEditorBinding.bind(layoutAiEditor);

      id = R.id.layout_ai_text_info;
      View layoutAiTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTextInfo == null) {
        break missingId;
      }
      LayoutAiTextInfoBinding binflayoutAiTextInfo = LayoutAiTextInfoBinding.bind(layoutAiTextInfo);

      return new HeadWorkDetailBinding((LinearLayout) rootView, binditemListContent, binflayoutAiEditor, binflayoutAiTextInfo);
    }
    // Example: if layout_ai_editor is absent, id equals R.id.layout_ai_editor here, and
    // getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeadWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.head_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
