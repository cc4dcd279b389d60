/*
 * Binds the AI background category panel: a nested generate-menu binding, two RecyclerViews, an
 * empty-state text and a mode view, all under a ConstraintLayout root. inflate produces the root
 * and passes it to bind, which looks the children up in declaration order. bind wraps the included
 * generate-menu view in its own binding and constructs this object only when all five were found.
 * Every field is final, so a binding reflects exactly the view tree it was built from.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;

public final class LayoutAiBackgroundCategaryPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding for an included layout rather than a plain view, so that layout's own
     * children are reached through this field.
     */
    @NonNull
    public final LayoutFeatureAiGenerateMenusBinding layoutGenerate;

    @NonNull
    public final RecyclerView recyclerResource;

    @NonNull
    public final RecyclerView rvGroups;

    @NonNull
    public final TextView tvCollectedEmpty;

    @NonNull
    public final ObjectRemoveModeView viewMode;

    private LayoutAiBackgroundCategaryPanelBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull LayoutFeatureAiGenerateMenusBinding layoutGenerate, @NonNull RecyclerView recyclerResource,
                                                   @NonNull RecyclerView rvGroups, @NonNull TextView tvCollectedEmpty,
                                                   @NonNull ObjectRemoveModeView viewMode) {
        this.rootView = rootView;
        this.layoutGenerate = layoutGenerate;
        this.recyclerResource = recyclerResource;
        this.rvGroups = rvGroups;
        this.tvCollectedEmpty = tvCollectedEmpty;
        this.viewMode = viewMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiBackgroundCategaryPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiBackgroundCategaryPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it; attaching is
        // separate so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.layout_ai_background_categary_panel, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, which receives the root here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiBackgroundCategaryPanelBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.layoutGenerate;
            // The include is located as a plain View because it is handed to its own binding's
            // bind rather than used directly.
            View layoutGenerate = ViewBindings.findChildViewById(rootView, id);
            if (layoutGenerate == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises
            // propagates before recyclerResource and the later children are checked.
            LayoutFeatureAiGenerateMenusBinding binding_layoutGenerate = LayoutFeatureAiGenerateMenusBinding.bind(layoutGenerate);

            id = R.id.recyclerResource;
            RecyclerView recyclerResource = ViewBindings.findChildViewById(rootView, id);
            if (recyclerResource == null) {
                break missingId;
            }

            // If rv_groups is missing, id still holds R.id.rv_groups when the break jumps out, so
            // that name appears in the exception message.
            id = R.id.rv_groups;
            RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
            if (rvGroups == null) {
                break missingId;
            }

            id = R.id.tvCollectedEmpty;
            TextView tvCollectedEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectedEmpty == null) {
                break missingId;
            }

            id = R.id.viewMode;
            ObjectRemoveModeView viewMode = ViewBindings.findChildViewById(rootView, id);
            if (viewMode == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; the nested binding, not the raw include
            // view, is stored in layoutGenerate.
            return new LayoutAiBackgroundCategaryPanelBinding((ConstraintLayout) rootView, binding_layoutGenerate,
                    recyclerResource, rvGroups, tvCollectedEmpty, viewMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
