/*
 * Binds the item_home_recomend_list_more layout: a ConstraintLayout root with an image and a text
 * child, exposed as ivMore and tvMore. The inflate overloads produce an unattached root and
 * delegate to bind, which finds both children by ID and throws on the first one missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants;

public final class ItemHomeRecomendListMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvMore;

    private ItemHomeRecomendListMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMore, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeRecomendListMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeRecomendListMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it; attaching, when requested, happens through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_home_recomend_list_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeRecomendListMoreBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found; iv_more is checked before tv_more.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            return new ItemHomeRecomendListMoreBinding((ConstraintLayout) rootView, ivMore,
                    tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix comes from StringConstants.missingViewMessage, and the resource name
        // of the missing view is appended to it.
        throw new NullPointerException(StringConstants.missingViewMessage.concat(missingId));
    }
}
