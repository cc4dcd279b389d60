/*
 * Binds a subscription feature card, exposing its image and name text. bind finds those two
 * children below the root in order and throws a NullPointerException naming the first missing one.
 * It then passes the same root CardView twice: once as the private root that getRoot returns, and
 * once as the public rootView field. The inflate overloads create the layout, optionally attach
 * it, and delegate to bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ItemSubscribeFeatureBinding implements ViewBinding {
    /**
     * Named root here because the public field rootView also exists. Both hold the same CardView
     * object.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView featureImg;

    @NonNull
    public final TextView featureName;

    /**
     * Always the same object as root and getRoot(), because bind passes one cast reference for
     * both.
     */
    @NonNull
    public final CardView rootView;

    private ItemSubscribeFeatureBinding(@NonNull CardView root, @NonNull ImageView featureImg,
            @NonNull TextView featureName, @NonNull CardView rootView) {
        this.root = root;
        this.featureImg = featureImg;
        this.featureName = featureName;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is off so the parent only supplies layout params. The later addView handles
        // attaching and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_subscribe_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscribeFeatureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.feature_img;
            // Descendants of rootView are searched in the order feature_img, then feature_name. If
            // both are missing, only feature_img is reported.
            ImageView featureImg = ViewBindings.findChildViewById(rootView, id);
            if (featureImg == null) {
                break missingId;
            }

            id = R.id.feature_name;
            TextView featureName = ViewBindings.findChildViewById(rootView, id);
            if (featureName == null) {
                break missingId;
            }

            // This reference fills the public rootView field, so it points to the same card that
            // getRoot returns.
            CardView rootView2 = (CardView) rootView;

            // Both CardView casts apply to one object. A root of any other type fails here with
            // ClassCastException.
            return new ItemSubscribeFeatureBinding((CardView) rootView, featureImg, featureName, rootView2);
        }
        // id still holds the id of the lookup that failed, which turns into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
