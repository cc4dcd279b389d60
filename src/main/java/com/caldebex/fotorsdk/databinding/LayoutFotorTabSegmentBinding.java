/*
 * Binds the layout_fotor_tab_segment RelativeLayout, which holds a LinearLayout, a MsgView and a
 * LinearGradientTextView, to typed fields. Both inflate overloads funnel into bind. bind looks up
 * the three children by id in declaration order and throws a NullPointerException naming the first
 * one missing; otherwise it casts the root to RelativeLayout and returns the binding.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.flyco.tablayout.widget.MsgView;

public final class LayoutFotorTabSegmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llTap;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final LinearGradientTextView tvTabTitle;

    private LayoutFotorTabSegmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llTap, @NonNull MsgView rtvMsgTip,
            @NonNull LinearGradientTextView tvTabTitle) {
        this.rootView = rootView;
        this.llTap = llTap;
        this.rtvMsgTip = rtvMsgTip;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFotorTabSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFotorTabSegmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and the attach flag is honoured afterwards by
        // addView. This way the inflater never returns parent instead of the new root.
        View root = inflater.inflate(R.layout.layout_fotor_tab_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFotorTabSegmentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block with id left at the failed id, skipping
        // construction and reaching the throw below.
        missingId: {
            id = R.id.ll_tap;
            LinearLayout llTap = ViewBindings.findChildViewById(rootView, id);
            if (llTap == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            LinearGradientTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind is given a view that is not a
            // RelativeLayout.
            return new LayoutFotorTabSegmentBinding((RelativeLayout) rootView, llTap, rtvMsgTip,
                    tvTabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
