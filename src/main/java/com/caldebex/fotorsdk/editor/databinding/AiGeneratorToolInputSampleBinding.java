/*
 * Holds typed references to the views of the ai_generator_tool_input_sample layout, whose root is
 * a LinearLayout. The inflate methods create that layout and pass its root to bind. bind finds
 * seven child views by id, one after another, and only then calls the private constructor, so a
 * returned binding has every field set. When a view is absent, bind gives up at that view and
 * throws a NullPointerException carrying its resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;

public final class AiGeneratorToolInputSampleBinding implements ViewBinding {
    /**
     * The root as cast in bind; getRoot hands it back unchanged.
     */
    private final LinearLayout rootView;

    @NonNull
    public final DiscoverTabLayout aiSampleTabLayout;

    @NonNull
    public final ViewPager aiSampleViewPager;

    @NonNull
    public final View line;

    @NonNull
    public final LottieAnimationView sampleChangeBtn;

    @NonNull
    public final ConstraintLayout sampleContainer;

    @NonNull
    public final LinearLayout sampleDescContainer;

    @NonNull
    public final TextView sampleDescContainerDesc;

    /**
     * Called only from bind, once all seven views are found.
     */
    private AiGeneratorToolInputSampleBinding(@NonNull LinearLayout rootView,
            @NonNull DiscoverTabLayout aiSampleTabLayout, @NonNull ViewPager aiSampleViewPager,
            @NonNull View line, @NonNull LottieAnimationView sampleChangeBtn,
            @NonNull ConstraintLayout sampleContainer, @NonNull LinearLayout sampleDescContainer,
            @NonNull TextView sampleDescContainerDesc) {
        this.rootView = rootView;
        this.aiSampleTabLayout = aiSampleTabLayout;
        this.aiSampleViewPager = aiSampleViewPager;
        this.line = line;
        this.sampleChangeBtn = sampleChangeBtn;
        this.sampleContainer = sampleContainer;
        this.sampleDescContainer = sampleDescContainer;
        this.sampleDescContainerDesc = sampleDescContainerDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiGeneratorToolInputSampleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiGeneratorToolInputSampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, not parent. Attaching is
        // done by hand afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ai_generator_tool_input_sample, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiGeneratorToolInputSampleBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each failed lookup breaks out here with id left at the view that failed, so the lookups
        // after it are skipped.
        missingId: {
            id = R.id.ai_sample_tab_layout;
            // A view with this id but of another class fails the assignment with
            // ClassCastException rather than being reported as missing.
            DiscoverTabLayout aiSampleTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (aiSampleTabLayout == null) {
                break missingId;
            }

            id = R.id.ai_sample_view_pager;
            ViewPager aiSampleViewPager = ViewBindings.findChildViewById(rootView, id);
            if (aiSampleViewPager == null) {
                break missingId;
            }

            id = R.id.line;
            // Declared as View, so the lookup accepts whatever widget carries this id.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.sample_change_btn;
            LottieAnimationView sampleChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (sampleChangeBtn == null) {
                break missingId;
            }

            id = R.id.sample_container;
            ConstraintLayout sampleContainer = ViewBindings.findChildViewById(rootView, id);
            if (sampleContainer == null) {
                break missingId;
            }

            id = R.id.sample_desc_container;
            LinearLayout sampleDescContainer = ViewBindings.findChildViewById(rootView, id);
            if (sampleDescContainer == null) {
                break missingId;
            }

            id = R.id.sample_desc_container_desc;
            TextView sampleDescContainerDesc = ViewBindings.findChildViewById(rootView, id);
            if (sampleDescContainerDesc == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new AiGeneratorToolInputSampleBinding((LinearLayout) rootView, aiSampleTabLayout,
                    aiSampleViewPager, line, sampleChangeBtn, sampleContainer, sampleDescContainer,
                    sampleDescContainerDesc);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
