/*
 * Gives typed, non-null access to the child views of the activity_task_video_preview layout, whose
 * root is an XConstraintLayout. inflate creates the views and calls bind, and bind can also take a
 * root inflated elsewhere. bind resolves twelve children in a fixed order, turns the toolbar child
 * into a ToolbarLayoutAiGeneratorBinding, and throws on the first absent id. The holder's fields
 * are final, so it always refers to the single tree it was bound to.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.DefaultPlayerController;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

/**
 * Constructed only by bind; there is no way to build an instance with missing views.
 */
public final class ActivityTaskVideoPreviewBinding implements ViewBinding {
    @NonNull
    private final XConstraintLayout rootView;

    @NonNull
    public final ImageView ivCompare;

    @NonNull
    public final ImageView ivToolsIcon;

    @NonNull
    public final DefaultPlayerController playerController;

    @NonNull
    public final RecyclerView rvTypes;

    /**
     * A nested binding, not a view. The toolbar's own views are reached through this object, and
     * its root through toolbar.getRoot().
     */
    @NonNull
    public final ToolbarLayoutAiGeneratorBinding toolbar;

    @NonNull
    public final TextView tvSaveFull;

    @NonNull
    public final TextView tvSaveFullTip;

    @NonNull
    public final TextView tvSavePreview;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToolName;

    /**
     * viewPlayer and viewPlayer0 are distinct required PlayerView children; both must be present
     * or bind throws.
     */
    @NonNull
    public final PlayerView viewPlayer;

    @NonNull
    public final PlayerView viewPlayer0;

    /**
     * Receives the toolbar already wrapped in its binding, so callers never see the raw toolbar
     * view.
     */
    private ActivityTaskVideoPreviewBinding(@NonNull XConstraintLayout rootView,
            @NonNull ImageView ivCompare, @NonNull ImageView ivToolsIcon,
            @NonNull DefaultPlayerController playerController, @NonNull RecyclerView rvTypes,
            @NonNull ToolbarLayoutAiGeneratorBinding toolbar, @NonNull TextView tvSaveFull,
            @NonNull TextView tvSaveFullTip, @NonNull TextView tvSavePreview,
            @NonNull TextView tvTitle, @NonNull TextView tvToolName, @NonNull PlayerView viewPlayer,
            @NonNull PlayerView viewPlayer0) {
        this.rootView = rootView;
        this.ivCompare = ivCompare;
        this.ivToolsIcon = ivToolsIcon;
        this.playerController = playerController;
        this.rvTypes = rvTypes;
        this.toolbar = toolbar;
        this.tvSaveFull = tvSaveFull;
        this.tvSaveFullTip = tvSaveFullTip;
        this.tvSavePreview = tvSavePreview;
        this.tvTitle = tvTitle;
        this.tvToolName = tvToolName;
        this.viewPlayer = viewPlayer;
        this.viewPlayer0 = viewPlayer0;
    }

    /**
     * Returns the concrete XConstraintLayout type, so code using its specific methods needs no
     * cast.
     */
    @Override
    @NonNull
    public XConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout params during inflation. Attaching is the explicit addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_task_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskVideoPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before every lookup. After a break it identifies the first absent view,
        // and no later view is looked up.
        missingId: {
            id = R.id.ivCompare;
            ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.ivToolsIcon;
            ImageView ivToolsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivToolsIcon == null) {
                break missingId;
            }

            id = R.id.playerController;
            // The generic lookup casts the result to DefaultPlayerController. A child of another
            // class with this id throws ClassCastException, not the missing-view error.
            DefaultPlayerController playerController = ViewBindings.findChildViewById(rootView, id);
            if (playerController == null) {
                break missingId;
            }

            id = R.id.rvTypes;
            RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvTypes == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Binding happens only after the null check, so a missing toolbar is reported here as
            // R.id.toolbar before the nested binding is attempted.
            ToolbarLayoutAiGeneratorBinding binding_toolbar = ToolbarLayoutAiGeneratorBinding.bind(toolbar);

            id = R.id.tvSaveFull;
            TextView tvSaveFull = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveFull == null) {
                break missingId;
            }

            id = R.id.tvSaveFullTip;
            TextView tvSaveFullTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveFullTip == null) {
                break missingId;
            }

            id = R.id.tvSavePreview;
            TextView tvSavePreview = ViewBindings.findChildViewById(rootView, id);
            if (tvSavePreview == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvToolName;
            TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
            if (tvToolName == null) {
                break missingId;
            }

            id = R.id.viewPlayer;
            PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayer == null) {
                break missingId;
            }

            id = R.id.viewPlayer0;
            PlayerView viewPlayer0 = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayer0 == null) {
                break missingId;
            }

            // Reached only when all twelve children were found. The cast requires the layout root
            // to be an XConstraintLayout.
            return new ActivityTaskVideoPreviewBinding((XConstraintLayout) rootView, ivCompare,
                    ivToolsIcon, playerController, rvTypes, binding_toolbar, tvSaveFull,
                    tvSaveFullTip, tvSavePreview, tvTitle, tvToolName, viewPlayer, viewPlayer0);
        }
        // Example: if viewPlayer0 is the only absent child, all earlier lookups succeed, id equals
        // R.id.viewPlayer0, and the message ends with that id's resource name, of the form
        // package:id/viewPlayer0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
