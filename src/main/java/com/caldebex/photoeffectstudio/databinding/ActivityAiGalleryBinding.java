/*
 * Gives typed access to the views of the activity_ai_gallery layout. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up each required child by id in order and
 * constructs the binding only when all of them exist; otherwise it throws, naming the first id it
 * could not find. The layout root doubles as galleryRoot, and the toolbar child is wrapped in a
 * nested binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiGalleryBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. galleryRoot refers to this same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar accountActionbar;

    /**
     * This is not looked up: bind assigns the root itself here, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout galleryRoot;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView iconIns;

    @NonNull
    public final TextView insAdTag;

    @NonNull
    public final TextView insAdTitle;

    @NonNull
    public final ConstraintLayout layoutInsAd;

    @NonNull
    public final DiscoverTabLayout tabLayout;

    /**
     * This is a nested binding over the included toolbar layout, not a view. Its root is the child
     * found under R.id.toolbar.
     */
    @NonNull
    public final DefaultBlackActionbarCustomViewBinding toolbar;

    @NonNull
    public final ViewPager viewPager;

    private ActivityAiGalleryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar accountActionbar,
            @NonNull LinearLayout galleryRoot, @NonNull ImageView iconClose, @NonNull ImageView iconIns,
            @NonNull TextView insAdTag, @NonNull TextView insAdTitle, @NonNull ConstraintLayout layoutInsAd,
            @NonNull DiscoverTabLayout tabLayout, @NonNull DefaultBlackActionbarCustomViewBinding toolbar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.accountActionbar = accountActionbar;
        this.galleryRoot = galleryRoot;
        this.iconClose = iconClose;
        this.iconIns = iconIns;
        this.insAdTag = insAdTag;
        this.insAdTitle = insAdTitle;
        this.layoutInsAd = layoutInsAd;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no parent-generated LayoutParams and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityAiGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to generate LayoutParams. Attaching happens separately below, so
        // bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_ai_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If any lookup returns null, the block is left through break and the throw below reports the
     * id that is held at that moment.
     */
    @NonNull
    public static ActivityAiGalleryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account_actionbar;
            Toolbar accountActionbar = ViewBindings.findChildViewById(rootView, id);
            if (accountActionbar == null) {
                break missingId;
            }
            // The root is cast directly instead of being searched for. A root that is not a
            // LinearLayout throws ClassCastException here, before the remaining lookups.
            LinearLayout galleryRoot = (LinearLayout) rootView;
            id = R.id.icon_close;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }
            id = R.id.icon_ins;
            ImageView iconIns = ViewBindings.findChildViewById(rootView, id);
            if (iconIns == null) {
                break missingId;
            }
            id = R.id.ins_ad_tag;
            TextView insAdTag = ViewBindings.findChildViewById(rootView, id);
            if (insAdTag == null) {
                break missingId;
            }
            id = R.id.ins_ad_title;
            TextView insAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (insAdTitle == null) {
                break missingId;
            }
            id = R.id.layout_ins_ad;
            ConstraintLayout layoutInsAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutInsAd == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // Found as a plain View because it is only handed to the nested binding's bind on the
            // next line.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultBlackActionbarCustomViewBinding binding_toolbar = DefaultBlackActionbarCustomViewBinding.bind(toolbar);
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root is passed twice, once as rootView and once as galleryRoot, so the two
            // fields share one view.
            return new ActivityAiGalleryBinding((LinearLayout) rootView, accountActionbar, galleryRoot, iconClose,
                    iconIns, insAdTag, insAdTitle, layoutInsAd, tabLayout, binding_toolbar, viewPager);
        }
        // For example, if every lookup succeeds up to viewPager and that one is missing, id is
        // still R.id.viewPager, and its resource name appears in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
