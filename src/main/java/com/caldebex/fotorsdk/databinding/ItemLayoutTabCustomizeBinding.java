/*
 * Wraps the tab item layout's views in typed fields, so callers do not have to look each one up by
 * id. Both inflate overloads create the layout and pass its root to bind. bind checks that each of
 * the five child views exists, casts the root to RelativeLayout and builds the instance. bind can
 * also be called on a root inflated elsewhere. An instance only holds references into a view tree
 * it does not own, and its fields never change after construction.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.CustomMsgView;

public final class ItemLayoutTabCustomizeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTabTitle;

    @NonNull
    public final CustomMsgView rtvMsgTip;

    @NonNull
    public final View settingRedPoint;

    @NonNull
    public final LinearLayout tvLayout;

    @NonNull
    public final TextView tvTabTitle;

    private ItemLayoutTabCustomizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabTitle,
            @NonNull CustomMsgView rtvMsgTip, @NonNull View settingRedPoint, @NonNull LinearLayout tvLayout,
            @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabTitle = ivTabTitle;
        this.rtvMsgTip = rtvMsgTip;
        this.settingRedPoint = settingRedPoint;
        this.tvLayout = tvLayout;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutTabCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the
        // returned root has none until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutTabCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view, so bind always runs on a detached root. When
        // attachToParent is true, parent must not be null, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_layout_tab_customize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutTabCustomizeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.iv_tab_title;
            // findChildViewById looks only below rootView, so the root's own id never counts as a
            // match. Lookup order decides which id gets reported: if rtv_msg_tip and tv_tab_title
            // are both absent, only rtv_msg_tip reaches the exception.
            ImageView ivTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTabTitle == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            CustomMsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.setting_red_point;
            View settingRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (settingRedPoint == null) {
                break missingId;
            }

            id = R.id.tv_layout;
            LinearLayout tvLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvLayout == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new ItemLayoutTabCustomizeBinding((RelativeLayout) rootView, ivTabTitle, rtvMsgTip,
                    settingRedPoint, tvLayout, tvTabTitle);
        }
        // getResourceName turns the int id into its "package:id/name" form for the message, for
        // example a name ending in id/tv_layout when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
