/*
 * Binds fragment_negative_input, whose LinearLayout root has five directly typed children and one
 * included sub-layout wrapped in its own AiGeneratorToolInputSampleBinding. inflate inflates
 * detached, optionally attaches, then calls bind. bind finds each child in turn, then binds the
 * included view, and only then runs the private constructor, so a returned instance has every
 * field set.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.XEditText;

public final class FragmentNegativeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiSampleViewLayout;

  @NonNull
  public final TextView aiSampleViewLayoutCurrentNumber;

  @NonNull
  public final ImageView aiSampleViewLayoutInputClearBtn;

  @NonNull
  public final XEditText aiSampleViewLayoutInputDesc;

  @NonNull
  public final LinearLayoutCompat aiSampleViewLayoutPrompts;

  /**
   * Holds a nested binding rather than a view. It was built from the view found under the
   * layoutInputNegativeSample id.
   */
  @NonNull
  public final AiGeneratorToolInputSampleBinding layoutInputNegativeSample;

  /**
   * Arguments are positional. rootView and aiSampleViewLayout are both LinearLayout, so swapping
   * them would still compile but would make getRoot return the inner layout.
   */
  private FragmentNegativeInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiSampleViewLayout,
      @NonNull TextView aiSampleViewLayoutCurrentNumber,
      @NonNull ImageView aiSampleViewLayoutInputClearBtn,
      @NonNull XEditText aiSampleViewLayoutInputDesc,
      @NonNull LinearLayoutCompat aiSampleViewLayoutPrompts,
      @NonNull AiGeneratorToolInputSampleBinding layoutInputNegativeSample) {
    this.rootView = rootView;
    this.aiSampleViewLayout = aiSampleViewLayout;
    this.aiSampleViewLayoutCurrentNumber = aiSampleViewLayoutCurrentNumber;
    this.aiSampleViewLayoutInputClearBtn = aiSampleViewLayoutInputClearBtn;
    this.aiSampleViewLayoutInputDesc = aiSampleViewLayoutInputDesc;
    this.aiSampleViewLayoutPrompts = aiSampleViewLayoutPrompts;
    this.layoutInputNegativeSample = layoutInputNegativeSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNegativeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNegativeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by addView below. A true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_negative_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNegativeInputBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ai_sample_view_layout;
      LinearLayout aiSampleViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayout == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_current_number;
      TextView aiSampleViewLayoutCurrentNumber = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutCurrentNumber == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_input_clear_btn;
      ImageView aiSampleViewLayoutInputClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputClearBtn == null) {
        break missingId;
      }

      id = R.id.aiSampleViewLayoutInputDesc;
      XEditText aiSampleViewLayoutInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutInputDesc == null) {
        break missingId;
      }

      id = R.id.ai_sample_view_layout_prompts;
      // The lookup takes its type from this variable. A child of another class under this id would
      // fail with ClassCastException at this assignment rather than yielding null.
      LinearLayoutCompat aiSampleViewLayoutPrompts = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleViewLayoutPrompts == null) {
        break missingId;
      }

      id = R.id.layoutInputNegativeSample;
      // Fetched as a plain View because only its presence is checked here; the nested bind below
      // does the typed lookups inside it.
      View layoutInputNegativeSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputNegativeSample == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given null. Any
      // exception it throws is not caught here and does not pass through the missing-id message
      // below.
      AiGeneratorToolInputSampleBinding binding__layoutInputNegativeSample = AiGeneratorToolInputSampleBinding.bind(layoutInputNegativeSample);

      return new FragmentNegativeInputBinding((LinearLayout) rootView, aiSampleViewLayout,
          aiSampleViewLayoutCurrentNumber, aiSampleViewLayoutInputClearBtn,
          aiSampleViewLayoutInputDesc, aiSampleViewLayoutPrompts, binding__layoutInputNegativeSample);
    }
    // id still holds the last id tried. A miss on ai_sample_view_layout_input_clear_btn, for
    // example, reports that name even though the two ids before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
