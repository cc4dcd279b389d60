/*
 * Binds the fragment_gallery_ai_avatar layout, whose root is a FrameLayout. It exposes the gallery
 * list, a refresh layout with its header, and containers for the empty, loading and bottom areas.
 * bind looks up nine children by id in order and reuses the root as galleryRoot. The holder is
 * built only when all lookups succeed; otherwise a NullPointerException names the first missing
 * id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGalleryAiAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flBottomContainer;

    /**
     * Refers to the same view as rootView, because bind fills it from the root rather than from a
     * child lookup.
     */
    @NonNull
    public final FrameLayout galleryRoot;

    @NonNull
    public final LinearLayout llEmptyGallery;

    @NonNull
    public final LinearLayout llGalleryContainer;

    @NonNull
    public final LinearLayout llGalleryLoading;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final TextView tvCreatePhoto;

    @NonNull
    public final TextView tvEmptyDesc;

    /**
     * Private; bind is the only caller, and it passes the root twice, as rootView and as
     * galleryRoot.
     */
    private FragmentGalleryAiAvatarBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout galleryRoot,
            @NonNull LinearLayout llEmptyGallery, @NonNull LinearLayout llGalleryContainer,
            @NonNull LinearLayout llGalleryLoading, @NonNull MaterialHeader refreshHeader,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGallery,
            @NonNull TextView tvCreatePhoto, @NonNull TextView tvEmptyDesc) {
        this.rootView = rootView;
        this.flBottomContainer = flBottomContainer;
        this.galleryRoot = galleryRoot;
        this.llEmptyGallery = llEmptyGallery;
        this.llGalleryContainer = llGalleryContainer;
        this.llGalleryLoading = llGalleryLoading;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvGallery = rvGallery;
        this.tvCreatePhoto = tvCreatePhoto;
        this.tvEmptyDesc = tvEmptyDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryAiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryAiAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its root FrameLayout;
        // attachToParent then decides whether it is added to the parent, which must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.fragment_gallery_ai_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalleryAiAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup; e.g. if fl_bottom_container and ll_empty_gallery are
            // found but ll_gallery_container is not, the break leaves id on ll_gallery_container
            // and the message names it.
            id = R.id.fl_bottom_container;
            FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBottomContainer == null) {
                break missingId;
            }

            // A cast with no lookup: it never breaks and leaves id unchanged, though a root that
            // is not a FrameLayout throws ClassCastException here.
            FrameLayout galleryRoot = (FrameLayout) rootView;

            id = R.id.ll_empty_gallery;
            LinearLayout llEmptyGallery = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyGallery == null) {
                break missingId;
            }

            id = R.id.ll_gallery_container;
            LinearLayout llGalleryContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGalleryContainer == null) {
                break missingId;
            }

            id = R.id.ll_gallery_loading;
            LinearLayout llGalleryLoading = ViewBindings.findChildViewById(rootView, id);
            if (llGalleryLoading == null) {
                break missingId;
            }

            // refreshHeader and refreshLayout are found independently from the root, so the header
            // must carry its own id for the lookup to succeed.
            id = R.id.refreshHeader;
            MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_gallery;
            RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
            if (rvGallery == null) {
                break missingId;
            }

            id = R.id.tv_create_photo;
            TextView tvCreatePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePhoto == null) {
                break missingId;
            }

            id = R.id.tv_empty_desc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views; galleryRoot and the cast rootView
            // are the same object.
            return new FragmentGalleryAiAvatarBinding((FrameLayout) rootView, flBottomContainer,
                    galleryRoot, llEmptyGallery, llGalleryContainer, llGalleryLoading, refreshHeader,
                    refreshLayout, rvGallery, tvCreatePhoto, tvEmptyDesc);
        }
        // Runs only after a break, so id names the failing view, and getResourceName gives its
        // readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
