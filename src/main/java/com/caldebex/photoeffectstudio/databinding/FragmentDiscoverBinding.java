/*
 * Binds the fragment_discover layout, whose root is a CoordinatorLayout, exposing eleven child
 * views that include an app bar, a tab layout and a view pager. Both inflate overloads create the
 * root without attaching it, attach it only on request, and then hand it to bind. bind looks up
 * each child by id in declaration order and builds the holder only when all are present. The first
 * absent id ends binding with a NullPointerException.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.NoScrollViewPager;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDiscoverBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView actionBarSearch;

    @NonNull
    public final SwitchCompat adminSwitch;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final LinearLayout layoutSubmitBtn;

    @NonNull
    public final ImageView submitIcon;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final DiscoverTabLayout tabLayout;

    @NonNull
    public final ImageView topBgView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Private, so every instance comes from bind with all eleven references already checked as
     * non-null; the fields are final and stay fixed for the life of the holder.
     */
    private FragmentDiscoverBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView actionBarSearch, @NonNull SwitchCompat adminSwitch,
            @NonNull AppBarLayout appbarLayout, @NonNull RoundedImageView ivAvatar,
            @NonNull LinearLayout layoutSubmitBtn, @NonNull ImageView submitIcon,
            @NonNull TextView submitText, @NonNull DiscoverTabLayout tabLayout,
            @NonNull ImageView topBgView, @NonNull TextView tvTitle,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.actionBarSearch = actionBarSearch;
        this.adminSwitch = adminSwitch;
        this.appbarLayout = appbarLayout;
        this.ivAvatar = ivAvatar;
        this.layoutSubmitBtn = layoutSubmitBtn;
        this.submitIcon = submitIcon;
        this.submitText = submitText;
        this.tabLayout = tabLayout;
        this.topBgView = topBgView;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind needs because it
        // casts that root to CoordinatorLayout.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        // A true attachToParent with a null parent throws here, since addView is called on the
        // parent without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and id is updated before each one; e.g. if actionBarSearch,
        // adminSwitch and appbarLayout are found but ivAvatar is not, the break leaves id set to
        // R.id.ivAvatar and no later lookup runs.
        missingId: {
            id = R.id.actionBarSearch;
            // findChildViewById returns the found view typed to the declared local, so a view of
            // the wrong class under this id fails with ClassCastException, not with the
            // missing-view error.
            ImageView actionBarSearch = ViewBindings.findChildViewById(rootView, id);
            if (actionBarSearch == null) {
                break missingId;
            }

            id = R.id.adminSwitch;
            SwitchCompat adminSwitch = ViewBindings.findChildViewById(rootView, id);
            if (adminSwitch == null) {
                break missingId;
            }

            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layoutSubmitBtn;
            LinearLayout layoutSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubmitBtn == null) {
                break missingId;
            }

            id = R.id.submitIcon;
            ImageView submitIcon = ViewBindings.findChildViewById(rootView, id);
            if (submitIcon == null) {
                break missingId;
            }

            id = R.id.submitText;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topBgView;
            ImageView topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeeded; the root must be a
            // CoordinatorLayout or this cast throws.
            return new FragmentDiscoverBinding((CoordinatorLayout) rootView, actionBarSearch,
                    adminSwitch, appbarLayout, ivAvatar, layoutSubmitBtn, submitIcon, submitText,
                    tabLayout, topBgView, tvTitle, viewPager);
        }
        // Only a break reaches this point, so id always holds the failing view's id, and
        // getResourceName makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
