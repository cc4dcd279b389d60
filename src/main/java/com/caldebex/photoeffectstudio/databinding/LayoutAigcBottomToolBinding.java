/*
 * Holds typed references to the views of the layout_aigc_bottom_tool layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each of the six
 * required children by id and builds the instance through the private constructor. All fields are
 * final and set once, so an instance always reflects the view tree it was bound to. A missing
 * child stops construction with a NullPointerException that names that view's resource.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.DrawableCenterTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LayoutAigcBottomToolBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bubbleEarnFc;
    @NonNull
    public final FotorTextView earnFc;
    /**
     * A ConstraintLayout Group: changing its visibility applies to the views it references, so it
     * is a visibility handle rather than a container of those views.
     */
    @NonNull
    public final Group groupPost;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DrawableCenterTextView tvPost;
    @NonNull
    public final View viewBgPost;

    private LayoutAigcBottomToolBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView bubbleEarnFc, @NonNull FotorTextView earnFc, @NonNull Group groupPost,
                                        @NonNull RecyclerView recyclerView, @NonNull DrawableCenterTextView tvPost,
                                        @NonNull View viewBgPost) {
        this.rootView = rootView;
        this.bubbleEarnFc = bubbleEarnFc;
        this.earnFc = earnFc;
        this.groupPost = groupPost;
        this.recyclerView = recyclerView;
        this.tvPost = tvPost;
        this.viewBgPost = viewBgPost;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAigcBottomToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAigcBottomToolBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params for
        // that parent. Inflating with attach true would return parent instead of the layout's top
        // view, so attaching is left to addView below. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_aigc_bottom_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAigcBottomToolBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the exception below can name the missing view.
        int id;
        // If bubbleEarnFc and earnFc are found but groupPost is not, break leaves the block with
        // id still equal to R.id.groupPost, so the message names groupPost and the later three
        // lookups are skipped.
        missingId:
        {
            id = R.id.bubbleEarnFc;
            ImageView bubbleEarnFc = ViewBindings.findChildViewById(rootView, id);
            if (bubbleEarnFc == null) {
                break missingId;
            }

            id = R.id.earnFc;
            FotorTextView earnFc = ViewBindings.findChildViewById(rootView, id);
            if (earnFc == null) {
                break missingId;
            }

            id = R.id.groupPost;
            Group groupPost = ViewBindings.findChildViewById(rootView, id);
            if (groupPost == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvPost;
            DrawableCenterTextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            id = R.id.viewBgPost;
            View viewBgPost = ViewBindings.findChildViewById(rootView, id);
            if (viewBgPost == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout, even when all six children were found.
            return new LayoutAigcBottomToolBinding((ConstraintLayout) rootView, bubbleEarnFc, earnFc,
                    groupPost, recyclerView, tvPost, viewBgPost);
        }
        // getResourceName gives the full name in package:type/entry form, such as
        // <package>:id/groupPost; an id unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
