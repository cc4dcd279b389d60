/*
 * Binds the fragment_discover_ai_works_item layout, whose root is a MultiStateView holding a
 * RecyclerView. bind looks up the one required child by id, and reuses the root itself as the
 * stateView field. Binding fails with a NullPointerException that names the id when the
 * RecyclerView is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentDiscoverAiWorksItemBinding implements ViewBinding {
    @NonNull
    private final MultiStateView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MultiStateView stateView;

    private FragmentDiscoverAiWorksItemBinding(@NonNull MultiStateView rootView,
            @NonNull RecyclerView recyclerView, @NonNull MultiStateView stateView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public MultiStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverAiWorksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverAiWorksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discover_ai_works_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverAiWorksItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // stateView is the root view itself rather than a child lookup, so it can never be
            // missing and id is not changed here.
            MultiStateView stateView = (MultiStateView) rootView;

            // rootView and stateView refer to the same object, so getRoot() and stateView return
            // one view; the cast needs the layout root to be a MultiStateView.
            return new FragmentDiscoverAiWorksItemBinding((MultiStateView) rootView, recyclerView,
                    stateView);
        }
        // Reached only if the recyclerView lookup failed, since that is the only step that can
        // break out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
