/*
 * Binds the recommended-typeface list item, whose LinearLayout root holds a single required
 * description text view. inflate builds the view tree and passes it to bind, which either wraps
 * the root and the text view or throws a NullPointerException naming the missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorTextTypefaceItemRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FotorTextView fotorTypefaceRecommendDes;

    private FotorTextTypefaceItemRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull FotorTextView fotorTypefaceRecommendDes) {
        this.rootView = rootView;
        this.fotorTypefaceRecommendDes = fotorTypefaceRecommendDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorTextTypefaceItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorTextTypefaceItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here and attaching is a separate step, so passing
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fotor_text_typeface_item_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorTextTypefaceItemRecommendBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // With one lookup there is one way out: a null text view breaks to the throw, otherwise
        // the block returns the holder.
        missingId: {
            id = R.id.fotor_typeface_recommend_des;
            FotorTextView fotorTypefaceRecommendDes = ViewBindings.findChildViewById(rootView, id);
            if (fotorTypefaceRecommendDes == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new FotorTextTypefaceItemRecommendBinding((LinearLayout) rootView, fotorTypefaceRecommendDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
